/*
 * Builds the ECG history screen from the stored health measurements. onCreateView binds the views
 * and then does three things: it marks every measured day on the calendar, fills the panel for the
 * newest measurement, and shows today. Picking a day on the calendar calls showDay again. showDay
 * refills the shared dayData list. Both the thumbnail strip and the pager are built from that
 * list, so a pager page and a strip position refer to the same measurement. Swiping the pager
 * moves the highlight on the strip. Clicks open detail or tip screens, show or hide the AV block
 * tips, or fold and unfold the calendar.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.HealthHistoryActivity;
import com.zallelin.jclifexd.activity.HeartHistoryActivity;
import com.zallelin.jclifexd.activity.HeartTipsActivity;
import com.zallelin.jclifexd.adapter.EcgShowAdapter;
import com.zallelin.jclifexd.daoManager.HealthDataDaoManager;
import com.zallelin.jclifexd.model.HealthData;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ResolveData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * The ECG history of the health tab: a calendar with the days that have measurements, the
 * measurements of the chosen day (one page each), and the newest heart rate, blood pressure, HRV
 * and stress with their levels and advice.
 */
public class EcgHistoryFragment extends BaseFragment {

    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    TextView tvHealthHeart;
    TextView tvHealthHr;
    @BindView(R.id.LineChartView_health_heart)
    lecho.lib.hellocharts.view.LineChartView LineChartViewHealthHeart;
    TextView tvHealthBlood;
    TextView tvBloodPressure;
    @BindView(R.id.tv_blood_data)
    TextView tvBloodData;
    @BindView(R.id.tv_last_blood)
    TextView tvLastBlood;
    @BindView(R.id.tv_blood_avg)
    TextView tvBloodAvg;
    @BindView(R.id.tv_blood_max)
    TextView tvBloodMax;
    @BindView(R.id.tv_blood_avgValue)
    TextView tvBloodAvgValue;
    @BindView(R.id.tv_blood_maxValue)
    TextView tvBloodMaxValue;
    @BindView(R.id.tv_hrv_value)
    TextView tvHrvValue;
    TextView tvHrv;
    @BindView(R.id.tv_stress_value)
    TextView tvStressValue;
    TextView tvBodyPressure;
    @BindView(R.id.RadioButton_stress1)
    RadioButton RadioButtonStress1;
    @BindView(R.id.RadioButton_stress2)
    RadioButton RadioButtonStress2;
    @BindView(R.id.RadioButton_stress3)
    RadioButton RadioButtonStress3;
    @BindView(R.id.RadioButton_stress4)
    RadioButton RadioButtonStress4;
    @BindView(R.id.tv_avblock_value)
    TextView tvAvblockValue;
    TextView tvAVBLOCK;
    @BindView(R.id.iv_av_block)
    ImageView ivAvBlock;
    @BindView(R.id.tv_af)
    TextView tvAf;
    @BindView(R.id.bt_ecghistory_date)
    Button btEcghistoryDate;
    @BindView(R.id.viewpager_ecg)
    ViewPager viewpagerEcg;
    @BindView(R.id.ScrollView)
    NestedScrollView ScrollView;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.RecyclerView_ecgDatas)
    RecyclerView RecyclerViewEcgDatas;
    @BindView(R.id.viewpager_rl)
    RelativeLayout viewpagerRl;
    @BindView(R.id.RadioGroup_stress)
    RadioGroup RadioGroupStress;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.iv_hrv_level0)
    ImageView ivHrvLevel0;
    @BindView(R.id.iv_hrv_level1)
    ImageView ivHrvLevel1;
    @BindView(R.id.iv_hrv_level2)
    ImageView ivHrvLevel2;
    @BindView(R.id.iv_hrv_level3)
    ImageView ivHrvLevel3;
    @BindView(R.id.tv_hrv_advice)
    TextView tvHrvAdvice;
    @BindView(R.id.tv_stress_advice)
    TextView tvStressAdvice;
    @BindView(R.id.tv_avblockTips)
    TextView tvAvblockTips;
    /**
     * The arrays below are read by a level index from ResolveData, so each one needs an entry for
     * every level that ResolveData can return.
     */
    @BindArray(R.array.avblock_level)
    String[] blockLevels;
    @BindArray(R.array.string_hrv_array)
    String[] hrvContent;
    @BindArray(R.array.string_pressure_array)
    String[] stressContent;
    @BindArray(R.array.string_bp_array)
    String[] bpContent;
    @BindArray(R.array.color_hrv_array)
    int[] hrvColor;
    @BindArray(R.array.hrv_advice)
    String[] hrvAdvice;
    @BindArray(R.array.stress_advice)
    String[] stressAdvice;

    private Unbinder unbinder;
    /**
     * This is the list that the pager adapter reads by position. showDay clears and refills it
     * before it builds a new adapter, so the page count and the page contents both match the
     * chosen day.
     */
    private final List<HealthData> dayData = new ArrayList<>();
    /**
     * Null until the first showDay, and replaced on every later call.
     */
    private EcgShowAdapter ecgShowAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecg_history, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A horizontal strip with one item for each measurement of the chosen day.
        RecyclerViewEcgDatas.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        CalendarViewSleepMonth.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                // Builds the "yy.MM.dd" key that the store uses. For example, year 2024, month 3,
                // day 5 gives "24.03.05". Locale.US keeps the digits ASCII whatever the device
                // language is.
                showDay(String.format(Locale.US, "%02d.%02d.%02d", calendar.getYear() % 100, calendar.getMonth(), calendar.getDay()));
            }
        });
        viewpagerEcg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (ecgShowAdapter != null) {
                    // Keeps the highlighted thumbnail on the page the user swiped to.
                    ecgShowAdapter.setCheckPosition(position);
                }
            }
        });
        // The calendar marks and the newest-measurement panel don't depend on the chosen day.
        // showDay runs last so that today's measurements are shown when the screen opens.
        markDays();
        showLast();
        showDay(DateUtil.getDefaultFormatTime(new Date()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field; nothing may touch those views after this.
        unbinder.unbind();
    }

    /** Marks the days of the shown months that have measurements. */
    private void markDays() {
        // Keyed by the calendar's string form, so several measurements on one day collapse into a
        // single mark.
        Map<String, Calendar> marks = new HashMap<>();
        for (HealthData healthData : HealthDataDaoManager.queryAllData()) {
            // Takes the date before the space and splits it on dots. For example, "24.03.05 10:20"
            // gives ["24","03","05"], which is marked as 2024-3-5. A time in any other form throws
            // from the parse or from the array index.
            String[] day = healthData.getTime().split(" ")[0].split("\\.");
            Calendar mark = new Calendar();
            mark.setYear(2000 + Integer.parseInt(day[0]));
            mark.setMonth(Integer.parseInt(day[1]));
            mark.setDay(Integer.parseInt(day[2]));
            mark.setScheme("");
            mark.setSchemeColor(0xFFFF0000);
            marks.put(mark.toString(), mark);
        }
        // Replaces any marks that were set before.
        CalendarViewSleepMonth.setSchemeDate(marks);
    }

    /** The newest measurement: its values, and the levels and advice for HRV and stress. */
    private void showLast() {
        HealthData last = HealthDataDaoManager.getLastHealthData();
        // When nothing is stored, the panel keeps what the layout shows.
        if (last == null) {
            return;
        }
        tvBloodData.setText(last.getHighBloodPressure() + "/" + last.getLowBloodPressure());
        // getBPStatus returns an index into bpContent.
        tvLastBlood.setText(bpContent[ResolveData.getBPStatus(last.getHighBloodPressure(), last.getLowBloodPressure())]);
        // The HRV level indexes hrvColor, hrvAdvice, hrvContent and the four level images, so it
        // must lie in 0..3.
        int hrvLevel = ResolveData.getHrvLevel(last.getHrv());
        tvHrvValue.setText(String.valueOf(last.getHrv()));
        tvHrvValue.setTextColor(hrvColor[hrvLevel]);
        tvHrvAdvice.setText(hrvAdvice[hrvLevel] + " (" + hrvContent[hrvLevel] + ")");
        ImageView[] levels = {ivHrvLevel0, ivHrvLevel1, ivHrvLevel2, ivHrvLevel3};
        for (int i = 0; i < levels.length; i++) {
            // Shows the current level's image at full opacity and dims the other three to 30%.
            levels[i].setAlpha(i == hrvLevel ? 1f : 0.3f);
        }
        // The same rule applies to stress: a level in 0..3 selects the radio button, the advice
        // and the label.
        int stressLevel = ResolveData.getStressLevel(last.getPressure());
        tvStressValue.setText(String.valueOf(last.getPressure()));
        RadioButton[] stress = {RadioButtonStress1, RadioButtonStress2, RadioButtonStress3, RadioButtonStress4};
        // Checking by id within the group unchecks the other three buttons.
        RadioGroupStress.check(stress[stressLevel].getId());
        tvStressAdvice.setText(stressAdvice[stressLevel] + " (" + stressContent[stressLevel] + ")");
        // The AV block value always shows the first entry of the level list.
        tvAvblockValue.setText(blockLevels[0]);
    }

    /** The measurements of one day "yy.MM.dd": their averages, and a page for each. */
    private void showDay(String day) {
        // The list is cleared and refilled in place rather than reassigned, so this method and the
        // pager adapter keep working on the same list.
        dayData.clear();
        dayData.addAll(HealthDataDaoManager.queryDayData(day));
        btEcghistoryDate.setText(DateUtil.getShowDay(getContext(), day));
        // The maximum starts at 0. On an empty day both values stay 0, and the dashes below are
        // shown instead.
        int high = 0, sum = 0;
        for (HealthData healthData : dayData) {
            high = Math.max(high, healthData.getHighBloodPressure());
            sum += healthData.getHighBloodPressure();
        }
        // A truncated integer average of the systolic values. For example, 120, 125 and 131 sum to
        // 376, and 376 / 3 gives 125. An empty day shows "--", which also avoids dividing by zero.
        tvBloodAvgValue.setText(dayData.isEmpty() ? "--" : String.valueOf(sum / dayData.size()));
        tvBloodMaxValue.setText(dayData.isEmpty() ? "--" : String.valueOf(high));
        // Hides the pager area when the day has no measurements.
        viewpagerRl.setVisibility(dayData.isEmpty() ? View.GONE : View.VISIBLE);
        // A fresh strip adapter sized to the day, so the highlighted position from the previous
        // day is not carried over.
        ecgShowAdapter = new EcgShowAdapter(dayData.size());
        RecyclerViewEcgDatas.setAdapter(ecgShowAdapter);
        // A new pager adapter on each call makes the pager rebuild its pages. Each page is given
        // its measurement's time and loads its own data from it.
        viewpagerEcg.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return EcgShowFragment.newInstance(dayData.get(position).getTime());
            }

            @Override
            public int getCount() {
                return dayData.size();
            }
        });
    }

    private void startHealthActivity(int type) {
        Intent intent = new Intent(getActivity(), HealthHistoryActivity.class);
        intent.putExtra(HealthHistoryActivity.KEY_DATA_TYPE, type);
        startActivity(intent);
    }

    private void startTipsActivity(int type) {
        Intent intent = new Intent(getActivity(), HeartTipsActivity.class);
        // The tips screen reads its type under "TipsType". onViewClicked sends 0 from
        // tv_health_hr, 1 from tv_hrv, 2 from tv_blood_pressure and 3 from tv_body_pressure.
        intent.putExtra("TipsType", type);
        startActivity(intent);
    }

    @OnClick({R.id.tv_health_heart, R.id.tv_health_hr, R.id.tv_health_blood, R.id.tv_blood_pressure, R.id.tv_hrv,
            R.id.tv_body_pressure, R.id.tv_AV_BLOCK, R.id.ll_date, R.id.bt_ecg, R.id.iv_hrv_data, R.id.iv_stress_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_health_heart:
                startActivity(HeartHistoryActivity.class);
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
            case R.id.tv_health_blood:
                startHealthActivity(HealthHistoryActivity.DATA_BLOOD);
                break;
            case R.id.iv_hrv_data:
                startHealthActivity(HealthHistoryActivity.DATA_HRV);
                break;
            case R.id.iv_stress_data:
                startHealthActivity(HealthHistoryActivity.DATA_PRESSURE);
                break;
            case R.id.tv_AV_BLOCK:
                // Shows or hides the AV block explanation on each tap.
                tvAvblockTips.setVisibility(tvAvblockTips.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_date:
                // Folds the calendar if it is open and unfolds it if it is folded.
                if (CalendarLayout.isExpand()) {
                    CalendarLayout.shrink();
                } else {
                    CalendarLayout.expand();
                }
                break;
            case R.id.bt_ecg:
                startActivity(new Intent(getActivity(), com.zallelin.jclifexd.activity.EcgLandscapeActivity.class));
                break;
            default:
                break;
        }
    }
}
