package com.zallelin.jclifexd.adapter;

import android.content.Context;

import com.zallelin.jclifexd.model.Createddata;

import java.util.ArrayList;
import java.util.List;

/**
 * The event notices of a user: each event's title and state.
 */
public class NotificationAdapter extends TextRowAdapter<Createddata> {

    public NotificationAdapter(Context context) {
        super(new ArrayList<Createddata>());
    }

    public void SetData(List<Createddata> list) {
        mDataList = list == null ? new ArrayList<Createddata>() : list;
        notifyDataSetChanged();
    }

    @Override
    protected String title(int position) {
        return mDataList.get(position).getTitle();
    }

    @Override
    protected String value(int position) {
        return mDataList.get(position).getStart();
    }
}
