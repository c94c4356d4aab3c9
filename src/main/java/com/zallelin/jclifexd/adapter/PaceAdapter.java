package com.zallelin.jclifexd.adapter;

import com.zallelin.jclifexd.model.PaceData;
import com.zallelin.jclifexd.utils.DateUtil;

import java.util.List;

/**
 * The pace of each km of an exercise, with the slowest and fastest given for comparison: the
 * fastest is marked "+", the slowest "-".
 */
public class PaceAdapter extends TextRowAdapter<PaceData> {

    private final float fastest;
    private final float slowest;

    public PaceAdapter(List<PaceData> list, float slowest, float fastest) {
        super(list);
        this.fastest = fastest;
        this.slowest = slowest;
    }

    @Override
    protected String title(int position) {
        PaceData pace = mDataList.get(position);
        return (position + 1) + (pace.isDistanceFinish() ? "" : " <");
    }

    @Override
    protected String value(int position) {
        long pace = mDataList.get(position).getPace();
        String mark = pace == (long) fastest ? " +" : pace == (long) slowest ? " -" : "";
        return DateUtil.getPaceTime((int) pace) + mark;
    }
}
