/*
 * Lists heart readings, one row per HeartData, showing the time part of each timestamp and the
 * value with a unit label. onCreateViewHolder inflates the layout through the base class helper
 * and wraps it in a DetailViewHolder. Rows are filled in onBindViewHolder, and bindData is left
 * empty.
 */
package com.zallelin.jclifexd.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.model.HeartData;

import java.util.List;

public class HeartHistoryDetailAdapter extends RecyclerViewBaseAdapter<HeartData> {


    public HeartHistoryDetailAdapter(List<HeartData> dataList) {
        super(dataList);
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflaterView = getInflaterView(parent, viewType);
        DetailViewHolder detailViewHolder = new DetailViewHolder(inflaterView);
        return detailViewHolder;
    }

    @Override
    protected int getLayoutId(int position) {
        // Every position uses the same row layout.
        return R.layout.item_hr_historydetail;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HeartData heartData = mDataList.get(position);
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        String dateTime = heartData.getTime();
        int heartValue = heartData.getHeart();
        // Keeps the token after the first space, so a timestamp written as a date and a time
        // separated by a space shows only the time. A value with no space throws
        // ArrayIndexOutOfBoundsException.
        String substring = dateTime.split(" ")[1];
        viewHolder.tvHrTime.setText(substring);
        // The unit label comes from the application instance's resources, not from the row's
        // context.
        viewHolder.tvHrValue.setText(heartValue + " " + MyApplication.instance().getResources().getString(R.string.hr_laber));
    }

    public class DetailViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_hr_time)
        TextView tvHrTime;
        @BindView(R.id.tv_hrValue)
        TextView tvHrValue;
        @BindView(R.id.tv_avghr)
        TextView tvAvghr;

        public DetailViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
