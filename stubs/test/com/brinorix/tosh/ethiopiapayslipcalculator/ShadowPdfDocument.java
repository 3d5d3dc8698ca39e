// Stand-in for the Android host's PDF renderer, whose natives Robolectric lacks: PdfDocument's
// pages draw on a plain raster canvas, and writeTo writes a minimal PDF of blank pages.
package com.brinorix.tosh.ethiopiapayslipcalculator;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    private static String pageSize;
    private final java.util.List<String> pages = new java.util.ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        // A fixed handle replaces the native document that Android would allocate, and every
        // method here ignores it.
        return 1;
    }

    @Implementation
    protected static long nativeStartPage(long documentPtr, int pageWidth, int pageHeight,
            int contentLeft, int contentTop, int contentRight, int contentBottom) {
        pageSize = pageWidth + " " + pageHeight;
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster",
                ReflectionHelpers.ClassParameter.from(long.class, 0L));
    }

    @Implementation
    protected void nativeFinishPage(long documentPtr) {
        pages.add(pageSize);
    }

    @Implementation
    protected void nativeWriteTo(long documentPtr, OutputStream out, byte[] chunk) throws IOException {
        StringBuilder kids = new StringBuilder();
        String[] objects = new String[2 + pages.size()];
        for (int i = 0; i < pages.size(); i++) {
            kids.append(3 + i).append(" 0 R ");
            objects[2 + i] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + pages.get(i) + "] >>";
        }
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objects[1] = "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>";
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long documentPtr) {
    }
}
