package com.zallelin.jclifexd.adapter;

import java.util.List;

/**
 * The history lists of the week, month and year screens: HealthShowAdapter under the name those
 * screens use.
 */
public class HistoryShowAdapter extends HealthShowAdapter {

    public HistoryShowAdapter(List<String> dataList) {
        super(dataList);
    }
}
