/*
 * Lets the user view and edit the watch's activity reminder: a start and end time, a reminder
 * interval in minutes, a minimum step count and the weekdays it applies to. onCreate asks the
 * device for the stored period, and dataCallback writes the reply into the buttons and into
 * weekPosition. Dialogs opened from onViewClicked change that same text and array. The confirm
 * button reads everything back out of the button texts and weekPosition, packs it into a
 * SportPeriod and sends it to the device. The button texts are therefore the working state, and
 * their "HH:mm", "N"+mins and plain number formats must stay parseable.
 */
package com.zallelin.jclifexd.activity;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.SportPeriod;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.MyWheelAdapter;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityClockActivity extends BaseActivity {
    private static final String TAG = "ActivityClockActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.button_starttime)
    Button buttonStarttime;
    @BindView(R.id.view_start)
    View viewStart;
    @BindView(R.id.button_endtime)
    Button buttonEndtime;
    @BindView(R.id.view_endtime)
    View viewEndtime;
    @BindView(R.id.button_interval)
    Button buttonInterval;
    @BindView(R.id.view_interval)
    View viewInterval;
    @BindView(R.id.button_step)
    TextView buttonStep;
    @BindView(R.id.view_step)
    View viewStep;
    @BindView(R.id.tv_week_title)
    TextView tvWeekTitle;
    @BindView(R.id.tv_week_content)
    TextView tvWeekContent;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button6)
    Button button6;
    @BindView(R.id.button_end)
    Button buttonEnd;
    @BindView(R.id.button_8)
    Button button8;
    @BindView(R.id.button_9)
    Button button9;
    @BindArray(R.array.week)
    String[] weekArray;
    private TimePickerDialog timePickerDialog;
    /**
     * Selects which button the shared time dialog edits: 0 for the start time, 1 for the end time.
     * It is set before showTimeDialog and read again inside the time-set callback, so it must not
     * change while that dialog is open.
     */
    private int timeMode = 0;
    private AlertDialog alertDialog;

    private AlertDialog intervalDialog;
    /**
     * Shared by the step and interval dialogs. Whichever dialog was shown last assigns it, and its
     * confirm handler reads the selected index from it.
     */
    private WheelView wheelView;
    private MyWheelAdapter wheelAdapter;
    /**
     * Wheel choices for the interval and step dialogs, built once in onCreate. Each index in the
     * wheel maps straight back to an entry here.
     */
    private List<String> intervalList;
    private List<String> stepList;
    private AlertDialog stepDialog;

    /**
     * One slot per weekday in weekArray order, holding 1 when the day is selected and 0 when it is
     * not. It is filled from the device reply and by the week dialog, and read when building the
     * bitmask.
     */
    private int[] weekPosition = new int[7];
    private AlertDialog weekDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_activity);
        ButterKnife.bind(this);
        // Gives 30, 60, … 240 minutes (eight entries); the step list below gives 50, 100, 150,
        // 200, 250.
        intervalList = getListData(1, 30, 9);
        stepList = getListData(1, 50, 6);
        // Fetches the stored period; the answer arrives later in dataCallback as READ_SPORT_PERIOD
        // and fills the screen.
        sendData(SendCmdState.READ_SPORT_PERIOD);

        ScreenUtils.setTitleTypeface(button);
    }


    @OnClick({R.id.iv_back, R.id.button_endtime, R.id.bt_activityclock_confim, R.id.button_interval, R.id.button_step, R.id.tv_week_title, R.id.tv_week_content, R.id.button_starttime})
    public void onViewClicked(View view) {
        // Clicks that Utils.isFastClick() flags are dropped, so a double tap cannot open two
        // dialogs or send twice.
        if (Utils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.button_endtime:
                timeMode = 1;
                showTimeDialog();
                break;
            case R.id.button_interval://间隔
                showIntervalDialog();

                break;
            case R.id.button_step://步数

                showStepDialog();
                break;
            case R.id.tv_week_title:

                showWeekDialog();
                break;
            case R.id.tv_week_content:
                showWeekDialog();
                break;
            case R.id.bt_activityclock_confim:

                setActivityClock();

                break;

            case R.id.button_starttime://开始时间

                timeMode = 0;
                showTimeDialog();
                break;
        }
    }

    /**
     * The dialog is built once and reused; the wheel and its adapter are set up again on every
     * show.
     */
    private void showStepDialog() {
        if (stepDialog == null) {
            stepDialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.Steps))
                    .setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The wheel index matches stepList's index because the adapter was
                            // built from stepList, so the button shows the chosen step count with
                            // no unit.
                            int data = wheelView.getCurrentItem();
                            String currentItem = stepList.get(data);
                            buttonStep.setText(currentItem);
                        }
                    })
                    .setView(R.layout.dialog_activity_interval)
                    .setNegativeButton(getString(R.string.cancel), null)
                    .create();
        }
        stepDialog.show();
        // The lookup runs after show(), once the dialog's content from setView exists; before that
        // it would find nothing.
        wheelView = (WheelView) stepDialog.findViewById(R.id.WheelView_interval);
        wheelAdapter = new MyWheelAdapter(this, stepList, 0, 24, 14);
        wheelView.setViewAdapter(wheelAdapter);
        ScreenUtils.setDialogButtonTextColor(stepDialog);
    }

    private void showIntervalDialog() {
        if (intervalDialog == null) {
            intervalDialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.Interval))
                    .setPositiveButton(getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            int data = wheelView.getCurrentItem();
                            String currentItem = intervalList.get(data);
                            // The unit suffix is added here, and setActivityClock splits on that
                            // same suffix to get the number back.
                            buttonInterval.setText(currentItem + getString(R.string.mins));
                        }
                    })
                    .setView(R.layout.dialog_activity_interval)
                    .setNegativeButton(getString(R.string.cancel), null)
                    .create();
        }
        intervalDialog.show();
        wheelView = (WheelView) intervalDialog.findViewById(R.id.WheelView_interval);
        wheelAdapter = new MyWheelAdapter(this, intervalList, 0, 24, 14);
        wheelView.setViewAdapter(wheelAdapter);
        ScreenUtils.setDialogButtonTextColor(intervalDialog);
    }

    //start是起始值，un是乘数，end结束值（不含）
    private List<String> getListData(int start, int un, int end) {
        List<String> list = new ArrayList<>();
        // With end exclusive, (1, 30, 9) yields i = 1..8, giving "30" through "240". An end at or
        // below start returns an empty list.
        for (int i = start; i < end; i++) {
            list.add(String.valueOf(i * un));
        }
        return list;
    }

    private void setActivityClock() {
        // Without a BLE connection the user only sees a toast and nothing is parsed or sent.
        if (!BleManager.getInstance().isConnected()) {
            showToast(getString(R.string.disonnected));
            return;
        }

        // Empty step, time or interval text means nothing has been read or chosen yet, so nothing
        // is sent.
        if (TextUtils.isEmpty(buttonStep.getText().toString())
                || TextUtils.isEmpty(buttonStarttime.getText().toString())
                || TextUtils.isEmpty(buttonEndtime.getText().toString())
                || TextUtils.isEmpty(buttonInterval.getText().toString()))
            return;
        buttonStep.setFocusable(false);
        String startTime = buttonStarttime.getText().toString();
        String endTime = buttonEndtime.getText().toString();
        // Expects "HH:mm", as written by onTimeSet and dataCallback, so "07:05" gives hour 7 and
        // minute 5.
        int startHour = Integer.parseInt(startTime.split(":")[0]);
        int startMinute = Integer.parseInt(startTime.split(":")[1]);
        int endHour = Integer.parseInt(endTime.split(":")[0]);
        int endMinute = Integer.parseInt(endTime.split(":")[1]);
        // Strips the mins suffix added when the text was set, so "30"+mins gives 30.
        int interval = Integer.parseInt(buttonInterval.getText().toString().split(getString(R.string.mins))[0]);
        int step = Integer.parseInt(buttonStep.getText().toString());

        // Packs weekPosition into a bitmask with bit i for day i, so days 0 and 2 selected give 1
        // + 4 = 5.
        int week = 0;
        for (int i = 0; i < 7; i++) {
            if (weekPosition[i] == 1)
                week = (int) (week + Math.pow(2, i));
        }

        SportPeriod sportPeriod = new SportPeriod();
        sportPeriod.setStartHour(startHour);
        sportPeriod.setStartMinute(startMinute);
        sportPeriod.setEndHour(endHour);
        sportPeriod.setEndMinute(endMinute);
        sportPeriod.setIntervalTime(interval);
        sportPeriod.setLeastStep(step);
        sportPeriod.setWeek(week);
        // The period is always sent as enabled; nothing on this screen turns it off.
        sportPeriod.setEnable(true);

        sendData(SendCmdState.SET_SPORT_PERIOD, sportPeriod);
        ScreenUtils.showSetSuccessFul(buttonStep);
    }


    private void showWeekDialog() {
        // The dialog is rebuilt on each open so its ticks reflect the current weekPosition.
        boolean[] checks = new boolean[7];
        for (int i = 0; i < 7; i++) {
            checks[i] = weekPosition[i] == 1 ? true : false;
        }
        weekDialog = new AlertDialog.Builder(this)
                .setMultiChoiceItems(weekArray, checks, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Ticks are written straight into weekPosition as they happen, so they are
                        // kept even when the dialog is cancelled. Only the visible text waits for
                        // OK.
                        weekPosition[which] = (isChecked ? 1 : 0);
                    }
                })
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showWeekText();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .create();
        weekDialog.show();
        ScreenUtils.setDialogButtonTextColor(weekDialog);
    }

    private void showWeekText() {
        // Joins the selected day names in weekArray order. With days 0 and 2 chosen the buffer is
        // "A, C, ", trim gives "A, C,", and dropping the last character leaves "A, C".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < weekPosition.length; i++) {
            if (weekPosition[i] == 1) {
                buffer.append(weekArray[i]);
                buffer.append(", ");
            }
        }
        String weekList = buffer.toString().trim();

        // With no day selected the string is empty and is shown as blank rather than cut.
        if (!TextUtils.isEmpty(weekList)) {
            weekList = weekList.substring(0, weekList.length() - 1);
        }
        tvWeekContent.setText(weekList);

    }

    /**
     * Opens a 24-hour picker preset from the button that timeMode selects. An empty button starts
     * the picker at 00:00.
     */
    private void showTimeDialog() {
        String time = "";
        int hourOfDay = 0;
        int minute = 0;
        if (timeMode == 0) {
            time = buttonStarttime.getText().toString();
        } else {
            time = buttonEndtime.getText().toString();
        }
        if (!TextUtils.isEmpty(time)) {
            hourOfDay = Integer.valueOf(time.split(":")[0]);
            minute = Integer.valueOf(time.split(":")[1]);
        }
        timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int i, int i1) {
                        // Zero-pads both parts ("07:05") so setActivityClock and the next
                        // showTimeDialog can split on ':' and parse them.
                        String time = String.format("%1$02d:%2$02d", i, i1);
                        if (timeMode == 0)
                            buttonStarttime.setText(time);
                        else
                            buttonEndtime.setText(time);
                        Log.i(TAG, "onTimeSet: " + i + " " + i1);
                    }
                },
                hourOfDay, minute, true);
        timePickerDialog.show();
        ScreenUtils.setButtonTextColor(timePickerDialog);
    }

    @Override
    public void dataCallback(Map<String, String> data, SendCmdState cmdState) {
        // The base class handles the reply first; only the READ_SPORT_PERIOD reply is used on this
        // screen.
        super.dataCallback(data, cmdState);
        switch (cmdState) {
            case READ_SPORT_PERIOD:

                // The keys are read as they are spelled, including "Minter"; a missing or
                // non-numeric value makes Integer.valueOf throw.
                int startHour = Integer.valueOf(data.get("sportStartHour"));
                int startMinute = Integer.valueOf(data.get("sportStartMinter"));
                int endHour = Integer.valueOf(data.get("sportEndHour"));
                int endMinute = Integer.valueOf(data.get("sportEndMinter"));
                String notifier = data.get("sportNotifier");
                String week = data.get("sportWeek");
                String minStep = data.get("sportMinStep");
                // The week value must hold at least seven '-'-separated 0/1 parts, for example
                // "1-0-1-0-0-0-0", one per weekPosition slot.
                String[] weekStr=week.split("-");

                for (int i=0;i<7;i++) {
                    int webInt=Integer.valueOf(weekStr[i]);
                    weekPosition[i]=webInt;
                }

                buttonStarttime.setText(String.format("%1$02d:%2$02d", startHour, startMinute));
                buttonEndtime.setText(String.format("%1$02d:%2$02d", endHour, endMinute));
                // The interval and step texts get the same formats the dialogs produce, so confirm
                // can parse values that were read without being edited.
                buttonInterval.setText(notifier + getString(R.string.mins));
                buttonStep.setText(minStep);
                // Refreshes the weekday text from the weekPosition just loaded.
                showWeekText();

                break;
        }
    }
}
