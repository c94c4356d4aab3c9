/*
 * Shows exactly three rows, each with a title from the temp_detailArray resource, a count from the
 * array given to setData, and that count's share of the array's total. setData sums the array and
 * refreshes. Until then, each row shows "--" for both values, and the percentage stays "--" while
 * the total is zero.
 */
package com.zallelin.jclifexd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;

import java.text.NumberFormat;
import java.util.Locale;

public class TempHistoryDetailAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MusicAdapter";

    private boolean isNoData = true;

    public TempHistoryDetailAdapter() {
        // With no fraction digits, each share is shown as a whole percentage, such as "20%".
        numberFormat.setMaximumFractionDigits(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temp_detail, parent, false);
        RecyclerView.ViewHolder myViewHolder = new ViewHolder(view);
        return myViewHolder;
    }

    /**
     * Stays null until setData; rows 0 to 2 index it directly, so it needs at least three entries.
     */
    int[] tempDetails;
    /**
     * A float, so value / totalCount is float division; with {2, 3, 5} the total is 10 and row 0
     * shows "2" and "20%".
     */
    float totalCount;
    /**
     * The English locale fixes the percent format no matter what the device language is.
     */
    NumberFormat numberFormat = NumberFormat.getPercentInstance(Locale.ENGLISH);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        //实际数据
        String total = "--";
        String percent = "--";
        if (tempDetails != null) {
            int value = tempDetails[position];
            total = String.valueOf(value);
            if (totalCount != 0)
                percent = numberFormat.format(value / totalCount);
        }
        //UI控件展示
        String[] stringArray = holder.itemView.getContext().getResources().getStringArray(R.array.temp_detailArray);
        viewHolder.tvSleepDetialTitle.setText(stringArray[position]);
        viewHolder.tvSleepDetialContent.setText(total);
        viewHolder.tvSleepDetialLimit.setText(percent);
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at three and does not depend on the length of tempDetails.
        return 3;
    }

    public void setData(int[] tempDetails) {
        this.tempDetails = tempDetails;
        this.totalCount = 0f;
        // Sums every entry, including any past the third, and needs a non-null array.
        for (int detail : tempDetails) {
            this.totalCount += detail;
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sleepDetial_title)
        TextView tvSleepDetialTitle;
        @BindView(R.id.tv_sleepDetial_content)
        TextView tvSleepDetialContent;
        @BindView(R.id.tv_sleepDetial_limit)
        TextView tvSleepDetialLimit;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
