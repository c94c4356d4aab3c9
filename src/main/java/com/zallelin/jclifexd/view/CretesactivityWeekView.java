/*
 * Draws the day cells of a one-row week calendar for the com.haibin.calendarview library. Each
 * cell gets dark-grey day numbers, with a filled cyan disc for the selected day, a grey disc for
 * today's scheme and an outline ring for other scheme days. The week callbacks receive only an x
 * offset, so every circle and baseline is placed vertically within the single row. onPreviewHook
 * derives the ring sizes from the cell size, and the inherited mSchemePaint is reconfigured per
 * cell.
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
import com.haibin.calendarview.WeekView;

public class CretesactivityWeekView extends WeekView {

    /**
     * 自定义选择图
     */
    private Paint mRingPaint = new Paint();
    /**
     * 自定义圆点半径
     */
    private int mRingRadius;
    /**
     * 日期数字半径
     */
    private int mRadius;

    public CretesactivityWeekView(Context context) {
        super(context);
        /*
      点击日期的选中图设置
      */
        //开始
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        // BlurMaskFilter needs the software layer set just above; each later setLayerType call
        // replaces it, ending with mRingPaint as the layer paint.
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        //结束
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context,1));

        /*
        自定义circle
         */
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(Color.parseColor("#1AD8E4"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(dipToPx(context, 2));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);
    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        // Integer division comes first: a 45 by 60 cell gives min 45, so mRadius is 45 / 6 * 2 =
        // 14 and mRingRadius is 45 / 5 * 2 = 18.
        mRingRadius=Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));    //设置年月日的字体大小
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        // The row starts at the top, so the centre's y is half the cell height.
        int cy = mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRingRadius, mRingPaint);

        // The flag is returned to the base class; it is false only when the selected day is today.
        return !calendar.isCurrentDay();


    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        // Today gets a filled grey disc; other scheme days only switch to outline and keep the
        // paint's current colour.
        if (calendar.isCurrentDay()){
            mSchemePaint.setStyle(Paint.Style.FILL);
            mSchemePaint.setColor(Color.parseColor("#c8c7cc"));
        }else{
            mSchemePaint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawCircle(cx, cy, mRingRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // 1 dp above the library's text baseline, with no row offset because the week has a single
        // row.
        float baselineY =mTextBaseLine-dipToPx(getContext(),1);
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        Rect rect = new Rect();
        rect.left=cx-mItemWidth/3;
        rect.right=cx+mItemWidth/3;
        rect.top=cy-mItemHeight/3;
        rect.bottom=cy+mItemHeight/3;
        if (hasScheme) {
            // Scheme day numbers stay dark grey here even for today or the selection.
            mSchemeTextPaint.setColor(Color.parseColor("#525252"));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            mCurMonthTextPaint.setColor(Color.parseColor("#525252"));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
    /**
     * dp转px
     *
     * @param context context
     * @param dpVal   dpVal
     * @return int
     */
    private static int dipToPx(Context context, float dpVal) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, so 1 dp at density 1.5
        // gives 2 px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
