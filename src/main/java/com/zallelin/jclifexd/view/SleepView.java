package com.zallelin.jclifexd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zallelin.jclifexd.model.Sleepfordata;

import java.util.ArrayList;
import java.util.List;

/**
 * A night's sleep as bars across the view: each run of one level (0 deep, 1 light, 2 awake, 3 REM)
 * as wide as its share of the night, the deeper the lower. Touching a run tells the listener which
 * one; touching between runs tells it null.
 */
public class SleepView extends View {

    public interface Xylistener {
        void ReadEcgData(Sleepfordata sleepfordata);
    }

    private static final int[] COLORS = {0xFF3949AB, 0xFF64B5F6, 0xFFFFA726, 0xFF26A69A};
    private static final float[] TOPS = {0.75f, 0.5f, 0.0f, 0.25f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Sleepfordata> runs = new ArrayList<>();
    private final List<RectF> bars = new ArrayList<>();
    private Xylistener listener;
    private int total;

    public SleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The runs of each stretch of sleep, and the length of the night they fill. */
    public void setDataSource(List<List<Sleepfordata>> stretches, Xylistener listener, int duration) {
        runs.clear();
        for (List<Sleepfordata> stretch : stretches) {
            runs.addAll(stretch);
        }
        int sum = 0;
        for (Sleepfordata run : runs) {
            sum += run.getCount();
        }
        total = Math.max(duration, sum);
        this.listener = listener;
        invalidate();
    }

    public void clearView() {
        runs.clear();
        bars.clear();
        total = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bars.clear();
        if (total == 0) {
            return;
        }
        float x = 0;
        float height = getHeight();
        for (Sleepfordata run : runs) {
            int level = Math.max(0, Math.min(3, run.getIndex()));
            float width = getWidth() * run.getCount() / (float) total;
            RectF bar = new RectF(x, height * TOPS[level], x + width, height * (TOPS[level] + 0.25f));
            paint.setColor(COLORS[level]);
            canvas.drawRect(bar, paint);
            bars.add(bar);
            x += width;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            Sleepfordata touched = null;
            for (int i = 0; i < bars.size(); i++) {
                if (event.getX() >= bars.get(i).left && event.getX() <= bars.get(i).right) {
                    touched = runs.get(i);
                    break;
                }
            }
            listener.ReadEcgData(touched);
        }
        return true;
    }
}
