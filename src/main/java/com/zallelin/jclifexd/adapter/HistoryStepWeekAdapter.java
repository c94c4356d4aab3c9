package com.zallelin.jclifexd.adapter;

import com.zallelin.jclifexd.model.StepData;

import java.util.List;

/**
 * A week's step totals, one row a day.
 */
public class HistoryStepWeekAdapter extends TextRowAdapter<StepData> {

    public HistoryStepWeekAdapter(List<StepData> list) {
        super(list);
    }

    @Override
    protected String title(int position) {
        StepData day = mDataList.get(position);
        return day.getShowLabel() != null ? day.getShowLabel() : day.getDate();
    }

    @Override
    protected String value(int position) {
        return mDataList.get(position).getStep();
    }
}
