package com.zallelin.jclifexd.adapter;

import android.content.Context;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Time spent in each heart-rate zone: the zone's name and its minutes.
 */
public class HistoryHeartRangeAdapter extends TextRowAdapter<Integer> {

    private final Context context;
    private final String[] zones;

    /** minutesPerValue: how many minutes each counted value stands for. */
    public HistoryHeartRangeAdapter(Context context, int[] counts, int minutesPerValue) {
        super(toList(counts, minutesPerValue));
        this.context = context;
        zones = context.getResources().getStringArray(R.array.heartRange_array);
    }

    private static List<Integer> toList(int[] counts, int minutesPerValue) {
        List<Integer> list = new ArrayList<>();
        for (int count : counts) {
            list.add(count * Math.max(1, minutesPerValue));
        }
        return list;
    }

    @Override
    protected String title(int position) {
        return position < zones.length ? zones[position] : "";
    }

    @Override
    protected String value(int position) {
        return DateUtil.getHeartRangeTime(context, mDataList.get(position));
    }
}
