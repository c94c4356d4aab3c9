/*
 * Shows the history of one daily activity metric (steps, calories, distance, exercise minutes or
 * active minutes, picked by an intent extra) over a week, a month or a year. onCreate loads the
 * metric and the starting periods, then init wires the period radio group and calls showDate.
 * showDate builds the query range and header text and passes control to findStepData. findStepData
 * reads records through StepDataDaoManager, turns each into a float with getShowData, and feeds
 * the column chart, the summary grid and the row list for the current mode. getShowData also sets
 * the shared unit label and number format, so it must run before any summary value is formatted.
 */
package com.zallelin.jclifexd.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.HistoryShowAdapter;
import com.zallelin.jclifexd.adapter.HistoryStepWeekAdapter;
import com.zallelin.jclifexd.adapter.HistoryStepYearAdapter;
import com.zallelin.jclifexd.daoManager.StepDataDaoManager;
import com.zallelin.jclifexd.model.StepData;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * Holds the shown period in three forms: thisWeek (seven day strings), thisMonth with monthDates,
 * and year. dateType decides which of them showDate reads. The previous and next arrows move only
 * the active one.
 */
public class HistoryActivity extends BaseActivity {

    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.bt_data_month_date)
    Button btDataMonthDate;
    @BindView(R.id.ColumnChartView_history)
    ColumnChartView ColumnChartViewHistory;
    @BindView(R.id.RecyclerView_history)
    RecyclerView RecyclerViewHistory;
    @BindView(R.id.RecyclerView_history_detail)
    RecyclerView RecyclerViewHistoryDetail;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ll_child)
    LinearLayout llChild;
    @BindView(R.id.ll_scrollView)
    NestedScrollView llScrollView;
    @BindView(R.id.rb_history_week)
    RadioButton rbHistoryWeek;
    @BindView(R.id.rb_history_month)
    RadioButton rbHistoryMonth;
    @BindView(R.id.rb_history_year)
    RadioButton rbHistoryYear;
    @BindView(R.id.rg_history)
    RadioGroup rgHistory;
    @BindString(R.string.total_steps)
    String totalSteps;
    @BindString(R.string.total_exercise_time)
    String totalSExerciseTime;
    @BindString(R.string.total_distance)
    String totalDistance;
    @BindString(R.string.total_sport_time)
    String totalSportTime;
    @BindString(R.string.total_sport_cal)
    String totalCal;
    @BindString(R.string.day_avg)
    String dayAvg;
    @BindString(R.string.week_avg)
    String weekAvg;
    @BindString(R.string.month_avg)
    String monthAvg;
    @BindArray(R.array.week_chartstep)
    String[] weekString;
    @BindView(R.id.bt_data_month_preMonth)
    ImageView btDataMonthPreMonth;
    @BindView(R.id.bt_data_month_nextMonth)
    ImageView btDataMonthNextMonth;
    @BindString(R.string.goal_finish_days)
    String goalFinishDays;

    private HistoryShowAdapter historyShowAdapter;
    private DividerItemDecoration dividerItemDecoration;
    private String title;
    String[] content = {"卡路里", "距离", "平均心率", "运动时长"};
    public final static int dateWeek = 0;
    public final static int dateMonth = 1;
    public final static int dateYear = 2;

    /**
     * One of dateWeek, dateMonth or dateYear; the radio group listener sets it.
     */
    public int dateType = dateWeek;
    private String[] monthDates;
    private String thisMonth;
    private String[] thisWeek;
    int year;
    private int[] stepsCount = {4, 4, 3};
    private int[] otherCount = {3, 3, 2};
    private Typeface mFace;
    private static final String TAG = "HistoryActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before init, because it sets DATA_TYPE, numberFormat and title, and
        // init's showDate triggers the first query and draw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_sport);
        ButterKnife.bind(this);
        if (!Utils.IsRussian(this)) {
            mFace = Typeface.createFromAsset(getAssets(), "ROBOTO-REGULAR_2.TTF");
        } else {
            mFace = Typeface.createFromAsset(getAssets(), "SourceHanSansCN-Regular.ttf");
        }
        initData();
        init();
    }

    @OnClick(R.id.bt_goal_back)
    public void onViewClicked() {
        finish();

    }


    /**
     * A positive maximum below 1 is raised to 1, so small values still get a readable axis. For
     * example, 0.4 gives a top of 1 × 1.2 = 1.2. Zero is left as zero.
     */
    private void initChartView(Map<String, Float> stepDataMap, String[] thisWeek, float maxY) {

        if (maxY < 1 && maxY != 0) {
            maxY = (float) 1;
        }
        // The y axis top is 20% above the largest value, so the tallest column does not touch the
        // chart's edge.
        ChartDataUtil.initDataChartView(ColumnChartViewHistory,  -0.3f, maxY * 1.2f,thisWeek.length, 0);
        //更新数据
        ColumnChartViewHistory.setColumnChartData(ChartDataUtil.getStepHistoryColumnChart(stepDataMap, thisWeek, weekString, maxY, DATA_TYPE,mFace));
    }

    private void initChartViewMonth(Map<String, Float> stepDataMap, String[] thisMonth, float maxy) {
        // Maxima below 0.1, zero included, are flattened to 0 before scaling, so tiny values give
        // a zero-height axis.
        if (maxy < 0.1f) {
            maxy = 0;
        }
        ChartDataUtil.initDataChartView(ColumnChartViewHistory, -0.5f, maxy * 1.2f, thisMonth.length, 0);
        //更新数据
        ColumnChartViewHistory.setColumnChartData(ChartDataUtil.getStepHistoryMonthColumnChart(stepDataMap, thisMonth, maxy, DATA_TYPE));
    }

    /**
     * Takes twelve monthly totals, index 0 for the first month, and scales the axis to the largest
     * of them.
     */
    private void initChartViewYear(float[] stepDataMap) {
        float maxx = 0;
        for (float value : stepDataMap) {
            maxx = Math.max(maxx, value);
        }

        if (maxx < 0.1f) {
            maxx = 0;
        }
        // The x range of 12.5 leaves room for all twelve month columns after the -0.5 start.
        ChartDataUtil.initDataChartView(ColumnChartViewHistory,  -0.5f, maxx * 1.2f, 12 + 0.5f, 0);
        //更新数据
        ColumnChartViewHistory.setColumnChartData(ChartDataUtil.getStepHistoryYearColumnChart(stepDataMap, maxx, DATA_TYPE));
    }

    /**
     * Grouping is turned off, so large totals print without thousands separators. DATA_TYPE
     * defaults to 0 (steps) when the intent has no extra. getDataString is called here so that
     * title is set before init reads it.
     */
    private void initData(){
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        DATA_TYPE = getIntent().getIntExtra(KEY_DATA_TYPE, 0);
        thisMonth = DateUtil.getMonthString("", 0);
        monthDates = DateUtil.getThisMonth();
        thisWeek = DateUtil.getTodayWeek(0);
        year = Calendar.getInstance().get(Calendar.YEAR);
        getDataString();
    }
    private void init() {
        btGoalBack.setText(title);
        ScreenUtils.setTitleTypeface(btGoalBack);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        // The adapter starts with the row labels from getDataString. findStepData later supplies
        // the matching values by position.
        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(layoutManager);

        rgHistory.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // On every mode change the query and chart are rebuilt for the new mode, then the
                // label list is rebuilt, since its middle entry depends on dateType.
                switch (checkedId) {
                    case R.id.rb_history_week:
                        dateType = dateWeek;
                        break;
                    case R.id.rb_history_month:
                        dateType = dateMonth;
                        break;
                    case R.id.rb_history_year:
                        dateType = dateYear;
                        break;
                }
                showDate();
                changeData();
            }
        });
        showDate();
    }

    private void showPreDate() {
        switch (dateType) {
            case dateWeek:
                // For a week, the new week is derived from the first day of the current one. For a
                // month, both the month label and the list of its days are moved back. For a year,
                // the year number drops by one.
                thisWeek = DateUtil.getWeekString(thisWeek[0], 396);
                break;
            case dateMonth:
                thisMonth = DateUtil.getMonthString(thisMonth, -1);
                monthDates = DateUtil.getLastMonth(monthDates[0]);
                break;
            case dateYear:
                year = year - 1;
                break;
        }
        showDate();
    }

    private void showNextDate() {
        switch (dateType) {
            case dateWeek:
                // The week step starts from the last day (index 6) of the shown week.
                thisWeek = DateUtil.getWeekString(thisWeek[6], 326);
                break;
            case dateMonth:
                thisMonth = DateUtil.getMonthString(thisMonth, +1);
                monthDates = DateUtil.getNextMonth(monthDates[0]);

                break;
            case dateYear:
                year = year + 1;
                break;
        }
        showDate();
    }

    private void showDate() {
        // Each branch fills the inclusive query range, the header date text and the mode word. It
        // also decides whether the next arrow may be used, so the user cannot page past the
        // current period.
        String date = "", queryEndDate = null, queryStartDate = null, dateResult = "";
        Calendar calendar = Calendar.getInstance();

        switch (dateType) {
            case dateWeek://当前周的数据(一周)
                queryStartDate = thisWeek[0];
                queryEndDate = thisWeek[6];
                date = DateUtil.getShowWeekDate(this,thisWeek[0]) + "-" + DateUtil.getShowWeekDate(this,thisWeek[6]);
                dateResult = HistoryActivity.this.getString(R.string.Week);

                // The next button is enabled first, then turned off when today is one of the
                // days of the shown week.
                String thisDay = DateUtil.getDefaultFormatTime(new Date());
                btDataMonthNextMonth.setEnabled(true);
                for (int i = 0; i < thisWeek.length; i++) {
                    if (thisWeek[i].equals(thisDay)) {
                        btDataMonthNextMonth.setEnabled(false);
                    }
                }
                break;
            case dateMonth:
                queryStartDate = monthDates[0];
                queryEndDate = monthDates[monthDates.length - 1];
                date = DateUtil.getShowMonthDate(this,monthDates[0]);
                DateUtil.monthEnable(this,date);
                btDataMonthNextMonth.setEnabled(DateUtil.monthEnable(this,date));
                dateResult = HistoryActivity.this.getString(R.string.Month);
                break;
            case dateYear:
                date = String.valueOf(year);
                // The year range uses the last two digits of the year, in the same yy.MM.dd form
                // that the records' dates are read in by findStepData. For example, 1999 gives
                // 99.01.01 to 99.12.31.
                queryStartDate =  date.substring(2, 4) + ".01.01";
                queryEndDate = date.substring(2, 4) + ".12.31";
                dateResult = HistoryActivity.this.getString(R.string.Year);
                int year = calendar.get(Calendar.YEAR);
                // Here the local year is the current calendar year and this.year is the shown one.
                // Next is disabled only while they are equal.
                btDataMonthNextMonth.setEnabled(this.year == year ? false : true);
                break;
        }
        btHistoryDataType.setText(dateResult);
        // Swaps one word form of a month name in the header text for another before it is shown.
        if (date.contains("мая")) {
            date = date.replace("мая", "май");
        }
            btDataMonthDate.setText(date);

        findStepData(queryStartDate, queryEndDate);
    }

    /**
     * 获取此周,此月，此年的数据
     *
     * @param queryStartDate
     * @param queryEndDate
     */
    private void findStepData(String queryStartDate, String queryEndDate) {

        // stepDataList is replaced by each query. initDateRecycleView later trims and rewrites
        // this same list.
        stepDataList = StepDataDaoManager.queryData(queryStartDate, queryEndDate);
        Map<String, Float> stepDataMap = new HashMap<>();
        float maxy = 0, totalSteps = 0;
        int sumGoalDays = 0;
        float[] yearData = new float[12];
        for (StepData stepData : stepDataList) {
            String date = stepData.getDate();
            // getShowData is called once per record, and on the way it sets label and numberFormat
            // for the active metric.
            float realData = getShowData(stepData);
            maxy = Math.max(maxy, realData);
            // A record's goal field of 100 or more counts as a finished-goal day, whatever its
            // metric value.
            if (Integer.parseInt(stepData.getGoal()) >= 100) {
                sumGoalDays++;
            }
            // Only nonzero values enter the map and the monthly totals. So stepDataMap.size()
            // counts distinct dates that had data, and it is used as the divisor for the daily
            // average. The month index comes from characters 3 to 5 of a yy.MM.dd date. For
            // example, month 03 adds to yearData[2].
            if (realData != 0) {
                stepDataMap.put(date, realData);
                yearData[Integer.valueOf(date.substring(3, 5)) - 1] += realData;
            }
            totalSteps += realData;
        }
        Log.i(TAG, "findStepData: max" + maxy);

        switch (dateType) {
            case dateWeek:
                initChartView(stepDataMap, thisWeek, maxy);
                initDetailRecycleView(stepDataMap.size(), totalSteps, sumGoalDays);
                initDateRecycleView();
                break;
            case dateMonth:
                initChartViewMonth(stepDataMap, monthDates, maxy);
                initDetailRecycleViewMonth(stepDataMap.size(), totalSteps, sumGoalDays);
                initDateRecycleView();
                break;
            case dateYear:
                initChartViewYear(yearData);
                initDetailRecycleViewYear(yearData, stepDataMap.size(), totalSteps, sumGoalDays);
                initDateYearRecycleView(yearData);

                break;

        }
    }

    /**
     * Builds one row per month with a nonzero total. Each row's date is the shown year plus the
     * month number, padded to two digits (index 0 becomes .01), then formatted for display.
     */
    private void initDateYearRecycleView(float[] yearData) {
        //0 -11
        List<StepData> listStep = new ArrayList<>();
        for (int i = 0; i < yearData.length; i++) {
            if (yearData[i] != 0) {
                StepData stepData = new StepData();
                String date = year + String.format(".%02d", i + 1);
                date = DateUtil.getShowYearDate(this,date);
                stepData.setDate(date);
                stepData.setStep(yearData[i] + "");
                stepData.setShowLabel(label);
                listStep.add(stepData);
            }
        }
        String pattern = getString(R.string.date_showFormat_month);
        // Rows are parsed back with the display month pattern and sorted newest first. This relies
        // on getShowYearDate producing text in that same pattern.
        Collections.sort(listStep, new Comparator<StepData>() {
            @Override
            public int compare(StepData o1, StepData o2) {
                Date date1 = DateUtil.String2Date(o1.getDate(), pattern);
                Date date2 = DateUtil.String2Date(o2.getDate(), pattern);
                return date2.compareTo(date1);
            }
        });
        HistoryStepYearAdapter stepAdapter = new HistoryStepYearAdapter(listStep);
        // Vertical scrolling is turned off for the list, so the page's outer NestedScrollView does
        // all scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHistory.setLayoutManager(linearLayoutManager);
        RecyclerViewHistory.setAdapter(stepAdapter);
    }

    private void initDateRecycleView() {
        HistoryStepWeekAdapter stepAdapter = new HistoryStepWeekAdapter(stepDataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHistory.setLayoutManager(linearLayoutManager);
        // The divider is created and added only once. Without this check, each refresh would stack
        // another decoration and thicken the lines.
        if (dividerItemDecoration == null) {
            dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            ColorDrawable colorDrawable = new ColorDrawable();
            colorDrawable.setColor(Color.DKGRAY);
            dividerItemDecoration.setDrawable(colorDrawable);
            RecyclerViewHistory.addItemDecoration(dividerItemDecoration);
        }
        List<StepData> listStep = new ArrayList<>();
        //周 月 删除0值的数据 ，年不删除
        for (StepData data : stepDataList
                ) {
            float showData = getShowData(data);
            // Values below 0.05 are gathered and then removed from stepDataList, so the week and
            // month rows list only days with data.
            if (showData < 0.05) {
                listStep.add(data);
            }
            // For metrics other than steps, each record is rewritten in place: a display date, the
            // converted value stored as its step, and the unit label. The year adapter can then
            // show them. The steps case keeps the raw records for the week adapter.
            if (DATA_TYPE != 0) {
                data.setDate(DateUtil.getShowDay(this, data.getDate()));
                data.setStep(String.valueOf(showData));
                data.setShowLabel(label);
            }
        }
        stepDataList.removeAll(listStep);

        if (DATA_TYPE == 0) {
            RecyclerViewHistory.setAdapter(stepAdapter);
        } else {
            HistoryStepYearAdapter stepAdapter1 = new HistoryStepYearAdapter(stepDataList);
            RecyclerViewHistory.setAdapter(stepAdapter1);
        }
    }

    private void initDetailRecycleViewMonth(int dayCount, float totalSteps, int sumGoalDays) {
        // Entry order here must match the label order from getDataString: daily average, weekly
        // average, total, goal days.
        float dayStep = dayCount == 0 ? 0 : totalSteps / dayCount;
        List<String> stepData = new ArrayList<>();
        stepData.add(numberFormat.format(dayStep) + label);
        // The weekly average always divides by four weeks. For example, a total of 28000 gives
        // 7000.
        float weekStep = totalSteps / 4;
        stepData.add(numberFormat.format(weekStep) + label);
        stepData.add(numberFormat.format(totalSteps) + label);

        stepData.add(sumGoalDays + "");

        historyShowAdapter.setStepData(stepData);

    }

    private void initDetailRecycleViewYear(float[] yearData, int dayCount, float totalSteps, int sumGoalDays) {
        float monthStep = 0;
        // The daily average divides by days with data. The monthly average divides by months with
        // a nonzero total. For example, 30000 spread over 3 active months gives 10000.
        float dayStep = dayCount == 0 ? 0 : totalSteps / dayCount;
        int monthCount = 0;
        for (int i = 0; i < yearData.length; i++) {
            if (yearData[i] != 0) {
                monthCount++;
            }
        }
        if (monthCount != 0) {
            monthStep = totalSteps / monthCount;
        }
        List<String> stepData = new ArrayList<>();
        stepData.add(numberFormat.format(dayStep) + label);
        stepData.add(numberFormat.format(monthStep) + label);
        stepData.add(numberFormat.format(totalSteps) + label);
        stepData.add(sumGoalDays + "");
        historyShowAdapter.setStepData(stepData);

    }

    /**
     * The week summary has no middle average, so only three entries are produced, matching the
     * shorter week label list.
     */
    private void initDetailRecycleView(int dayCount, float totalSteps, int sumGoalDays) {
        Log.i(TAG, "initDetailRecycleView: " + dayCount);
        float dayStep = dayCount == 0 ? 0 : totalSteps / dayCount;
        List<String> stepData = new ArrayList<>();
        stepData.add(numberFormat.format(dayStep) + label);
        stepData.add(numberFormat.format(totalSteps) + label);
        stepData.add(sumGoalDays + "");

        historyShowAdapter.setStepData(stepData);

    }

    /**
     * The metric code from the intent, one of the DATA_ constants below.
     */
    private int DATA_TYPE = 0;
    List<StepData> stepDataList = new ArrayList<>();
    /**
     * The unit suffix for values, set as a side effect of getShowData. It stays empty for steps.
     */
    String label = "";
    NumberFormat numberFormat;

    /**
     * Reads the metric's raw string from the record and returns it as a float. It also sets
     * numberFormat's decimal places (0 for counts and minutes, 2 for calories and distance) and,
     * except for steps, the unit label. Empty exercise or active time strings count as 0.
     */
    private float getShowData(StepData stepData) {
        String data = "";
        switch (DATA_TYPE) {
            case DATA_STEPS:
                data = stepData.getStep();
                numberFormat.setMaximumFractionDigits(0);
                break;
            case DATA_CAL:
                data = stepData.getCal();
                label =" "+ getResources().getString(R.string.cal_laber);
                numberFormat.setMaximumFractionDigits(2);
                break;
            case DATA_DISTANCE:
                data = ResolveData.getShowDistance(stepData.getDistance());
                numberFormat.setMaximumFractionDigits(2);
                label = ResolveData.getDistanceLabel();
                break;
            case DATA_EXERCISE_TIME:
                // A non-empty time string goes through Integer.valueOf, so it must be a whole
                // number.
                data = !TextUtils.isEmpty(stepData.getExerciseTime()) ? String.valueOf(Integer.valueOf(stepData.getExerciseTime())) : "0";
                numberFormat.setMaximumFractionDigits(0);
                label = getString(R.string.min_label);
                break;
            case DATA_SPORT_TIME:
                if (!TextUtils.isEmpty(stepData.getTime())) {
                    data = String.valueOf(Integer.valueOf(stepData.getTime()));
                    numberFormat.setMaximumFractionDigits(0);
                } else {
                    data = "0";
                }
                label = getString(R.string.min_label);
                break;
        }
        // Commas are turned into dots before parsing, so comma-decimal text such as 0,5 parses as
        // 0.5.
        data = data.replace(",", ".");
        return Float.parseFloat(data);
    }


    public static final int DATA_STEPS = 0;
    public static final int DATA_CAL = 1;
    public static final int DATA_DISTANCE = 2;
    public static final int DATA_EXERCISE_TIME = 3;
    public static final int DATA_SPORT_TIME = 4;
    public static final String KEY_DATA_TYPE = "DATA_TYPE";
    List<String> listContent = new ArrayList<>();

    /**
     * Rebuilds the labels and pushes them to the existing summary adapter after a mode change.
     */
    private void changeData() {
        getDataString();
        historyShowAdapter.setData(listContent);
    }

    private void getDataString() {

        // Labels are built in order: daily average, an optional weekly or monthly average, the
        // metric total, then, for steps only, goal-finished days. The same switch also sets the
        // screen title.
        listContent = new ArrayList<>();
        listContent.add(dayAvg);
        switch (dateType) {
            case dateWeek:
                break;
            case dateMonth:
                listContent.add(weekAvg);
                break;
            case dateYear:
                listContent.add(monthAvg);
                break;
        }
        switch (DATA_TYPE) {
            case DATA_STEPS:
                listContent.add(totalSteps);
                listContent.add(goalFinishDays);
                title = HistoryActivity.this.getString(R.string.Steps);
                break;
            case DATA_CAL:
                listContent.add(totalCal);
                title = HistoryActivity.this.getString(R.string.Calories);
                break;
            case DATA_DISTANCE:
                listContent.add(totalDistance);
                title = HistoryActivity.this.getString(R.string.Distance);
                break;
            case DATA_EXERCISE_TIME:
                title = HistoryActivity.this.getString(R.string.Exercise_Minutes);
                listContent.add(totalSExerciseTime);
                break;
            case DATA_SPORT_TIME:
                listContent.add(totalSportTime);
                title = HistoryActivity.this.getString(R.string.Active_Minutes);
                break;
        }

    }

    /**
     * The arrows move the active period and redraw through showDate. Share passes the whole scroll
     * view's content to ScreenUtils.shareFile.
     */
    @OnClick({R.id.bt_data_month_nextMonth, R.id.bt_data_month_preMonth, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_data_month_nextMonth://下个月
                showNextDate();
                break;
            case R.id.bt_data_month_preMonth:
                showPreDate();
                break;
            case R.id.iv_share:
                    ScreenUtils.shareFile(this, llScrollView);

                break;
        }
    }
}
