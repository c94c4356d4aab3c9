package com.zallelin.jclifexd.adapter;

import android.text.TextUtils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.model.StepData;
import com.zallelin.jclifexd.utils.DateUtil;

import java.util.List;

/**
 * A week's or a month's step totals, one row a day: the day as shown, and the steps. Rows whose
 * value HistoryActivity rewrote carry their unit in showLabel.
 */
public class HistoryStepWeekAdapter extends TextRowAdapter<StepData> {

    public HistoryStepWeekAdapter(List<StepData> list) {
        super(list);
    }

    @Override
    protected String title(int position) {
        return DateUtil.getShowDay(MyApplication.instance(), mDataList.get(position).getDate());
    }

    @Override
    protected String value(int position) {
        StepData day = mDataList.get(position);
        return day.getStep() + " " + (TextUtils.isEmpty(day.getShowLabel())
                ? MyApplication.instance().getString(R.string.Steps_unit) : day.getShowLabel().trim());
    }
}
