/*
 * Shows a RecyclerView list of SleepDetail rows, each with a title, a limit text and a value. The
 * value is formatted and range-checked by row position, so the list order is fixed: position 0
 * shows a fixed string resource, 1 to 3 a sleep time via DateUtil, 4 a percentage and 5 an average
 * heart rate. The value text gets one colour when it is inside its row's range, or when row 1
 * holds zero, and another colour otherwise. setData replaces the list and redraws every row.
 */
package com.zallelin.jclifexd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.SleepDetail;
import com.zallelin.jclifexd.utils.DateUtil;

import java.text.NumberFormat;
import java.util.List;

public class SleepDetailAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MusicAdapter";
    List<SleepDetail> sleepDetails;
    /**
     * Written only when row 1 is bound and read by every bind after that, so other rows depend on
     * row 1 having been bound. It starts true, so rows bound before row 1 always get the in-range
     * colour.
     */
    private boolean isNoData = true;

    public SleepDetailAdapter(List<SleepDetail> sleepDetails) {
        this.sleepDetails = sleepDetails;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleepdetail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SleepDetail sleepDetail = sleepDetails.get(position);
        // A zero content in row 1 marks the whole list as having no data, which turns off the
        // out-of-range colour for all rows bound afterwards.
        if (position == 1) {
            isNoData = sleepDetail.getContent() == 0;
        }
        ((ViewHolder) holder).tvSleepDetialContent.setText(getContentString(position, sleepDetail.getContent(), holder.itemView.getContext()));
        ((ViewHolder) holder).tvSleepDetialTitle.setText(sleepDetail.getTitle());
        ((ViewHolder) holder).tvSleepDetialLimit.setText(sleepDetail.getLimit());

        // In-range or no-data values use #415daa and out-of-range values use #fdbb30; for example,
        // a row 5 value of 90 is out of range and gets #fdbb30 unless isNoData is set.
        if (isNoData || isLimit(position, sleepDetail.getContent())) {
            ((ViewHolder) holder).tvSleepDetialContent.setTextColor(Color.parseColor("#415daa"));
        } else {
            ((ViewHolder) holder).tvSleepDetialContent.setTextColor(Color.parseColor("#fdbb30"));

        }
    }

    @SuppressLint("StringFormatInvalid")
    private String getContentString(int position, float content, Context context) {
        // Positions outside 0 to 5 match no case and keep the empty string.
        String value = "";
        switch (position) {
            case 0:
                value = context.getResources().getString(R.string.Value);
                break;
            case 1:
                value = DateUtil.getPointSleepTime(context, content);
                break;
            case 2:
                value = DateUtil.getPointSleepTime(context, content);

                break;
            case 3:
                value = DateUtil.getPointSleepTime(context, content);
                break;
            case 4:
                // The percent format multiplies by 100, so a content of 0.85 is shown as 85% (the
                // exact form depends on the locale).
                NumberFormat format = NumberFormat.getPercentInstance();
                format.setMinimumFractionDigits(0);
                value = String.format(context.getString(R.string.format_sleepEfficiency), format.format(content));
                break;
            case 5:
                // The number format drops trailing zeros, so 62.0 is shown as 62 and 62.5 as 62.5.
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                numberFormat.setMinimumFractionDigits(0);
                value = String.format(context.getString(R.string.format_AverageHeartRate), numberFormat.format(content));
                break;
        }
        return value;
    }

    public void setData(List<SleepDetail> sleepDetails) {
        this.sleepDetails = sleepDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // sleepDetails must not be null, because size is called on it without a check.
        return sleepDetails.size();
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

    // Returns false when the value falls outside the normal range for its row
    private boolean isLimit(int position, float value) {
        // Both bounds are inclusive: row 1 accepts 330 to 540, row 2 60 to 150, row 3 150 to 288,
        // row 4 0.75 to 0.95 and row 5 55 to 80. Row 0 and any other position always count as in
        // range.
        switch (position) {
            case 1:
                if (value < 330.0 || value > 540.0f) {
                    return false;
                }
                break;
            case 2:
                if (value < 60.0f || value > 150.0) {
                    return false;
                }
                break;
            case 3:
                // The value is widened to double before comparing; for example, 288.0 passes and
                // 288.5 fails.
                double doubleValue = value;
                if (doubleValue < 150.0 || doubleValue > 288.0) {
                    return false;
                }
                break;
            case 4:
                if (value < 0.75f || value > 0.95f) {
                    return false;
                }
                break;
            case 5:
                if (value < 55.0f || value > 80.0f) {
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }
}
