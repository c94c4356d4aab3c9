/*
 * Draws a single-value bar: a grey rounded track along the bottom 15dp of the view, a greencolor
 * fill from its left edge in proportion to a capped minute total, and ticks labelled "1.2" and
 * "2.5" that turn greencolor once the total passes each threshold. The two-argument constructor
 * runs init(), which fixes margins, scale and paints from the screen width. setDataSource stores
 * the total and calls invalidate(), and onDraw redraws from that one field.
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

import com.zallelin.jclifexd.utils.ScreenUtils;

public class DeepSleepView extends View{
    Context context;
    Paint textPaint,textPaint2;
    Paint linePaint;
    Paint linePaint2;
    Paint back_ground;
    Paint back_groundcc;
    float startX=0;
    float stopX=0;
    /**
     * Pixels per unit on the 600-unit scale, set once in init; positions are startX + avgvalue *
     * value.
     */
    float avgvalue;
    int minutes=0;
    float lineheight;
    float linewith;
    /**
     * Colour for the fill and for any tick whose threshold minutes has reached.
     */
    int greencolor=Color.parseColor("#C25CFF");
    int defaultcolor=Color.parseColor("#999999");
    public DeepSleepView(Context context) {
        super(context);
    }

    public DeepSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public DeepSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Clearing every shader makes each paint draw with the plain colour set below.
        back_ground.setShader(null);
        linePaint.setShader(null);
        linePaint2.setShader(null);
        textPaint.setShader(null);
        textPaint2.setShader(null);
        back_groundcc.setShader(null);

        if (getWidth()>0&&getHeight()>0){
            // The int casts drop any fractional pixel from the track's edges. The right edge comes
            // from the screen width, not from the view's own width.
            RectF rect0 = new RectF((int)startX, getHeight()-ScreenUtils.dip2px(context, 15), (int)(ScreenUtils.getScreenWidth(context)-stopX),getHeight());
            canvas.drawRoundRect(rect0, ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_ground);

            // When minutes is 0, no fill is drawn and both markers and labels are reset to grey.
            if (minutes!=0){
                back_groundcc.setColor(greencolor);
                // The fill's right edge extends 0.25dp past the value. Example: minutes 120 with
                // avgvalue 1.25 at density 3 gives 60 + 150 + 0.75 = 210.75px.
                RectF rect = new RectF(startX, getHeight()-ScreenUtils.dip2px(context, 15), (startX+(avgvalue*minutes))+ScreenUtils.dip2px(context, 0.25f),getHeight());
                canvas.drawRoundRect(rect, ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_groundcc);
                linePaint.setColor(defaultcolor);
                textPaint.setColor(defaultcolor);
                linePaint2.setColor(defaultcolor);
                textPaint2.setColor(defaultcolor);
                // Paints are reset to defaultcolor just above, so a smaller value after a larger
                // one greys the ticks again. Thresholds 72 and 150 sit above tick positions 57 and
                // 135: minutes 100 colours only the first tick and label, while 150 or more
                // colours both.
                if (minutes>=72&&minutes<150){
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);
                }else if (minutes>=150){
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
            // 1.25, the first is at 60 + 71.25 = 131.25px and the second at 60 + 168.75 =
            // 228.75px.
            canvas.drawLine((float)((startX+(avgvalue*57))),getHeight()-ScreenUtils.dip2px(context, 15)-lineheight,(float)((startX+(avgvalue*57))),getHeight()-ScreenUtils.dip2px(context, 15), linePaint);
            canvas.drawLine((float)((startX+(avgvalue*135))),getHeight()-ScreenUtils.dip2px(context, 15)-lineheight,(float)((startX+(avgvalue*135))),getHeight()-ScreenUtils.dip2px(context, 15), linePaint2);
            // Labels are centred on their ticks by subtracting half their text-bounds width, with
            // the baseline 7.25dp below the top of the view.
            canvas.drawText("1.2",(float)((startX+(avgvalue*57-getTextWith(textPaint,"1.2")/2f))), ScreenUtils.dip2px(context, 6.5f)/2f+ScreenUtils.dip2px(context, 4), textPaint);
            canvas.drawText("2.5",(float)((startX+(avgvalue*135-getTextWith(textPaint,"2.5")/2f))), ScreenUtils.dip2px(context, 6.5f)/2f+ScreenUtils.dip2px(context, 4), textPaint2);
        }
        super.onDraw(canvas);
    }
    /**
     * Caps at 600, so a full fill reaches the track's right edge (60 + 600 * 1.25 = 810px in the
     * running example) plus the 0.25dp overhang. Smaller values are kept as given.
     */
    public void setDataSource(int alltime) {
        minutes=alltime>=600?600:alltime;
        invalidate();
    }
    private  void init(){
        startX=ScreenUtils.dip2px(context, 20);
        stopX=ScreenUtils.dip2px(context, 90);
        linewith=ScreenUtils.dip2px(context, 0.5f);
        lineheight=ScreenUtils.dip2px(context, 6);
        // If startX is 60px and stopX 270px on a 1080px screen, the track is 750px and avgvalue is
        // 750 / 600 = 1.25.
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
