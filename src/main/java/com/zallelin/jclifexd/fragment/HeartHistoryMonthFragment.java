/*
 * Supplies the month view of the heart history: the first period comes from DateUtil.getThisMonth,
 * moving steps back with getLastMonth or forward with getNextMonth from the first slot, and the
 * title is built from that same first slot.
 */
package com.zallelin.jclifexd.fragment;

import com.zallelin.jclifexd.utils.DateUtil;

/**
 * The heart rate of a month, a point a day.
 */
public class HeartHistoryMonthFragment extends HeartHistoryPeriodFragment {

    @Override
    protected String[] firstPeriod() {
        return DateUtil.getThisMonth();
    }

    @Override
    protected String[] movePeriod(String[] slots, int by) {
        return by < 0 ? DateUtil.getLastMonth(slots[0]) : DateUtil.getNextMonth(slots[0]);
    }

    @Override
    protected String title(String[] slots) {
        return DateUtil.getShowMonthDate(getContext(), slots[0]);
    }
}
