package com.zallelin.jclifexd.adapter;

import com.zallelin.jclifexd.model.StepData;

import java.util.List;

/**
 * A year's step totals, one row a month.
 */
public class HistoryStepYearAdapter extends HistoryStepWeekAdapter {

    public HistoryStepYearAdapter(List<StepData> list) {
        super(list);
    }

    @Override
    protected String title(int position) {
        return mDataList.get(position).getDate();
    }
}
