/*
 * Edits or adds one alarm in a list of clocks passed in through the intent, then writes the whole
 * list to the connected device. init reads the intent and fills the hour and minute wheels. When
 * an index is given, it also preloads the time, the type radio and the seven-entry weekPosition
 * array. showWeekDialog edits weekPosition, and showWeekText mirrors it on the week button. On
 * confirm, updateClock turns the wheels, the radio and weekPosition into hour, minute, type and a
 * week bitmask, stores them in the clock, serializes every clock and sends the bytes in one write
 * or as queued packets. The success dialog ends the activity with RESULT_OK; the cancel button
 * ends it with RESULT_CANCELED.
 */
package com.zallelin.jclifexd.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.model.Clock;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.MyWheelAdapter;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.widget.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AlarmSetActivity extends BaseActivity {
    private static final String TAG = "AlarmSetActivity";
    @BindView(R.id.wheelView_hour)
    WheelView wheelViewHour;
    @BindView(R.id.wheelView_min)
    WheelView wheelViewMin;
    @BindView(R.id.bt_clock_cancel)
    Button btClockCancel;
    @BindView(R.id.bt_clock_confim)
    Button btClockConfim;
    @BindView(R.id.radio_normal)
    RadioButton radioNormal;
    @BindView(R.id.radio_Drink)
    RadioButton radioDrink;
    @BindView(R.id.radio_Medicine)
    RadioButton radioMedicine;
    @BindView(R.id.radioGroup_gender)
    RadioGroup radioGroupGender;
    @BindView(R.id.bt_weekContent)
    Button btWeekContent;
    @BindArray(R.array.week)
    String[] weekArray;
    @BindView(R.id.clock_set_title)
    Button clockSetTitle;
    private MyWheelAdapter wheelAdapterHour;
    private MyWheelAdapter wheelAdapterMin;
    private AlertDialog weekDialog;
    private List<String> hourList, minList;
    /**
     * One entry per day, 1 for selected and 0 otherwise; index i pairs with weekArray[i] in the
     * label and the dialog, and with bit 2^i in getCheckWeek.
     */
    private int[] weekPosition;
    /**
     * List taken from the intent; updateClock serializes all of it, including edits to the current
     * clock and any newly appended one.
     */
    private List<Clock> clockList;
    /**
     * Index into clockList of the alarm being edited, or -1 when adding.
     */
    private int clockId;
    /**
     * The alarm being edited; in add mode it stays null until the first confirm creates and
     * appends it.
     */
    private Clock clock;
    /**
     * Success dialog, created on the first successful send and reused afterwards.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_set);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Returns zero-padded two-digit labels from start inclusive to end exclusive, so (0, 24) gives
     * "00" through "23"; the wheels select by position, and updateClock parses the label back to
     * its number.
     */
    private List<String> getListData(int start, int end) {
        List<String> list = new ArrayList<>();
        for (int i = start; i < end; i++) {
            String str = String.format("%02d", i);
            list.add(str);
        }return list;
    }

    private void init() {
        ScreenUtils.setTitleTypeface(clockSetTitle);
        hourList = getListData(0, 24);
        minList = getListData(0, 60);
        wheelAdapterHour = new MyWheelAdapter(this, hourList, 0, 24, 14);
        wheelAdapterMin = new MyWheelAdapter(this, minList, 0, 24, 14);
        wheelViewHour.setVisibleItems(5);
        wheelViewMin.setVisibleItems(5);
        wheelAdapterHour.setCenterColor(Color.BLACK);
        wheelAdapterMin.setCenterColor(Color.BLACK);
        wheelViewHour.setViewAdapter(wheelAdapterHour);
        wheelViewMin.setViewAdapter(wheelAdapterMin);
        // -1 is the default when no index is passed, and it selects add mode below.
        clockId = getIntent().getIntExtra("clockid",-1);
        clockList = (List<Clock>) getIntent().getSerializableExtra("CLOCK_LIST");
        // Edit mode uses clockId directly as a list index, so it must lie within clockList.
        weekPosition = new int[7];if (clockId != -1) {
            clock = clockList.get(clockId);
            clock.getContent();
            int hour = clock.getHour();
            int min = clock.getMinute();
            // Wheel positions equal the stored values because both label lists start at 00.
            wheelViewHour.setCurrentItem(hour);
            wheelViewMin.setCurrentItem(min);
            int clockType = clock.getType();
            int week = clock.getWeek();
            initGroup(clockType);
            // The stored week byte is turned into text and split on '-'; each of the first seven
            // pieces that reads "1" marks that day, so the split must yield at least seven pieces.
            String[] weeks = ResolveUtil.getByteString((byte) week).split("-");
            for (int i = 0; i < 7; i++) {
                if (weeks[i].equals("1")) {
                    weekPosition[i] = 1;
                }
            }showWeekText();
        } else {
            clockSetTitle.setText(R.string.Add_Alarm);
            // In add mode the day marks come from a byte with every bit set, run through the same
            // conversion as a stored week.
            byte b = -1;
            String[] weeks = ResolveUtil.getByteString(b).split("-");
            for (int i = 0; i < 7; i++) {
                if (weeks[i].equals("1")) {
                    weekPosition[i] = 1;
                }
            }showWeekText();
        }
    }

    /**
     * Joins the names of the marked days with commas, e.g. marks at 0 and 2 give weekArray[0] +
     * "," + weekArray[2]; with no marks the label becomes empty.
     */
    private void showWeekText() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < weekPosition.length; i++) {
            if (weekPosition[i] == 1) {
                buffer.append(weekArray[i]);
                buffer.append(",");
            }
        }String s = buffer.toString();
        // The trailing comma is cut only when something was appended, because substring(0, -1) on
        // an empty string would throw.
        if (!TextUtils.isEmpty(s)) {
            s = s.substring(0, s.length() - 1);
        }btWeekContent.setText(s);
    }

    /**
     * Handles the week, cancel and confirm buttons; cancel finishes with RESULT_CANCELED without
     * sending anything.
     */
    @OnClick({R.id.bt_week, R.id.bt_clock_cancel, R.id.bt_clock_confim})
    public void onViewClicked(View view) {//click too fast
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.bt_week:
                showWeekDialog();
                break;
            case R.id.bt_clock_cancel:
                setResult(RESULT_CANCELED);finish();
                break;
            case R.id.bt_clock_confim:
                updateClock();
                break;
        }
    }

    /**
     * Checks the radio button for a stored type code: 1 normal, 2 medicine, 3 drink, 4 food; any
     * other code falls back to normal. getClockType is the reverse mapping.
     */
    private void initGroup(int clockType) {
        int checkId = R.id.radio_normal;
        switch (clockType) {
            case 1:
                checkId = R.id.radio_normal;break;
            case 4:
                checkId = R.id.radio_food;break;
            case 3:
                checkId = R.id.radio_Drink;break;
            case 2:
                checkId = R.id.radio_Medicine;break;
        }radioGroupGender.check(checkId);
    }

    private void showWeekDialog() {
        // Ticks go into a working copy. OK copies them into weekPosition and refreshes the label text.
        final boolean[] isSelectList = new boolean[7];
        for (int i = 0; i < isSelectList.length; i++) {
            isSelectList[i] = weekPosition[i] == 1;
        }
        // The dialog opens ticked from weekPosition; the cancel button has no listener, so closing
        // it that way leaves weekPosition and the label unchanged.
        weekDialog = new AlertDialog.Builder(this).setMultiChoiceItems(weekArray, isSelectList, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                isSelectList[which] = isChecked;
            }
        }).setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (int i = 0; i < isSelectList.length; i++) {
                    weekPosition[i] = isSelectList[i] ? 1 : 0;
                }
                showWeekText();
            }
        }).setNegativeButton(getResources().getString(R.string.cancel), null).create();
        weekDialog.show();
        ScreenUtils.setDialogButtonTextColor(weekDialog);
    }

    /**
     * Returns the code for the checked radio button, or 0 when none of the four is checked
     * (getCheckedRadioButtonId then gives -1).
     */
    private int getClockType() {
        int clockType = 0;
        int checkedId = radioGroupGender.getCheckedRadioButtonId();
        switch (checkedId) {
            case R.id.radio_food:
                clockType = 4;break;
            case R.id.radio_Medicine:
                clockType = 2;break;
            case R.id.radio_Drink:
                clockType = 3;break;
            case R.id.radio_normal:
                clockType = 1;break;
        }return clockType;
    }

    /**
     * Packs weekPosition into a bitmask with day i as bit i; e.g. marks at 0, 2 and 6 give 1 + 4 +
     * 64 = 69, and all seven give 127.
     */
    private int getCheckWeek() {
        int sum = 0;
        for (int i = 0; i < 7; i++) {
            if (weekPosition[i] == 1) {
                sum += Math.pow(2, i);
            }
        }return sum;
    }

    /**
     * Stores the screen values in the alarm and sends the serialized list; while disconnected
     * nothing changes, nothing is sent and no dialog appears.
     */
    private void updateClock() {
        if (!BleManager.getInstance().isConnected()) {
            showToast(getString(R.string.disonnected));
            return;
        }int hour = Integer.parseInt(hourList.get(wheelAdapterHour.getCurrentItem()));
        // Hour and minute are read back from the label text at each adapter's current position.
        int min = Integer.parseInt(minList.get(wheelAdapterMin.getCurrentItem()));
        int clockType = getClockType();
        int week = getCheckWeek();
        // In add mode the new alarm takes the next number, starts enabled and is appended; later
        // confirms reuse it, so it is appended only once.
        if (clock == null) {
            clock = new Clock();
            clock.setNumber(clockList.size());
            clock.setEnable(true);
            clockList.add(clock);
        }clock.setContent("");
        clock.setHour(hour);
        clock.setMinute(min);
        clock.setType(clockType);
        clock.setWeek((byte) week);
        // Every clock in the list is serialized, not only the edited one, so the device receives
        // the full set.
        byte[] datas = SingleDealData.setClockData(clockList);
        // Maximum bytes per write, as held by MainActivity; at 0 the method returns here, after
        // the clock and list were already changed, and shows no success dialog.
        int splitLength = MainActivity.phoneDataLength;
        Log.i(TAG, "updateClock:" + splitLength);
        if (splitLength == 0) {
            return;
        }if (datas.length > splitLength) {
            // split into packets that hold whole 39-byte clock records
            int realDataLength = (splitLength / 39) * 39;
            // A limit below 39 bytes cannot hold one record, so nothing is sent.
            if (realDataLength == 0) {
                return;
            }int allNumber = datas.length % realDataLength == 0 ? datas.length / realDataLength : datas.length / realDataLength + 1;
            // The packet count rounds up: with a limit of 100, realDataLength is 78, so 156 bytes
            // give 2 packets and 200 bytes give 3.
            for (int i = 0; i < allNumber; i++) {
                // Every packet is full size except the last, which takes the remainder; for 200
                // bytes and i = 2, 3 × 78 = 234 ≥ 200, so that packet holds 200 − 156 = 44 bytes.
                int currentSize = (i + 1) * realDataLength >= datas.length ? datas.length - (i * realDataLength) : realDataLength;
                byte[] data = new byte[currentSize];
                System.arraycopy(datas, i * realDataLength, data, 0, currentSize);
                // Each packet is queued in order; the no-argument offerData() is called only after
                // the last one is queued.
                offerData(data);
            }offerData();
        } else {
            // Data within the limit goes out in a single writeData call.
            writeData(datas);
        }if (alertDialog == null) {
            // The dialog cannot be dismissed by back or by an outside touch; its OK button ends
            // the activity with RESULT_OK. It appears right after sending, without waiting for a
            // device reply.
            alertDialog = new AlertDialog.Builder(this, R.style.appalertdialog).setMessage(R.string.Successful).setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setResult(RESULT_OK);finish();
                }
            }).setCancelable(false).create();
        }alertDialog.show();
        ScreenUtils.setDialogButtonTextColor(alertDialog);
    }
}
