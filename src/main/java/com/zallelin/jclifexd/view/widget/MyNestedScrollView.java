/*
 * A NestedScrollView that does not claim a gesture as a scroll while the finger has moved further
 * sideways than up or down. This lets children that swipe horizontally keep those events.
 */
package com.zallelin.jclifexd.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyNestedScrollView extends NestedScrollView {
	public MyNestedScrollView(@NonNull Context context) {
		super(context);
	}

	public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private int startX;
	private int startY;

	/**
	 * A move is left to the children when its horizontal travel since ACTION_DOWN exceeds its vertical
	 * travel. Otherwise NestedScrollView decides whether to intercept it.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The down position is kept so later moves can be compared against it. The final call
			// to super also lets NestedScrollView record the down.
			startX = (int) ev.getX();
			startY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int endX = (int) (ev.getX() - startX);
			int endY = (int) (ev.getY() - startY);
			// Because of &&, super never sees a move once horizontal travel dominates. For
			// example, 30 px across and 10 px down returns false. Equal travel still goes to
			// super.
			return Math.abs(endX) <= Math.abs(endY) && super.onInterceptTouchEvent(ev);
		}
		return super.onInterceptTouchEvent(ev);
	}
}
