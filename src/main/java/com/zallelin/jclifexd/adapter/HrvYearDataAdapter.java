/*
 * Each row shows the time with any content text, and the range from the lowest to the highest
 * value.
 */
package com.zallelin.jclifexd.adapter;

import com.zallelin.jclifexd.model.HealthShowData;

import java.util.List;

/**
 * Health values by day or month: the time, and the lowest to the highest value.
 */
public class HrvYearDataAdapter extends TextRowAdapter<HealthShowData> {

    public HrvYearDataAdapter(List<HealthShowData> list) {
        super(list);
    }

    @Override
    protected String title(int position) {
        HealthShowData data = mDataList.get(position);
        // A null content is left out, so "null" is never shown.
        return data.getTime() + "  " + (data.getContent() == null ? "" : data.getContent());
    }

    @Override
    protected String value(int position) {
        HealthShowData data = mDataList.get(position);
        // A single value is shown once: min 60 and max 60 give "60", while min 55 and max 80 give
        // "55-80".
        return data.getMinValue() == data.getMaxValue() ? String.valueOf(data.getMaxValue())
                : data.getMinValue() + "-" + data.getMaxValue();
    }
}
