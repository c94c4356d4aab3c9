/*
 * Customizes the calendar library's month grid for the sleep screen: each day gets a light grey
 * filled square behind a grey day number, and days with a scheme also get a 2dp outlined square of
 * the same size. The constructor configures the inherited paints, and onPreviewHook sizes the
 * radii and selected text from the cell size before drawing.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class SleepMonthView extends MonthView {

    private Context mContext;


    /**
     * 日期背景画笔
     */
    private Paint mRingPaint = new Paint();

    /**
     * 圆形半径
     */
    private int mRadius;

    /**
     * 圆环半径
     */
    private int mRingRadius;



    public SleepMonthView(Context context) {
        super(context);
        mContext = context;

        //使用软件绘制层
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        mSchemePaint.setStyle(Paint.Style.STROKE);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setStrokeWidth(dipToPx(context, 2));

        //圆环画笔初始化
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(Color.parseColor("#E8E8E7"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(dipToPx(context, 2));

        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);

    }

    @Override
    protected void onPreviewHook() {
        // Integer division happens before doubling: a 100px short side gives 16*2=32 here and
        // 20*2=40 for mRingRadius.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5*2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));


    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = mItemWidth / 2;
        int cy = mItemHeight / 2;
        return true;
    }

    /**
     * 有标记时绘制矩形边框
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
       // The outline spans two thirds of the cell each way: a 90px-wide cell at x=0 gives cx=45
       // and edges at 15 and 75.
       int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        Rect rect = new Rect();
        rect.left=cx - mItemWidth / 3;
        rect.right=cx +  mItemWidth / 3;
        rect.top=cy - mItemHeight / 3;
        rect.bottom=cy + mItemHeight / 3;
        canvas.drawRect(rect, mSchemePaint);

    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y - dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        Rect rect = new Rect();
        rect.left=cx - mItemWidth / 3;
        rect.right=cx +  mItemWidth / 3;
        rect.top=cy - mItemHeight / 3;
        rect.bottom=cy + mItemHeight / 3;

        // The fill uses the same bounds as the scheme outline, so the two line up.
        canvas.drawRect(rect, mRingPaint);

        if (hasScheme) {

            mSchemeTextPaint.setColor( Color.parseColor("#A5A5A5"));
            // Days outside the current month use mOtherMonthTextPaint, whose color is not changed
            // here.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            mCurMonthTextPaint.setColor( Color.parseColor("#A5A5A5"));;
            canvas.drawText(String.valueOf(calendar.getDay()),cx, baselineY, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

        }
    }


    private static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 2dp at density 2.75 gives 5.5+0.5, truncated to
        // 6.
        return (int)(dip * density + 0.5f);
    }
}
