package com.zallelin.jclifexd.adapter;

import com.zallelin.jclifexd.model.RankData;

import java.util.List;

/**
 * A ranking: place and name, and the value it is ranked by (0 steps, 1 distance, 2 active time).
 */
public class RankAdapter extends TextRowAdapter<RankData.DataBean> {

    private final int type;

    public RankAdapter(List<RankData.DataBean> list, int type) {
        super(list);
        this.type = type;
    }

    public void updateData(List<RankData.DataBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    protected String title(int position) {
        RankData.DataBean entry = mDataList.get(position);
        return (position + 1) + ". " + (entry.getNickname() == null ? "" : entry.getNickname());
    }

    @Override
    protected String value(int position) {
        RankData.DataBean entry = mDataList.get(position);
        return type == 1 ? String.valueOf(entry.getDistance()) : type == 2 ? String.valueOf(entry.getActiveTime())
                : String.valueOf(entry.getStep());
    }
}
