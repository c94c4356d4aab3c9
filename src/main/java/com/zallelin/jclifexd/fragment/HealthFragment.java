/*
 * Shows stored health readings for a day picked on a month calendar: a per-minute heart-rate line
 * chart, HRV and stress levels, and blood pressure highs and lows, and it marks the calendar days
 * that have records. Picking a date sets the title and calls findData, which feeds that day's
 * heart records to initHeartView and its health records to initHealthData. Changing month calls
 * initSchemeDate to rebuild the marked days for the whole month. ButterKnife binds the views in
 * onCreateView before init registers the calendar listeners, and onDestroyView releases them.
 * Clicks open history or tips activities, passing an int type extra, or expand and collapse the
 * calendar.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.zagum.expandicon.ExpandIconView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.ExerciseRecodeData;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.HealthHistoryActivity;
import com.zallelin.jclifexd.activity.HeartHistoryActivity;
import com.zallelin.jclifexd.activity.HeartTipsActivity;
import com.zallelin.jclifexd.daoManager.HealthDataDaoManager;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.model.HealthData;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.utils.BloodMaxComparator;
import com.zallelin.jclifexd.utils.BloodMinComparator;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.LineChartView;

public class HealthFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "HealthFragment";
    private String mParam1;
    private String mParam2;
    @BindView(R.id.bt_health_titleLeft)
    Button btHealthTitleLeft;
    @BindView(R.id.bt_health_title)
    Button btHealthTitle;
    @BindView(R.id.tv_last_blood)
    TextView tvLastBlood;
    @BindView(R.id.tv_blood_data)
    TextView tvBloodData;
    @BindView(R.id.tv_body_pressure)
    TextView tvBodyPressure;
    Unbinder unbinder;
    @BindView(R.id.tv_health_heart)
    TextView tvHealthHeart;
    /**
     * Level labels read by setPressureLevel and setHrvLevel at indexes 0 to 3, so each bound array
     * needs at least four entries.
     */
    @BindArray(R.array.string_pressure_array)
    String[] stressContent;
    @BindArray(R.array.string_hrv_array)
    String[] hrvContent;
    @BindArray(R.array.string_bp_array)
    String[] bpContent;
    @BindView(R.id.tv_health_hrv)
    TextView tvHealthHrv;
    TextView tvHrv;
    @BindView(R.id.tv_health_pressure)
    TextView tvHealthPressure;
    @BindView(R.id.tv_health_blood)
    TextView tvHealthBlood;
    @BindView(R.id.tv_hrv_level)
    TextView tvHrvLevel;
    @BindView(R.id.iv_hrv)
    ImageView ivHrv;
    @BindView(R.id.tv_hrv_value)
    TextView tvHrvValue;
    /**
     * Chosen in init by locale and passed to ChartDataUtil when the heart chart's data is built.
     */
    private Typeface mFace;
    private List<String> listContent;
    @BindView(R.id.tv_pressure_value)
    TextView tvPressureValue;
    @BindView(R.id.LineChartView_health_heart)
    LineChartView LineChartViewHealthHeart;
    @BindView(R.id.tv_pressure_level)
    TextView tvPressureLevel;
    @BindView(R.id.tv_blood_pressure)
    TextView tvBloodPressure;
    @BindView(R.id.iv_pressure)
    ImageView ivPressure;
    @BindView(R.id.tv_blood_max)
    TextView tvBloodMax;
    @BindView(R.id.tv_blood_maxValue)
    TextView tvBloodMaxValue;
    @BindView(R.id.tv_hrv_max)
    TextView tvHrvMax;
    @BindView(R.id.tv_hrv_maxValue)
    TextView tvHrvMaxValue;
    @BindView(R.id.tv_hrv_maxValueLevel)
    TextView tvHrvMaxValueLevel;
    @BindView(R.id.tv_hrv_min)
    TextView tvHrvMin;
    @BindView(R.id.tv_hrv_minValue)
    TextView tvHrvMinValue;
    @BindView(R.id.tv_hrv_minValueLevel)
    TextView tvHrvMinValueLevel;
    @BindView(R.id.tv_pressure_max)
    TextView tvPressureMax;
    @BindView(R.id.tv_pressure_maxValue)
    TextView tvPressureMaxValue;
    @BindView(R.id.tv_pressure_maxValueLevel)
    TextView tvPressureMaxValueLevel;
    @BindView(R.id.tv_pressure_min)
    TextView tvPressureMin;
    @BindView(R.id.tv_pressure_minValue)
    TextView tvPressureMinValue;
    @BindView(R.id.tv_pressure_minValueLevel)
    TextView tvPressureMinValueLevel;
    @BindView(R.id.tv_blood_avg)
    TextView tvBloodAvg;
    @BindView(R.id.tv_blood_avgValue)
    TextView tvBloodMinValue;
    @BindView(R.id.view_blood_pressure)
    View viewBloodPressure;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.ExpandIconView)
    ExpandIconView ExpandIconView;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;

    private OnFragmentInteractionListener mListener;

    public HealthFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both strings in the arguments bundle so that onCreate can restore them after the
     * fragment is recreated.
     */
    public static HealthFragment newInstance(String param1, String param2) {
        HealthFragment fragment = new HealthFragment();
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
        View view = inflater.inflate(R.layout.fragment_health, container, false);
        // Binding must come before init, because init sets listeners on the bound CalendarView and
        // applies fonts to the bound title buttons.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The Russian branch loads a different font asset and leaves the title buttons' typeface
        // unchanged; every other locale also restyles both title buttons.
        if (Utils.IsRussian(getActivity())) {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "SourceHanSansCN-Regular.ttf");
        } else {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
            ScreenUtils.setTitleTypeface(btHealthTitle);
            ScreenUtils.setTitleTypeface(btHealthTitleLeft);
        }
        DateUtil.getDefaultFormatTime(new Date());


        CalendarViewSleepMonth.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Rebuilds the new month as "yyyy.MM.01", the first day, so that initSchemeDate
                // can work out the bounds of the month from it.
                String monthStr = String.format("%02d", month);
                String dayStr = String.format("%02d", 1);
                String mCurrentDate = year + "." + monthStr + "." + dayStr;
                Log.i(TAG, "onMonthChange: " + mCurrentDate);
                initSchemeDate(mCurrentDate);


            }
        });
        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                Log.i(TAG, "onDateSelected: " + isClick);
                // Zero-pads month and day so that the title reads "yyyy.MM.dd". The substring(2)
                // below drops the century, which gives the "yy.MM.dd" form the DAO day queries are
                // called with.
                String monthStr = String.format("%02d", calendar.getMonth());
                String dayStr = String.format("%02d", calendar.getDay());
                String mCurrentDate = calendar.getYear() + "." + monthStr + "." + dayStr;
                btHealthTitle.setText(mCurrentDate);
                findData(mCurrentDate.substring(2));
            }
        });
        CalendarViewSleepMonth.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                // Keeps the expand icon's arrow in step with the calendar switching between month
                // and week views.
                ExpandIconView.switchState();
            }
        });
    }

    /**
     * Takes a "yy.MM.dd" day string. It redraws the heart chart from that day's heart records,
     * then refreshes the HRV, stress and blood pressure views for the same day.
     */
    private void findData(String defaultFormatTime) {
        initHeartView(HeartDataDaoManager.queryDayData(defaultFormatTime), defaultFormatTime);

        initHealthData(defaultFormatTime);
    }

    /**
     * Marks the days of the month containing date that have health or heart records. It parses
     * date at midnight, reads the month's first and last day numbers, and formats both ends as
     * strings for the range queries. The result map is keyed by each scheme Calendar's toString,
     * so several records on one day produce a single mark.
     */
    private void initSchemeDate(String date) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(DateUtil.getDefaultLongMi(date + " 00:00:00"));
        int maxDate = calendar.getActualMaximum(java.util.Calendar.DATE);
        int minDate = calendar.getActualMinimum(java.util.Calendar.DATE);
        // The last day is set and formatted before the first day because both are read from the
        // same Calendar instance.
        calendar.set(java.util.Calendar.DATE, maxDate);


        Map<String, Calendar> map = new HashMap<>();

        String endTime = DateUtil.getDefaultFormatTime(calendar.getTime());

        calendar.set(java.util.Calendar.DATE, minDate);
        String startTime = DateUtil.getDefaultFormatTime(calendar.getTime());


        // The current day is always marked, even with no records. It is split on dots and must
        // yield three integer parts.
        String[] split1 = DateUtil.getEcgFormatTodayString(System.currentTimeMillis()).split("\\.");

        Calendar calendar21 = getSchemeCalendar(Integer.parseInt(split1[0]), Integer.parseInt(split1[1]), Integer.parseInt(split1[2]));
        map.put(calendar21.toString(), calendar21);
        // The health query spans the whole first and last days by adding 00:00:00 and 23:59:59.
        // The heart query takes the bare day strings.
        List<HealthData> healthData = HealthDataDaoManager.queryDayData(startTime + " 00:00:00", endTime + " 23:59:59");

        List<HeartData> heartData = HeartDataDaoManager.queryExerciseData(startTime, endTime);


        for (int i = 0; i < healthData.size(); i++) {

            // A record's time holds a two-digit year before the first space, so "20" is prefixed
            // to produce a four-digit year. The date part must split on dots into three integers,
            // or parseInt or the array access throws.
            date = "20" + healthData.get(i).getTime().split(" ")[0];

            ExerciseRecodeData exerciseRecodeData1 = new ExerciseRecodeData();
            exerciseRecodeData1.setEcg(1);
            String[] split = date.split("\\.");
            Calendar calendar1 = getSchemeCalendar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));

            map.put(calendar1.toString(), calendar1);
        }

        for (int i = 0; i < heartData.size(); i++) {

            date = "20" + heartData.get(i).getTime().split(" ")[0];

            ExerciseRecodeData exerciseRecodeData1 = new ExerciseRecodeData();
            exerciseRecodeData1.setEcg(1);
            String[] split = date.split("\\.");
            Calendar calendar1 = getSchemeCalendar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));

            map.put(calendar1.toString(), calendar1);
        }
        Log.i(TAG, "initSchemeDate: " + map.size());
        // Hands the full set of marked days to the calendar view, replacing the set it held
        // before.
        CalendarViewSleepMonth.setSchemeDate(map);
    }

    private Calendar getSchemeCalendar(int year, int month, int day) {
        // Builds a mark for one day. The empty scheme text leaves only the red colour set just
        // below.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(0xFFFF0000);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme("");
        return calendar;
    }

    /**
     * 设置体征数据
     *
     * @param dayDateTime
     */
    private void initHealthData(String dayDateTime) {


        // Loads only the selected day's health records. The record fetched next is the newest one
        // stored, whatever day is selected.
        List<HealthData> healthData = HealthDataDaoManager.queryDayData(dayDateTime);

        HealthData lastHealthData = HealthDataDaoManager.getLastHealthData();


        // The current-value views always show the newest stored record. With no record at all they
        // keep their previous text.
        if (lastHealthData != null) {
            int hrv = lastHealthData.getHrv();
            int pressure = lastHealthData.getPressure();
            int highBloodPressure = lastHealthData.getHighBloodPressure();
            int lowBloodPressure = lastHealthData.getLowBloodPressure();
            tvBloodData.setText(String.valueOf(highBloodPressure) + "/" + String.valueOf(lowBloodPressure) +
                    "\n" + getResources().getString(R.string.bp_day_level));


            tvHrvValue.setText(String.valueOf(hrv));
            tvPressureValue.setText(String.valueOf(pressure));

            setHrvLevel(hrv, tvHrvValue, tvHrvLevel);
            setPressureLevel(pressure, tvPressureValue, tvPressureLevel);
        }

        if (healthData != null && healthData.size() != 0) {
            // The maxima start at 0 and the minima at 300, so a value of 300 or more never lowers
            // a minimum. A minimum still at 300 afterwards is turned into 0, which the level
            // setters display as "--".
            int maxHrv = 0;
            int minHrv = 300;

            int maxPressure = 0;
            int minPressure = 300;

            for (HealthData data : healthData) {
                int hiHrv = data.getHrv();
                int stressData = data.getPressure();

                maxHrv = Math.max(maxHrv, hiHrv);
                minHrv = Math.min(minHrv, hiHrv);


                maxPressure = Math.max(maxPressure, stressData);
                minPressure = Math.min(minPressure, stressData);
            }
            // Sorting reorders healthData in place. The highest blood pressure pair is read from
            // the last element after sorting with BloodMaxComparator, and the lowest pair from the
            // first element after re-sorting with BloodMinComparator. Both results therefore
            // depend on those comparators' ordering.
            Collections.sort(healthData, new BloodMaxComparator());
            HealthData healthDataLast = healthData.get(healthData.size() - 1);
            int maxHigh = healthDataLast.getHighBloodPressure();
            int maxLow = healthDataLast.getLowBloodPressure();


            Collections.sort(healthData, new BloodMinComparator());
            HealthData healthDataFirst = healthData.get(0);
            int minHigh = healthDataFirst.getHighBloodPressure();
            int minLow = healthDataFirst.getLowBloodPressure();

            if (minHrv == 300) {
                minHrv = 0;
            }
            if (minPressure == 300) {
                minPressure = 0;
            }
            setPressureLevel(maxPressure, tvPressureMaxValue, tvPressureMaxValueLevel);

            setPressureLevel(minPressure, tvPressureMinValue, tvPressureMinValueLevel);


            setHrvLevel(maxHrv, tvHrvMaxValue, tvHrvMaxValueLevel);
            setHrvLevel(minHrv, tvHrvMinValue, tvHrvMinValueLevel);


            tvBloodMaxValue.setText(String.valueOf(maxHigh) + "/" + String.valueOf(maxLow) + " " + getResources().getString(R.string.bp_day_level));
            // This view, bound to the average-value id, shows the lowest pair found above.
            tvBloodMinValue.setText(String.valueOf(minHigh) + "/" + String.valueOf(minLow) + " " + getResources().getString(R.string.bp_day_level));
        } else {
            // With no records for the day, passing 0 makes each level setter show "--" in both the
            // value and level views.
            setPressureLevel(0, tvPressureMaxValue, tvPressureMaxValueLevel);
            setPressureLevel(0, tvPressureMinValue, tvPressureMinValueLevel);
            setHrvLevel(0, tvHrvMaxValue, tvHrvMaxValueLevel);
            setHrvLevel(0, tvHrvMinValue, tvHrvMinValueLevel);
            tvBloodMaxValue.setText("--");
            tvBloodMinValue.setText("--");
        }
    }

    /**
     * HRV等级划分
     *
     * @param hrv
     * @param tvHrvValue
     * @param tvHrvLevel
     */
    private void setHrvLevel(int hrv, TextView tvHrvValue, TextView tvHrvLevel) {
        // HRV bands are (0,26), [26,37), [37,55) and 55 and up. They map to hrvContent indexes 3,
        // 2, 1 and 0 and to colours hrv_level_0 up to hrv_level_3. For example, an hrv of 40 gets
        // hrvContent[1] and hrv_level_2. A value of 0 or less keeps the "--" label and the colour
        // -1, which as an Android colour int is opaque white.
        String express = "--";
        int colorRes = -1;
        if (hrv > 0 && hrv < 26) {
            express = hrvContent[3];
            colorRes = getResources().getColor(R.color.hrv_level_0);
        } else if (hrv >= 26 && hrv < 37) {
            express = hrvContent[2];
            colorRes = getResources().getColor(R.color.hrv_level_1);
        } else if (hrv >= 37 && hrv < 55) {
            express = hrvContent[1];
            colorRes = getResources().getColor(R.color.hrv_level_2);
        } else if (hrv >= 55) {
            express = hrvContent[0];
            colorRes = getResources().getColor(R.color.hrv_level_3);
        }
        tvHrvValue.setTextColor(colorRes);
        // A zero shows as "--". Any other value, including a negative one, shows as its number.
        tvHrvValue.setText(String.valueOf(hrv == 0 ? "--" : hrv));
        tvHrvLevel.setText(express);
        tvHrvLevel.setTextColor(colorRes);


    }

    /**
     * 压力等级划分
     *
     * @param pressure
     * @param tvStressValue
     * @param tvStressLevel
     */
    private void setPressureLevel(int pressure, TextView tvStressValue, TextView tvStressLevel) {
        // Stress bands are (0,25), [25,50), [50,75) and 75 and up, mapped to stressContent indexes
        // 0 to 3. The colours run the opposite way from HRV: low stress uses hrv_level_3 and high
        // stress uses hrv_level_0. For example, a pressure of 60 gets stressContent[2] in
        // hrv_level_1. A value of 0 or less keeps "--" and the colour -1.
        String express = "--";
        int colorRes = -1;
        if (pressure > 0 && pressure < 25) {
            express = stressContent[0];
            colorRes = getResources().getColor(R.color.hrv_level_3);
        } else if (pressure >= 25 && pressure < 50) {
            express = stressContent[1];
            colorRes = getResources().getColor(R.color.hrv_level_2);
        } else if (pressure >= 50 && pressure < 75) {
            express = stressContent[2];
            colorRes = getResources().getColor(R.color.hrv_level_1);
        } else if (pressure >= 75) {
            express = stressContent[3];
            colorRes = getResources().getColor(R.color.hrv_level_0);
        }
        tvStressValue.setTextColor(colorRes);
        tvStressValue.setText(String.valueOf(pressure == 0 ? "--" : pressure));
        tvStressLevel.setText(express);
        tvStressLevel.setTextColor(colorRes);


    }


    /**
     * 设置心率图标
     *
     * @param tsData 有效数据集合
     * @param date   折线图日期
     */


    private void initHeartView(List<HeartData> tsData, String date) {

        new HashMap<>();


        // Only readings with a nonzero heart value count towards the sum, count, max and min. Min
        // starts at 300 as a sentinel and max starts at 0.
        int sum = 0;
        int max = 0;
        int effectSize = 0;
        int min = 300;
        for (int i = 0; i < tsData.size(); i++) {
            HeartData data = tsData.get(i);

            String[] timeString = date.split(" ");
            int mIndex = DateUtil.getMIndex(data.getTime(), timeString[0] + " 00:00:00", 1);
            int heart = data.getHeart();
            if (heart != 0) {
                effectSize++;
                sum += heart;
                max = Math.max(max, heart);
                min = Math.min(min, heart);

            }
        }


        // Holds one slot per minute of the day, 24 × 60 = 1440, indexed by each record's minute
        // offset from midnight of date. Slots without a reading stay at 0.
        int[] data = new int[1440];
        for (int i = 0; i < tsData.size(); i++) {
            HeartData heartData = tsData.get(i);
            int mIndex = DateUtil.getMIndex(heartData.getTime(), date.split(" ")[0] + " 00:00:00", 1);
            int heart = heartData.getHeart();
            // The loop stops at the first record whose index is past the last slot, so any records
            // after it in the list are not plotted.
            if (mIndex >= data.length) {
                break;
            }
            if (heart != 0) {
                data[mIndex] = heart;
            }

        }

        List<String> strings = new ArrayList<>();
        if (effectSize == 0) {
            sum = 0;
        } else {
            // Integer average over the nonzero readings only. For example, readings of 70, 75 and
            // 80 give 225 / 3 = 75. With no valid readings the average is 0.
            sum = sum / effectSize;
        }
        strings.add(sum + " " + getResources().getString(R.string.hr_laber));
        if (min == 300) {
            min = 0;
        }
        strings.add(min + " " + getResources().getString(R.string.hr_laber));


        strings.add(max + " " + getResources().getString(R.string.hr_laber));

        float gate = 0f;
        // Rounds max up to the next multiple of 10 unless it already is one. For example, 87 gives
        // 10 × (8 + 1) = 90, 90 stays 90, and 0 stays 0.
        if (max % 10 == 0) {
            gate = max;
        } else {
            gate = (10) * (max / 10 + 1);
        }

        // The chart view is configured with gate + 10 and the 1440-slot count before its line data
        // is set. The data call then receives gate and the per-minute array.
        ChartDataUtil.initDataChartView(LineChartViewHealthHeart, -0.5f, gate + 10, data.length, 40);

        LineChartViewHealthHeart.setLineChartData(ChartDataUtil.getHistoryHeartDayChart(getActivity(), data, mFace, 0, gate));
    }


    /**
     * Forwards uri only when a listener is set. onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs init again each time the fragment is shown, reapplying the fonts and re-registering
        // the calendar listeners.
        if (hidden == false) {
            init();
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

        // Releases the views bound in onCreateView. The fields bound by ButterKnife must not be
        // used after this call.
        unbinder.unbind();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * One handler serves every clickable view listed here, and each branch is chosen by view id.
     */
    @OnClick({R.id.tv_health_heart, R.id.tv_health_hrv, R.id.tv_health_pressure,
            R.id.tv_health_blood, R.id.tv_health_hr, R.id.tv_hrv,
    R.id.tv_blood_pressure, R.id.tv_body_pressure, R.id.ExpandIconView,R.id.bt_health_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_health_heart:
                // Uses the BaseFragment overload that takes an activity class, not an Intent.
                startActivity(HeartHistoryActivity.class);
                break;
            case R.id.tv_health_hrv:
                // The history type codes are 0 for HRV, 1 for blood pressure and 2 for stress. The
                // tips codes below run 0 to 3 for heart rate, HRV, blood pressure and body stress.
                startHealthActivity(0);
                break;
            case R.id.tv_health_pressure:
                startHealthActivity(2);
                break;
            case R.id.tv_health_blood:
                startHealthActivity(1);
                break;
            case R.id.tv_health_hr:
                startTipsActivity(0);
                break;
            case R.id.tv_hrv:
                startTipsActivity(1);
                break;
            case R.id.tv_blood_pressure:
                startTipsActivity(2);
                break;
            case R.id.tv_body_pressure:
                startTipsActivity(3);
                break;
            // The title button and the expand icon both toggle the calendar. Expanding also flings
            // the NestedScrollView with zero velocity, then smooth-scrolls it back to the top.
            case R.id.bt_health_title:
            case R.id.ExpandIconView:
                if(CalendarLayout.isExpand()){
                    CalendarLayout.shrink();
                }else {
                    CalendarLayout.expand();
                    ScrollView.fling(0);
                    ScrollView.smoothScrollTo(0, 0);
                }

                break;
        }
    }

    /**
     * Opens the health history screen, with type passed under the "DATA_TYPE" extra key.
     */
    private void startHealthActivity(int type) {
        Intent intent = new Intent(getActivity(), HealthHistoryActivity.class);
        intent.putExtra("DATA_TYPE", type);
        startActivity(intent);
    }

    /**
     * Opens the tips screen, with type passed under the "TipsType" extra key.
     */
    private void startTipsActivity(int type) {
        Intent intent = new Intent(getActivity(), HeartTipsActivity.class);
        intent.putExtra("TipsType", type);
        startActivity(intent);
    }
}
