/*
 * Draws a horizontal sleep bar: a grey rounded track along the bottom 15dp of the view, coloured
 * segments laid end to end over it from a list of Sleepfordata, and two tick marks labelled "5.5"
 * and "9" whose colour follows a capped minute total. The two-argument constructor runs init(),
 * which fixes the track margins, the pixels-per-unit scale and the paints from the screen width.
 * setDataSource stores the list and the total and calls invalidate(), and onDraw reads that state
 * again on each redraw. Segment bitmaps come from drawableToBitmap, which tints a shape drawable
 * and renders it at the strip's height.
 */
package com.zallelin.jclifexd.view.sleepview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.Sleepfordata;
import com.zallelin.jclifexd.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AllSleepView extends View{
    Context context;
    Paint textPaint,textPaint2;
    Paint linePaint;
    Paint linePaint2;
    Paint back_ground;
    Paint viewPaint;
    /**
     * Refers to the list object passed to setDataSource; onDraw reads each item's getColor() and
     * getIndex() on every redraw.
     */
    List<Sleepfordata>ALLdata=new ArrayList<>();
    float startX=0;
    float stopX=0;
    /**
     * startx and endx carry the running left and right edge of the current segment from one loop
     * pass to the next in onDraw; allvalue is the track width in pixels.
     */
    float startx,endx,allvalue,avgvalue;
    /**
     * Capped total from setDataSource; in this view it only picks the tick colours and does not
     * size anything.
     */
    int minutes=0;
    float lineheight;
    float linewith;
    /**
     * A tick and its label switch to greencolor once minutes reaches that tick's threshold;
     * defaultcolor is used otherwise and for the track itself.
     */
    int greencolor=Color.parseColor("#EAFF01");
    int defaultcolor=Color.parseColor("#999999");
    int allX=0;
    public AllSleepView(Context context) {
        super(context);
    }

    public AllSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public AllSleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Clearing every shader makes each paint draw with the plain colour it is given below.
        back_ground.setShader(null);
        linePaint.setShader(null);
        linePaint2.setShader(null);
        textPaint.setShader(null);
        textPaint2.setShader(null);
        viewPaint.setShader(null);

        // Nothing is drawn until the view has been laid out with a non-zero size.
        if (getWidth()>0&&getHeight()>0){
            // The track runs from startX to the screen width minus stopX, not to the view's own
            // width. If startX is 60px and stopX 270px on a 1080px-wide screen, it spans x 60 to
            // 810.
            RectF rect = new RectF(startX, getHeight()-ScreenUtils.dip2px(context, 15), ScreenUtils.getScreenWidth(context)-stopX,getHeight());
            canvas.drawRoundRect(rect, ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_ground);

            if (ALLdata.size()>0){

                if (1 == ALLdata.size()) {

                    // A single item becomes one tinted sleep_one bitmap starting at startX,
                    // avgvalue * getIndex() pixels wide.
                    Bitmap bitmap= drawableToBitmap(context.getResources().getDrawable(R.drawable.sleep_one), ALLdata.get(0).getColor(), context, (int) (avgvalue*ALLdata.get(0).getIndex()));
                    canvas. drawBitmap(bitmap, startX, getHeight()-ScreenUtils.dip2px(context, 15), viewPaint);
                    bitmap.recycle();
                }else {
                    Bitmap bitmap;
                    // Each segment is avgvalue * getIndex() pixels wide and starts where the
                    // previous one ended. With startX 60 and avgvalue 1.25, getIndex() values 120,
                    // 200 and 100 give segments 60–210, 210–460 and 460–585.
                    for (int i = 0; i < ALLdata.size(); i++) {
                        viewPaint.setColor(ALLdata.get(i).getColor());
                        if (i!=0){
                            startx=endx;
                            endx=endx+avgvalue*ALLdata.get(i).getIndex();
                        }else {
                            startx=startX;
                            endx=startX+avgvalue*ALLdata.get(i).getIndex();
                        }
                        // first and last segments use rounded end caps
                        if (i == 0|| i == ALLdata.size() - 1) {
                            if (i==0){
                                // The (int) cast truncates the width; drawableToBitmap makes it
                                // at least 1px, as Bitmap.createBitmap throws for 0.
                                bitmap = drawableToBitmap(context.getResources().getDrawable(R.drawable.sleep_left), ALLdata.get(i).getColor(), context, (int) (endx-startx));
                            }else {
                                bitmap = drawableToBitmap(context.getResources().getDrawable(R.drawable.sleep_right), ALLdata.get(i).getColor(), context, (int) (endx-startx));
                            }
                            // Each bitmap's top sits on the strip's top edge. It is recycled
                            // straight after drawing because a new one is built for each end
                            // segment on every draw.
                            canvas. drawBitmap(bitmap, startx, getHeight()-ScreenUtils.dip2px(context, 15), viewPaint);
                            bitmap.recycle();
                        }else{
                            // Middle segments are plain rectangles in viewPaint, which took this
                            // item's colour at the top of the loop.
                            canvas.drawRect(new RectF(startx, getHeight()-ScreenUtils.dip2px(context, 15), endx,getHeight()), viewPaint);
                        }
                    }
                }
            }

            if (ALLdata.size()>0){
                // The thresholds (330, 540) sit above the marker positions (315, 525). A marker
                // turns green only once minutes passes its threshold.
                linePaint.setColor(defaultcolor);
                linePaint2.setColor(defaultcolor);
                textPaint.setColor(defaultcolor);
                textPaint2.setColor(defaultcolor);
                // All four paints are reset to defaultcolor just above on each draw, so a lower
                // minutes after a higher one turns the ticks grey again. For example, 400 colours
                // only the first tick and label, while 540 or more colours both.
                if (minutes>=330&&minutes<540){
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);
                }else if (minutes>=540){
                    linePaint.setColor(greencolor);
                    textPaint.setColor(greencolor);
                    linePaint2.setColor(greencolor);
                    textPaint2.setColor(greencolor);
                }
            }else {
                // With an empty list, both ticks and labels stay defaultcolor whatever minutes
                // holds.
                linePaint.setColor(defaultcolor);
                linePaint2.setColor(defaultcolor);
                textPaint.setColor(defaultcolor);
                textPaint2.setColor(defaultcolor);
            }
            linePaint.setStrokeWidth(linewith);
            // Each tick is a vertical line lineheight tall standing on the track's top edge at
            // startX + avgvalue * position. With startX 60 and avgvalue 1.25, position 315 lands
            // at x 453.75 and 525 at x 716.25.
            canvas.drawLine((float)((startX+(avgvalue*315))),getHeight()-ScreenUtils.dip2px(context, 15)-lineheight,(float)((startX+(avgvalue*315))),getHeight()-ScreenUtils.dip2px(context, 15), linePaint);
            canvas.drawLine((float)((startX+(avgvalue*525))),getHeight()-ScreenUtils.dip2px(context, 15)-lineheight,(float)((startX+(avgvalue*525))),getHeight()-ScreenUtils.dip2px(context, 15), linePaint2);

            // Each label is centred on its tick by subtracting half its text-bounds width. The
            // baseline sits 3.25dp + 4dp = 7.25dp below the top of the view.
            canvas.drawText("5.5",(float)((startX+(avgvalue*315-getTextWith(textPaint,"5.5")/2f))), ScreenUtils.dip2px(context, 6.5f)/2f+ScreenUtils.dip2px(context, 4), textPaint);
            canvas.drawText("9",(float)((startX+(avgvalue*525-getTextWith(textPaint,"9")/2f))), ScreenUtils.dip2px(context, 6.5f)/2f+ScreenUtils.dip2px(context, 4), textPaint2);

        }

    }

    /**
     * Tints the given drawable in place (it must be a GradientDrawable or the cast throws) and
     * renders it into a new bitmap width pixels wide and 15dp tall, the strip height. The caller
     * owns the bitmap and must recycle it. An opaque drawable gets RGB_565 and anything else
     * ARGB_8888, which keeps alpha for rounded corners.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable, int color, Context context, int width) {
        GradientDrawable shapeDrawable = (GradientDrawable) drawable;
        shapeDrawable.setColor(color);

        Bitmap.Config config = shapeDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), ScreenUtils.dip2px(context, 15), config);
        Canvas canvas = new Canvas(bitmap);
        shapeDrawable.setBounds(0, 0, width,  ScreenUtils.dip2px(context, 15));
        shapeDrawable.draw(canvas);
        return bitmap;
    }
    /**
     * Caps alltime at 600, so 700 becomes 600, while smaller values pass through unchanged; it
     * then stores the list and requests a redraw.
     */
    public void setDataSource(int alltime,List<Sleepfordata>dataAll) {
        // ALLdata holds the caller's list, not a copy, so clear() empties the list that was passed
        // in on the previous call when a different list is passed now.
        if (ALLdata != dataAll) ALLdata.clear();
        minutes=0;
        minutes=alltime>=600?600:alltime;
        ALLdata=dataAll;
        invalidate();
    }
    private  void init(){
        // Margins, tick size and scale are computed once here from the screen width. avgvalue
        // spreads 600 units over the track: if startX is 60px and stopX 270px on a 1080px screen,
        // it is 750 / 600 = 1.25px per unit.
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

        linePaint=new Paint();
        linePaint.setColor(Color.parseColor("#ff19424f"));
        linePaint.setDither(true);
        linePaint.setAntiAlias(true);

        linePaint2=new Paint();
        linePaint2.setColor(Color.parseColor("#ff19424f"));
        linePaint2.setDither(true);
        linePaint2.setAntiAlias(true);

        viewPaint=new Paint();
        viewPaint.setColor(defaultcolor);
        linePaint2.setDither(true);
        viewPaint.setAntiAlias(true);

        textPaint=new Paint();
        textPaint.setColor(Color.parseColor("#19424f"));
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(ScreenUtils.dip2px(context, 9));

        textPaint2=new Paint();
        textPaint2.setColor(Color.parseColor("#19424f"));
        textPaint2.setDither(true);
        textPaint2.setAntiAlias(true);
        textPaint2.setStyle(Paint.Style.FILL);
        textPaint2.setTextSize(ScreenUtils.dip2px(context, 9));

    }
    /**
     * Returns the pixel width of the text's tight bounding box from getTextBounds, which is used
     * to centre labels on their ticks.
     */
    private static int getTextWith(Paint paint, String str){
        paint.measureText(str);
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.width();
    }
}
