/*
 * Lists blood pressure readings two per row. mDataList is read as consecutive pairs: row n uses
 * entries 2n and 2n+1. Each row shows a date from the first entry of its pair and a range made of
 * the second entry's shown value, a tilde, then the first's. It also shows a fixed tips string.
 * setDataType picks how the date is shown.
 */
package com.zallelin.jclifexd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.DateUtil;

import java.text.NumberFormat;
import java.util.List;

import lecho.lib.hellocharts.model.BpValue;

public class BpWeekAdapter extends RecyclerViewBaseAdapter<BpValue> {
    public static final int dataType_BPYEAR = 1;
    public static final int dataType_BPnormal= 0;
     int dataType = dataType_BPnormal;
    NumberFormat format;
    public BpWeekAdapter(List<BpValue> mDataList) {
        super(mDataList);
      format  = NumberFormat.getNumberInstance();
      format.setMaximumFractionDigits(1);
    }

    /**
     * 设置数据类型
     */
    public void setDataType(int dataType) {
        // Only stores the mode; rows already shown keep their date format until they are bound
        // again.
        this.dataType = dataType;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        HistoryBpYearViewHolder historyBpYearViewHolder = (HistoryBpYearViewHolder) holder;
        BpValue bpValue1 = mDataList.get(position*2);
        BpValue bpValue2 = mDataList.get(position*2+1);
        // The second entry of the pair is written first, so a pair stored as (a, b) reads "b～a".
        String text = bpValue2.getShowValue() +"～"+bpValue1.getShowValue();
        Context context = historyBpYearViewHolder.itemView.getContext();
        // In year mode the stored date string is shown as is; otherwise DateUtil.getShowDay
        // formats it with the row's context.
        historyBpYearViewHolder.tvHrvdataDate.setText(dataType==dataType_BPYEAR?bpValue1.getDate(): DateUtil.getShowDay(context,bpValue1.getDate()));
        historyBpYearViewHolder.tvHrvValue.setText(text);
        historyBpYearViewHolder.tvHrvLevel.setText(R.string.bp_tips);

    }

    @Override
    public int getItemCount() {
        // Integer division drops a trailing unpaired entry: 5 readings give 2 rows that use
        // indices 0 to 3.
        return mDataList.size()/2;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType),parent,false);
        return new HistoryBpYearViewHolder(itemView);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_hrvdata_year;
    }

    /**
     * ButterKnife.bind fills these fields through
     * BpWeekAdapter$HistoryBpYearViewHolder_ViewBinding.
     */
    class HistoryBpYearViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_hrvdata_date)
        TextView tvHrvdataDate;
        @BindView(R.id.tv_hrv_value)
        TextView tvHrvValue;
        @BindView(R.id.tv_hrv_level)
        TextView tvHrvLevel;

        public HistoryBpYearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
