/*
 * Lets the user set daily step and sleep goals with two ruler views. The saved goals are read from
 * shared preferences and shown, then the band is asked for its goal, and its reply in dataCallback
 * overwrites the step goal and its ruler. Confirm always saves the sleep goal. It stores the step
 * goal and sends it to the band only when connected, after posting an update event on RxBus.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.PersonalGoal;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.DecimalScaleRulerView;

import java.util.Map;

public class GoalActivity extends BaseActivity {
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.bt_goal_confim)
    Button btGoalConfim;
    @BindView(R.id.tv_goal_sleepTime)
    TextView tvGoalSleepTime;
    @BindView(R.id.tv_goal_steps)
    TextView tvGoalSteps;
    @BindView(R.id.DecimalScaleRulerView_steps)
    DecimalScaleRulerView DecimalScaleRulerViewSteps;
    @BindView(R.id.DecimalScaleRulerView_sleep)
    DecimalScaleRulerView DecimalScaleRulerViewSleep;
    /**
     * The upper value passed to both setups of the step ruler.
     */
    static final int maxStepValue = 50000;

    int stepGoal = 10000;
    /**
     * The sleep goal is held in minutes, so the default of 480 is eight hours.
     */
    float sleepGoal = 480;

    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goal);
        ButterKnife.bind(this);

        init();

    }

    private void init() {

        ScreenUtils.setTitleTypeface(btGoalBack);

        sleepGoal = SharedPreferenceUtils.getFloat("KEY_Sleep_goal_02", 480);

        stepGoal = SharedPreferenceUtils.getInteger("KEY_Step_goal_02", 10000);

        tvGoalSleepTime.setText(DateUtil.getSleepTime((int) sleepGoal));

        tvGoalSteps.setText(String.valueOf(stepGoal));

        // Asks the band for its current goal. The answer arrives in dataCallback and replaces the
        // step goal shown here.
        sendData(SendCmdState.GET_GOAL);

        DecimalScaleRulerViewSteps.setParam(10, 32, 24, 14, 9, 12);
        DecimalScaleRulerViewSteps.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {

            @Override
            public void onValueChange(float value) {
                stepGoal = (int) value;
                tvGoalSteps.setText(String.valueOf((int) value));
            }
        });
        // The ruler starts at the stored step goal, and maxStepValue is passed as its upper value.
        DecimalScaleRulerViewSteps.initViewParam(stepGoal, 2000, maxStepValue,  100);

        DecimalScaleRulerViewSleep.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {

            @Override
            public void onValueChange(float value) {
                // the sleep ruler counts in steps of 6 minutes
                float sleepMinut = value * 6;
                // The sleep ruler counts in six-minute units, so a ruler value of 80 gives 480
                // minutes, which DateUtil.getSleepTime formats.
                tvGoalSleepTime.setText(DateUtil.getSleepTime((int) sleepMinut));
                sleepGoal = sleepMinut;
            }
        });
        DecimalScaleRulerViewSleep.setParam(10, 32, 24, 14, 9, 12);
        // Stored minutes are divided by 6 to fit the ruler's units; for example, 480 minutes
        // places it at 80.
        DecimalScaleRulerViewSleep.initViewParam((float) sleepGoal / 6, 40,  120,  1);
        DecimalScaleRulerViewSleep.setZoomLevel(0.1f);
    }


    @OnClick({R.id.bt_goal_back, R.id.iv_back, R.id.bt_goal_confim})
    public void onViewClicked(View view) {
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            // The title button does nothing here, and closing the screen goes through iv_back.
            case R.id.bt_goal_back:

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_goal_confim:
                setGoal();
                break;
        }


    }

    private void setGoal() {

        // The sleep goal is saved before the connection check, so it persists even when the band
        // is disconnected, unlike the step goal below.
        SharedPreferenceUtils.setSpFloat("KEY_Sleep_goal_02", sleepGoal);

        if (!BleManager.getInstance().isConnected()) {
            showToast(getString(R.string.disonnected));
            return;
        }

        BleData bleData = new BleData();
        bleData.setAction("ACTION_UPDATE_GOA");
        RxBus.getInstance().post(bleData);

        // The step goal is stored only once the band is connected. PersonalGoal carries just the
        // step count to the band.
        SharedPreferenceUtils.setSpInteger("KEY_Step_goal_02", stepGoal);

        PersonalGoal goal = new PersonalGoal();
        goal.setStepGoal(stepGoal);
        sendData(SendCmdState.SET_GOAL, goal);
        ScreenUtils.showSetSuccessFul(btGoalBack);

    }





    @Override
    public void dataCallback(Map<String, String> result, SendCmdState state) {
        super.dataCallback(result, state);
        switch (state) {
            case GET_GOAL:

                // The band's value replaces the local step goal, but it is not written to
                // preferences here.
                stepGoal = Integer.parseInt(result.get("stepGoal"));

                // The ruler is rebuilt so that its position matches the band's goal.
                DecimalScaleRulerViewSteps.initViewParam(stepGoal,  2000, maxStepValue,  100);
                tvGoalSteps.setText(stepGoal + "");

                break;
        }
    }

}
