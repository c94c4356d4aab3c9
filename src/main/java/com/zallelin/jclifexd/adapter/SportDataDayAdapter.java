/*
 * Shows five daily sport values in a Flexbox grid. Each value comes from the datas array at the
 * same position and each title from mDataList. Position 1 is special: its value is passed through
 * ResolveData.getShowDistance and its title comes from ResolveData.getDistanceLabel. Cells 0 to 2
 * take a third of the width each and cells 3 and 4 take half each, giving rows of three and two
 * cells.
 */
package com.zallelin.jclifexd.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.ResolveData;

import java.util.List;

public class SportDataDayAdapter extends RecyclerViewBaseAdapter<String> {

    /**
     * Indexed by position, so it must have at least as many entries as there are items in the
     * list; the defaults show zeros and 00:00 until setDatas is called.
     */
    String[] datas = new String[]{"0", "0", "0", "00:00", "0"};

    public SportDataDayAdapter(List<String> dataList) {
        super(dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        if (position == 1) {
            historyViewHolder.tvDataHistoryDay.setText(ResolveData.getShowDistance(datas[position]));
            historyViewHolder.tvTitleHistoryDate.setText(ResolveData.getDistanceLabel());
        } else {
            historyViewHolder.tvDataHistoryDay.setText(datas[position]);
            historyViewHolder.tvTitleHistoryDate.setText(mDataList.get(position));
        }
        // Positions 2 and 4 are the last cells of the two rows, so their horizontal divider is
        // hidden.
        historyViewHolder.viewHorizontal.setVisibility(position == 4 || position == 2 ? View.INVISIBLE : View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = ((RelativeLayout) historyViewHolder.tvDataHistoryDay.getParent()).getLayoutParams();
        if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
            ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexBasisPercent(position < 3 ? 0.333f : 0.5f);
        }
    }

    /**
     * The new array replaces the old one without being copied, and every cell is redrawn.
     */
    public void setDatas(String[] datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    public class HistoryViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title_history_date)
        TextView tvTitleHistoryDate;
        @BindView(R.id.tv_data_history_day)
        TextView tvDataHistoryDay;
        @BindView(R.id.view_Horizontal)
        View viewHorizontal;
        @BindView(R.id.view_Vertical)
        View viewVertical;

        public HistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_histroy_data;
    }
}
