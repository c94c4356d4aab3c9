/*
 * Draws a step gauge: a 270° background ring starting at 135°, a coloured progress arc over it, a
 * small ball near the arc's start, and the step count with a label in the centre. It also draws a
 * percentage at the bottom and an icon near the top. updateGoal(int, float), update, setBottomText
 * and startAnim each change shared fields such as endAngel, bottomTxt and progressString, then
 * request a redraw. onDraw paints the layers in a fixed order, so later layers sit on top.
 * startAnim drives setProgress through a property animator, while updateGoal(float) reuses the
 * step count stored by updateGoal(int, float).
 */
package com.zallelin.jclifexd.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class CircleProgress extends View {
    private static final String TAG = "CircleProgress";
    // 当前进度弧的角度
    private float endAngel = 0;
    // 弧的起始角度
    float startAngle = 135;
    private RectF rectF;
    private Bitmap stepBitmap;
    private float progress;
    /**
     * Must stay a number followed by "%", because drawText splits on "%" and parses the part
     * before it.
     */
    private String progressString = "0%";
    private String topTxt = "步数";
    private String bottomTxt = "0";
    private float start = 0;

    private int width,height,strokeWidth,bigSqure;
    private float circleRadius;
    private int normalTextSize,textSize,smallTextSize;
    private String label;
    private int defaultWidth,defaultHeight;
    private Paint progressPaint ,bgCiclePaint,ballPaint ;
    private NumberFormat numberFormat;
    Paint textPaint;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.obtainStyledAttributes(attrs, R.styleable.mCicleProgress).recycle();
       width =  ScreenUtils.getScreenWidth(context)/2;
       bigSqure = ScreenUtils.dip2px(context,75);
       circleRadius = ScreenUtils.dip2px(context,4);
       height = ScreenUtils.dip2px(context,30);
       strokeWidth = ScreenUtils.dip2px(context,15);
       label = context.getString(R.string.Steps);
       // Used by onMeasure when the parent gives an AT_MOST spec.
       defaultHeight = ScreenUtils.dip2px(context,190);
       defaultWidth = ScreenUtils.dip2px(context,190);

        textSize = ScreenUtils.dip2px(context,24);
        normalTextSize = ScreenUtils.dip2px(context,17);
        smallTextSize = ScreenUtils.dip2px(context,12);
        stepBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.circle_step);
        init();
    }

    private void init() {
        // English locale with no grouping, truncation and no decimals, so 45.9 formats as "45" and
        // 1234 as "1234" without separators.
        numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
        numberFormat.setGroupingUsed(false);
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        numberFormat.setMaximumFractionDigits(0);
        rectF = new RectF();
        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.tv_homedate_bg));

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);

        progressPaint.setStrokeWidth(strokeWidth);

        progressPaint.setStrokeCap(Paint.Cap.ROUND);


        bgCiclePaint = new Paint();
        bgCiclePaint.setColor(getResources().getColor(R.color.progress_bg_color));
        bgCiclePaint.setAntiAlias(true);
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        bgCiclePaint.setStrokeWidth(strokeWidth);
        bgCiclePaint.setStrokeCap(Paint.Cap.ROUND);

        //圈上小球的画笔
        ballPaint = new Paint();
        ballPaint.setColor(getResources().getColor(R.color.progress_bg_color));
        ballPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        Typeface typeface;
        // Picks one of two font assets depending on Utils.IsRussian.
        if (Utils.IsRussian(MyApplication.instance())){
            typeface = Typeface.createFromAsset(getContext().getAssets(),
                    "SourceHanSansCN-Regular.ttf");
        }else {
            typeface = Typeface.createFromAsset(getContext().getAssets(),
                    "Brandon_reg.otf");
        }
        textPaint.setTypeface(typeface);
        textPaint.setAntiAlias(true);

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt on every draw so the arcs follow the current size; a 190 by 190 px view with a
        // 15 px stroke gives a rect from 15 to 175 on both axes, keeping the thick stroke inside
        // the view.
        rectF.set(0 + strokeWidth, 0 + strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        // The background ring is drawn first, then the progress arc, ball, text and icon over it.
        drawBgArc(canvas);
        drawProgress(canvas);
        drawCicle(canvas);
        drawText(canvas);
        drawBitMap(canvas);
    }

    private void drawBitMap(Canvas canvas) {
        // Integer halves centre the bitmap horizontally; its top edge sits one bitmap height plus
        // half a stroke below the view's top.
        float x = getWidth()/2-stepBitmap.getWidth()/2;
        float y = stepBitmap.getHeight()+strokeWidth/2;
        canvas.drawBitmap(stepBitmap,x,y,textPaint);
    }

    private void drawText(Canvas canvas) {
        float x = getWidth() / 2;
        float y = getHeight() / 2;
        // The colour is reset to black on each draw, because the percentage step below may leave
        // the highlight colour set.
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
        Rect rect = new Rect();
        String bottom = bottomTxt;
        textPaint.getTextBounds(bottom,0,bottom.length(),rect);
        int heigth = rect.height();
        int width = rect.width();
        // With centre alignment, moving the baseline down by half the text height centres the
        // number on the view's centre.
        canvas.drawText(bottom,x,y+heigth/2,textPaint);


        String label1 = label;
        textPaint.setTextSize(smallTextSize);
        textPaint.getTextBounds(label1,0,label1.length(),rect);
        int label1Heigth = rect.height();
        int label1Width = rect.width();
        // The label's baseline is one number height plus one label height below the centre.
        canvas.drawText(label1,x,y+heigth+label1Heigth,textPaint);

        textPaint.setTextSize(normalTextSize);
        // The "%" is dropped so the number can be measured and drawn apart from the smaller sign.
        String p = progressString.split("%")[0].trim();

        // At 100 or more, for example "120" when steps pass the goal, the number takes the
        // highlight colour.
        if (Float.valueOf(p)>=100) {
            textPaint.setColor(Color.parseColor("#f37864"));
        }

        textPaint.getTextBounds(p,0,p.length(),rect);
        int pHeight = rect.height();
        int pWidth = rect.width();
        // Baseline sits one number height plus one stroke width above the bottom edge.
        canvas.drawText(p,x,getHeight()-pHeight-strokeWidth,textPaint);
        textPaint.setTextSize(smallTextSize);

        String per = "%";
        textPaint.getTextBounds(per,0,per.length(),rect);
        // The centred number spans x ± pWidth/2, so centring the sign at x + pWidth + half its
        // width starts it half a number width to the right of the digits.
        canvas.drawText(per,x+pWidth+rect.width()/2,getHeight()-pHeight-strokeWidth,textPaint);
    }

    /**
     * 绘制圆弧
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        // Sweeps clockwise from 135° by endAngel, which is 270 times the latest ratio; only
        // updateText caps it at 270.
        canvas.drawArc(rectF, startAngle, endAngel, false,
                progressPaint);
    }
    /**
     * 绘制圆弧背景
     * @param canvas
     */
    private void drawBgArc(Canvas canvas) {
        // A fixed 270° sweep from 135° ends at 45°, leaving a 90° gap centred at the bottom of the
        // ring.
        canvas.drawArc(rectF, startAngle, 270, false,
                bgCiclePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // An AT_MOST spec falls back to 190 dp; EXACTLY and UNSPECIFIED specs use the spec size as
        // given.
        if (wSpecMode == MeasureSpec.AT_MOST) {
            width = defaultWidth;
        }
        if (hSpecMode == MeasureSpec.AT_MOST) {
            height = defaultHeight;
        }
        setMeasuredDimension(width,height);
    }

    /**
     * 绘制小圆点
     * @param canvas
     */
    private void drawCicle(Canvas canvas) {
        // 46° in radians
        float cosX = (float) Math.sin(0.8028514559173915);
        float cosY = (float) Math.cos(0.8028514559173915);

        // Uses the arc radius, half the width minus the stroke, to place the ball left of and
        // below the centre, 46° from straight down, close to where the arcs begin at 135°.
        float cicleX = getWidth()/2 - (getWidth()/2 - strokeWidth)*cosX;
        float cicleY = getHeight()/2 + (getWidth()/2 - strokeWidth)*cosY;
                canvas.drawCircle(cicleX, cicleY, circleRadius, ballPaint);
    }

    /**
     * 设置动画
     * progress 0 -1
     */
    public void setProgress(float progress) {
        // The "progress" animation in startAnim calls this; a ratio of 0.5 gives a 135° arc.
        endAngel = 270 * progress;
        postInvalidate();
    }
    public void startAnim(float end) {
        // Skips when the target equals the last end. start is updated at once, so the next call
        // animates from this end even if this animation is still running.
        if (start!=end) {
            // ObjectAnimator finds setProgress(float) through the name "progress" and calls it on
            // each frame for 800 ms, with deceleration.
            ObjectAnimator progressAnim = ObjectAnimator.ofFloat(this, "progress", start, end);
            start = end;
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(800);
            animSet.setInterpolator(new DecelerateInterpolator());
            animSet.setTarget(this);
            animSet.play(progressAnim);
            animSet.start();
        }
    }

    public void setBottomText(int bottomText) {
        this.bottomTxt = String.valueOf(bottomText);
        postInvalidate();
    }
    /**
     * 当前进度
     *
     * @param current 当前进度
     * @param per     百分比
     */
    public void update(int current, float per){

        // per is used directly as the arc ratio, with no cap, and the percentage text is left
        // unchanged.
        bottomTxt = String.valueOf(current);
        endAngel = 270 * per;
        postInvalidate();
    }
    /**
     * Stored by updateGoal(int, float) so that updateGoal(float) can recompute the ratio for a new
     * goal.
     */
    private int lastStep;
    /**
     * 当前步数
     *
     * @param currentStep 当前步数
     * @param per         百分比
     */
    public void updateGoal(int currentStep, float per) {
        lastStep = currentStep;
        updateText(currentStep, per);
    }

    /**
     *
     * @param currentStep 当前步数
     * @param per         百分比
     */
    private void updateText(int currentStep, float per) {
        // The second argument is the divisor: 5000 steps with 10000 gives 0.5, shown as "50%" with
        // a 135° arc.
        per = div(currentStep,per,2);
        if (per>0f&&per<0.01)per = 0.01f;
        progressString = numberFormat.format(per * 100) + "%";

        bottomTxt = String.valueOf(currentStep);
        endAngel = 270 * per;
        // Past the goal the text keeps the real share, so 12000 over 10000 shows "120%", while the
        // arc stops at the full 270°.
        if (endAngel>270){endAngel=270;}
        postInvalidate();
    }
    public float div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Building from Double.toString makes BigDecimal use the decimal text rather than the
        // binary double; a zero divisor throws ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // ROUND_DOWN truncates toward zero, so 0.4567 becomes 0.45 at scale 2.
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).floatValue();
    }
    /**
     * 更新目标步数
     * @param goal 目标步数
     */
    public void updateGoal(float goal) {
        // Uses float division, so a goal of 0 does not throw; progressString is not recomputed
        // here.
        update(lastStep,lastStep / goal);
    }

    /**
     * 设置文本
     *
     * @param currentStep 当前步数
     * @param perString   底部文本
     * @param topTxt      顶部文本
     */
    public void update(int currentStep, String perString, String topTxt) {

            bottomTxt = perString;
            this.topTxt = topTxt;

        postInvalidate();
    }

    public int getLastStep() {
        return lastStep;
    }
}
