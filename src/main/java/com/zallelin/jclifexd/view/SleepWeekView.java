/*
 * Draws one week row of the calendar as gray filled boxes, each with its day number at the center,
 * and adds a thin outline for days that carry a scheme. The constructor sets up the paints once.
 * Each draw hook receives x as the left edge of the day's cell and works out the cell center from
 * it.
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

public class SleepWeekView extends WeekView {

    private int mRadius;
    private int mRingRadius;
    private Paint mRingPaint = new Paint();

    public SleepWeekView(Context context) {
        super(context);

        // Each setLayerType call replaces the layer paint set by the one before, so the view ends
        // up on a software layer with mRingPaint. Software rendering lets the blur mask filter on
        // mSelectedPaint take effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mSchemePaint.setStrokeWidth(dipToPx(context, 1));
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(Color.parseColor("#E8E8E7"));
        mRingPaint.setStyle(Paint.Style.FILL);
        mRingPaint.setStrokeWidth(dipToPx(context, 2));
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);

    }

    @Override
    protected void onPreviewHook() {
        mRadius = Math.min(mItemWidth, mItemHeight) / 6 * 2;
        mRingRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;

        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));

    }


    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        Rect rect = new Rect();
        // The outline box is centered on the cell and spans two thirds of its width and height.
        // For a 90 px wide cell at x = 180, cx is 225 and the box runs from 195 to 255.
        rect.left = cx - mItemWidth / 3;
        rect.right = cx + mItemWidth / 3;
        rect.top = cy - mItemHeight / 3;
        rect.bottom = cy + mItemHeight / 3;
        canvas.drawRect(rect, mSchemePaint);
    }



    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // The baseline sits 1 dp above the library's text baseline. Every day first gets the same
        // gray filled box used for the scheme outline, and then its number is drawn at cx. Days
        // outside the current month use the other-month paint in both branches.
        float baselineY = mTextBaseLine - dipToPx(getContext(), 1);
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;
        Rect rect = new Rect();
        rect.left = cx - mItemWidth / 3;
        rect.right = cx + mItemWidth / 3;
        rect.top = cy - mItemHeight / 3;
        rect.bottom = cy + mItemHeight / 3;
        canvas.drawRect(rect, mRingPaint);
        if (hasScheme) {
            mSchemeTextPaint.setColor(Color.parseColor("#A5A5A5"));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            mCurMonthTextPaint.setColor(Color.parseColor("#A5A5A5"));
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }

    /**
     * dp转px
     */
    private static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 17 dp at density 2.75 gives
        // 46.75 + 0.5 = 47.25, which becomes 47.
        return (int) (dip * density + 0.5f);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return true;
    }
}
