/*
 * Shows the alarm settings screen, with an on/off switch for the periodic activity reminder and
 * buttons that lead to the reminder editor and to the list of other alarms. Each time the screen
 * resumes, it asks the connected device for the current sport period, and dataCallback turns the
 * reply into a SportPeriod kept in a field. Flipping the switch saves the choice in shared
 * preferences and enables or disables the editor button. Once a period has been read, flipping the
 * switch also sends that period back to the device with the new enable flag.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SportPeriod;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

import java.util.Map;

public class ClockActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener {

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindArray(R.array.clock_array)
    String[] clockArray;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.SwitchCompat_ActivityClock)
    SwitchCompat SwitchCompatActivityClock;
    @BindView(R.id.bt_activity_clock)
    Button btActivityClock;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_other_clock)
    Button btOtherClock;
    private SportPeriod sportPeriod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        ButterKnife.bind(this);
        init();

    }

    private void init() {

        // The preference defaults to on when it was never saved. The stored value sets the switch
        // and the button before the listener is attached, so this first setChecked sends nothing
        // to the device.
        boolean enable_SportPeriod = SharedPreferenceUtils.getBoolean("KEY_Enable_ActivityClock_02",true);
        SwitchCompatActivityClock.setChecked(enable_SportPeriod);
        btActivityClock.setEnabled(enable_SportPeriod);

        SwitchCompatActivityClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SharedPreferenceUtils.setSpBoolean("KEY_Enable_ActivityClock_02",isChecked);
                setActivityClock(isChecked);
                btActivityClock.setEnabled(isChecked);
            }
        });
        btGoalBack.setText(getString(R.string.Alarm_Setting));
        ScreenUtils.setTitleTypeface(btGoalBack);
        ivShare.setVisibility(View.GONE);

    }

    @Override
    public void onItemClick(int pos) {
        startActivity(ClockListActivity.class);
    }

    @OnClick({R.id.bt_other_clock, R.id.bt_goal_back,R.id.bt_activity_clock})
    public void onViewClicked(View view) {
        // Taps that isFastClick reports as too quick are ignored.
        if (com.zallelin.jclifexd.utils.Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_other_clock:
                startActivity(ClockListActivity.class);
                break;
            case R.id.bt_goal_back:
                finish();
                break;
            case R.id.bt_activity_clock:
                startActivity(ActivityClockActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is sent on every resume, so sportPeriod is refreshed whenever the screen
        // comes back to the foreground.
        sendData(SendCmdState.READ_SPORT_PERIOD);
    }

    @Override
    public void dataCallback(Map<String, String> dataMap, SendCmdState state) {
        super.dataCallback(dataMap, state);
        switch (state) {
            case READ_SPORT_PERIOD:
                // Each numeric field goes through Integer.valueOf, so a missing or non-numeric
                // entry throws and sportPeriod keeps its previous value.
                int sportStartHour = Integer.valueOf(dataMap.get("sportStartHour"));
                int sportStartMinter = Integer.valueOf(dataMap.get("sportStartMinter"));
                int sportEndHour = Integer.valueOf(dataMap.get("sportEndHour"));
                int sportEndMinter = Integer.valueOf(dataMap.get("sportEndMinter"));
                String sportNotifier = dataMap.get("sportNotifier");
                String sportWeek = dataMap.get("sportWeek");
                String sportMinStep = dataMap.get("sportMinStep");
                // Packs the dash-separated weekday flags into a bitmask, where entry i sets bit i.
                // Only the first seven entries are read, so a shorter string throws. Example:
                // "1-0-1-0-0-0-1" gives 1 + 4 + 64 = 69.
                String[] split = sportWeek.split("-");
                int week = 0;
                for (int i = 0; i < 7; i++) {
                    if (Integer.valueOf(split[i]) == 1) {
                        week += Math.pow(2, i);
                    }
                }
                sportPeriod = new SportPeriod();
                sportPeriod.setStartHour(sportStartHour);
                sportPeriod.setStartMinute(sportStartMinter);
                sportPeriod.setEndHour(sportEndHour);
                sportPeriod.setEndMinute(sportEndMinter);
                sportPeriod.setIntervalTime(Integer.valueOf(sportNotifier));
                sportPeriod.setLeastStep(Integer.valueOf(sportMinStep));
                sportPeriod.setWeek(week);
                break;

        }
    }

    private void setActivityClock(boolean b) {
         // With no period read from the device yet there is nothing to send, so the toggle only
         // changes the preference and the button.
         if(sportPeriod==null){
             return;
         }
        sportPeriod.setEnable(b);
        sendData(SendCmdState.SET_SPORT_PERIOD, sportPeriod);
    }
}
