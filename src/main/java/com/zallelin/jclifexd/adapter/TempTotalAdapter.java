/*
 * Lists date strings in item_history_temp rows, each next to an optional step value taken from a
 * separate list at the same position. setData and setStepData replace their lists independently
 * and refresh. The two may therefore be set in either order and may differ in length. The
 * horizontal divider is hidden only in the row at position 2.
 */
package com.zallelin.jclifexd.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;

import java.util.ArrayList;
import java.util.List;

public class TempTotalAdapter extends RecyclerViewBaseAdapter<String> {

    boolean showBottomView = true;

    public void showBottomView(boolean showBottomView) {
        this.showBottomView = showBottomView;
    }

    public TempTotalAdapter(List<String> mDataList) {
        super(mDataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        NormalViewHolder myHolder = (NormalViewHolder) holder;
        // mDataList is the base adapter's list, and each row's title is the date string at its
        // position.
        myHolder.tvTitleHistoryDate.setText(mDataList.get(position));
        // stepData may be shorter than mDataList. A row past its end, or with an empty value,
        // shows no step text.
        myHolder.tvDataHistoryDay.setText("");
        if (position < stepData.size()) {
            String stepCount = stepData.get(position);
            if (!TextUtils.isEmpty(stepCount)) {
                myHolder.tvDataHistoryDay.setText(stepCount);
            }
        }

        // The visibility is set on every bind, so a reused holder does not keep a hidden divider
        // from position 2.
        int visibility = getVisibility(position);
        myHolder.viewHorizontal.setVisibility(visibility);

    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout, because getLayoutId ignores its argument.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BaseViewHolder holder = new NormalViewHolder(view);
        return holder;
    }


    public void setData(List<String> data) {
        // Replaces the base adapter's list with the caller's list and redraws every row.
        this.mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * Starts empty, so until setStepData is called every row shows blank step text.
     */
    List<String> stepData = new ArrayList<>();

    public void setStepData(List<String> stepData) {
        this.stepData = stepData;
        notifyDataSetChanged();
    }

    private int getVisibility(int position) {
        // Only the third row has its divider made invisible; it still keeps its space in the
        // layout.
        if (position == 2) return View.INVISIBLE;
        return View.VISIBLE;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_temp;
    }

    /**
     * This is an inner class, not a static one, so each holder keeps a reference to its adapter.
     */
    public class NormalViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_data_history_day)
        TextView tvDataHistoryDay;
        @BindView(R.id.view_Horizontal)
        View viewHorizontal;
        @BindView(R.id.view_Vertical)
        View viewVertical;


        @BindView(R.id.tv_title_history_date)
        TextView tvTitleHistoryDate;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
