// Stand-in for the CalendarView library (a customised fork, not served): a month calendar, or one
// week of it when its CalendarLayout is shrunk, with marked days, paging by month, and a listener
// for the day the user taps.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Calendar calendar, int column, float x, float y);
    }

    private final MonthView monthView;
    private final WeekView weekView;
    private final Calendar today = new Calendar();
    private Calendar selected;
    private int year;
    private int month;
    private boolean monthMode = true;
    private OnDateSelectedListener dateSelectedListener;
    private OnMonthChangeListener monthChangeListener;
    private OnViewChangeListener viewChangeListener;
    private OnItemSelectedListener itemSelectedListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        year = today.getYear();
        month = today.getMonth();
        monthView = new DefaultMonthView(context);
        weekView = new DefaultWeekView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refresh();
    }

    private Calendar day(java.util.Calendar date) {
        Calendar calendar = new Calendar();
        calendar.setYear(date.get(java.util.Calendar.YEAR));
        calendar.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setCurrentMonth(calendar.getYear() == year && calendar.getMonth() == month);
        calendar.setCurrentDay(calendar.equals(today));
        return calendar;
    }

    /** The days from the Sunday on or before the first date, count of them. */
    private List<Calendar> days(java.util.Calendar first, int count) {
        java.util.Calendar date = (java.util.Calendar) first.clone();
        date.add(java.util.Calendar.DAY_OF_MONTH, 1 - date.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            days.add(day(date));
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private void refresh() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        monthView.days = days(first, 42);
        java.util.Calendar chosen = java.util.Calendar.getInstance();
        chosen.clear();
        chosen.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        weekView.days = days(chosen, 7);
        monthView.selected = selected;
        weekView.selected = selected;
        monthView.setVisibility(monthMode ? VISIBLE : GONE);
        weekView.setVisibility(monthMode ? GONE : VISIBLE);
        monthView.invalidate();
        weekView.invalidate();
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        monthView.schemes = schemes;
        weekView.schemes = schemes;
        refresh();
    }

    public void setExerciseRecodeData(Map<String, ExerciseRecodeData> data) {
        monthView.maps = data;
        weekView.maps = data;
        refresh();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
        // As the library does, the new listener hears of the day already selected.
        if (listener != null && selected != null) {
            listener.onDateSelected(selected, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    /**
     * Gives the year of the month on show, which moves with paging; the library's getCurYear gives
     * today's year.
     */
    public int getCurYear() {
        return year;
    }

    /**
     * Likewise the month on show, where the library gives today's month.
     */
    public int getCurMonth() {
        return month;
    }

    public int getCurDay() {
        return today.getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    /**
     * Ignores smoothScroll and jumps at once; the library pages with an animation when it is true.
     */
    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    /**
     * Ignores smoothScroll, as scrollToPre does here.
     */
    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    public void scrollToCurrent() {
        year = today.getYear();
        month = today.getMonth();
        select(today, false);
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void moveMonth(int by) {
        int index = year * 12 + month - 1 + by;
        year = index / 12;
        month = index % 12 + 1;
        refresh();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        refresh();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(calendar, isClick);
        }
    }

    void setMonthMode(boolean monthMode) {
        if (this.monthMode == monthMode) {
            return;
        }
        this.monthMode = monthMode;
        refresh();
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(monthMode);
        }
    }

    boolean isMonthMode() {
        return monthMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        // Only a tap is handled here: there is no swipe to page months. Tapping a day of the
        // previous or next month selects it without paging there, unlike the library.
        BaseView view = monthMode ? monthView : weekView;
        List<Calendar> days = monthMode ? monthView.days : weekView.days;
        int columnWidth = Math.max(1, view.getWidth() / 7);
        int rowHeight = Math.max(1, monthMode ? view.getHeight() / 6 : view.getHeight());
        int column = Math.min(6, (int) (event.getX() / columnWidth));
        int row = Math.min(monthMode ? 5 : 0, (int) (event.getY() / rowHeight));
        Calendar calendar = days.get(row * 7 + column);
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected(calendar, column, event.getX(), event.getY());
        }
        select(calendar, true);
        return true;
    }

    /** Draws a day as its number: marked days with a dot, the selected one on a disc. */
    private static void drawDay(BaseView view, Canvas canvas, Calendar calendar, int x, int y,
                                boolean hasScheme, boolean isSelected) {
        float cx = x + view.mItemWidth / 2f;
        float cy = y + view.mItemHeight / 2f;
        if (isSelected) {
            canvas.drawCircle(cx, cy, Math.min(view.mItemWidth, view.mItemHeight) / 2.5f, view.mSelectedPaint);
        }
        if (hasScheme) {
            canvas.drawCircle(cx, y + view.mItemHeight * 0.85f, 4, view.mSchemePaint);
        }
        canvas.drawText(String.valueOf(calendar.getDay()), cx, y + view.mTextBaseLine,
                isSelected ? view.mSelectTextPaint : calendar.isCurrentDay() ? view.mCurDayTextPaint
                        : calendar.isCurrentMonth() ? view.mCurMonthTextPaint : view.mOtherMonthTextPaint);
    }

    private static class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            drawDay(this, canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    private static class DefaultWeekView extends WeekView {
        DefaultWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            drawDay(this, canvas, calendar, x, 0, hasScheme, isSelected);
        }
    }
}
