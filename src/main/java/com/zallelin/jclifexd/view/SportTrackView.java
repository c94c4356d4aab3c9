/*
 * Animates a route drawn as a green polyline through a list of screen points, with a red dot on
 * the latest point reached. setPathData stores the list and starts a five-second linear animation
 * of the property "position", running from 0 to the last index. On each frame the animator calls
 * setPosition, which stores the value and requests a redraw, and onDraw draws the route up to the
 * truncated index. When the animated value reaches the last index, the DrawListener is told the
 * route is finished.
 */
package com.zallelin.jclifexd.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.utils.ScreenUtils;

import java.util.List;

public class SportTrackView extends View {

    private static final String TAG = "SportTrackView";
    Paint mPaint;
    Path path = new Path();
    List<Point> list;
    float drawPosition;
    DrawListener drawListener;
    Paint roundPaint;
    private AnimatorSet currentAnimSet;

    public SportTrackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        Log.i(TAG, "init: ");
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(ScreenUtils.dip2px(context,6));
        mPaint.setColor(Color.GREEN);
        roundPaint = new Paint();
        roundPaint.setStyle(Paint.Style.FILL);
        roundPaint.setAntiAlias(true);
        roundPaint.setColor(Color.RED);

    }


    public void setPathData(List<Point> list) {
        this.drawPosition = 0;
        this.list = list;
        // drawPosition is set back to 0 first so that the next frame starts at the first point.
        // For five points the animation runs from 0 to 4.
        startAnim(list.size() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (list == null || list.size() == 0) {
            return;
        }
        // The float position is truncated to an index. Each frame rebuilds the path from the first
        // point up to that index, so no point is skipped and no earlier route is kept.
        int index = (int) drawPosition;
        Point point = list.get(index);
        int currentX =point.x;
        int currentY = point.y;
        path.reset();
        path.moveTo(list.get(0).x, list.get(0).y);
        for (int i = 1; i <= index; i++) {
            path.lineTo(list.get(i).x, list.get(i).y);
        }
        canvas.drawPath(path, mPaint);
        // The dot radius is 5 dp, converted using the application context.
        canvas.drawCircle(currentX, currentY, ScreenUtils.dip2px(MyApplication.instance(), 5), roundPaint);
    }

    public void startAnim(float position) {
        // Cancelling the previous set means only one animation writes to drawPosition when the
        // data is replaced mid-run.
        if (currentAnimSet != null) {
            currentAnimSet.cancel();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "position", 0, position);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(5000);
        animatorSet.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The end value of the animation is the last index passed in by setPathData, so
                // this check matches on the final frame.
                if ((float) animation.getAnimatedValue() == list.size() - 1) {
                    drawListener.onDrawFinished();
                }
            }
        });
        animatorSet.setTarget(this);
        animatorSet.play(animator);
        currentAnimSet = animatorSet;
        animatorSet.start();
    }

    /**
     * ObjectAnimator finds this setter through the name "position", so renaming it breaks the
     * animation. postInvalidate schedules the redraw and can be called off the UI thread.
     */
    public void setPosition(float position) {
        this.drawPosition = position;
        postInvalidate();
    }

    public void setDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public interface DrawListener {
        void onDrawFinished();
    }
}
