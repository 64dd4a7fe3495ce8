// Stand-in for the MediaPicker library's MediaOptions: what MediaPickerActivity.open() should let
// the user pick (videos or images, one or several).
package vn.tungdx.mediapicker

class MediaOptions private constructor(
    internal val video: Boolean,
    internal val multipleVideos: Boolean,
    internal val cropped: Boolean,
    internal val fixAspectRatio: Boolean,
) {
    class Builder {
        private var video = false
        private var multipleVideos = false
        private var cropped = false
        private var fixAspectRatio = false

        fun selectVideo(): Builder = apply { video = true }
        fun canSelectMultiVideo(multiple: Boolean): Builder = apply { multipleVideos = multiple }
        fun setIsCropped(cropped: Boolean): Builder = apply { this.cropped = cropped }
        fun setFixAspectRatio(fix: Boolean): Builder = apply { fixAspectRatio = fix }
        fun build(): MediaOptions = MediaOptions(video, multipleVideos, cropped, fixAspectRatio)
    }
}
