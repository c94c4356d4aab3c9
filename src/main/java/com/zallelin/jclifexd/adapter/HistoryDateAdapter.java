/*
 * Shows a row of seven day cells, each with a weekday name from week_chart and a date string, and
 * highlights one selected cell. setData replaces the list from an array and setSelected moves the
 * highlight; both redraw every cell. getItemCount is fixed at seven, so the data and week_chart
 * must each hold at least seven entries.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclifexd.R;

import java.util.Arrays;
import java.util.List;

public class HistoryDateAdapter extends RecyclerViewBaseAdapter<String> {

    private static final String TAG = HistoryDateAdapter.class.getSimpleName();
    /**
     * Defaults to 0, so the first cell is highlighted until setSelected is called.
     */
    int selectedPosition;

    public HistoryDateAdapter(List dataList) {
        super(dataList);
    }


    @Override
    protected void bindData(BaseViewHolder holder, int position) {

        DateViewHolder dateViewHolder = (DateViewHolder) holder;
        LinearLayout parent = (LinearLayout) dateViewHolder.tvHistoryWeek.getParent();
        ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
        // Only under a flexbox layout manager does each cell get a seventh of the line width, so
        // all seven fit on one line.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams lp = (FlexboxLayoutManager.LayoutParams) layoutParams;

            lp.setFlexBasisPercent(1f / 7f);
        }

        Context context = holder.itemView.getContext();
        String[] weekArray = context.getResources().getStringArray(R.array.week_chart);
        dateViewHolder.tvHistoryWeek.setText(weekArray[position]);
        String date = mDataList.get(position);
        // The first three characters of the date are dropped, and a string shorter than three
        // characters throws StringIndexOutOfBoundsException.
        dateViewHolder.tvHistoryDate.setText(date.substring(3));
        // The selected cell uses bt_color for both texts, and every other cell uses white.
        dateViewHolder.tvHistoryDate.setTextColor(position == selectedPosition ? context.getResources().getColor(R.color.bt_color) : Color.WHITE);
        dateViewHolder.tvHistoryWeek.setTextColor(position == selectedPosition ? context.getResources().getColor(R.color.bt_color) : Color.WHITE);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new DateViewHolder(inflate);
    }


    public void setSelected(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();


    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.item_history_date;
    }


    public void setData(String[] data) {
        // Arrays.asList wraps the array, so the list is fixed-size and later writes to the array
        // show through in it.
        mDataList = Arrays.asList(data);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Always seven cells, one per weekday, regardless of the list's size.
        return 7;

    }


    public class DateViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_history_date)
        TextView tvHistoryDate;
        @BindView(R.id.tv_history_week)
        TextView tvHistoryWeek;

        public DateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
