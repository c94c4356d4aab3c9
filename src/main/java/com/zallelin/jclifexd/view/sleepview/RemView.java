/*
 * Draws a progress track whose filled length follows an integer passed to setDataSource, with two
 * vertical marks and labels above it that take the fill color once the value passes them. Every
 * constructor calls init(), which computes the pixel sizes and creates the paints once.
 * setDataSource() clamps the value and calls invalidate(). onDraw() then reads those shared fields
 * to paint the gray track, then the fill, then the marks and their labels.
 */
package com.zallelin.jclifexd.view.sleepview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.zallelin.jclifexd.model.Sleepfordata;
import com.zallelin.jclifexd.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a rounded track from startX to the screen width minus stopX, split into 600 equal units.
 * The first minutes units are filled in greencolor. Marks labelled "3.2" and "4.2" sit at units
 * 177 and 237.
 */
public class RemView extends View {
	Context context;
	Paint textPaint,textPaint2, linePaint,linePaint2, back_ground, back_groundvalue;// 画笔
	int minutes;
	float lineheight, avgvalue, linewith;// 上面竖线高度，数据平均值
	List<List<Sleepfordata>> ALLdata = new ArrayList<>();// 睡眠状态数据源
	float allvalue, startX = 0, stopX = 0;
	int greencolor = Color.parseColor("#76C4E8");
	int defaultcolor = Color.parseColor("#999999");

	public RemView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public RemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		minutes=0;
		this.context = context;
		init();

	}

	public RemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	@RequiresApi(api = 21)
	public RemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
		init();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		if (getWidth() > 0 && getHeight() > 0) {

			// The track is the bottom 15dp strip of the view. Its right end uses the screen width,
			// as avgvalue does, so a value of 600 reaches the end of the track.
			RectF cutLeft = new RectF(startX, getHeight() - ScreenUtils.dip2px(context, 15), ScreenUtils.getScreenWidth(context) - stopX,
					getHeight());

			canvas.drawRoundRect(cutLeft, ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_ground);
			// A value of 0 draws no fill and sets every mark and label paint back to defaultcolor.
			if (minutes!=0) {
				back_groundvalue.setColor(greencolor);
				// minutes is at most 600, so the fill ends no more than 0.25dp past the end of
				// the track.
				RectF vulaue = new RectF(startX, getHeight() - ScreenUtils.dip2px(context, 15), startX + (avgvalue * minutes)+ScreenUtils.dip2px(context, 0.25f),
						getHeight());
				canvas.drawRoundRect(vulaue, ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_groundvalue);
				// The marks sit at units 177 and 237, but each one takes the fill color only 15
				// units later, at 192 and 252. For example, a value of 200 colors only the first
				// mark and its label.
				if (minutes>=192&&minutes<252) {
					linePaint.setColor(greencolor);
					textPaint.setColor(greencolor);
				}else if(minutes>=252){
					linePaint.setColor(greencolor);
					textPaint.setColor(greencolor);
					linePaint2.setColor(greencolor);
					textPaint2.setColor(greencolor);
				}
				
			}else{
				linePaint.setColor(defaultcolor);
				textPaint.setColor(defaultcolor);
				linePaint2.setColor(defaultcolor);
				textPaint2.setColor(defaultcolor);
			}
			linePaint.setStrokeWidth(linewith);
			// A mark's x is startX + avgvalue * unit. With startX at 60 px and avgvalue at 1.25
			// px, unit 177 gives 281.25 px. The line rises lineheight above the top of the track.
			canvas.drawLine(startX + avgvalue * 177, getHeight() - ScreenUtils.dip2px(context, 15) - lineheight, startX + avgvalue * 177,
					getHeight() - ScreenUtils.dip2px(context, 15), linePaint);

			canvas.drawLine(startX + avgvalue * 237, getHeight() - ScreenUtils.dip2px(context, 15) - lineheight, startX + avgvalue * 237,
					getHeight() - ScreenUtils.dip2px(context, 15), linePaint2);
			// Each label is centered on its mark by subtracting half its text-bounds width. Its
			// baseline is a fixed offset from the top of the view (half of 6.5dp plus 4dp), not
			// from the track.
			canvas.drawText("3.2", startX + (avgvalue * 177 - getTextWith(textPaint, "3.2") / 2.0f),
					ScreenUtils.dip2px(context, 6.5f) / 2.0f + ScreenUtils.dip2px(context, 4), textPaint);
			canvas.drawText("4.2", startX + (avgvalue * 237 - getTextWith(textPaint, "4.2") / 2.0f),
					ScreenUtils.dip2px(context, 6.5f) / 2.0f + ScreenUtils.dip2px(context, 4), textPaint2);
	
		}

	}

	/**
	 * Values of 600 or more become 600, the full length of the track. invalidate() schedules
	 * onDraw to repaint with the new value.
	 */
	public void setDataSource( int minutes) {		
		this.minutes = minutes>=600?600:minutes;
		invalidate();
	}

	private void init() {

		// startX and stopX are the left and right margins of the track. avgvalue splits the space
		// between them into 600 units: a 1080 px screen with margins of 60 and 270 px gives 750 /
		// 600 = 1.25 px per unit.
		startX = ScreenUtils.dip2px(context, 20);
		stopX = ScreenUtils.dip2px(context, 90);
		linewith = ScreenUtils.dip2px(context, 0.5f);
		lineheight = ScreenUtils.dip2px(context, 6);
		avgvalue = (ScreenUtils.getScreenWidth(context) - (startX + stopX)) / 600.0f;
		back_ground = new Paint();
		back_ground.setColor(defaultcolor);
		back_ground.setDither(true);
		back_ground.setAntiAlias(true);
		back_ground = new Paint();
		back_ground.setColor(defaultcolor);
		back_ground.setDither(true);
		back_ground.setAntiAlias(true);
		back_groundvalue = new Paint(); // 初始化画笔
		back_groundvalue.setColor(defaultcolor);
		back_groundvalue.setDither(true); // 防抖动
		back_groundvalue.setAntiAlias(true); // 抗锯齿
		textPaint = new Paint();
		textPaint.setColor(Color.parseColor("#19424f"));
		textPaint.setDither(true);
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(ScreenUtils.dip2px(context, 9));

		linePaint = new Paint(); // 初始化画笔
		linePaint.setColor(defaultcolor);
		linePaint.setDither(true); // 防抖动
		linePaint.setAntiAlias(true); // 抗锯齿
		
		linePaint2 = new Paint(); // 初始化画笔
		linePaint2.setColor(defaultcolor);
		linePaint2.setDither(true); // 防抖动
		linePaint2.setAntiAlias(true); // 抗锯齿
		textPaint2 = new Paint();
		textPaint2.setColor(Color.parseColor("#19424f"));
		textPaint2.setDither(true);
		textPaint2.setAntiAlias(true);
		textPaint2.setStyle(Paint.Style.FILL);
		textPaint2.setTextSize(ScreenUtils.dip2px(context, 9));

	}

	/**
	 * Get the width of a text in a pixels
	 *
	 * @param paint
	 *            the paint for the text
	 * @param str
	 *            the text
	 * @return the width of the text bounds
	 */
	private static int getTextWith(Paint paint, String str) {
		// Returns the width of the tight rectangle from getTextBounds, which can be narrower than
		// the advance width that measureText reports.
		int iRet;
		paint.measureText(str);
		Rect rect = new Rect();
		String testStr = str;
		paint.getTextBounds(testStr, 0, testStr.length(), rect);
		iRet = rect.width();
		return iRet;
	}

}
