// Stand-in for the CalendarView library (a customised fork, not served): one week of days in a
// row, drawn through the hooks that subclasses override.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.List;

public abstract class WeekView extends BaseView {

    List<Calendar> days;

    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        if (days == null) {
            return;
        }
        setCell(getWidth() / 7, getHeight());
        for (int i = 0; i < days.size(); i++) {
            Calendar calendar = days.get(i);
            int x = i * mItemWidth;
            boolean scheme = hasScheme(calendar);
            boolean isSelected = calendar.equals(selected);
            if (isSelected) {
                // The return of onDrawSelected is ignored here; the library draws a selected
                // marked day's scheme only when it returns true.
                onDrawSelected(canvas, calendar, x, scheme);
            }
            if (scheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, scheme, isSelected);
        }
    }
}
