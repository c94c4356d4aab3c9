/*
 * Supplies the year view, twelve month slots built here from a four-digit year, starting at the
 * year the calendar reports now.
 */
package com.zallelin.jclifexd.fragment;

import java.util.Calendar;
import java.util.Locale;

/**
 * The heart rate of a year, a point a month.
 */
public class HeartHistoryYearFragment extends HeartHistoryPeriodFragment {

    /**
     * Builds the twelve "yy.MM" slots, e.g. 2024 gives "24.01" through "24.12"; Locale.US keeps
     * the digits ASCII whatever the device locale.
     */
    private static String[] months(int year) {
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = String.format(Locale.US, "%02d.%02d", year % 100, i + 1);
        }
        return months;
    }

    @Override
    protected String[] firstPeriod() {
        return months(Calendar.getInstance().get(Calendar.YEAR));
    }

    @Override
    protected String[] movePeriod(String[] slots, int by) {
        // Reads the year back from the first slot and assumes the 2000s: "24.01" with by -1 gives
        // 2023.
        return months(2000 + Integer.parseInt(slots[0].substring(0, 2)) + by);
    }

    @Override
    protected String title(String[] slots) {
        return "20" + slots[0].substring(0, 2);
    }
}
