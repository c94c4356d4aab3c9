/*
 * Draws a thermometer made of four parts: a background bitmap centered in the view, a Celsius icon
 * to its left, a Fahrenheit icon to its right, and a blue bar. Each icon is labeled with the
 * current value, and the bar's top rises with the Celsius value over a range of 35 to 42.
 * setTempCValue stores the Celsius value, derives the Fahrenheit one and requests a redraw. init
 * loads the bitmaps and fixed sizes that onMeasure and onDraw read. onMeasure makes the view
 * exactly wide enough for the bitmap plus both icons, and as tall as the bitmap.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.ScreenUtils;

import java.text.NumberFormat;

public class TemperatureView extends View {

    private static final String TAG = "TemperatureView";
    private Bitmap bitmap;
    private Bitmap bitmapTempC, bitmapTempF;
    int bitmapWidth, bitmapHeight;

    Paint paintBg, paintProgress;


    private float tempCValue = 0, tempFValue = 32;

    private int defaultHeight;
    Paint paintText;
    NumberFormat numberFormat;
    int rectFWidth;
    int paddingTop, paddingBottom, offset;
    int textOffset;

    /**
     * Both constructors run init, and drawing and measuring rely on what init loads.
     */
    public TemperatureView(Context context) {
        super(context);
        init(context);
    }

    public TemperatureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        numberFormat = ResolveUtil.getNumberFormat(1);
        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.temperature_bg);
        bitmapTempC = BitmapFactory.decodeResource(context.getResources(), R.drawable.temp_c);
        bitmapTempF = BitmapFactory.decodeResource(context.getResources(), R.drawable.temp_f);
        paintBg = new Paint();
        paintBg.setAntiAlias(true);
        paintProgress = new Paint();
        paintProgress.setAntiAlias(true);
        paintProgress.setColor(Color.parseColor("#1B91DF"));
        paintProgress.setStyle(Paint.Style.FILL);
        paintText = new Paint();
        paintText.setAntiAlias(true);
        paintText.setColor(Color.parseColor("#999285"));
        paintText.setTextSize(ScreenUtils.dip2px(context, 15));
        paintText.setStyle(Paint.Style.FILL);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        rectFWidth = ScreenUtils.dip2px(context, 12);
        paddingBottom=ScreenUtils.dip2px(context,54);
        paddingTop=ScreenUtils.dip2px(context,30);
        offset=ScreenUtils.dip2px(context,8);
        textOffset=ScreenUtils.dip2px(context,6);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerWidth = getWidth() / 2;
        int centerHeight = getHeight() / 2;
        RectF rectF = new RectF();
        rectF.right = centerWidth + rectFWidth / 2;
        // The bar's y values are fractions of the bitmap height measured from the view's top. They
        // line up with the bitmap only when startY is 0, which holds when the view's height equals
        // the bitmap height.
        rectF.bottom = bitmapHeight*0.79f;
        float textHeight = bitmapHeight*0.78f-bitmapHeight*0.16f;
        int startX = (getWidth() - bitmapWidth) / 2;
        int endX = (getWidth() + bitmapWidth) / 2;

        int startY = (getHeight() - bitmapHeight) / 2;
        // This first bar reaches 0.6 of the bar width to the left of center but only 0.5 to the
        // right of it.
        rectF.left = centerWidth - rectFWidth * 1.2f / 2F;
        float bitmapTempCX = startX - offset- bitmapTempC.getWidth();
        float bitmapTempFX = endX + offset;
        float bitmapTempY=paddingTop;
        canvas.drawBitmap(bitmapTempC, bitmapTempCX, bitmapTempY, paintBg);
        canvas.drawBitmap(bitmapTempF, bitmapTempFX, bitmapTempY, paintBg);
        // The text shows the raw values; only the bar below is clamped.
        String str_c = tempCValue + "℃";
        String str_f = numberFormat.format(tempFValue) + "℉";
        Rect rect = new Rect();
        paintText.getTextBounds(str_c, 0, str_c.length(), rect);
        canvas.drawText(
                str_c,
                bitmapTempCX + bitmapTempC.getWidth() / 2 - rect.width() / 2 - textOffset,
                bitmapTempY + bitmapTempC.getHeight() / 2 + rect.height() / 2,
                paintText);
        paintText.getTextBounds(str_f, 0, str_f.length(), rect);
        canvas.drawText(
                str_f,
                bitmapTempFX + bitmapTempC.getWidth() / 2 - rect.width() / 2 +textOffset/2,
                bitmapTempY + bitmapTempC.getHeight() / 2  + rect.height() / 2,
                paintText);
        float barValue = tempCValue;
        if (barValue > 42) {
            barValue = 42;
        }
        if (barValue < 35) {
            barValue = 35;
        }
        // The bar spans 0.16 to 0.78 of the bitmap height, one seventh per degree. For a 400 px
        // bitmap the span is 248 px, so 38.5 ℃ gives 248 / 7 × 3.5 + 64 ≈ 188. At 42 or more the
        // top is at 64, and at 35 or less it is at 312.
        rectF.top = textHeight / 7 * (42 - barValue)+bitmapHeight*0.16f;
        // Order matters here. The wider bar is drawn first, so the bitmap covers it except where
        // the bitmap is transparent. The centered bar at the plain width is then drawn on top of
        // the bitmap.
        canvas.drawRect(rectF, paintProgress);
        canvas.drawBitmap(bitmap, startX, startY, paintBg);
        rectF.left = centerWidth - rectFWidth / 2;
        canvas.drawRect(rectF, paintProgress);
    }

    public void setTempCValue(float tempCValue) {
        this.tempCValue = tempCValue;
        // For 36.5 ℃ this gives 36.5 × 1.8 + 32 = 97.7 ℉, and both values are stored in the same
        // call.
        this.tempFValue = getTempFValue(tempCValue);
        postInvalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored. Width is the bitmap plus two icon widths and two offsets,
        // and height is the bitmap height.
        setMeasuredDimension(bitmapWidth+offset*2+bitmapTempC.getWidth()*2, bitmapHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private float getTempFValue(float tempCValue) {
        return tempCValue * 1.8f + 32;
    }
}
