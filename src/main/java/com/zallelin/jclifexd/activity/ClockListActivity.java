/*
 * Lists the alarms stored on the connected device and lets the user add, edit or delete them.
 * getClockData clears the adapter and requests GET_ALARM, and each DeviceBean reply adds its
 * alarms to the adapter as Clock objects and records whether the device marked the transfer
 * finished. Adding or tapping an alarm opens AlarmSetActivity with the current list, and a
 * RESULT_OK return reloads the list from the device. Deletes and updates from the adapter renumber
 * the whole list and write it back, splitting the encoded bytes into chunks when they exceed
 * MainActivity.phoneDataLength.
 */
package com.zallelin.jclifexd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.ClockAdapter;
import com.zallelin.jclifexd.utils.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClockListActivity extends BaseActivity implements ClockAdapter.onClockItemClickListener {


    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    Button ivBack;
    @BindArray(R.array.clock_array)
    String[] clockArray;
    @BindArray(R.array.week)
    String[] weekArray;
    @BindView(R.id.RecyclerView_clock_setting)
    RecyclerView RecyclerViewClockSetting;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private ClockAdapter clockAdapter;

    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Request code shared by the add and edit launches and matched in onActivityResult.
     */
    private int REQUEST_Clock = 2;
    private boolean isDeleteMode;
    boolean isDelete;
    public static final String KEY_CLOCK_LIST="CLOCK_LIST";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_setting);
        ButterKnife.bind(this);
        init();
        getClockData();

    }

    private void getClockData() {

        // The request is sent only after init has created the adapter, and clearing first stops
        // the reply from being appended to the rows already shown.
        if (clockAdapter != null) {
            clockAdapter.clear();
            GetData getData = new GetData();
            sendData(SendCmdState.GET_ALARM, getData);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    private void init() {
        btGoalBack.setText(getString(R.string.Alarm_Setting));
        ScreenUtils.setTitleTypeface(btGoalBack);
        ivShare.setImageResource(R.drawable.iv_add_clock);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // The adapter starts with an empty list that GET_ALARM replies fill in. Change animations
        // are switched off right after this so that updated rows don't flash.
        clockAdapter = new ClockAdapter(clockArray, new ArrayList<>(), this);
        ((DefaultItemAnimator) RecyclerViewClockSetting.getItemAnimator()).setSupportsChangeAnimations(false);
        RecyclerViewClockSetting.setAdapter(clockAdapter);
        RecyclerViewClockSetting.setLayoutManager(layoutManager);


    }


    @OnClick({R.id.iv_back, R.id.bt_clock_back,R.id.iv_share})
    public void onViewClicked(View view) {
        if (com.zallelin.jclifexd.utils.Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // Each press flips delete mode: the button reads cancel while deleting and EDIT
                // otherwise, and enableDelete is called on the adapter every time.
                isDeleteMode = !isDeleteMode;
                ivBack.setText(getString(isDeleteMode ? R.string.cancel : R.string.EDIT));
                clockAdapter.enableDelete();
                break;
            case R.id.bt_clock_back:
               finish();
                break;
            case R.id.iv_share:
                addClock();
                break;

        }
    }

    private void addClock() {

        List<Clock> clockList = clockAdapter.getClockList();
        // Ten alarms is the cap; at that count a toast is shown instead of opening the editor.
        if (clockList.size() == 10) {
            showToast(getString(R.string.clock_max));
            return;
        }
        Intent intent = new Intent(this,AlarmSetActivity.class);
        intent.putExtra(KEY_CLOCK_LIST, (Serializable) clockList);
        startActivityForResult(intent,REQUEST_Clock);
    }


    @Override
    public void dataCallback(Map<String, String> dataMap, SendCmdState state) {
        super.dataCallback(dataMap,state);
        switch (state){

        }
    }

    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState state) {
        switch (state){
            case GET_ALARM:
                boolean finish = deviceBean.isFinish();
                List<Map<String, String>> dataList = deviceBean.getDataList();
                for (Map<String, String> dataMap : dataList) {
                    String alarmHour = dataMap.get("alarmHour");
                    // Hour and minute are zero-padded and then parsed back, so the Clock gets the
                    // plain number. For example, "7" becomes "07" and then 7.
                    String hour = String.format("%02d",Integer.valueOf(alarmHour));

                    String alarmMinter = dataMap.get("alarmMinter");
                    String minter = String.format("%02d",Integer.valueOf(alarmMinter));

                    String alarmContent = dataMap.get("alarmContent");

                    String alarmType = dataMap.get("alarmType");

                    String alarmId = dataMap.get("alarmId");

                    String KAlarmEnable = dataMap.get("KAlarmEnable");

                    String alarmWeek = dataMap.get("alarmWeek");

                    Clock clock = new Clock();
                    clock.setContent(alarmContent);
                    clock.setNumber(Integer.parseInt(alarmId));
                    clock.setEnable(Integer.parseInt(KAlarmEnable)==1);
                    clock.setHour(Integer.parseInt(hour));
                    clock.setMinute(Integer.parseInt(minter));
                    clock.setType(Integer.parseInt(alarmType));



                    // Weekday flags become a bitmask with bit i set when entry i is "1", and all
                    // seven bits fit in the byte. Example: "0-1-1-0-0-0-0" gives 2 + 4 = 6.
                    String[] split = alarmWeek.split("-");

                    byte week = 0;
                    for (int i = 0; i < 7; i++) {
                        String s = split[i];
                        if (s.equals("1")) {
                            week += Math.pow(2, i);
                        }
                    }
                    clock.setWeek(week);
                    clockAdapter.setData(weekArray, clock);


                }
                // This is set after the batch is added, so updateClock writes to the device only
                // once a reply marked finished has arrived.
                isFinish = finish;
                break;
        }
    }
    @Override
    public void onItemClick(Clock clock) {
        Intent intent = new Intent(this, AlarmSetActivity.class);
        intent.putExtra("clockid",clock.getNumber());
        intent.putExtra(KEY_CLOCK_LIST, (Serializable) clockAdapter.getClockList());
        startActivityForResult(intent,REQUEST_Clock);
    }

    /**
     * A deletion resends the adapter's whole list instead of addressing the single clock.
     */
    @Override
    public void onDelete(Clock deleteClock) {
          updateClock(clockAdapter.getClockList());
    }

    @Override
    public void onUpdate() {
        updateClock(clockAdapter.getClockList());
    }

    boolean isFinish;
    private void updateClock(List<Clock> dataList) {

        // Changes are ignored while the alarm list is still being read from the device.
        if(isFinish==false)return;

        // Alarms are renumbered to their list position, so after a deletion the ids run 0, 1, 2
        // with no gaps.
        for (int i = 0; i < dataList.size(); i++) {
            Clock clock = dataList.get(i);
            clock.setNumber(i);
        }

        byte[] clockData = null;
        // An empty list is encoded as a delete-all command rather than as an empty clock list.
        if (dataList.size() == 0) {
            clockData = SingleDealData.deleteAllClock();
        } else {
            clockData = SingleDealData.setClockData(dataList);
        }
        int phoneDataLength = MainActivity.phoneDataLength;
        if (clockData.length > phoneDataLength) {
            // The chunk size is phoneDataLength rounded down to a multiple of 39 bytes, and the
            // packet count rounds up. Example: phoneDataLength 100 gives chunks of 78, and 200
            // bytes of clock data gives 200 / 78 + 1 = 3 packets.
            int length = phoneDataLength / 39;
            length = length * 39;
            int packet = 0;
            if (clockData.length % length == 0) {
                packet = clockData.length / length;
            } else {
                packet = clockData.length / length + 1;
            }

            for (int i = 0; i < packet; i++) {
                int packetSize = length;
                // The last chunk holds only the remainder. In the example, i = 2 gives 200 - 156 =
                // 44 bytes.
                if (((i + 1) * length) >= clockData.length) {
                    packetSize = clockData.length - (i * length);
                }
                byte[] buff = new byte[packetSize];
                System.arraycopy(clockData, i * length, buff, 0, buff.length);
                offerData(buff);
            }

            // After every chunk is offered, offerData is called once more with no argument.
            offerData();

        } else {
            // Data that fits in one write goes out directly, without chunking.
            writeData(clockData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from AlarmSetActivity reloads the list; cancelling keeps the
        // rows already shown.
        if(requestCode ==REQUEST_Clock&&resultCode==RESULT_OK){
            getClockData();
        }
    }
}
