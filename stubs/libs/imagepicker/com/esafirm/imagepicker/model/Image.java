// Stand-in for the ImagePicker library's Image model: a picked image, known by the path of its local copy.
package com.esafirm.imagepicker.model;

public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
