/*
 * Shows a three-column grid of watch-face styles and keeps the device's current style highlighted.
 * On start it asks the device for its info, and the GET_DEVICE_INFO reply marks that style as
 * selected in the adapter. Tapping a cell sends that style to the device, except cell 15, which
 * opens the custom-face screen instead.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.WatchFaceStyleAdapter;

import java.util.Map;

/**
 * 功能：表盘样式选择界面
 */

public class WatchFaceStyleActivity extends BaseActivity implements WatchFaceStyleAdapter.onItemClickListener{


    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView_watchStyle)
    RecyclerView recyclerViewWatchStyle;

    private WatchFaceStyleAdapter watchFaceStyleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_face_style);
        // Binding has to run before init(), which reads btTitle and recyclerViewWatchStyle;
        // without it those fields would still be null.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The device info request goes out before the adapter is created; the reply comes back
        // later through dataCallback, which then uses watchFaceStyleAdapter.
        writeData(SingleDealData.getDeviceInfo());
        btTitle.setText(getString(R.string.watch_face_style));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerViewWatchStyle.setLayoutManager(gridLayoutManager);
        watchFaceStyleAdapter = new WatchFaceStyleAdapter("");
        watchFaceStyleAdapter.setOnContactClickListener(this);
        recyclerViewWatchStyle.setAdapter(watchFaceStyleAdapter);
    }



    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onItemClick(int position) {
        if(position==15){//自定义表盘
            startActivity(WatchStyleCustomActivity.class);
        }else {
            // For every other cell the position itself is the style value sent, e.g. tapping cell
            // 3 sends setWatchFaceStyle(3).
            writeData(SingleDealData.setWatchFaceStyle(position));
        }
    }

    @Override
    public void dataCallback(Map<String, String> datas, SendCmdState state) {
        super.dataCallback(datas, state);
        switch (state) {
            case GET_DEVICE_INFO:
                // The device reports the style under KWatchFaceStyle as a string, and its number
                // is used directly as the adapter position, matching how onItemClick sends
                // positions.
                int watchfaceStyle = Integer.valueOf(datas.get("KWatchFaceStyle"));
                watchFaceStyleAdapter.setSelectedPosition(watchfaceStyle);
                break;
        }
    }
}
