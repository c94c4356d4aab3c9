/*
 * Shows one day's activity history: an hourly step chart, a progress ring of steps against goal,
 * and five summary cells built from the label resources in init. onCreate binds the views and
 * calls init, which picks the day and creates the summary adapter. It then calls initData, which
 * reads the step summary, per-minute step detail and heart readings for queryDate from the DAO
 * managers and pushes them into the views. The arrow buttons move queryDate one day back or
 * forward and rerun initData, so initData rebuilds every view each time it runs.
 */
package com.zallelin.jclifexd.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.HistoryDateAdapter;
import com.zallelin.jclifexd.adapter.SportDataDayAdapter;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.daoManager.StepDataDaoManager;
import com.zallelin.jclifexd.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.StepData;
import com.zallelin.jclifexd.model.StepDetailData;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.view.ActivityHistoryCircleProgress;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ActivityHistoryActivity extends BaseActivity {

    private static final String TAG = "ActivityHistoryActivity";

    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_activity_history_left)
    ImageView ivActivityHistoryLeft;
    @BindView(R.id.iv_activity_history_right)
    ImageView ivActivityHistoryRight;
    @BindView(R.id.RecyclerView_data_day)
    RecyclerView RecyclerViewDataDay;
    @BindView(R.id.ColumnChartView_day)
    ColumnChartView ColumnChartViewDay;
    @BindView(R.id.ActivityHistoryCircleProgress)
    ActivityHistoryCircleProgress ActivityHistoryCircleProgress;
    @BindView(R.id.bt_sleep_week_date)
    Button btSleepWeekDate;
    @BindView(R.id.scrollView_step)
    ScrollView scrollViewStep;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.ll_child)
    LinearLayout llChild;

    private HistoryDateAdapter historyDateAdapter;
    private SportDataDayAdapter sportDataDayAdapter;
    private String queryDate;//查询的日期


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_day);
        ButterKnife.bind(this);
        // init must run first, because initData reads queryDate and sportDataDayAdapter, both of
        // which are set there.
        init();
        initData();
    }

    private void initData() {
        ScreenUtils.setTitleTypeface(btGoalBack);

        // Today is compared with queryDate as a string, so queryDate must use the
        // getDefaultFormatTime format. The enabled flag is reset on every call, so stepping back
        // from today enables the forward arrow again.
        String today = DateUtil.getDefaultFormatTime(new Date());

//        当天不能再往后查看
        if (queryDate.equals(today)) {
            ivActivityHistoryRight.setEnabled(false);
        } else {
            ivActivityHistoryRight.setEnabled(true);
        }

        btSleepWeekDate.setText(DateUtil.getShowDay(this, queryDate));

        //        计步数据
        StepData oneDayStepData = StepDataDaoManager.queryData(queryDate);
//        详细计步
        List<StepDetailData> stepListDetailData = StepDetailDataDaoManager.queryData(queryDate);

//        每天的心率数据
        List<HeartData> heartList = HeartDataDaoManager.queryDayData(queryDate);


        // One slot per minute of the day (24 × 60 = 1440, indices 0 to 1439); minutes with no
        // detail record stay 0.
        int[] minterStepArray = new int[1440];
        int maxMinuteStep = 0;
        for (StepDetailData data : stepListDetailData) {
            String date = data.getDate();
            String minterStepStr = data.getMinterStep();
            // Each record holds space-separated per-minute counts from its own start, and value j
            // goes to startIndex + j. For example, a start index of 1438 with five values fills
            // only 1438 and 1439 before the loop breaks. A later record overwrites a slot that is
            // already filled rather than adding to it.
            String[] split = minterStepStr.split(" ");
            int startIndex = DateUtil.get1MIndex(date, queryDate + " 00:00:00");
            for (int j = 0; j < split.length; j++) {
                int index = startIndex + j;
                if (index > 1439) {
                    break;
                } else {
                    minterStepArray[index] = Integer.valueOf(split[j]);
                    maxMinuteStep = Math.max(maxMinuteStep, Integer.valueOf(split[j]));
                }

            }
        }

        initChartView(minterStepArray, maxMinuteStep);

//计算当天平均心率
        int totalHeart = 0;
        int heartCountNot0 = 0;
        // Zero readings are skipped. For example, 60, 0 and 75 give (60 + 75) / 2 = 67 by integer
        // division, and a day with no non-zero reading gives 0.
        for (HeartData heartData : heartList) {
            int heart = heartData.getHeart();
            if (heart != 0) {
                totalHeart += heart;
                heartCountNot0++;
            }
        }
        int avgHeart = heartCountNot0 == 0 ? 0 : totalHeart / heartCountNot0;

        // Same order as the five labels added in init. With no step summary for the day all
        // defaults stay, so the average heart rate shows 0 even if heart data exists.
        String[] strings = {"0", "0", "0", "00:00", "00:00"};
        String step = "0";
        String goal = "0";
        if (oneDayStepData != null) {
            strings[0] = oneDayStepData.getCal();
            strings[1] = oneDayStepData.getDistance();
            strings[2] = String.valueOf(avgHeart);
            strings[3] = DateUtil.getActivityTime(oneDayStepData.getTime());
            strings[4] = DateUtil.getActivityTime(oneDayStepData.getExerciseTime());
            step = oneDayStepData.getStep();
            goal = oneDayStepData.getGoal();
            Log.i(TAG, "initData: " + oneDayStepData.getGoal());
        }

        // Step and goal are stored as strings and parsed here, so they must be plain integers;
        // with no summary both are 0.
        ActivityHistoryCircleProgress.update(Integer.valueOf(step), Integer.valueOf(goal));
        sportDataDayAdapter.setDatas(strings);

    }

    private void init() {
        queryDate = DateUtil.getDefaultFormatTime(new Date());
        String key = getIntent().getStringExtra("KEY_QUERYDATE");
        // A non-empty extra replaces today after its first two characters are dropped; the rest
        // must be in the same format as queryDate.
        queryDate = TextUtils.isEmpty(key) ? queryDate : key.substring(2);

        List<String> list = new ArrayList<>();
        list.add(getString(R.string.cal));
        list.add(getString(R.string.distance));
        list.add(getString(R.string.avg_historyhr));
        list.add(getString(R.string.Active_Minutes));
        list.add(getString(R.string.Exercise_Minutes));
        RecyclerViewDataDay.setAdapter(sportDataDayAdapter = new SportDataDayAdapter(list));
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        RecyclerViewDataDay.setLayoutManager(flexboxLayoutManager);

    }

    /**
     * Only the per-minute array is used: each of the 24 hours is summed over its 60 slots, and the
     * largest hourly total sets the chart height.
     */
    private void initChartView(int[] StepData, int oneHourMax) {
        int max = 0;
        for (int i = 0; i < 24; i++) {
            int temp = 0;
            for (int j = 0; j < 60; j++) {
                temp += StepData[i * 60 + j];
            }
            max = Math.max(max, temp);
        }

        Typeface reg = Typeface.createFromAsset(getAssets(), "Brandon_reg.otf");
        // The busiest hour is scaled by 1.2 before being passed on, so 900 steps gives 1080.
        ChartDataUtil.initDataChartView(ColumnChartViewDay, -0.5f, max * 1.2f, 23.5f, 0);
        ColumnChartViewDay.setColumnChartData(ChartDataUtil.getStepDayColumnChart(StepData, max, reg));
    }


    /**
     * Rounds up to 5 or 10 times a power of ten and treats values below 100 as three digits. 1234
     * gives pow 1000 and temp 1, so 5000; 6789 gives temp 6, so 10000; 42 is treated as length 3
     * and gives 500.
     */
    private float getChartMax(float max) {
        int length = String.valueOf((int) (max)).length();
        length = length < 3 ? 3 : length;
        double pow = Math.pow(10, length - 1);
        int temp = (int) (max / pow);
        if (temp < 5) {
            return (int) (5 * pow);
        } else {
            return (int) (10 * pow);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_activity_history_right, R.id.iv_activity_history_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                ScreenUtils.shareFile(this, llRoot);
                break;
            // Only queryDate changes here; initData then reloads everything and checks again
            // whether the forward arrow stays enabled.
            case R.id.iv_activity_history_right:
                queryDate = DateUtil.getTomorrowDateString(queryDate);
                initData();
                break;
            case R.id.iv_activity_history_left:
                queryDate = DateUtil.getYesterdayDateString(queryDate);
                initData();
                break;
        }
    }
}
