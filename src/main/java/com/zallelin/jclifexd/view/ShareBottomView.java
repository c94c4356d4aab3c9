/*
 * Renders a strip as wide as the screen and 56 dp tall, filled with the bt_color resource and
 * carrying the app name in white; each call to getBitmap makes a new bitmap.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.zallelin.jclifexd.R;

/**
 * The strip at the bottom of a shared picture: the app's name on the app's colour.
 */
public class ShareBottomView {

    private final Context context;

    public ShareBottomView(Context context) {
        this.context = context;
    }

    public Bitmap getBitmap() {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        float density = context.getResources().getDisplayMetrics().density;
        int height = (int) (56 * density);
        // Both sides are kept at 1 or more because createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(context.getResources().getColor(R.color.bt_color));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(18 * density);
        // The baseline sits 6 dp below the middle so the 18 dp text looks roughly centred.
        canvas.drawText(context.getString(R.string.app_name), 16 * density, height / 2f + 6 * density, paint);
        return bitmap;
    }
}
