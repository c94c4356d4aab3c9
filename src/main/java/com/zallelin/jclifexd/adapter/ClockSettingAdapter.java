/*
 * Adapter for clock-setting rows: each row inflates item_clock_setting and binds nothing from the
 * list, so all rows look alike.
 */
package com.zallelin.jclifexd.adapter;

import com.zallelin.jclifexd.R;

import java.util.List;

public class ClockSettingAdapter extends RecyclerViewBaseAdapter<String> {
    public ClockSettingAdapter(List<String> list) {
        super(list);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_clock_setting;
    }
}
