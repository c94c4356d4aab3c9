/*
 * Shows a fixed six-row list that compares time spent in heart ranges for the current period
 * against the previous one. getItemViewType sends position 0 to the title holder and every other
 * position to the content holder, and onBindViewHolder dispatches on that type. The title row's
 * text depends on dataType (week, month or year). Each content row uses index position - 1 to pick
 * a drawable found by name, a label from heartRange_array, and one entry each from thisWeekRange
 * and lastWeekRange. The rows are drawn from the two range arrays given to the constructor.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.SleepDetail;
import com.zallelin.jclifexd.utils.DateUtil;

import java.text.NumberFormat;
import java.util.List;

public class HeartDetailAdapter extends RecyclerView.Adapter {

    /**
     * These values select which period's title strings the header row shows.
     */
    public static final int DATA_WEEK = 0;
    public static final int DATA_MONTH = 1;
    public static final int DATA_YEAR = 2;

    private boolean isNoData = true;

    int dataType = DATA_WEEK;
    int[] thisWeekRange;
    int[] lastWeekRange;
    private final static String TAG = "MusicAdapter";

    private static final int VIEWTYPE_Title = 0;
    private static final int VIEWTYPE_Content = 1;

    List<SleepDetail> sleepDetails;

    /**
     * Content rows read indexes 0 to 4 of both arrays, so each array needs at least five entries.
     */
    public HeartDetailAdapter(int[] thisWeekRange, int[] lastWeekRange, int dataType) {
        this.thisWeekRange = thisWeekRange;
        this.lastWeekRange = lastWeekRange;
        this.dataType = dataType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        // Any other type falls back to item_sleepdetail with a plain ViewHolder, but
        // getItemViewType here yields only 0 or 1.
        switch (viewType) {
            case VIEWTYPE_Title:
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_heart_title, parent, false);
                return new ViewHolder(inflate);
            case VIEWTYPE_Content:
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_heart_content, parent, false);
                return new ContentViewHolder(inflate);
        }
        inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleepdetail, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case VIEWTYPE_Title:
                bindTitleData(holder);
                break;
            case VIEWTYPE_Content:
                bindData(holder, position);
                break;
        }
    }

    private void bindTitleData(RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        Context context = holder.itemView.getContext();
        // These empty defaults stay in place when dataType matches none of the three constants.
        String textContent = "";
        String textLimit = "";
        if (dataType == DATA_WEEK) {
            textContent = context.getString(R.string.total_week);
            textLimit = context.getString(R.string.VS_LASTWEEK);
        } else if (dataType == DATA_MONTH) {
            textContent = context.getString(R.string.total_month);
            textLimit = context.getString(R.string.VS_LASTMONTH);
        } else if (dataType == DATA_YEAR) {
            textContent = context.getString(R.string.total_year);
            textLimit = context.getString(R.string.VS_LASTYEAR);
        }

        vh.tvSleepDetialContent.setText(textContent);
        vh.tvSleepDetialLimit.setText(textLimit);
    }

    private void bindData(RecyclerView.ViewHolder holder, int position) {

        Context context = holder.itemView.getContext();
        ContentViewHolder vh = (ContentViewHolder) holder;
        Resources resources = context.getResources();
        // The drawable is found by name at runtime, so position 1 asks for item_heart_range_0 and
        // position 5 for item_heart_range_4, and all five must exist in the package.
        int id = resources.getIdentifier("item_heart_range_" + (position - 1), "drawable", context.getPackageName());
        Drawable drawable = context.getResources().getDrawable(id);
        // setCompoundDrawables draws with the bounds exactly as set, so the icon gets its minimum
        // size here or it would draw with zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        vh.tvSleepDetialTitle.setCompoundDrawables(drawable, null, null, null);
        vh.tvSleepDetialTitle.setText(vh.heartArray[position - 1]);

        int midMinute1 = thisWeekRange[position - 1];
        int midMinute2 = lastWeekRange[position - 1];


        // For example, current 30 and previous 45 give -15: grey text, a down icon, and the limit
        // text formatted from 15. A difference of 0 takes the else branch and shows the up icon
        // with the accent colour.
        int difference = midMinute1 - midMinute2;

        String limitText;
        Drawable drawableDown;
        int textColor1;
        int textColor2;
        if (difference < 0) {
            textColor1 = Color.parseColor("#999999");
            textColor2 = Color.parseColor("#999999");

            int dValue = Math.abs(difference);
            limitText = String.valueOf(DateUtil.getHeartRangeTime(context, dValue));
            // The third row, which holds the label at index 2, uses a separate down icon from the
            // other rows.
            if (position == 3) {
                drawableDown = context.getResources().getDrawable(R.drawable.heart_dowm_o);
            } else {
                drawableDown = context.getResources().getDrawable(R.drawable.heart_down);
            }
        } else {
            textColor1 = context.getResources().getColor(R.color.heart_range_color_2);
            textColor2 = context.getResources().getColor(R.color.heart_range_color_2);
            drawableDown = context.getResources().getDrawable(R.drawable.heart_up_o);
            limitText = DateUtil.getHeartRangeTime(context, difference);
        }
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
        vh.tvSleepDetialContent.setTextColor(textColor1);
        vh.tvSleepDetialTitle.setTextColor(textColor2);

        vh.tvSleepDetialLimit.setTextColor(textColor2);
        vh.tvSleepDetialLimit.setCompoundDrawables(drawableDown, null, null, null);
        vh.tvSleepDetialLimit.setText(limitText);
        // The content text shows the current period's value, while the limit text shows only the
        // size of the change.
        vh.tvSleepDetialContent.setText(DateUtil.getHeartRangeTime(context, midMinute1));

    }

    /**
     * Type 0 gives a fixed label, types 1 to 3 go through DateUtil.getPointSleepTime, type 4 is a
     * percent (0.85 prints as 85% in an English locale), type 5 is a plain number placed in a
     * format string, and any other type returns an empty string.
     */
    private String getContentString(int Type, float content, Context context) {
        String text = "";
        switch (Type) {
            case 0:
                text = context.getResources().getString(R.string.Value);
                break;
            case 1:
                text = DateUtil.getPointSleepTime(context, content);
                break;
            case 2:
                text = DateUtil.getPointSleepTime(context, content);
                break;
            case 3:
                text = DateUtil.getPointSleepTime(context, content);
                break;
            case 4:

                NumberFormat percentInstance = NumberFormat.getPercentInstance();
                percentInstance.setMinimumFractionDigits(0);
                text = String.format(context.getString(R.string.format_sleepEfficiency), percentInstance.format(content));
                break;
            case 5:
                NumberFormat mNumberFormat = NumberFormat.getNumberInstance();
                mNumberFormat.setMinimumFractionDigits(0);
                text = String.format(context.getString(R.string.format_AverageHeartRate), mNumberFormat.format(content));

                break;
        }

        return text;
    }

    /**
     * Replaces the stored list and redraws every row.
     */
    public void setData(List<SleepDetail> sleepDetails) {
        this.sleepDetails = sleepDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is fixed at six, one header plus five ranges, whatever data is set.
        return 6;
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

    static class ContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled from resources when the holder is bound, and indexed by position - 1 in bindData.
         */
        @BindArray(R.array.heartRange_array)
        String[] heartArray;
        @BindView(R.id.tv_sleepDetial_title)
        TextView tvSleepDetialTitle;
        @BindView(R.id.tv_sleepDetial_content)
        TextView tvSleepDetialContent;
        @BindView(R.id.tv_sleepDetial_limit)
        TextView tvSleepDetialLimit;

        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns true when content lies within the inclusive bounds for its type and false outside
     * them; types other than 1 to 5 return true. For example, type 1 accepts 330 to 540 (5*60+30
     * to 9*60), so 300 returns false, and type 4 accepts 0.75 to 0.95.
     */
    private boolean isLimit(int type, float content) {

        boolean isOutRange = true;

        switch (type) {
            case 1:
                if (content < 5 * 60 + 30 || content > 9 * 60) {
                    isOutRange = false;
                }

                break;
            case 2:
                if (content < 60 || content > 2 * 60 + 30) {
                    isOutRange = false;
                }

                break;
            case 3:
                if (content < 2 * 60 + 30 || content > 4 * 60 + 48) {
                    isOutRange = false;
                }

                break;
            case 4:
                if (content < 0.75f || content > 0.95f) {
                    isOutRange = false;
                }
                break;
            case 5:
                if (content < 55 || content > 80) {
                    isOutRange = false;
                }
                break;

        }

        return isOutRange;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header.
        if (position == 0) {
            return VIEWTYPE_Title;
        } else {
            return VIEWTYPE_Content;
        }
    }
}
