/*
 * Draws each day cell of a month calendar for the com.haibin.calendarview library. It draws the
 * day numbers, a filled cyan disc for the selected day, grey fill for today's scheme, an outline
 * ring for other scheme days, and a red ring for days whose record has a nonzero getEcg.
 * onPreviewHook derives the ring sizes from the cell size. The inherited mSchemePaint is
 * reconfigured per cell by onDrawScheme, onDrawText and drawEcgData, so its style is set before
 * each ring is drawn.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.ExerciseRecodeData;
import com.haibin.calendarview.MonthView;

/**
 * 基础月视图
 */

public class CreateactivityMonthView extends MonthView {
    private static final String TAG = "EcgHistoryMonthView";
    private int mRadius;
    /**
     * 自定义选择图
     */
    private Paint mRingPaint = new Paint();
    /**
     * 自定义圆点半径
     */
    private int mRingRadius;
    private Context mContext;

    public CreateactivityMonthView(Context context) {
        super(context);
        mContext = context;
/*
      点击日期的选中图设置
      */
        //开始
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        // BlurMaskFilter renders only with the software layer set just above; the SOLID blur adds
        // a 30 px halo outside the shape.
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
        // Each setLayerType call replaces the previous one, so the view ends with a software layer
        // whose paint is mRingPaint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mRingPaint);
    }

    @Override
    protected void onPreviewHook() {
        // Integer division happens first: a 60 by 50 cell gives min 50, so mRadius is 50 / 6 * 2 =
        // 16 and mRingRadius is 50 / 5 * 2 = 20.
        mRadius = Math.min(mItemWidth, mItemHeight) / 6*2;
        mRingRadius=Math.min(mItemWidth, mItemHeight) / 5*2;
        mSelectTextPaint.setTextSize(dipToPx(getContext(), 17));    //设置年月日的字体大小

    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Centre of the cell whose top-left corner is (x, y).
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        Log.i(TAG, "onDrawSelected: "+calendar.getMonth()+" "+calendar.getDay());
        canvas.drawCircle(cx, cy, mRingRadius, mRingPaint);
        // The flag is returned to the base class; it is false only when the selected cell is
        // today.
        return !calendar.isCurrentDay();
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Today gets a filled grey disc; other scheme days only switch the shared paint to outline
        // and keep the colour it already holds.
        if (calendar.isCurrentDay()){
            mSchemePaint.setStyle(Paint.Style.FILL);
            mSchemePaint.setColor(Color.parseColor("#c8c7cc"));
        }else{
            mSchemePaint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawCircle(cx, cy, mRingRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Baseline sits 1 dp above the library's text baseline, offset by this row's y.
        float baselineY = y+mTextBaseLine-dipToPx(getContext(),1);
        int cx = x + mItemWidth / 2;
        int cy = y+mItemHeight / 2;
        Rect rect = new Rect();
        rect.left=cx-mItemWidth/3;
        rect.right=cx+mItemWidth/3;
        rect.top=cy-mItemHeight/3;
        rect.bottom=cy+mItemHeight/3;
    if (hasScheme) {
        // On scheme days the number is white for today or the selection, which sit on a filled
        // disc, and dark grey otherwise; days outside the shown month use the other-month paint.
        mSchemeTextPaint.setColor(calendar.isCurrentDay() || isSelected ? Color.WHITE : Color.parseColor("#525252"));
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
    } else {
        mCurMonthTextPaint.setColor(Color.parseColor("#525252"));
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }

    //日历数据
        String date = calendar.getYear() + "." +String.format("%02d",calendar.getMonth())+ "." + String.format("%02d",calendar.getDay());
        // The key is the year, the zero-padded month and the zero-padded day joined by dots, and
        // it must match the keys stored in maps.
        ExerciseRecodeData exerciseRecodeData = maps.get(date);
        if (exerciseRecodeData != null) {
            // Resets the shared paint to outline before the red ring is drawn.
            mSchemePaint.setStyle(Paint.Style.STROKE);
            if (exerciseRecodeData.getEcg() != 0) {
                drawEcgData(canvas, x, y);
            }
        }
    }
    private void drawEcgData(Canvas canvas, int x, int y) {
        mSchemePaint.setColor(Color.RED);
        int width = dipToPx(getContext(), 22);
        int height = dipToPx(getContext(), 8);
        int  bottom =  mItemHeight;
        // The red ring has the selection disc's radius and is centred on the cell.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRingRadius, mSchemePaint);

    }

    /**
     * dp转px
     *
     * @param context context
     * @param dpVal   dpVal
     * @return int
     */
    private static int dipToPx(Context context, float dpVal) {
        // Adds 0.5 before the int cast to round to the nearest pixel: 17 dp at density 2.75 gives
        // 46.75 + 0.5, which casts to 47.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
