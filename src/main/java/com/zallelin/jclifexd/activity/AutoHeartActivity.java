/*
 * Reads and sets an interval on the connected device through AutomicHeart, chosen on a wheel from
 * off up to 60 minutes in steps of 5. init asks the device for the current setting and builds 13
 * wheel labels. dataCallback moves the wheel to the reported value, and the confirm button sends
 * the chosen interval with a fixed all-day window. The minutes label is hidden while the off entry
 * is selected, both when scrolling and after a device reply.
 */
package com.zallelin.jclifexd.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.AutomicHeart;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.MyWheelAdapter;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.widget.views.OnWheelChangedListener;
import com.zallelin.jclifexd.view.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AutoHeartActivity extends BaseActivity {
    private static final String TAG = "AutoHeartActivity";
    @BindView(R.id.wheelView_autoHeart)
    WheelView wheelViewAutoHeart;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private AlertDialog alertDialog;
    /**
     * Wheel labels: position i stands for i × 5 minutes, except position 0, which holds the close
     * text after init.
     */
    List<String> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_heart);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Requests the current setting; the answer arrives through dataCallback as
        // GET_AUTOMIC_HEART.
        sendData(SendCmdState.GET_AUTOMIC_HEART);
        // Builds "0", "5", ..., "60", so position 12 is 60.
        for (int i=0;i<13;i++){
            list.add(String.valueOf(i*5));
        }
        btGoalBack.setText(getString(R.string.Automatic_health_monitoring));
        ScreenUtils.setTitleTypeface(btGoalBack);
        // Replacing "0" with the close text means a reported "0" no longer matches any entry, and
        // dataCallback then falls back to position 0.
        list.set(0, getResources().getString(R.string.close));
        ivShare.setVisibility(View.GONE);
        MyWheelAdapter adapter = new MyWheelAdapter(this, list, 1, 20, 12);
        wheelViewAutoHeart.setHasLaber(true);
        wheelViewAutoHeart.setLabel(getString(R.string.mins));
        adapter.setCenterColor(Color.BLACK);
        wheelViewAutoHeart.setViewAdapter(adapter);
        // Hides the unit label on the off entry and shows it for every other position.
        wheelViewAutoHeart.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel.getCurrentItem() == 0) {
                    wheelViewAutoHeart.setLabel("");
                } else {
                    wheelViewAutoHeart.setLabel(getString(R.string.mins));
                }
            }
        });
    }

    /**
     * Back finishes without sending; confirm sends the current wheel value.
     */
    @OnClick({R.id.iv_back, R.id.bt_goal_confim})
    public void onViewClicked(View view) {
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_goal_confim:
                sendAutoHeart();
                break;
        }
    }

    /**
     * Sends the wheel's interval, or 0 for off; e.g. position 3 reads "15" and sends 15.
     */
    private void sendAutoHeart() {
        if(!BleManager.getInstance().isConnected()) {
            showToast(getString(R.string.disonnected));
            return;
        }int workTime = 0;
        if (wheelViewAutoHeart.getCurrentItem() == 0) {
            workTime = 0;
        } else {
            workTime = Integer.parseInt(list.get(wheelViewAutoHeart.getCurrentItem()));
        }AutomicHeart automicHeart = new AutomicHeart();
        // Only the interval comes from the wheel; the open flag, the 00:00–23:59 window and the
        // week value 255 are fixed.
        automicHeart.setOpen(2);
        automicHeart.setStartHour(0);
        automicHeart.setStartMinute(0);
        automicHeart.setEndHour(23);
        automicHeart.setEndMinute(59);
        automicHeart.setWeek(255);
        automicHeart.setTime(workTime);
        sendData(SendCmdState.SET_AUTOMIC_HEART, automicHeart);
        // Success is shown right after sending, without waiting for a reply.
        ScreenUtils.showSetSuccessFul(btGoalBack);
    }

    @Override
    public void dataCallback(Map<String, String> infoMap, SendCmdState sendCmdState) {
        // The base class handles the callback first; only the GET_AUTOMIC_HEART reply is handled
        // here.
        super.dataCallback(infoMap, sendCmdState);
       switch (sendCmdState){
           case GET_AUTOMIC_HEART:
               // The reply is matched against the label text; a device value that equals no
               // list entry, such as 0, selects the close entry.
               String workTime = infoMap.get("workTime");
               // E.g. "30" matches position 6; a missing key gives null, for which indexOf also
               // returns -1.
               int i = list.indexOf(workTime);
               if (i < 0) {
                   i = 0;
               }
               if(i==0){
                   wheelViewAutoHeart.setLabel("");
               }else {
                   wheelViewAutoHeart.setLabel(getString(R.string.mins));
               }
               wheelViewAutoHeart.setCurrentItem(i);
               Log.e("sdasdasda", "dataCallback: "+workTime );
               break;
       }
    }
}
