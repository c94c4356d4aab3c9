package com.zallelin.jclifexd.adapter;

import android.content.Context;

import com.zallelin.jclifexd.model.RankData;

import java.util.ArrayList;

/**
 * The ranking of an event, by the kind the event ranks (its sport type: a run ranks distance);
 * its rows are RankAdapter's.
 */
public class RankactivityerAdapter extends RankAdapter {

    private final String sportType;

    public RankactivityerAdapter(Context context, String sportType) {
        super(new ArrayList<RankData.DataBean>(), 0);
        this.sportType = sportType;
    }

    @Override
    protected String value(int position) {
        RankData.DataBean entry = mDataList.get(position);
        return "step".equals(sportType) ? String.valueOf(entry.getStep()) : String.valueOf(entry.getDistance());
    }
}
