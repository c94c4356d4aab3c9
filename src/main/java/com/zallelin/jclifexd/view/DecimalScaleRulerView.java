/*
 * Holds one float value on a grid of min plus multiples of step, clamped to max. initViewParam
 * sets the range, and drags turn the horizontal distance since the press into a number of marks.
 * setValue snaps and clamps the result and reports it. onDraw lays out only the marks near the
 * middle, so the current value always sits under the pointer drawn there.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ruler that scrolls sideways under a fixed pointer. Each mark is one step of the value; the
 * value stays on a mark from min to max. Dragging by the gap of one mark moves it by one step.
 * Labels every ten marks show the value times the zoom level.
 */
public class DecimalScaleRulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;
    private float scaleMargin, maxLineHeight, midLineHeight, minLineHeight, textMarginTop;
    private float value;
    private int min;
    private int max = 100;
    private int step = 1;
    private float zoomLevel = 1;
    private OnValueChangeListener listener;
    /**
     * The press point and the value at that moment; each move is measured from them, so the value
     * follows the whole drag rather than adding up per-event steps.
     */
    private float downX;
    private float downValue;

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is read before setParam, which multiplies every dp size by it into the pixel
        // fields.
        density = getResources().getDisplayMetrics().density;
        linePaint.setColor(0xFF9E9E9E);
        linePaint.setStrokeWidth(2);
        textPaint.setColor(0xFF616161);
        textPaint.setTextAlign(Paint.Align.CENTER);
        pointerPaint.setColor(0xFF1E88E5);
        pointerPaint.setStrokeWidth(4);
        setParam(10, 32, 24, 14, 9, 12);
    }

    /** In dp: the gap between marks, the heights of the long, middle and short marks, the gap above the labels, and their size. */
    public void setParam(int scaleMargin, int maxLine, int midLine, int minLine, int textMarginTop, int textSize) {
        this.scaleMargin = scaleMargin * density;
        this.maxLineHeight = maxLine * density;
        this.midLineHeight = midLine * density;
        this.minLineHeight = minLine * density;
        this.textMarginTop = textMarginTop * density;
        textPaint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
        invalidate();
    }

    /**
     * The range is stored before setValue so the new min, max and step do the snapping; step is
     * raised to at least 1 because snapping and drawing divide by it.
     */
    public void initViewParam(float value, int min, int max, int step) {
        this.min = min;
        this.max = max;
        this.step = Math.max(1, step);
        setValue(value);
    }

    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public float getValue() {
        return value;
    }

    private void setValue(float newValue) {
        // With min 0 and step 5, 12.6 gives round(2.52) = 3 marks, that is 15; the clamp then
        // keeps the value within min and max.
        float snapped = min + Math.round((newValue - min) / step) * (float) step;
        snapped = Math.max(min, Math.min(max, snapped));
        // With a listener, only a changed value is stored and redrawn, but the listener hears the
        // value on every call, changed or not.
        if (snapped != value || listener == null) {
            value = snapped;
            invalidate();
        }
        if (listener != null) {
            listener.onValueChange(value);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = value;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the horizontal drag away from the
                    // ruler.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging the ruler to the left brings larger values under the pointer.
                float marks = (downX - event.getX()) / scaleMargin;
                float newValue = downValue + marks * step;
                // This is the same snapping as setValue, so touches reach the listener only when
                // the mark under the pointer changes; at density 2 the gap is 20 px, and from 40
                // with step 1 a 50 px drag left is 2.5 marks, 42.5, which rounds to 43.
                if (min + Math.round((newValue - min) / step) * (float) step != value) {
                    setValue(newValue);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As high as the long marks and the labels under them.
        int height = (int) (maxLineHeight + textMarginTop + textPaint.getTextSize() + textPaint.descent()) + 1;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        // Enough marks to fill half the width, plus one so the edges have no gap.
        int marksEachSide = (int) (center / scaleMargin) + 1;
        int currentMark = Math.round((value - min) / step);
        for (int offset = -marksEachSide; offset <= marksEachSide; offset++) {
            int mark = currentMark + offset;
            float markValue = min + mark * (float) step;
            if (markValue < min || markValue > max) {
                continue;
            }
            float x = center + offset * scaleMargin;
            // Mark indices count from min, so with min 3 and step 1 the long, labelled marks fall
            // on 3, 13, 23.
            float height = mark % 10 == 0 ? maxLineHeight : mark % 5 == 0 ? midLineHeight : minLineHeight;
            canvas.drawLine(x, 0, x, height, linePaint);
            if (mark % 10 == 0) {
                float shown = markValue * zoomLevel;
                // At zoom 1 the label is the whole part; otherwise it has one decimal, so mark
                // value 20 at zoom 0.1 shows "2.0".
                String text = zoomLevel == 1 ? String.valueOf((int) shown) : String.format(java.util.Locale.US, "%.1f", shown);
                canvas.drawText(text, x, maxLineHeight + textMarginTop + textPaint.getTextSize(), textPaint);
            }
        }
        canvas.drawLine(center, 0, center, maxLineHeight + 4 * density, pointerPaint);
    }
}
