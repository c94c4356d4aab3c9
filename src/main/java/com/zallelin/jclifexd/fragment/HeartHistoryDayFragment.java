/*
 * Shows one day of heart-rate history: a per-minute line chart, average, minimum and maximum
 * readings, counts per heart-rate range and a text rating with a level icon. newInstance stores a
 * date string that onCreate reads. onCreateView binds the views and calls init, which picks a
 * font, settles the date (today if none was given) and sets up the summary list before calling
 * initData. initData reloads the day's records and recomputes every figure and view. The
 * previous/next buttons shift the shared queryDate by one day and rerun initData, and the detail
 * dialog reuses the heartDataList that initData last loaded.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.HeartTipsActivity;
import com.zallelin.jclifexd.adapter.HistoryHeartRangeAdapter;
import com.zallelin.jclifexd.adapter.HistoryShowAdapter;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.HealthDataUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.HeatDetailDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Use the {@link HeartHistoryDayFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HeartHistoryDayFragment extends BaseFragment{
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Bound fields are filled by ButterKnife.bind in onCreateView and must not be touched before
     * that or after onDestroyView.
     */
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_noData)
    Button tvNoData;
    @BindView(R.id.LineChartView_heart_day)
    LineChartView LineChartViewHeartDay;
    /**
     * This RecyclerView receives historyShowAdapter and lists the average, minimum and maximum
     * values.
     */
    @BindView(R.id.LineChartView_heart)
    RecyclerView RecyclerViewHeartDayTotal;
    @BindView(R.id.RecyclerView_heartRange)
    RecyclerView RecyclerViewHeartRange;
    /**
     * The date passed to newInstance; null or empty makes init fall back to today.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Set in init from a bundled asset and passed to the chart builder in initData.
     */
    private Typeface mFace;

    private OnFragmentInteractionListener mListener;
    @BindView(R.id.bt_total_day)
    Button btTotalDay;
    @BindView(R.id.bt_heart_range)
    Button btHeartRange;
    @BindView(R.id.bt_heart_report)
    Button btHeartReport;
    @BindView(R.id.bt_sleep_week_pre)
    ImageView btSleepWeekPre;
    Unbinder unbinder;
    @BindView(R.id.bt_sleep_week_date)
    Button btSleepWeekDate;
    @BindView(R.id.bt_sleep_week_next)
    ImageView btSleepWeekNext;
    /**
     * The day being shown; changed by the previous/next handlers and read by initData and
     * showHrDetail. Only the part before the first space is used as the day.
     */
    private String queryDate;
    /**
     * Replaced on every initData call, so the detail dialog always gets the records of the day
     * currently shown.
     */
    private List<HeartData> heartDataList;
    private HistoryShowAdapter historyShowAdapter;
    @BindString(R.string.heart_tips_0)
    String heartTips0;
    @BindString(R.string.heart_tips_1)
    String heartTips1;
    @BindString(R.string.heart_tips_2)
    String heartTips2;
    @BindString(R.string.heart_tips_3)
    String heartTips3;
    /**
     * Labels in the order average, minimum, maximum, which must match the order initData adds
     * values to stepData.
     */
    private List<String> listContent;
    @BindArray(R.array.color_heartReport_array)
    int[] heartReportColor;
    @BindView(R.id.iv_hr_levelHr_tooHigh)
    ImageView ivHrLevelHrTooHigh;
    @BindView(R.id.iv_hr_levelHr_excellent)
    ImageView ivHrLevelHrExcellent;
    @BindView(R.id.iv_hr_levelHr_good)
    ImageView ivHrLevelHrGood;
    @BindView(R.id.iv_hr_levelHr_general)
    ImageView ivHrLevelHrGeneral;

    public HeartHistoryDayFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment HeartHistoryDayFragment.
     */
    public static HeartHistoryDayFragment newInstance(String param1) {
        // The date travels in the arguments Bundle, so onCreate can read it back when the fragment
        // is recreated.
        HeartHistoryDayFragment fragment = new HeartHistoryDayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null, and init then shows today.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_heart_history_day, container, false);
        // Binding must come before init, because init and initData write to the bound views.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // A Russian locale gets a different font file; the other font is used in every other case.
        if(!Utils.IsRussian(getActivity())){
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        }else
        {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "SourceHanSansCN-Regular.ttf");
        }
        // The date string built for today here is also what initData compares against to disable
        // the next button.
        queryDate = TextUtils.isEmpty(mParam1) ? DateUtil.getDefaultFormatTime(new Date()) : mParam1;
        heartDataList=HeartDataDaoManager.queryDayData(queryDate);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getActivity());
        listContent = new ArrayList<>();
        listContent.add(getString(R.string.avg_hr));
        listContent.add(getString(R.string.Minimum_HR));
        listContent.add(getString(R.string.Maximum_HR));
        historyShowAdapter=new HistoryShowAdapter(listContent);
        RecyclerViewHeartDayTotal.setAdapter(historyShowAdapter);
        RecyclerViewHeartDayTotal.setLayoutManager(manager);
        initData();
    }

    /**
     * Sums the first five counts as the total, so heartRangeCount needs at least five entries. For
     * example {0,3,10,2,0} gives 15, and the adapter receives both the counts and that total.
     */
    private void initHeartRange(int[] heartRangeCount) {
        int totalCount=0;
        for(int i=0;i<5;i++){
            totalCount+=heartRangeCount[i];
        }
        HistoryHeartRangeAdapter historyHeartRangeAdapter =new HistoryHeartRangeAdapter(getActivity(), heartRangeCount, totalCount);
        // Vertical scrolling is turned off so the range list does not scroll on its own inside the
        // page.
        LinearLayoutManager manager=new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        RecyclerViewHeartRange.setAdapter(historyHeartRangeAdapter);
        RecyclerViewHeartRange.setLayoutManager(manager);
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
        unbinder.unbind();
    }

    /**
     * Previous and next move queryDate by one day and redraw everything. The range button opens
     * HeartTipsActivity with TipsType 4, and the detail icon opens the dialog.
     */
    @OnClick({R.id.bt_sleep_week_pre, R.id.bt_sleep_week_next,R.id.bt_heart_range,R.id.iv_hr_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleep_week_pre:
                queryDate = DateUtil.getYesterdayDateString(queryDate);
                initData();
                break;
            case R.id.bt_sleep_week_next:
                queryDate = DateUtil.getTomorrowDateString(queryDate);
                initData();
                break;
            case R.id.bt_heart_range:
                startActivity(HeartTipsActivity.class,"TipsType", 4);
                break;
            case R.id.iv_hr_detail:
                showHrDetail();
                break;
        }
    }

    /**
     * Passes the currently loaded records and the formatted display date to the dialog.
     */
    private void showHrDetail() {
        HeatDetailDialog heatDetailDialog=new HeatDetailDialog(getContext(),heartDataList,DateUtil.getShowDay(getActivity(),queryDate),R.style.zallelinDialog_style);
        heatDetailDialog.show();
    }


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Recomputes the whole screen for queryDate: summary values, range counts, rating and chart.
     */
    private void initData() {
        btSleepWeekDate.setText(DateUtil.getShowDay(getActivity(), queryDate));
        String nowDate = DateUtil.getDefaultFormatTime(new Date());
        // Exact string equality with today's formatted date, so the next button is disabled only
        // while today is shown.
        btSleepWeekNext.setEnabled(!queryDate.equals(nowDate));
        heartDataList=HeartDataDaoManager.queryDayData(queryDate);
        int heartSum = 0;
        int heartMax = 0;
        // 300 is a start value that any real reading replaces; if it survives, there were no
        // non-zero readings and 0 is displayed.
        int heartMin = 300;
        int nonZeroCount = 0;
        String userId=NetWorkUtil.getUserId();
        // A missing user record is created and stored, so the birthday lookup below always has an
        // object to read.
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(userId);
        if(userInfo==null){
            userInfo=new UserInfo();
            userInfo.setUserId(userId);
            UserInfoDaoManager.insertUser(userInfo);
        }
        // The year is the text before the first "-", e.g. "1990-05-01" gives 1990; parseInt throws
        // if that text is not a number.
        int birthday = Integer.parseInt(userInfo.getBirthday().split("-")[0]);
        int age = Calendar.getInstance().get(Calendar.YEAR) - birthday;
        int[] heartRange=new int[5];
        // Zero readings are left out of the statistics. For example, readings 60, 0 and 80 give
        // count 2, sum 140, min 60 and max 80.
        for (int i = 0; i < heartDataList.size(); i++) {
            HeartData heartData = heartDataList.get(i);
            int index = DateUtil.getMIndex(heartData.getTime(), queryDate.split(" ")[0] + " 00:00:00", 1);
            int value = heartData.getHeart() ;
            if (value != 0) {
                nonZeroCount++;
                heartSum += value;
                heartMax = Math.max(heartMax, value);
                heartMin = Math.min(heartMin, value);
            }
        }

        // One slot per minute of the day (24 × 60 = 1440); minutes without a reading stay 0.
        int[] dataValue = new int[1440];

        /**
         * 每分钟的心率值,用于图表
         */
        for(int i=0;i<heartDataList.size();i++){
            HeartData heartData = heartDataList.get(i);
            // The index is the record's minute offset from midnight of queryDate's day.
            int index = DateUtil.getMIndex(heartData.getTime(), queryDate.split(" ")[0] + " 00:00:00", 1);
            int value = heartData.getHeart() ;
            // The loop stops at the first record with index 1440 or more, so any records after it
            // are skipped as well.
            if (index >= 1440) {
                break;
            }
            if (value == 0) {
            }else {
                // Each non-zero reading adds one to the bucket returned by getHeartRange, which
                // must lie in 0..4 for this five-slot array.
                heartRange[HealthDataUtils.getHeartRange(value)]=heartRange[HealthDataUtils.getHeartRange(value)]+1;
                // If two records fall in the same minute, the later one overwrites the earlier
                // value.
                dataValue[index] = value;
            }
        }
        /**
        *   刷新心率范围
         */
        initHeartRange(heartRange);

        getHeartReport(heartRange,nonZeroCount);
        // The no-data view is shown only when the day has no non-zero readings.
        tvNoData.setVisibility(nonZeroCount == 0 ? View.VISIBLE : View.GONE);
        List<String> stepData=new ArrayList<>();
        // Integer division truncates: 141 / 2 gives 70. With no readings the average shows as 0
        // rather than dividing by zero.
        stepData.add((nonZeroCount == 0 ? 0 : (heartSum / nonZeroCount)) + " " + getString(R.string.hr_laber));
        stepData.add((heartMin == 300 ? 0 : heartMin) + " " + getString(R.string.hr_laber));
        stepData.add(heartMax + " " + getString(R.string.hr_laber));
        historyShowAdapter.setStepData(stepData);
        // Rounds the maximum up to a multiple of ten: 87 becomes 90, while 90 stays 90.
        float maxY = heartMax % 10 == 0 ? heartMax : ((heartMax / 10 + 1) * 10);
        if(nonZeroCount==0){
            LineChartViewHeartDay.setVisibility(View.INVISIBLE);
        }else {
            LineChartViewHeartDay.setVisibility(View.VISIBLE);
            // The y axis runs from -0.5 to maxY + 10 (100 for a max of 87), and the x axis spans
            // all 1440 minutes.
            ChartDataUtil.initDataChartView(LineChartViewHeartDay,-0.5f,maxY+10, dataValue.length,40f);
            LineChartViewHeartDay.setLineChartData(ChartDataUtil.getHistoryHeartDayChart(getActivity(),dataValue,mFace, 0,maxY ));
        }
    }

    /**
     * Rates the day from the five range counts. The first matching tier wins: tips3 with the
     * too-high icon, then tips2 (excellent), then tips1 (good), otherwise tips0 (general).
     */
    private void getHeartReport(int[] heartRange, int nonZeroCount) {
        int heartVeryLow=heartRange[0];
        float heartLow=heartRange[1];
        float heartNormal=heartRange[2];
        float heartVeryNormal=heartRange[3];
        float heartTooHigh=heartRange[4];
        String string =heartTips0;
        // All four icons are hidden first so at most one level icon is visible afterwards.
        ivHrLevelHrTooHigh.setVisibility(View.INVISIBLE);
        ivHrLevelHrExcellent.setVisibility(View.INVISIBLE);
        ivHrLevelHrGood.setVisibility(View.INVISIBLE);
        ivHrLevelHrGeneral.setVisibility(View.INVISIBLE);
        // && binds tighter than ||, so each &&-group is one alternative. Counts {0,0,0,0,6} match
        // here because 6 > 5.
        if(heartTooHigh>5||heartVeryNormal+heartTooHigh>20||heartVeryNormal>20){
           string=heartTips3;
            ivHrLevelHrTooHigh.setVisibility(View.VISIBLE);
        }else if(heartNormal>=20&&heartNormal<=30||heartVeryNormal>=10&&heartVeryNormal<=20||heartTooHigh>0&&heartTooHigh<=5&&heartVeryNormal+heartTooHigh>2||heartNormal+heartVeryNormal>=20){
           string=heartTips2;
            ivHrLevelHrExcellent.setVisibility(View.VISIBLE);
        }else if(heartVeryNormal>0&&heartVeryNormal<10&&(heartNormal+heartVeryNormal)>2||heartNormal>5&&heartNormal<20||heartLow+heartNormal+heartVeryNormal>30){
            string=heartTips1;
            ivHrLevelHrGood.setVisibility(View.VISIBLE);
        }else {
            string=heartTips0;
            // With no readings every count is zero, so this branch is reached and all icons stay
            // hidden.
            if(nonZeroCount!=0){
                ivHrLevelHrGeneral.setVisibility(View.VISIBLE);
            }
        }
        tvResult.setText(string);
        // The "no data" text overrides whichever rating was set above when there are no non-zero
        // readings.
        if(nonZeroCount==0){
            tvResult.setText(getString(R.string.No_data));
        }
    }
}
