/*
 * Lists the entries of one record event inside an expanded RecordAdapter row, one item_recorder
 * row per Run3. Each row shows the entry's day, its distance with a kilometre suffix, and its
 * active time as formatted by DateUtil.getSecond. updateData replaces the list and triggers a
 * rebind.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.Run3;
import com.zallelin.jclifexd.utils.DateUtil;

import java.util.List;

public class RecorderAdapter extends RecyclerView.Adapter {
    /**
     * Stored as passed in; a null list makes onBindViewHolder return early and getItemCount report
     * 0.
     */
    List< Run3 >   run3;
    Context context;
    public RecorderAdapter(Context context) {
        this.context=context;
    }

    public void updateData(List<Run3> data){
        run3=data;
        notifyDataSetChanged();
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recorder, parent, false);
        return new RankViewHolder(view1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (run3 == null) {
            return;
        }

        final RankViewHolder viewholder = (RankViewHolder) holder;
       // Only the first row shows the haochenji label. The else branch is needed because a
       // recycled holder would otherwise keep the label visible from an earlier position 0.
       if (position==0){
           viewholder.haochenji.setVisibility(View.VISIBLE);
       }else {
           viewholder.haochenji.setVisibility(View.GONE);
       }
       viewholder.recordvalue.setText(run3.get(position).getDay());
       // The distance is joined as text with the Kilometre string; for example, a distance of 5
       // becomes "5" followed by that string.
       viewholder.gongli.setText(run3.get(position).getDistance()+context.getResources().getString(R.string.Kilometre));
       viewholder.record_time.setText(DateUtil.getSecond(run3.get(position).getActiveTime()));

    }

    @Override
    public int getItemCount() {
        return run3 == null ? 0 : run3.size();
    }


    class RankViewHolder extends BaseViewHolder {
        @BindView(R.id.haochenji)
        TextView haochenji;
        @BindView(R.id.recordvalue)
        TextView recordvalue;
        @BindView(R.id.gongli)
        TextView gongli;
        @BindView(R.id.record_time)
        TextView record_time;

        RankViewHolder(View view) {
            super(view);
            ButterKnife.bind(RankViewHolder.this, view);
        }
    }
}
