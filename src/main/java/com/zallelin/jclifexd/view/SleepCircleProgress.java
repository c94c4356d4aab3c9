/*
 * Draws a circular sleep gauge: a grey 270-degree track open at the bottom, a colored overlay that
 * splits the goBed-to-upBed range into equal slices by sleep level, a small ball near the track
 * start, bed and wake time labels near the gap, and a centered icon. setSleepTime and
 * setSleepTimeer store data and request a redraw. onDraw then rebuilds the arc rectangle from the
 * current size and paints the layers in a fixed order, so later layers cover earlier ones.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.ScreenUtils;

public class SleepCircleProgress extends View {

    private static final String TAG = "SleepCircleProgress";
    Paint textPaint;
    private float endAngel = 50;
    /**
     * Canvas angles run clockwise from the 3 o'clock direction, so starting at 135 and sweeping
     * 270 ends at 405, i.e. 45, leaving a 90-degree gap centered at the bottom.
     */
    private float SweepAngel = 270;
    float startAngle = 135;


    private int width;
    private Paint ballPaint;

    private RectF rectF;
    private Paint progressPaint,bgCiclePaint;
    private int strokeWidth;
    private int textSize,normalTextSize;
    private int smallTextSize;
    private float circleRadius;
    private int height;
    private int defaultHeight;
    private int bigSqure;
    private int defaultWidth;
    private Bitmap stepBitmap;


    /**
     * -1 means the slot index is not set; drawProgress draws no overlay while either index is -1.
     */
    int goBed=-1;
    int upBed=-1;
    String goBedString="--:--";
    String upBedString="--:--";
    private String topTxt="步数";
    private String bottomTxt="0";
    private float start=0;
    int lightColor;
    int deepColor;
    int awakeColor;
    int upBedColor;
    int remColor;
    int[]  sleepData;


    public SleepCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        context.obtainStyledAttributes(attrs, R.styleable.mCicleProgress).recycle();

        width = ScreenUtils.getScreenWidth(context) / 2;
        bigSqure = ScreenUtils.dip2px(context, 75);
        circleRadius = ScreenUtils.dip2px(context, 4f);
        height = ScreenUtils.dip2px(context, 30);

        strokeWidth= ScreenUtils.dip2px(context, 12);
        defaultHeight = ScreenUtils.dip2px(context, 130);
        defaultWidth = ScreenUtils.dip2px(context, 130);
        textSize = ScreenUtils.dip2px(context, 24);
        normalTextSize = ScreenUtils.dip2px(context, 15);
        smallTextSize = ScreenUtils.dip2px(context, 12);
        stepBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.home_sleep);

        lightColor = getResources().getColor(R.color.week_sleep_light);
        deepColor = getResources().getColor(R.color.week_sleep_deep_chart);
        awakeColor = getResources().getColor(R.color.week_sleep_awake);
        upBedColor=Color.parseColor("#c8c7cc");
        init();
    }

    private void init() {
        rectF = new RectF();
        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.progress_color));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);



        bgCiclePaint = new Paint();
        bgCiclePaint.setColor(Color.parseColor("#a8a8a8"));
        bgCiclePaint.setAntiAlias(true);
        bgCiclePaint.setStyle(Paint.Style.STROKE);
        bgCiclePaint.setStrokeWidth(strokeWidth);
        bgCiclePaint.setStrokeCap(Paint.Cap.ROUND);

        ballPaint = new Paint();
        ballPaint.setColor(Color.parseColor("#e0e0df"));
        ballPaint.setAntiAlias(true);

        textPaint =new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by a full stroke keeps the centered stroke inside the view; the resulting
        // horizontal radius, getWidth()/2 - strokeWidth, is the offset the label and ball helpers
        // use.
        rectF.set(strokeWidth + 0, strokeWidth + 0, getWidth() - strokeWidth, getHeight() - strokeWidth);//四边的位置
        drawBgArc(canvas);
        drawProgress(canvas);
        drawCircle(canvas);
        drawText(canvas);
        drawTextRight(canvas);
        drawBitMap(canvas);

    }
    private void drawBitMap(Canvas canvas) {
        float left = getWidth() / 2 - stepBitmap.getWidth() / 2 ;
        float top = (getHeight() / 2 - stepBitmap.getHeight() / 2) - strokeWidth / 2 ;
        canvas.drawBitmap(stepBitmap, left, top, textPaint);
    }

    private void drawText(Canvas canvas) {
        //圆心 坐标
         float   centerX=getWidth()/2;
         float centerY=getHeight()/2;
        // The angle is measured from straight down toward the left: 15 degrees gives about 0.259
        // of offset for sin and 0.966 for cos.
        float offset =(centerX-strokeWidth);
        float pointX = (float) Math.sin(Math.PI /12) * offset;
        float pointY = (float) Math.cos(Math.PI /12)  * offset;
        textPaint.setTextSize(normalTextSize);
        Rect rect = new Rect();
        String s=goBedString;
        textPaint.getTextBounds(s, 0, s.length(), rect);//测量文本的边界
        int height=rect.height();
        int width=rect.width();
        // Subtracting the text width makes the label end at the point, and adding its height puts
        // the baseline below it, inside the bottom gap, since the arc starts 45 degrees from
        // straight down.
        canvas.drawText(s,centerX-pointX-width,centerY+pointY+height,textPaint);

    }
    private void drawTextRight(Canvas canvas) {
        //圆心 坐标
        float   centerX=getWidth()/2;
        float centerY=getHeight()/2;
        float offset =(centerX-strokeWidth);
        // 23π/12 is 345 degrees, so pointX is negative (about -0.259 of offset) and pointY matches
        // the left label's, keeping both baselines level.
        float pointX = (float) Math.sin(Math.PI *23/12) * offset;
        float pointY = (float) Math.cos(Math.PI *23/12)  * offset;
        textPaint.setTextSize(normalTextSize);
        Rect rect = new Rect();
        String s=upBedString;
        textPaint.getTextBounds(s, 0, s.length(), rect);//测量文本的边界
        int height=rect.height();
        int width=rect.width();
        canvas.drawText(s,centerX+pointX+width,centerY+pointY+height,textPaint);

    }


    private void drawProgress(Canvas canvas) {
        // With no data or an unset index there is nothing to color, and getSleepColor would read
        // sleepData.
        if(sleepData==null||upBed==-1||goBed==-1){
            return;
        }

        int np= upBedColor;
        float startAngeled = startAngle;
        // Angle per slot, as a float. Example: goBed 2 and upBed 10 give 9 slots of 30 degrees, so
        // the first slot covers 135 to 165.
        float time =SweepAngel/(upBed-goBed+1);
            progressPaint.setColor(getSleepColor(goBed));
            // The cap is reset on every frame because the loop below leaves the shared paint on
            // BUTT.
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            canvas.drawArc(rectF, startAngeled, time, false, progressPaint);


            progressPaint.setColor(getSleepColor(upBed));
            // The last slot ends at the track end, 405; in the example it spans 375 to 405.
            canvas.drawArc(rectF, startAngle+SweepAngel-(time) , time, false, progressPaint);

            float s=startAngeled+time;
            // Each middle arc runs from the end of the first slot to the end of slot i, and lower
            // slots are drawn later over it. So only slot i's own span stays visible: i=9 covers
            // 165 to 375, then i=8 covers 165 to 345, leaving 345 to 375 for slot 9. Drawn last
            // with butt caps, these arcs also hide the inner halves of the end slots' round caps.
            for(int i=upBed-1;i>goBed;i--){
            progressPaint.setColor(getSleepColor(i));
            	progressPaint.setStrokeCap(Paint.Cap.BUTT);
            canvas.drawArc(rectF, s, SweepAngel-(time*(upBed-i+1)) , false, progressPaint);
            }

    }



    /**
     * A record of -1 gives grey; otherwise the level from ResolveData.getSleepLevel picks deep
     * (0), light (1) or awake (2), and any other level also gives grey.
     */
    private int getSleepColor(int t) {
        int np=upBedColor;
        if(sleepData[t]==-1){
            np=upBedColor;
        }else if(ResolveData.getSleepLevel(sleepData[t])==0){
            np=deepColor;
        }else if(ResolveData.getSleepLevel(sleepData[t])==1){
            np=lightColor;
        }else if(ResolveData.getSleepLevel(sleepData[t])==2){
            np=awakeColor;
        }
        return np;
    }

    private void drawBgArc(Canvas canvas) {
        canvas.drawArc(rectF, startAngle, SweepAngel, false, bgCiclePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST, as with wrap_content, falls back to the 130dp default; other modes use the spec
        // size.
        int measuredHeight = heightSpecMode == MeasureSpec.AT_MOST ? defaultHeight : heightSize;

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        setMeasuredDimension(widthSpecMode == MeasureSpec.AT_MOST ? defaultWidth : widthSize, measuredHeight);
    }

    private void drawCircle(Canvas canvas) {
        //圆心 坐标
        float   centerX=getWidth()/2;
        float centerY=getHeight()/2;
        float offset=(centerX-strokeWidth);
        // 46 degrees from straight down puts the ball on the track's center line, just past the
        // arc start at 45.
        float pointX=(float) Math.sin(46* Math.PI / 180)*(offset);
        float pointY = (float) Math.cos(46*Math.PI / 180)*(offset);
        canvas.drawCircle(centerX-pointX,centerY+pointY, circleRadius, ballPaint);
    }

    /**
     * startAnim's ObjectAnimator finds this setter through the property name "progress", so
     * renaming it breaks the animation.
     */
    public void setProgress(float progress) {
        this.endAngel = SweepAngel * progress;
        postInvalidate();
    }
    public void setSleepTime(int[]  sleepData,int goBed,int upBed){
        this.sleepData=sleepData;
        this.goBed=goBed;
        this.upBed=upBed;
        postInvalidate();
    }
    public void setSleepTimeer(String goBedString,String upBedString){
        // Null or empty strings show the "--:--" placeholder the fields start with.
        this.goBedString=TextUtils.isEmpty(goBedString)? "--:--" :goBedString;
        this.upBedString=TextUtils.isEmpty(upBedString)? "--:--" :upBedString;
        postInvalidate();
    }

    public void startAnim(float progress){

        // start holds the last requested target, not the value on screen. A repeated target is
        // ignored, and a new call animates from the previous target even if the earlier animation
        // is still running.
        if(start==progress){
            return;
        }
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "progress", start,progress);
        start=progress;

        AnimatorSet set = new AnimatorSet();
        set.setDuration(800);
        set.setInterpolator(new DecelerateInterpolator());
        set.setTarget(this);
        set.play(anim);
        set.start();
    }

    public  void setBottomText(int stepNum){
        bottomTxt=String.valueOf(stepNum);
        postInvalidate();
    }
    public void update(int steps, float progress) {
        this.bottomTxt = String.valueOf(steps);
        this.endAngel = SweepAngel * progress;
        postInvalidate();

    }
    public void update(int half, String bottom,String top) {
        this.bottomTxt = bottom;
        this.topTxt = top;
        postInvalidate();

    }


}
