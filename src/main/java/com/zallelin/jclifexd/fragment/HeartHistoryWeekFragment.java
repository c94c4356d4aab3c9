/*
 * Supplies the week view: the period starts from DateUtil.getTodayWeek(0), moves back from its
 * first slot or forward from its seventh, and is titled with those two days joined by a dash;
 * every period needs at least seven slots.
 */
package com.zallelin.jclifexd.fragment;

import com.zallelin.jclifexd.utils.DateUtil;

/**
 * The heart rate of a week, a point a day.
 */
public class HeartHistoryWeekFragment extends HeartHistoryPeriodFragment {

    @Override
    protected String[] firstPeriod() {
        return DateUtil.getTodayWeek(0);
    }

    @Override
    protected String[] movePeriod(String[] slots, int by) {
        return by < 0 ? DateUtil.getWeekString(slots[0], DateUtil.PRE_WEEK) : DateUtil.getWeekString(slots[6], DateUtil.NEXT_WEEK);
    }

    @Override
    protected String title(String[] slots) {
        return DateUtil.getShowWeekDate(getContext(), slots[0]) + "-" + DateUtil.getShowWeekDate(getContext(), slots[6]);
    }
}
