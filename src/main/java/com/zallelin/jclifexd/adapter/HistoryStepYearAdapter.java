package com.zallelin.jclifexd.adapter;

import com.zallelin.jclifexd.model.StepData;

import java.util.List;

/**
 * Rows whose date HistoryActivity has already put in its shown form (a year's months, or the days of
 * the other kinds), each value with its unit.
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
