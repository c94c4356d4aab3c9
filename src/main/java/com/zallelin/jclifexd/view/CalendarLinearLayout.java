/*
 * Lets the calendar library's CalendarLayout ask whether its scrollable content is at the top, by
 * checking the vertical scroll offset of a RecyclerView held as this layout's second child.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.haibin.calendarview.CalendarLayout;

public class CalendarLinearLayout extends LinearLayout implements CalendarLayout.CalendarScrollView {
    RecyclerView RecyclerViewRank;
    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isScrollToTop() {
        // The list is found lazily and cached once found; with one child, or with a second child
        // that is not a RecyclerView, the field stays null.
        if (RecyclerViewRank==null&&getChildCount()>1) {
            if (getChildAt(1) instanceof RecyclerView) {
                RecyclerViewRank = (RecyclerView) getChildAt(1);
            }
        }
        // Without a list this reports false, so the content never counts as scrolled to the top.
        return RecyclerViewRank != null && RecyclerViewRank.computeVerticalScrollOffset() == 0;
    }
}
