/*
 * Binds each RankData.DataBean to an item_rank_row, filling in place and name, distance, steps or
 * days, pace and duration. The mode given at construction changes only the steps field. Places are
 * position plus one, so the list must already be in ranking order.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.widget.TextView;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.RankData;
import com.zallelin.jclifexd.utils.DateUtil;

import java.util.List;
import java.util.Locale;

/**
 * A ranking: place and name, and each figure its tabs sort by: distance, steps (the month list,
 * type 1: days active), pace and duration.
 */
public class RankAdapter extends RecyclerViewBaseAdapter<RankData.DataBean> {

    /**
     * A mode of 1 shows the entry's days through the R.string._7 format; any other value shows
     * steps with the steps unit.
     */
    private final int type;

    public RankAdapter(List<RankData.DataBean> list, int type) {
        super(list);
        this.type = type;
    }

    /**
     * Replaces the list reference and redraws all rows; the mode stays as constructed.
     */
    public void updateData(List<RankData.DataBean> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_rank_row;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // Distance is formatted with Locale.US and two decimals, so 3.456 shows as "3.46" plus the
        // kilometre label on every device. A null nickname gives just "1. " for the first place.
        RankData.DataBean entry = mDataList.get(position);
        Context context = holder.itemView.getContext();
        ((TextView) holder.itemView.findViewById(R.id.tv_row_title)).setText(
                (position + 1) + ". " + (entry.getNickname() == null ? "" : entry.getNickname()));
        ((TextView) holder.itemView.findViewById(R.id.tv_rank_row_distance)).setText(
                String.format(Locale.US, "%.2f %s", entry.getDistance(), context.getString(R.string.Kilometre)));
        ((TextView) holder.itemView.findViewById(R.id.tv_rank_row_step)).setText(type == 1
                ? String.format(context.getString(R.string._7), entry.getDays())
                : entry.getStep() + " " + context.getString(R.string.Steps_unit));
        // The pace comes as minutes in its low byte and seconds above it (5'43" is 5 + 43 * 256).
        ((TextView) holder.itemView.findViewById(R.id.tv_rank_row_pace)).setText(
                DateUtil.getPaceTime(entry.getPace() % 256 * 60 + entry.getPace() / 256));
        ((TextView) holder.itemView.findViewById(R.id.tv_rank_row_duration)).setText(
                entry.getActiveTime() + " " + context.getString(R.string.min_label));
    }
}
