/*
 * Draws three concentric progress rings over dark background circles, each starting at twelve
 * o'clock and sweeping clockwise by the angle stored for its index in endAngelArray. The setters
 * take a fraction of a full turn, store the degrees and request a redraw with postInvalidate,
 * which may be called from any thread. startAnim and startAnimSleep animate the inner ring through
 * the progress and progressSleep setters by name. When the parent allows wrap content, the view
 * measures itself to fit the outermost ring.
 */
package com.zallelin.jclifexd.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zallelin.jclifexd.utils.ScreenUtils;

/***
 * @Description 绘制进度条
 */

public class GymCircleProgress extends View {
    private static final String TAG = "ActivityHistoryCirclePr";

    /**
     * Last sweep in degrees set through setProgress or setProgressSleep; drawing reads only
     * endAngelArray.
     */
    private float endAngel=90;

    /**
     * Sweep angles in degrees: 0 calorie (inner), or setProgress and setProgressSleep, 1 time, 2
     * heart (outer). The same index picks the colour in colorArray.
     */
    private float[] endAngelArray={0,0,0};
    private Paint progressPaint,bgCiclePaint;
    float lastStep;
    private String titleText;
    private RectF rectF;
    /**
     * -90 degrees puts every arc's start at the top, since canvas angles begin at three o'clock.
     */
    float startAngle = -90;
    private int progressColor = Color.parseColor("#ff9f19");
    int[] colorArray={ Color.parseColor("#e9603c"),Color.parseColor("#b5bd00"),Color.parseColor("#4aa7f9")};
    private String topTxt="步数";
    private String bottomTxt="0";
    private float start = 0;
    private int strokeWidth;
    private float circleRadiusCenter;// 中心距离

    private int padding ; // 间距
    private int defaultHeight;
    private int defaultWidth;

    public GymCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth=ScreenUtils.dip2px(context,12);
        circleRadiusCenter=ScreenUtils.dip2px(context,60);
        padding=ScreenUtils.dip2px(context,20);
        // Outer ring radius plus one stroke, doubled: with 60dp, 20dp and 12dp this is (60 + 40 +
        // 12) × 2 = 224dp square.
        defaultHeight = (int) ((circleRadiusCenter+2*padding+strokeWidth)*2);
        defaultWidth=defaultHeight;
        init();
    }

    private void init() {
        rectF = new RectF();
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);//设置抗锯齿
        progressPaint.setStrokeWidth(strokeWidth);//设置粗细
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        bgCiclePaint=new Paint();
        bgCiclePaint.setColor(Color.parseColor("#002f3f"));
        bgCiclePaint.setAntiAlias(true);//设置抗锯齿
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        bgCiclePaint.setStrokeWidth(strokeWidth);
        bgCiclePaint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i=0;i<3;i++) {
            // Rings grow outward by padding: radius 60dp, 80dp and 100dp for indices 0 to 2.
            float circleRadius = circleRadiusCenter + padding * i;
            rectF.set(getWidth() / 2 - circleRadius, getHeight() / 2 - circleRadius, getWidth() / 2 + circleRadius, getHeight() / 2 + circleRadius);
            //根据进度画圆弧
            progressPaint.setColor(colorArray[i]);
            // The background circle is drawn before the arc so the coloured progress paints on top
            // of it.
            drawBgArc(canvas, circleRadius);
            drawProgress(canvas, rectF,i);
        }
    }

    /**
     * 画当前进度
     * @param canvas
     *            画布
     * @param rectF
     *            矩形
     */
    private void drawProgress(Canvas canvas, RectF rectF,int position) {
        progressPaint.setStyle(Paint.Style.STROKE);
        // useCenter is false, so only the stroke along the arc is drawn, not a wedge to the
        // centre.
        canvas.drawArc(rectF, startAngle, endAngelArray[position], false, progressPaint);
    }
    /**
     *
     * @param canvas
     *          画布
     * @param circleRadius
     */
    private void drawBgArc(Canvas canvas, float circleRadius) {
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(getWidth()/2, getHeight()/2, circleRadius, bgCiclePaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightSize;
        int widthSize;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST (wrap_content) takes the default size; an exact or unspecified spec keeps the
        // size it carries.
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = (int) (defaultHeight);
        }
        if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = defaultWidth;
        }
        setMeasuredDimension(widthSize, heightSize);
    }
    /**
     * 设置进度
     *
     * @param endAngel
     */
    public void setProgress(float endAngel) {
        // Takes a fraction: 0.25 becomes 90 degrees, drawn on the inner ring.
        this.endAngel = endAngel*360;
        this.endAngelArray[0] = this.endAngel;
        postInvalidate();  // 刷新
    }


    public void setProgressCal(float progress) {
        // Unlike setProgressSleep these setters do not cap the value; 0.5 gives a 180 degree
        // sweep.
        this.endAngelArray[0] =progress*360;
        postInvalidate();
    }
    public void setProgressTime(float progress) {
        this.endAngelArray[1] =progress*360;
        postInvalidate();
    }
    public void setProgressHeart(float progress) {
        this.endAngelArray[2] =progress*360;
        postInvalidate();
    }
    public void setProgressSleep(float endAngel) {
        this.endAngel = endAngel*360;
        // Capped at a full turn: 1.2 would give 432 degrees and is stored as 360.
        if (this.endAngel>360){
            this.endAngel=360;
        }
        this.endAngelArray[0] = this.endAngel;
        postInvalidate();  // 刷新
    }

    public void startAnim(float start){
        // Repeating the last target is ignored, so passing the same value again does not restart
        // the animation.
        if (this.start==start){
            return;
        }
        // ObjectAnimator calls setProgress(float) by name on each frame; the animation begins at
        // the previous target, not at an angle read back from the ring.
        ObjectAnimator animatorStart =ObjectAnimator.ofFloat(this, "progress", this.start, start);
        this.start = start;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setTarget(this);
        animatorSet.play(animatorStart);
        animatorSet.start();
    }

    /**
     * Same as startAnim but drives setProgressSleep, so the animated angle stops at 360; the text
     * is stored only when the target changes.
     */
    public void startAnimSleep(String bottomTxt,float start){
        if (this.start==start){
            return;
        }
        this.bottomTxt = bottomTxt;
        ObjectAnimator animatorStart =ObjectAnimator.ofFloat(this, "progressSleep", this.start, start);
        this.start = start;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setTarget(this);
        animatorSet.play(animatorStart);
        animatorSet.start();
    }

    public void update(int data,float percent) {
        bottomTxt = String.valueOf(data);
        // percent is out of 100: update(x, 75) animates toward 0.75, which setProgress turns into
        // 270 degrees.
        startAnim(percent/100);
    }
}
