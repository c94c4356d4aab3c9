/*
 * Shows one switch row per NotifyData and saves every toggle straight through
 * NotifyDataDaoManager. Each row's title is taken from R.array.notify_array by position, so the
 * list order must match that array, and a position past its end gets an empty title.
 */
package com.zallelin.jclifexd.adapter;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.daoManager.NotifyDataDaoManager;
import com.zallelin.jclifexd.model.NotifyData;

import java.util.List;

/**
 * One switch a kind of notification (named by R.array.notify_array); a change is stored at once.
 */
public class NotifyDataAdapter extends RecyclerViewBaseAdapter<NotifyData> {

    public NotifyDataAdapter(List<NotifyData> list) {
        super(list);
    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void updateDate(List<NotifyData> list) {
        mDataList = list;
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_switch_row;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        final NotifyData notifyData = mDataList.get(position);
        String[] names = holder.itemView.getResources().getStringArray(R.array.notify_array);
        ((TextView) holder.itemView.findViewById(R.id.tv_row_title)).setText(position < names.length ? names[position] : "");
        holder.itemView.findViewById(R.id.tv_row_value).setVisibility(View.GONE);
        SwitchCompat enable = holder.itemView.findViewById(R.id.switch_row);
        // Clears the recycled view's old listener first; otherwise setChecked below would fire it
        // and save this row's state over the previous row's entity.
        enable.setOnCheckedChangeListener(null);
        enable.setChecked(notifyData.isEnable());
        enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Updates the bound entity in memory before saving it, so the list and storage
                // agree.
                notifyData.setEnable(isChecked);
                NotifyDataDaoManager.updateNotifyData(notifyData);
            }
        });
    }
}
