// Stand-in for the PDF viewer library's PDFView: no page rendering; load() opens the file with
// android.graphics.pdf.PdfRenderer and reports its page count (onLoad) or the failure (onError).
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
            final int pages;
            try {
                pages = countPages(file);
            } catch (Exception | LinkageError e) { // LinkageError: no native PDF support at hand
                if (errorListener != null) post(() -> errorListener.onError(e));
                return;
            }
            if (loadListener != null) post(() -> loadListener.loadComplete(pages));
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
