/*
 * Centered, screen-wide dialog that lists heart readings in a vertical RecyclerView and shows a
 * date label. The full constructor saves the list and date, then init applies style, width and
 * gravity, fills the list and lets an outside tap close the dialog. The exit button only
 * dismisses.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.HeartHistoryDetailAdapter;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.utils.ScreenUtils;

import java.util.List;

public class HeatDetailDialog extends ZallelinDialog {
    HeartHistoryDetailAdapter heartDetailAdapter;
    @BindView(R.id.tv_title_hr)
    TextView tvTitleHr;
    @BindView(R.id.RecyclerView_Detail)
    RecyclerView RecyclerViewDetail;
    @BindView(R.id.bt_exit)
    Button btExit;
    @BindView(R.id.tv_date_hr)
    TextView tvDateHr;
    String date;
    public HeatDetailDialog(@NonNull Context context) {
        // This constructor sets no data and skips init.
        super(context);
    }
    private List<HeartData> heartData;
    public HeatDetailDialog(@NonNull Context context, List<HeartData> heartData, String date, int themeResId) {
        super(context, themeResId);
        this.heartData=heartData;
        // Both fields must be set before init, since setData gets heartData as its argument and
        // reads the date from the field.
        this.date=date;
        init(context,themeResId);
    }

    private void init(Context context, int themeResId) {
        initStyle(themeResId);
        initWidth(ScreenUtils.getScreenWidth(context));
        initGravity(Gravity.CENTER);
        setData(heartData);
        setCanceledOnTouchOutside(true);
    }

    public void setData(List<HeartData> heartData){
        // Each call builds a new adapter and layout manager, so calling it again replaces the
        // whole list; the date text comes from the field, not from the argument.
        heartDetailAdapter=new HeartHistoryDetailAdapter(heartData);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewDetail.setLayoutManager(linearLayoutManager);
        RecyclerViewDetail.setAdapter(heartDetailAdapter);
        tvDateHr.setText(date);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_hr_detail);
    }


    @OnClick(R.id.bt_exit)
    public void onViewClicked() {
        dismiss();
    }
}
