/*
 * Runs a heart-rate page with three parts: a month calendar that marks days having stored records,
 * a chart of one selected day's per-minute heart rate, and a start/stop control for a live
 * measurement over the BLE link with a seconds counter and animations. onCreateView binds the
 * views and then calls init, which registers the calendar listeners. Selecting a date goes through
 * findData, which records findDate and builds the chart from HeartDataDaoManager rows. Tapping
 * start toggles startMeasure, updates the UI through startMeasureHeart and passes an ExerciseMode
 * to sendData. updateHeartData receives readings from outside; it either shows the value and zone
 * or stops the measurement on a zero reading.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.ExerciseRecodeData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.HeartHistoryActivity;
import com.zallelin.jclifexd.activity.HeartTipsActivity;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.HealthDataDaoManager;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.HealthData;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Heart rate page: live measurement and daily heart rate chart.
 */
public class Heart1810Fragment extends BaseFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    @BindView(R.id.tv_health_hr)
    TextView tvHealthHr;
    @BindView(R.id.tv_health_heart)
    TextView tvHealthHeart;
    @BindView(R.id.bt_ecghistory_date)
    Button btEcghistoryDate;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    @BindView(R.id.LineChartView_health_heart)
    LineChartView LineChartViewHealthHeart;
    @BindView(R.id.tv_heart_measure_start)
    TextView tvHeartMeasureStart;
    @BindView(R.id.iv_heart_measure)
    ImageView ivHeartMeasure;
    @BindView(R.id.iv_heart_measure_line)
    ImageView ivHeartMeasureLine;
    @BindView(R.id.tv_bpm)
    TextView tvBpm;
    @BindView(R.id.tv_heart_measure_time)
    TextView tvHeartMeasureTime;
    @BindView(R.id.iv_heart_measure_bg)
    ImageView ivHeartMeasureBg;
    @BindView(R.id.tv_hr1810_value)
    TextView tvHr1810Value;
    @BindView(R.id.tv_hr_level)
    TextView tvHrLevel;
    /**
     * hrColorArrays and heartArray are both indexed by the zone that ResolveData.getHeartRange
     * returns in updateHeartData, so each needs an entry for every zone it can return.
     */
    @BindArray(R.array.hr_color1810_arrays)
    int[] hrColorArrays;
    @BindArray(R.array.heartRange_array)
    String[] heartArray;
    /**
     * The font chosen in init is passed into the day chart's label styling.
     */
    private Typeface mFace;
    private OnFragmentInteractionListener mListener;
    Unbinder unbinder;
    /**
     * Holds the last selected day as "yyyy.MM.dd". It is set only by findData, and the history tap
     * sends substring(2) of it.
     */
    String findDate;
    /**
     * True while a measurement is shown as running. It is flipped by the start tap, set by
     * updateHeartData and cleared there on a zero reading.
     */
    boolean startMeasure;
    /**
     * The subscription of the seconds timer. startTimer keeps at most one active, and stopping or
     * destroying the view hands it to unSubscribe.
     */
    private Disposable disposable;
    private AnimationDrawable animationDrawable;
    private AnimationDrawable animationDrawableHeart;

    public Heart1810Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Heart1810Fragment.
     */
    public static Heart1810Fragment newInstance(String param1, String param2) {
        // The parameters go into the argument bundle rather than fields, so onCreate can read them
        // back when the fragment is recreated.
        Heart1810Fragment fragment = new Heart1810Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_heart1810, container, false);
        // Binding must come before init, because init registers listeners on the bound
        // CalendarView.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Utils.IsRussian decides which asset font file is loaded for the chart text.
        if (!Utils.IsRussian(getActivity())){
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        } else {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "SourceHanSansCN-Regular.ttf");
        }
        CalendarViewSleepMonth.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // A month change always builds the first day of that month, with the month
                // zero-padded (month 3 becomes "03"), so initSchemeDate receives a "yyyy.MM.01"
                // string.
                String s = year + "." + String.format("%02d", month) + "." + String.format("%02d", 1);
                initSchemeDate(s);
            }
        });
        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // The query key is always "yyyy.MM.dd". Only the button text changes: Chinese
                // locales show it as is, others show "MM/dd/yyyy".
                String s = calendar.getYear() + "." + String.format("%02d", calendar.getMonth()) + "." + String.format("%02d", calendar.getDay());
                if (Utils.isZh(getActivity())) {
                    btEcghistoryDate.setText(s);
                } else {
                    btEcghistoryDate.setText(String.format("%02d", calendar.getMonth()) + "/" + String.format("%02d", calendar.getDay()) + "/" + calendar.getYear());

                }
                findData(s);
            }
        });
    }

    private void findData(String date) {
        // The date is stored so the heart history tap can open the same day.
        findDate = date;
        initHeartView(findDate);
    }

    private void initHeartView(String date) {
        // substring(2) drops the two century digits, giving a "yy.MM.dd" key; initSchemeDate adds
        // "20" back onto stored times for the same reason.
        List<HeartData> heartDataList = HeartDataDaoManager.queryDayData(date.substring(2));
        // Maps each gap in index units between consecutive non-zero samples to how many times that
        // gap occurs.
        Map<Integer, Integer> hashMap = new HashMap<>();
        int maxValue = 0;
        // Starts at 300 so the first non-zero reading always lowers it.
        int minValue = 300;
        int preHeartIndex = -1;
        for (int i = 0; i < heartDataList.size(); i++) {
            HeartData mHeartData = heartDataList.get(i);
            // Index relative to midnight of the chosen day; the 1440-slot array below takes it as
            // the minute of the day.
            int index = DateUtil.getMIndex(mHeartData.getTime(), date.split(" ")[0] + " 00:00:00", 1);
            int heart = mHeartData.getHeart();
            // Zero readings are skipped entirely: they break no gap and affect neither the max,
            // the min nor the chart slots.
            if (heart != 0) {
                if (preHeartIndex != -1) {
                    // Samples at index 10, 15 and 20 give gap 5 twice, so hashMap becomes {5: 2}.
                    int offset = index - preHeartIndex;
                    Integer integer = hashMap.get(offset);
                    if (integer == null) {
                        hashMap.put(offset, 1);
                    } else {
                        integer++;
                        hashMap.put(offset, integer);
                    }

                }
                maxValue = Math.max(maxValue, heart);
                minValue = Math.min(minValue, heart);
                preHeartIndex = index;
            }
        }
        int offsetTimes = 0;
        int offset = 0;
        // Picks the most frequent gap. A tie keeps whichever comes first in HashMap order, and
        // with fewer than two non-zero samples offset stays 0.
        for (Map.Entry<Integer, Integer> entry : hashMap.entrySet()) {
            if (entry.getValue() > offsetTimes) {
                offsetTimes = entry.getValue();
                offset = entry.getKey();
            }
        }
        // One slot per minute of the day; minutes without a non-zero sample stay 0.
        int[] heartArray = new int[1440];
        for (int i = 0; i < heartDataList.size(); i++) {
            HeartData mHeartData = heartDataList.get(i);
            int index = DateUtil.getMIndex(mHeartData.getTime(), date.split(" ")[0] + " 00:00:00", 1);
            int heart = mHeartData.getHeart();
            // The loop breaks rather than skips, so every row after the first index of 1440 or
            // more is also left out.
            if (index >= 1440) {
                break;
            }
            if (heart != 0) {
                heartArray[index] = heart;
            }

        }
        float h;
        // Rounds the maximum up to a multiple of 10: 73 becomes 80, 80 stays 80, and an empty day
        // gives 0.
        if (maxValue % 10 == 0) {
            h = maxValue;
        } else {
            h = (maxValue / 10 + 1) * 10;
        }
        // The y axis runs from -0.5 to h + 10, and the x axis spans all 1440 minute slots.
        ChartDataUtil.initDataChartView(LineChartViewHealthHeart, -0.5f, h + 10f, heartArray.length, 30);
        LineChartViewHealthHeart.setLineChartData(ChartDataUtil.getHistoryHeartDayChart(getActivity(), heartArray, mFace, 0, h));
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are released first, then the timer's disposable is passed to unSubscribe.
        unbinder.unbind();
        unSubscribe(disposable);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @OnClick(R.id.ll_date)
    public void onViewClicked() {
        // The arrow icon is rotated 180 degrees while the calendar is expanded and back to 0 when
        // it shrinks.
        if (CalendarLayout.isExpand()) {
            CalendarLayout.shrink();
            ivDate.setRotation(0f);
        } else {
            ivDate.setRotation(180f);
            // scroll the NestedScrollView inside CalendarLayout back to the top before expanding
            ScrollView.fling(0);
            ScrollView.smoothScrollTo(0, 0);
            CalendarLayout.expand();
        }
    }

    @OnClick({R.id.tv_heart_measure_start, R.id.tv_health_heart, R.id.tv_health_hr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_heart_measure_start:
                // The tap does nothing when no BLE link is connected, so the UI state and the sent
                // command stay in step.
                if (BleManager.getInstance().isConnected()) {
                    startMeasure = !startMeasure;
                    startMeasureHeart(startMeasure);

                    ExerciseMode mExerciseMode = new ExerciseMode();
                    // Enable status 1 is sent when starting and 4 when stopping.
                    mExerciseMode.setEnableStatus(startMeasure ? 1 : 4);
                    sendData(SendCmdState.Set_EXERCISE_MODE, mExerciseMode);
                }
                break;
            case R.id.tv_health_hr:
                startTipsActivity(0);
                break;
            case R.id.tv_health_heart:
                // Sends findDate without its century digits, the same "yy.MM.dd" form used for the
                // day query.
                startActivity(HeartHistoryActivity.class, "DATA_DATE", findDate.substring(2));
                break;
        }
    }

    private void startMeasureHeart(boolean startMeasure) {
        // Changes only the UI and timer; startMeasure itself is updated by the callers.
        tvHeartMeasureStart.setText(getString(startMeasure ? R.string.stop : R.string.start));
        ivHeartMeasureBg.setImageResource(startMeasure ? R.drawable.bg_heart_circle_stop : R.drawable.bg_heart_circle_start);
        if (startMeasure) {
            startTimer();
            // Animations already running are left alone. Otherwise both image drawables are cast
            // to AnimationDrawable, so the layout must give them animation-list drawables.
            if (animationDrawable != null && animationDrawable.isRunning()) {

            } else {
                animationDrawable = (AnimationDrawable) ivHeartMeasureLine.getDrawable();
                animationDrawable.start();
                animationDrawableHeart = (AnimationDrawable) ivHeartMeasure.getDrawable();
                animationDrawableHeart.start();
            }
        } else {
            // Stopping resets the readouts to "--" and the counter to "0s".
            unSubscribe(disposable);
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            if (animationDrawableHeart != null) {
                animationDrawableHeart.stop();
            }
            tvHr1810Value.setText("--");
            tvHrLevel.setText("--");
            tvHeartMeasureTime.setText("0s");
        }
    }

    public void onDisconnect() {
        // On a dropped link, the measurement UI is put into its stopped state.
        startMeasureHeart(false);
    }

    private void startTimer() {
        // The early return while a timer is active keeps repeated updateHeartData calls, each of
        // which calls startMeasureHeart(true), from restarting the count.
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        // Emits 0, 1, 2 and so on once a second, starting immediately, on the main thread; each
        // value is shown with the localized seconds unit.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is captured on subscribe so that stopping and
                        // onDestroyView can cancel the timer.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvHeartMeasureTime.setText(aLong + getActivity().getResources().getString(R.string.miao));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Marks, on the month that contains date, today plus every day that has HealthData rows or
     * exercise HeartData rows.
     */
    private void initSchemeDate(String date) {
        java.util.Calendar instance = java.util.Calendar.getInstance();
        instance.setTimeInMillis(DateUtil.getDefaultLongMi(date + " 00:00:00"));
        // getActualMaximum gives the real month length, so February and 31-day months both get a
        // correct last day.
        int actualMaximum = instance.getActualMaximum(java.util.Calendar.DATE);
        int actualMinimum = instance.getActualMinimum(java.util.Calendar.DATE);
        instance.set(java.util.Calendar.DATE, actualMaximum);
        String maxTime = DateUtil.getDefaultFormatTime(instance.getTime());
        instance.set(java.util.Calendar.DATE, actualMinimum);
        String minTime = DateUtil.getDefaultFormatTime(instance.getTime());
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        // Today is always marked, even when it lies outside the shown month.
        String[] split = DateUtil.getEcgFormatTodayString(System.currentTimeMillis()).split("\\.");
        com.haibin.calendarview.Calendar calendar = getSchemeCalendar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
        map.put(calendar.toString(), calendar);
        // HealthData is queried with full-day times at both ends, while exercise HeartData uses
        // bare dates.
        List<HealthData> healthDataList = HealthDataDaoManager.queryDayData(minTime + " 00:00:00", maxTime + " 23:59:59");
        List<HeartData> heartDataList = HeartDataDaoManager.queryExerciseData(minTime, maxTime);
        for (HealthData healthData : healthDataList) {
            // Stored times begin with "yy.MM.dd". Prefixing "20" yields a four-digit year before
            // splitting on dots into year, month and day.
            String[] split1 = ("20" + healthData.getTime().split(" ")[0]).split("\\.");
            ExerciseRecodeData exerciseRecodeData = new ExerciseRecodeData();
            exerciseRecodeData.setEcg(1);
            com.haibin.calendarview.Calendar calendar1 = getSchemeCalendar(Integer.valueOf(split1[0]), Integer.valueOf(split1[1]), Integer.valueOf(split1[2]));
            // Entries are keyed by calendar.toString(), so a day with several records is marked
            // once, with later entries replacing earlier ones.
            map.put(calendar1.toString(), calendar1);
        }
        for (HeartData mHeartData : heartDataList) {
            String[] split1 = ("20" + mHeartData.getTime().split(" ")[0]).split("\\.");
            ExerciseRecodeData exerciseRecodeData = new ExerciseRecodeData();
            exerciseRecodeData.setEcg(1);
            com.haibin.calendarview.Calendar calendar1 = getSchemeCalendar(Integer.valueOf(split1[0]), Integer.valueOf(split1[1]), Integer.valueOf(split1[2]));
            map.put(calendar1.toString(), calendar1);
        }
        CalendarViewSleepMonth.setSchemeDate(map);

    }

    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(Color.RED);// mark color for this date
        calendar.setScheme("");
        return calendar;
    }

    public void updateHeartData(Map<String, String> map) {
        // Readings that arrive while the fragment is not attached are dropped.
        if (!isAdded()) return;
        String heartValue = map.get("heartValue");
        // A zero reading ends a running measurement and is not displayed.
        if (Integer.valueOf(heartValue) == 0) {
            if (startMeasure) {
                startMeasure = false;
                startMeasureHeart(startMeasure);
            }
            return;
        }
        String userId = NetWorkUtil.getUserId();
        // If this user id has no stored record, an empty one is created and inserted first.
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(userId);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userId);
            UserInfoDaoManager.insertUser(userInfo);
        }
        // The birthday's year is the text before the first "-". maxHr is 220 minus age in years,
        // so an age of 30 gives 190.
        int year = Integer.parseInt(userInfo.getBirthday().split("-")[0]);
        int maxHr = 220 - (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - year);
        int heartRange = ResolveData.getHeartRange(Integer.valueOf(heartValue), maxHr);
        // A result of -1 leaves the level text and colour unchanged.
        if (heartRange != -1) {
            tvHrLevel.setText(heartArray[heartRange]);
            tvHrLevel.setTextColor(hrColorArrays[heartRange]);
        }
        tvHr1810Value.setText(heartValue);
        // Any non-zero reading marks the measurement as running. The guards in startTimer and
        // startMeasureHeart keep the timer and animations from restarting.
        startMeasure = true;
        startMeasureHeart(startMeasure);

    }

    private void startTipsActivity(int type) {
        Intent intent = new Intent(getActivity(), HeartTipsActivity.class);
        intent.putExtra("TipsType", type);
        startActivity(intent);
    }
}
