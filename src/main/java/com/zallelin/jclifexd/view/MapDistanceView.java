/*
 * Draws a square badge: a bitmap resource centred in a square whose side is the bitmap's shorter
 * edge, with the given distance number written in white on top. The constructor fixes the bitmap,
 * the square size and the text size from the Context, and draw() measures the text bounds again on
 * every call from that state.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.ScreenUtils;

public class MapDistanceView extends Drawable {
    private Paint paint;
    private int mWidth;
    private int outWidth;
    private Paint mPaint;
    private Bitmap mBitmap;

    int distance=0;

    int  textSize;



    public MapDistanceView(Context context ,int distance) {
        this.distance=distance;
        mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.track_history);
        // The square side, also returned as both intrinsic sizes; a 60x40 bitmap gives 40, so
        // draw() places it at x = 20 - 30 = -10 and the wider edge runs past those bounds.
        mWidth = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        mPaint = new Paint();
        textSize= ScreenUtils.dip2px(context,9);

        mPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(textSize);
        Rect rect=new Rect();
        String distanceStr=String.valueOf(distance);
        mPaint.getTextBounds(distanceStr, 0, distanceStr.length(),rect);
        int textHeight=rect.height();
        int textWidth = rect.width();
        canvas.drawBitmap(mBitmap,mWidth/2-mBitmap.getWidth()/2 , mWidth/2-mBitmap.getHeight()/2, mPaint);
        // The baseline sits half the text height below the centre, and x is shifted 5/8 of the
        // text width left rather than 1/2: with a 16 px wide string and side 40, x = 20 - 10 = 10
        // instead of 12.
        canvas.drawText(distanceStr,mWidth/2-textWidth*5/8, mWidth/2+textHeight/2,mPaint);

    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mWidth;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
