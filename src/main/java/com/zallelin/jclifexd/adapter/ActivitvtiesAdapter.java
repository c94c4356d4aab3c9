/*
 * Shows a list of Activitities as image-only rows, and taps go to an optional OnItemClickListener.
 * SetData replaces the list that onBindViewHolder reads and refreshes every row. getItemCount
 * returns 0 for a null list.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.Activitities;

import java.util.ArrayList;
import java.util.List;

public class ActivitvtiesAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private OnItemClickListener onItemClickListener = null;
    List<Activitities> Details;
    Context context;
    public ActivitvtiesAdapter(Context context) {
        this.context = context;
        Details=new ArrayList<>();
    }
    public interface OnItemClickListener {
        void onItemClick(Activitities data, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Stores the caller's list as is, without copying.
     */
    public void SetData(List<Activitities> data) {
        Details = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row comes from item_activitys and is left unattached so the RecyclerView can add
        // it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activitys, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final Activitities sleepDetail = Details.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Memory and disk caching are both switched off, so every bind, including scrolling back
        // to a row, loads the URL again. Failed loads show hometitle.
        Glide.with(context)
                .load(sleepDetail.getUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(context.getResources().getDrawable(R.drawable.hometitle))
                .into(viewHolder.imageview);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set. The listener receives the entry and
                // position captured at bind time.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(sleepDetail, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return Details == null ? 0 : Details.size();
    }

    /**
     * Holds the single image view that ButterKnife.bind fills from item_img.
     */
    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_img)
        ImageView imageview;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
