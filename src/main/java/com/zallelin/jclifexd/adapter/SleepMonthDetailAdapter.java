/*
 * Fills a grid of cells, each showing a title from mDataList and a value from a separate stepData
 * list at the same position. The value colour depends on the position: awake, deep, light and
 * light for cells 0 to 3. When the cell's parent layout uses Flexbox layout params, each cell
 * takes a third of the row's width. setData and setStepData can be called in either order, and
 * each one redraws every cell.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclifexd.R;

import java.util.ArrayList;
import java.util.List;

public class SleepMonthDetailAdapter extends RecyclerViewBaseAdapter<String> {
    /**
     * Starts empty, so every value view shows blank text until setStepData supplies values.
     */
    List<String> stepData = new ArrayList<>();

    public SleepMonthDetailAdapter(List<String> dataList) {
        super(dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
        normalViewHolder.tvTitleHistoryDate.setText(mDataList.get(position));

        // getTextColor picks the text colour by position.
        normalViewHolder.tvDataHistoryDay.setTextColor(getTextColor(position, normalViewHolder.itemView.getContext()));

        // stepData may be shorter than the title list. A missing or empty entry leaves the value
        // view empty.
        normalViewHolder.tvDataHistoryDay.setText("");
        if (position < stepData.size()) {
            String data = stepData.get(position);
            if (!TextUtils.isEmpty(data)) {
                normalViewHolder.tvDataHistoryDay.setText(data);
            }
        }
        // Only the third cell hides its horizontal divider; with three cells per row, that is the
        // last cell of the first row.
        normalViewHolder.viewHorizontal.setVisibility(getVisibility(position));
        // The cell's parent must be a RelativeLayout, otherwise this cast throws.
        ViewGroup.LayoutParams layoutParams = ((RelativeLayout) normalViewHolder.tvDataHistoryDay.getParent()).getLayoutParams();
        // Under any other layout manager the params are not Flexbox params and the width is left
        // unchanged.
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexBasisPercent(0.333f);
        }
    }

    private int getTextColor(int position, Context context) {
        // Positions beyond 3 keep 0, which as a colour int is fully transparent, so their value
        // text is not visible.
        int resultColor = 0;
        switch (position) {
            case 0:
                resultColor = context.getResources().getColor(R.color.week_sleep_awake);
                break;
            case 1:
                resultColor = context.getResources().getColor(R.color.week_sleep_deep);
                break;
            case 2:
                resultColor = context.getResources().getColor(R.color.week_sleep_light);
                break;
            case 3:
                resultColor = context.getResources().getColor(R.color.week_sleep_light);
                break;
        }
        return resultColor;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new NormalViewHolder(view);
    }


    public void setData(List<String> day) {
        this.mDataList = day;
        notifyDataSetChanged();
    }

    /**
     * Must not be null, because bindData calls size on it.
     */
    public void setStepData(List<String> stepData) {
        this.stepData = stepData;
        notifyDataSetChanged();
    }

    public class NormalViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_title_history_date)
        TextView tvTitleHistoryDate;
        @BindView(R.id.tv_data_history_day)
        TextView tvDataHistoryDay;
        @BindView(R.id.view_Horizontal)
        View viewHorizontal;
        @BindView(R.id.view_Vertical)
        View viewVertical;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private int getVisibility(int position) {
        if (position == 2) {
            return View.INVISIBLE;
        }
        return View.VISIBLE;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_show;
    }

}
