package com.zallelin.jclifexd.adapter;

import android.widget.TextView;

import com.zallelin.jclifexd.R;

import java.util.List;

/**
 * Rows of a title and a value (layout item_text_row), for the lists that show only that.
 */
public abstract class TextRowAdapter<T> extends RecyclerViewBaseAdapter<T> {

    public TextRowAdapter(List<T> dataList) {
        super(dataList);
    }

    protected abstract String title(int position);

    protected abstract String value(int position);

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_text_row;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_row_title)).setText(title(position));
        ((TextView) holder.itemView.findViewById(R.id.tv_row_value)).setText(value(position));
    }
}
