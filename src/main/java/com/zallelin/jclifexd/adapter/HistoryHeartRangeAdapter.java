package com.zallelin.jclifexd.adapter;

import android.content.Context;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Time spent in each heart-rate zone, a reading a minute: the zone's name, its minutes and its share
 * of the total.
 */
public class HistoryHeartRangeAdapter extends TextRowAdapter<Integer> {

    private final Context context;
    private final String[] zones;
    private final int total;

    /** total: the readings of all the zones. */
    public HistoryHeartRangeAdapter(Context context, int[] counts, int total) {
        super(toList(counts));
        this.context = context;
        this.total = total;
        zones = context.getResources().getStringArray(R.array.heartRange_array);
    }

    private static List<Integer> toList(int[] counts) {
        List<Integer> list = new ArrayList<>();
        for (int count : counts) {
            list.add(count);
        }
        return list;
    }

    @Override
    protected String title(int position) {
        return position < zones.length ? zones[position] : "";
    }

    @Override
    protected String value(int position) {
        int count = mDataList.get(position);
        return DateUtil.getHeartRangeTime(context, count) + "  " + (total == 0 ? 0 : count * 100 / total) + "%";
    }
}
