/*
 * Draws a rounded gray track along the bottom 15dp of the view. For a nonzero value set through
 * setDataSource, it also draws a filled bar from the left margin whose length is that value out of
 * 600 units. Every constructor calls init(), which fixes the margins, the unit width and the
 * paints. setDataSource() clamps the value and invalidates the view, and onDraw() paints from
 * those fields.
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

public class SoberView extends View {
	Context context;
	Paint back_ground, back_groundcc;// 画笔
	int minutes;
	float lineheight, avgvalue, linewith;// 上面竖线高度，数据平均值
	float startX = 0, stopX = 0;
	int greencolor = Color.parseColor("#FC7B3A");
	int defaultcolor = Color.parseColor("#999999");

	public SoberView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public SoberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		minutes=0;
		this.context = context;
		init();

	}

	public SoberView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}


	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		if (getWidth() > 0 && getHeight() > 0) {

			// The right edge comes from the screen width, as avgvalue does, so 600 units end
			// exactly at the end of the track.
			RectF cutLeft = new RectF(startX, getHeight() - ScreenUtils.dip2px(context, 15), ScreenUtils.getScreenWidth(context) - stopX,
					getHeight());

			canvas.drawRoundRect(cutLeft, ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_ground);
			// A value of 0 skips the fill and leaves only the gray track.
			if (minutes!=0) {
				back_groundcc.setColor(greencolor);
				// The fill ends at startX + avgvalue * minutes plus 0.25dp. With startX at 60 px
				// and avgvalue at 1.25 px, a value of 300 ends at 435 px plus that extra.
				RectF vulaue = new RectF(startX, getHeight() - ScreenUtils.dip2px(context, 15), startX + (avgvalue * minutes)+ScreenUtils.dip2px(context, 0.25f),
						getHeight());
				canvas.drawRoundRect(vulaue, ScreenUtils.dip2px(context, 9), ScreenUtils.dip2px(context, 9), back_groundcc);
			}
		}
		super.onDraw(canvas);
	}

	public void setDataSource( int minutes) {	
		// Values of 600 or more become 600, and invalidate() schedules a redraw.
		this.minutes = minutes>=600?600:minutes;
		invalidate();
	}
	private void init() {

		startX = ScreenUtils.dip2px(context, 20);
		stopX = ScreenUtils.dip2px(context, 90);
		linewith = ScreenUtils.dip2px(context, 0.5f);
		lineheight = ScreenUtils.dip2px(context, 6);
		// Pixels per unit are the screen width less both margins, divided by the 600 units.
		avgvalue = (ScreenUtils.getScreenWidth(context) - (startX + stopX)) / 600.0f;
		back_ground = new Paint();
		back_ground.setColor(defaultcolor);
		back_ground.setDither(true);
		back_ground.setAntiAlias(true);
		
		back_groundcc = new Paint(); // 初始化画笔
		back_groundcc.setColor(defaultcolor);
		back_groundcc.setDither(true); // 防抖动
		back_groundcc.setAntiAlias(true); // 抗锯齿
		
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
		int iRet;
		paint.measureText(str);
		Rect rect = new Rect();
		String testStr = str;
		paint.getTextBounds(testStr, 0, testStr.length(), rect);
		iRet = rect.width();
		return iRet;
	}

}
