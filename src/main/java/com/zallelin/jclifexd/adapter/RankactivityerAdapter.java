package com.zallelin.jclifexd.adapter;

import android.content.Context;

import com.zallelin.jclifexd.model.RankData;

import java.util.ArrayList;
import java.util.List;

/**
 * The ranking of an event, by the kind the event ranks (its sport type: a run ranks distance).
 */
public class RankactivityerAdapter extends TextRowAdapter<RankData.DataBean> {

    private final String sportType;

    public RankactivityerAdapter(Context context, String sportType) {
        super(new ArrayList<RankData.DataBean>());
        this.sportType = sportType;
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
        return "step".equals(sportType) ? String.valueOf(entry.getStep()) : String.valueOf(entry.getDistance());
    }
}
