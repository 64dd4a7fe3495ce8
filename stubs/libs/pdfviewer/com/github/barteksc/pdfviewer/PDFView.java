// Stand-in for the PDF viewer library's PDFView: no page rendering; load() opens the file with
// android.graphics.pdf.PdfRenderer and reports its page count (onLoad) or the failure (onError).
// Where the renderer cannot run (no native PDF support, as under Robolectric), the pages are
// counted in the file itself ("/Type /Page" objects of a file that starts with "%PDF-").
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends FrameLayout {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private OnErrorListener onErrorListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(File file) {
            this.file = file;
        }

        /** Nothing is rendered, so there are no annotations to draw. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /** Nothing is rendered, so there is nothing to smooth. */
        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        /** Nothing is rendered, so there are no gaps between pages. */
        public Configurator spacing(int spacingDp) {
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        /**
         * Opens the document now; the listener is called from the view's message queue, so never
         * from inside the caller's own code (e.g. a fragment's onCreateView).
         */
        public void load() {
            final OnErrorListener errorListener = onErrorListener;
            final OnLoadCompleteListener loadListener = onLoadCompleteListener;
            int counted;
            try {
                counted = countPages(file);
            } catch (Exception | LinkageError e) { // also: no native PDF support at hand
                Integer inFile = countPagesInFile(file); // null: not a readable PDF either
                if (inFile == null) {
                    if (errorListener != null) post(() -> errorListener.onError(e));
                    return;
                }
                counted = inFile;
            }
            final int pages = counted;
            if (loadListener != null) post(() -> loadListener.loadComplete(pages));
        }
    }

    /** The number of page objects of a PDF file, or null for a file that is not a readable PDF. */
    private static Integer countPagesInFile(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            if (!text.startsWith("%PDF-")) return null;
            Matcher m = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])").matcher(text);
            int pages = 0;
            while (m.find()) pages++;
            return pages;
        } catch (IOException e) {
            return null;
        }
    }

    private static int countPages(File file) throws IOException {
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer renderer = null;
        try {
            renderer = new PdfRenderer(fd); // owns fd from here on and closes it with itself
            return renderer.getPageCount();
        } finally {
            if (renderer != null) renderer.close();
            else fd.close();
        }
    }
}
