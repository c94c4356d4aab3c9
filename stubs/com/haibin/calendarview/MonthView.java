// Stand-in for the CalendarView library (a customised fork, not served): a month of days in a
// grid of six weeks, drawn through the hooks that subclasses override.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

public abstract class MonthView extends BaseView {

    List<Calendar> days;

    public MonthView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        if (days == null) {
            return;
        }
        setCell(getWidth() / 7, getHeight() / 6);
        for (int i = 0; i < days.size(); i++) {
            Calendar calendar = days.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean scheme = hasScheme(calendar);
            boolean isSelected = calendar.equals(selected);
            if (isSelected) {
                // The boolean onDrawSelected returns is ignored here; the library draws a selected
                // marked day's scheme only when it returns true.
                onDrawSelected(canvas, calendar, x, y, scheme);
            }
            if (scheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, scheme, isSelected);
        }
    }
}
