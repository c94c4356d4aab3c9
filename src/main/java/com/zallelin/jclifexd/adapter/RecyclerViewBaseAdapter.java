/*
 * Holds the row list and connects RecyclerView's calls to the subclass. onCreateViewHolder
 * inflates getLayoutId(viewType), onBindViewHolder calls bindData and then adds the click handler,
 * and getItemCount is the list size.
 */
package com.zallelin.jclifexd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: rows of getLayoutId, bound by bindData, and a click on a row
 * reported to the OnItemClickListener with its position.
 */
public abstract class RecyclerViewBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected List<T> mDataList;
    private OnItemClickListener onItemClickListener;

    public RecyclerViewBaseAdapter(List<T> dataList) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public RecyclerViewBaseAdapter(T data) {
        mDataList = new ArrayList<>();
        mDataList.add(data);
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void bindData(BaseViewHolder holder, int position);

    protected View getInflaterView(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(getInflaterView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        bindData(holder, position);
        // Only rows bound after setOnItemClickListener get a handler; rows already shown have none
        // until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound one, so it stays
                    // right after rows move; it can be RecyclerView.NO_POSITION (-1) for a row
                    // being removed.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
