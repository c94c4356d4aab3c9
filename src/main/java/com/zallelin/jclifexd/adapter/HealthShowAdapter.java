/*
 * Shows history rows that each pair a title from mDataList with a value from the separate stepData
 * list at the same position. setData and setStepData replace the two lists independently, and each
 * one rebinds every row. bindData also hides the horizontal divider at position 2, using INVISIBLE
 * so the row keeps its space.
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

public class HealthShowAdapter extends RecyclerViewBaseAdapter<String> {
    List<String> stepData = new ArrayList<>();
    boolean showBottomView = true;
    public HealthShowAdapter(List<String> mDataList) {
        super(mDataList);
    }


    public void showBottomView(boolean showBottomView){
        this.showBottomView = showBottomView;
    }
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        NormalViewHolder viewHolder=(NormalViewHolder) holder;
        viewHolder.tvTitleHistoryDate.setText(mDataList.get(position));
        // stepData may be shorter than mDataList. Positions past its end, or with an empty string,
        // show an empty value text.
        viewHolder.tvDataHistoryDay.setText("");
        if(position < stepData.size()){
            String info = stepData.get(position);
            if(!TextUtils.isEmpty(info)){
                viewHolder.tvDataHistoryDay.setText(info);
            }
        }
        int visibility = getVisibility(position);
        // Only viewHorizontal is changed; viewVertical keeps the visibility set in the layout.
        viewHolder.viewHorizontal.setVisibility(visibility);


    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new NormalViewHolder(view);
    }

    public void setData(List<String> datas){
        // The caller's list is kept by reference, not copied, so changes the caller makes to it
        // later show up at the next rebind.
        mDataList = datas;
        notifyDataSetChanged();
    }

    public void setStepData(List<String> stepData){
        this.stepData = stepData;
        notifyDataSetChanged();
    }

    private int getVisibility(int position) {
        if (position == 2) {
            // INVISIBLE rather than GONE keeps the divider's space, so this row lines up with the
            // others.
            return View.INVISIBLE;
        }else{
            return View.VISIBLE;
        }

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_history_show;
    }

    public class NormalViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_data_history_day)
        TextView tvDataHistoryDay;
        @BindView(R.id.view_Horizontal)
        View viewHorizontal;
        @BindView(R.id.view_Vertical)
        View viewVertical;
        @BindView(R.id.tv_title_history_date)
        TextView tvTitleHistoryDate;
        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
