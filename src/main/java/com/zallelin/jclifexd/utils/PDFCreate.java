/*
 * Draws a list of ECG samples onto landscape A4 pages of a PdfDocument, four rows a page, each row
 * a 120-unit grid carrying 3072 consecutive samples as one path. It then writes the document to
 * the given path and closes it. Pages are numbered from 1, and each repeats the title line with
 * the date.
 */
package com.zallelin.jclifexd.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.pdf.PdfDocument;

import com.zallelin.jclifexd.R;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Writes an ECG report as a PDF: an A4 page in landscape with the title, the date and the ECG
 * trace on a grid, six seconds a row.
 */
public class PDFCreate {

    private static final int PAGE_WIDTH = 842;
    private static final int PAGE_HEIGHT = 595;
    private static final int SAMPLES_PER_ROW = 6 * 512;

    public static void createPdf(String path, Context context, List<Double> ecg, String date) throws IOException {
        PdfDocument document = new PdfDocument();
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextSize(14);
        Paint grid = new Paint();
        grid.setColor(0xFFF4B6B6);
        grid.setStrokeWidth(0.5f);
        Paint trace = new Paint(Paint.ANTI_ALIAS_FLAG);
        trace.setColor(Color.BLACK);
        trace.setStyle(Paint.Style.STROKE);
        trace.setStrokeWidth(1);
        // This is the ceiling of size/3072, and at least 1, so an empty list still gives one page
        // with its title and an empty grid; 13000 samples give (13000+3071)/3072 = 5 rows, a full
        // page of four and a second page of one.
        int rows = Math.max(1, (ecg.size() + SAMPLES_PER_ROW - 1) / SAMPLES_PER_ROW);
        int rowsPerPage = 4;
        for (int page = 0; page * rowsPerPage < rows; page++) {
            PdfDocument.Page pdfPage = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, page + 1).create());
            Canvas canvas = pdfPage.getCanvas();
            canvas.drawText(context.getString(R.string.app_name) + "  ECG  " + date, 30, 30, text);
            for (int row = 0; row < rowsPerPage && page * rowsPerPage + row < rows; row++) {
                // Rows start 130 apart from 50, so the fourth ends at 50+390+120 = 560, inside the
                // page height of 595.
                float top = 50 + row * 130;
                for (float x = 30; x <= PAGE_WIDTH - 30; x += 10) {
                    canvas.drawLine(x, top, x, top + 120, grid);
                }
                for (float y = top; y <= top + 120; y += 10) {
                    canvas.drawLine(30, y, PAGE_WIDTH - 30, y, grid);
                }
                int from = (page * rowsPerPage + row) * SAMPLES_PER_ROW;
                int to = Math.min(ecg.size(), from + SAMPLES_PER_ROW);
                Path line = new Path();
                for (int i = from; i < to; i++) {
                    // 3072 samples spread over the 782 units between the 30-unit margins; y puts 0
                    // at the row's middle and each unit of sample value 20 up, so 1.0 lands at
                    // top+40.
                    float x = 30 + (i - from) * (PAGE_WIDTH - 60f) / SAMPLES_PER_ROW;
                    float y = (float) (top + 60 - ecg.get(i) * 20);
                    if (i == from) {
                        line.moveTo(x, y);
                    } else {
                        line.lineTo(x, y);
                    }
                }
                canvas.drawPath(line, trace);
            }
            document.finishPage(pdfPage);
        }
        // The document is closed in finally even when opening or writing the file fails, and the
        // IOException still reaches the caller.
        try (OutputStream out = new FileOutputStream(path)) {
            document.writeTo(out);
        } finally {
            document.close();
        }
    }
}
