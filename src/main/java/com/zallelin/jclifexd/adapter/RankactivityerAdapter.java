package com.zallelin.jclifexd.adapter;

import android.content.Context;

import com.zallelin.jclifexd.model.RankData;

import java.util.ArrayList;

/**
 * The ranking of an event (its id the second argument); its rows are RankAdapter's, with the
 * figures of the day list.
 */
public class RankactivityerAdapter extends RankAdapter {

    public RankactivityerAdapter(Context context, String actId) {
        super(new ArrayList<RankData.DataBean>(), 0);
    }
}
