/*
 * Draws a single-value bar: a grey rounded track along the bottom 15dp of the view, a greencolor
 * fill from its left edge in proportion to a capped minute total, and ticks labelled "2.5" and
 * "4.8" that turn greencolor once the total passes each threshold. Whichever constructor is used,
 * init() fixes margins, scale and paints from the screen width. setDataSource stores the total and
 * calls invalidate(), and onDraw redraws from that field alone.
 */
package com.zallelin.jclifexd.view.sleepview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclifexd.model.Sleepfordata;
import com.zallelin.jclifexd.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LightSleepView extends View{
    Context context;
    Paint textPaint,textPaint2;
    Paint linePaint;
    Paint linePaint2;
    Paint back_ground;
    Paint back_groundcc;

    List<List<Sleepfordata>> ALLdata=new ArrayList<>();
    float startX=0;
    float stopX=0;
    /**
     * avgvalue is pixels per unit on the 600-unit scale and is used for the fill end and the tick
     * positions.
     */
    float allvalue,avgvalue;
    int minutes=0;
    float lineheight;
    float linewith;
    /**
     * Colour for the fill and for any tick whose threshold minutes has reached.
     */
    int greencolor=Color.parseColor("#00CC60");
    int defaultcolor=Color.parseColor("#999999");
    public LightSleepView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    /**
     * Every constructor sets context and runs init(), which supplies every paint and the
     * margins used in onDraw.
     */
    public LightSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public LightSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the view has been laid out with a non-zero size.
        if (getWidth()>0&&getHeight()>0){
            // The track's right edge is the screen width minus stopX, not the view's own width;
            // with stopX 270px on a 1080px screen it ends at x 810.
            RectF rect0 = new RectF(startX, getHeight()-ScreenUtils.dip2px(context, 15), ScreenUtils.getScreenWidth(context)-stopX,getHeight());
            canvas.drawRoundRect(rect0, ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_ground);
            // When minutes is 0, no fill is drawn and both markers and labels are set back to
            // grey.
            if (minutes!=0){
                back_groundcc.setColor(greencolor);
                // Resetting the ticks and labels to defaultcolor on every draw, before the
                // threshold checks, means a smaller minutes after a larger one returns them to
                // grey.
                linePaint.setColor(defaultcolor);
                textPaint.setColor(defaultcolor);
                linePaint2.setColor(defaultcolor);
                textPaint2.setColor(defaultcolor);
                // The fill ends 0.25dp past the scaled value. Example: minutes 300 with avgvalue
                // 1.25 at density 3 gives 60 + 375 + 0.75 = 435.75px.
                RectF rect = new RectF(startX, getHeight()-ScreenUtils.dip2px(context, 15), (startX+(avgvalue*minutes))+ScreenUtils.dip2px(context, 0.25f),getHeight());
                canvas.drawRoundRect(rect, ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_groundcc);

                // Thresholds 150 and 288 sit above tick positions 135 and 273. Minutes 200 colours
                // only the first tick and label, while 288 or more colours both.
                if (minutes>=150&&minutes<288){
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);
                }else if (minutes>=288){
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);
                    linePaint2.setColor(greencolor);
                    textPaint2.setColor(greencolor);
                }
            }else {
                linePaint.setColor(defaultcolor);
                textPaint.setColor(defaultcolor);
                linePaint2.setColor(defaultcolor);
                textPaint2.setColor(defaultcolor);
            }
            linePaint.setStrokeWidth(linewith);
            // Ticks stand lineheight tall on the track's top edge. With startX 60 and avgvalue
            // 1.25, the first is at 60 + 168.75 = 228.75px and the second at 60 + 341.25 =
            // 401.25px.
            canvas.drawLine((float)((startX+(avgvalue*135))),getHeight()-ScreenUtils.dip2px(context, 15)-lineheight,(float)((startX+(avgvalue*135))),getHeight()-ScreenUtils.dip2px(context, 15), linePaint);
            canvas.drawLine((float)((startX+(avgvalue*273))),getHeight()-ScreenUtils.dip2px(context, 15)-lineheight,(float)((startX+(avgvalue*273))),getHeight()-ScreenUtils.dip2px(context, 15), linePaint2);
            // Labels are centred on their ticks by subtracting half their text-bounds width, with
            // the baseline 3.25dp + 4dp = 7.25dp below the top of the view.
            canvas.drawText("2.5",(float)((startX+(avgvalue*135-getTextWith(textPaint,"2.5")/2f))), ScreenUtils.dip2px(context, 6.5f)/2f+ScreenUtils.dip2px(context, 4), textPaint);
            canvas.drawText("4.8",(float)((startX+(avgvalue*273-getTextWith(textPaint,"4.8")/2f))), ScreenUtils.dip2px(context, 6.5f)/2f+ScreenUtils.dip2px(context, 4), textPaint2);
        }
    }
    /**
     * Caps at 600, so the fill never runs past the track's end by more than its 0.25dp overhang
     * (700 becomes 600). Smaller values are kept as given.
     */
    public void setDataSource(int alltime) {
        minutes=alltime>=600?600:alltime;
        invalidate();
    }
    private  void init(){
        // Margins, tick size and scale depend only on the screen width and are computed once. For
        // example, startX 60px and stopX 270px on a 1080px screen leave 750px, which gives
        // avgvalue 1.25.
        startX=ScreenUtils.dip2px(context, 20);
        stopX=ScreenUtils.dip2px(context, 90);
        linewith=ScreenUtils.dip2px(context, 0.5f);
        lineheight=ScreenUtils.dip2px(context, 6);
        allvalue=(ScreenUtils.getScreenWidth(context)-(startX+stopX));
        avgvalue=(ScreenUtils.getScreenWidth(context)-(startX+stopX))/600f;

        back_ground=new Paint();
        back_ground.setColor(defaultcolor);
        back_ground.setDither(true);
        back_ground.setAntiAlias(true);

        back_groundcc=new Paint();
        back_groundcc.setColor(defaultcolor);
        back_groundcc.setDither(true);
        back_groundcc.setAntiAlias(true);

        linePaint=new Paint();
        linePaint.setColor(defaultcolor);
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);

        linePaint2=new Paint();
        linePaint2.setColor(defaultcolor);
        linePaint2.setDither(true);
        linePaint2.setAntiAlias(true);

        textPaint=new Paint();
        textPaint.setColor(defaultcolor);
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(ScreenUtils.dip2px(context, 9));

        textPaint2=new Paint();
        textPaint2.setColor(defaultcolor);
        textPaint2.setDither(true);
        textPaint2.setAntiAlias(true);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setTextSize(ScreenUtils.dip2px(context, 9));
    }
    /**
     * Returns the pixel width of the text's tight bounds from getTextBounds, which is used to
     * centre each label on its tick.
     */
    private static int getTextWith(Paint paint, String str){
        paint.measureText(str);
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }
}
