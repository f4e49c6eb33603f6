package standin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stands in for android.graphics.pdf.PdfRenderer and its Page under Robolectric (registered in
 * robolectric.properties): the framework's renderer hands on to the pdfium library of Android's PDF module, which
 * Robolectric does not have. This one reads the page objects and their MediaBox sizes (points) from the PDF and
 * draws each page as a plain white sheet; the page's text and images are not drawn.
 */
@Implements(PdfRenderer.class)
public class PdfRendererStandIn {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX =
            Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    @RealObject private PdfRenderer renderer;
    private ParcelFileDescriptor input;
    private final List<int[]> pageSizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(),
                StandardCharsets.ISO_8859_1);
        if (!pdf.startsWith("%PDF-")) throw new IOException("file not in PDF format or corrupted");
        Matcher document = MEDIA_BOX.matcher(pdf);
        int[] inherited = document.find() ? size(document) : new int[] {612, 792};
        Matcher page = PAGE.matcher(pdf);
        while (page.find()) {
            int end = pdf.indexOf("endobj", page.end());
            Matcher own = MEDIA_BOX.matcher(pdf).region(pdf.lastIndexOf(" obj", page.start()) + 1,
                    end < 0 ? pdf.length() : end);
            pageSizes.add(own.find() ? size(own) : inherited);
        }
    }

    private static int[] size(Matcher box) {
        return new int[] {
            Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
            Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))
        };
    }

    @Implementation
    protected int getPageCount() {
        return pageSizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (input == null) throw new IllegalStateException("Already closed");
        // Unlike the framework, which throws IllegalStateException while another page is still
        // open, this stub lets several pages be open at once.
        if (index < 0 || index >= pageSizes.size()) throw new IllegalArgumentException("Invalid page index");
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, renderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        if (input == null) throw new IllegalStateException("Already closed");
        doClose();
    }

    @Implementation
    protected void doClose() throws IOException {
        if (input != null) input.close();
        input = null;
    }

    /** One page: its size from the document, drawn as a plain sheet. */
    @Implements(PdfRenderer.Page.class)
    public static class PageStandIn {
        private int width;
        private int height;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            int[] size = Shadow.<PdfRendererStandIn>extract(renderer).pageSizes.get(index);
            width = size[0];
            height = size[1];
        }

        @Implementation
        protected int getWidth() {
            return width;
        }

        @Implementation
        protected int getHeight() {
            return height;
        }

        /**
         * Ignores renderMode and the bitmap config, where the framework throws
         * IllegalArgumentException for an unknown mode or a non-ARGB_8888 bitmap.
         */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            Canvas canvas = new Canvas(destination);
            if (destClip != null) canvas.clipRect(destClip);
            if (transform != null) canvas.concat(transform);
            else canvas.scale(destination.getWidth() / (float) width, destination.getHeight() / (float) height);
            Paint paper = new Paint();
            paper.setColor(Color.WHITE);
            canvas.drawRect(0, 0, width, height, paper);
        }

        @Implementation
        protected void close() {
            doClose();
        }

        /**
         * Empty here, so a page may be closed twice or rendered after closing, where the framework
         * throws IllegalStateException.
         */
        @Implementation
        protected void doClose() {
        }
    }
}
