/*
 * Lists team members as rows showing a tag followed by a colon, a nickname, and an activity-index
 * label followed by the liveness value. SetData replaces the list and redraws every row. A click
 * listener can be stored with setOnItemClickListener.
 */
package com.zallelin.jclifexd.adapter;

import android.annotation.SuppressLint;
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
import com.zallelin.jclifexd.model.Activitities;
import com.zallelin.jclifexd.model.teamData;

import java.util.ArrayList;
import java.util.List;

public class SquadlistAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private OnItemClickListener onItemClickListener = null;
    Context context;
    List<teamData> Details;


    public SquadlistAdapter(Context context) {
        this.context = context;
        // Starts with an empty list, so the list shows no rows until SetData is called.
        this.Details = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null list is accepted: getItemCount then returns 0 and no row is bound.
     */
    public void SetData(List<teamData> details) {
        this.Details = details;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not with the parent's context.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_squalist, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final teamData activitities = Details.get(position);
        ((ViewHolder) holder).tag_name.setText(activitities.getTag() + ":");
        ((ViewHolder) holder).name.setText(activitities.getNickname());
        ((ViewHolder) holder).liveness.setText(context.getResources().getString(R.string.activityindex) + activitities.getLiveness());

    }

    @Override
    public int getItemCount() {
        return Details == null ? 0 : Details.size();
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tag_name)
        TextView tag_name;

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.liveness)
        TextView liveness;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The callback receives an Activitities object and the item's position.
     */
    public interface OnItemClickListener {
        void onItemClick(Activitities activitities, int position);

    }
}
