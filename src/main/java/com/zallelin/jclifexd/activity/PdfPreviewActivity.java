/*
 * Renders every page of a local PDF, whose path comes in the "PDF_PATH" extra, into bitmaps as
 * wide as the screen and stacks them as ImageViews in a LinearLayout. The file descriptor and the
 * renderer close through try-with-resources after the loop. Each page is opened and closed in
 * turn, because the renderer allows only one open page at a time. A missing path leaves the list
 * empty, and an IOException is shown as a toast.
 */
package com.zallelin.jclifexd.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zallelin.jclifexd.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows the pages of the PDF at "PDF_PATH".
 */
public class PdfPreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_preview);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout pages = findViewById(R.id.ll_pdf_pages);
        String path = getIntent().getStringExtra("PDF_PATH");
        if (path == null) {
            return;
        }
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // The height keeps the page's aspect ratio at the screen width, using integer
                    // arithmetic: a 612x792 page on a 1080-pixel screen gives 1080*792/612 = 1397.
                    // Math.max keeps the height at least 1 for very wide pages.
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
                    // The page is drawn over whatever the bitmap already holds, so filling it
                    // white first gives a page with no background of its own a white sheet instead
                    // of a transparent one.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(this);
                    image.setImageBitmap(bitmap);
                    image.setAdjustViewBounds(true);
                    pages.addView(image);
                }
            }
        } catch (IOException e) {
            showToast(e.getMessage());
        }
    }
}
