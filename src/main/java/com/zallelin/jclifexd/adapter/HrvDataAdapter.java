/*
 * Each row shows a HealthData's time without its leading date part and its value formatted by
 * ResolveData for dataType. setDataType redraws all rows in the new format.
 */
package com.zallelin.jclifexd.adapter;

import com.zallelin.jclifexd.model.HealthData;
import com.zallelin.jclifexd.utils.ResolveData;

import java.util.List;

/**
 * A day's health readings of one kind (ResolveData's types): the time and the value.
 */
public class HrvDataAdapter extends TextRowAdapter<HealthData> {

    private int dataType;

    public HrvDataAdapter(List<HealthData> list) {
        super(list);
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
        notifyDataSetChanged();
    }

    @Override
    protected String title(int position) {
        String time = mDataList.get(position).getTime();
        // Keeps the text after the first space, so "X 08:30" gives "08:30". With no space, indexOf
        // returns -1 and the whole string is kept.
        return time == null ? "" : time.substring(time.indexOf(' ') + 1);
    }

    @Override
    protected String value(int position) {
        return ResolveData.getLastDataString(mDataList.get(position), dataType);
    }
}
