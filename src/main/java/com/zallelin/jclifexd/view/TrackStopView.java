/*
 * A hold-to-finish button that draws an icon bitmap at its center. While a long press is held, it
 * also draws a green ring that fills clockwise from the top over two seconds. The touch listener
 * feeds every event to a gesture detector: a long press starts the animator, whose setProgress
 * turns 0 to 1 into a sweep angle, and lifting the finger cancels it. Cancelling resets the sweep
 * to 0 and sets isCancel, which onAnimationEnd checks so that only an uncancelled run calls
 * finish(). A single tap calls onClick() instead.
 */
package com.zallelin.jclifexd.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.ScreenUtils;

public class TrackStopView extends AppCompatButton {
    private static final String TAG = "TrackStopView";
    private Paint bgCiclePaint;
    private RectF rectF;

    onLongClickListener finishClickListener;

    private AnimatorSet animatorSet;
    private int defaultHeight;
    private int defaultWidth;
    private int count = 0;


    private float SweepAngel = 0;
    long touchTime = 0;
    boolean isCancel;

    boolean isClick = true;

    private int strokeWidth;
    private Bitmap bitmap;
    boolean isFinish;


    /**
     * This constructor runs the attribute constructor with no attributes, so the default icon is
     * loaded and init runs, both of which drawing and measuring need.
     */
    public TrackStopView(Context context) {
        this(context, null);
    }

    public TrackStopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrackStopView);
        // Index 0 is the first attribute of the TrackStopView styleable; without it, the default
        // exercise_finish icon is used. The array is recycled once it has been read.
        int resID = typedArray.getResourceId(0, R.drawable.exercise_finish);
        typedArray.recycle();
        bitmap = BitmapFactory.decodeResource(getResources(), resID);
        final GestureDetector gestureDetector = new GestureDetector(context, new MyGestureDetector());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Any lift of the finger cancels a running fill, so the ring completes
                        // only if the press is held for the full two seconds.
                        cancel();
                        break;
                    default:
                        break;
                }
                // When the detector does not consume the event, returning false lets the button's
                // own touch handling run.
                return gestureDetector.onTouchEvent(event);
            }
        });
        init();


    }

    private void init() {
        defaultHeight = ScreenUtils.dip2px(getContext(), 50);
        defaultWidth = ScreenUtils.dip2px(getContext(), 50);
        rectF = new RectF();
        strokeWidth = ScreenUtils.dip2px(getContext(), 6);
        bgCiclePaint = new Paint();
        bgCiclePaint.setColor(Color.GREEN);
        bgCiclePaint.setAntiAlias(true);
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        bgCiclePaint.setStrokeWidth(strokeWidth);
        bgCiclePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFinish) {
            return;
        }
        // The oval is inset by half the stroke width so the ring's stroke stays inside the view. A
        // 6 dp stroke at density 3 is 18 px, giving a 9 px inset.
        rectF.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        canvas.drawBitmap(bitmap, getWidth() / 2 - bitmap.getWidth() / 2, getHeight() / 2 - bitmap.getHeight() / 2, bgCiclePaint);
        drawBgArc(canvas);
    }

    public void setBitmap(int id) {
        bitmap = BitmapFactory.decodeResource(getResources(), id);
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST) {
            // Under wrap_content (AT_MOST), each side is the bitmap size plus two stroke widths,
            // for example 120 + 2 × 18 = 156 px. Exact and unspecified specs keep their given
            // size.
            heightSize = bitmap.getHeight() + strokeWidth * 2;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = bitmap.getWidth() + strokeWidth * 2;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    private void drawBgArc(Canvas canvas) {
        // -90 degrees is the top of the oval, and a positive sweep runs clockwise.
        canvas.drawArc(rectF, -90, SweepAngel, false, bgCiclePaint);
    }

    public void cancel() {
        Log.i(TAG, "cancel: up");
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    public void setOnStopListener(onLongClickListener finishClickListener) {
        this.finishClickListener = finishClickListener;

    }

    public void setProgress(float progress) {
        // ObjectAnimator reaches this setter through the name "progress". A progress of 0.5 gives
        // a 180 degree half ring.
        SweepAngel = progress * 360;
        postInvalidate();
    }

    public void startAnim() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0, 1);
        // The set and its listener are built once and reused by later long presses.
        if (animatorSet==null){
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(2000);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setTarget(this);
            animatorSet.play(animator);
            animatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // Android calls onAnimationEnd after onAnimationCancel, so isCancel is what
                    // keeps a cancelled press from reaching finish().
                    SweepAngel = 0;
                    Log.i(TAG, "onAnimationCancel: ");
                    isCancel = true;
                    postInvalidate();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (finishClickListener != null && !isCancel) {
                        Log.i(TAG, "onComplete: f");
                        finishClickListener.finish();
                    }
                }
            });
        }


        // isCancel is cleared before each start so that an earlier cancel does not block this
        // run's finish().
        isCancel = false;
        animatorSet.start();
    }


    class MyGestureDetector implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap calls onClick() without starting the ring.
            if (finishClickListener != null) {
                finishClickListener.onClick();
            }
            Log.i(TAG, "onSingleTapUp: click");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The long press only starts the fill; finish() comes later, from onAnimationEnd.
            startAnim();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

    }

    public interface onLongClickListener {
        /**
         * finish() is called when the ring completes, and onClick() on a single tap.
         */
        void finish();

        void onClick();
    }
}
