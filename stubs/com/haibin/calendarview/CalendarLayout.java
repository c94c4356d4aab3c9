// Stand-in for the CalendarView library (a customised fork, not served): holds a CalendarView and
// the content below it, and shows the whole month (expanded) or only the selected week (shrunk).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    /** The content below the calendar, which says whether it is scrolled to its top. */
    public interface CalendarScrollView {
        boolean isScrollToTop();
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendarView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
        }
        return null;
    }

    public boolean isExpand() {
        CalendarView calendarView = calendarView();
        return calendarView == null || calendarView.isMonthMode();
    }

    public boolean expand() {
        return setMonthMode(true);
    }

    public boolean shrink() {
        return setMonthMode(false);
    }

    private boolean setMonthMode(boolean monthMode) {
        CalendarView calendarView = calendarView();
        if (calendarView == null) {
            return false;
        }
        calendarView.setMonthMode(monthMode);
        return true;
    }
}
