/*
 * Loads one day's sleep and heart-rate records from the local DAOs and renders them as charts,
 * stage totals, goal percentages, a score and a quality text. Every time slot is counted from
 * 12:00 on queryDate, and the records are queried from queryDate to the following day.
 * onCreateView binds the views, init picks the font, adapters and starting date, and initData then
 * runs one full pass; the arrow clicks move queryDate by a day and rerun initData. initData builds
 * a 5-minute slot array for getSleepTime and both charts, then a per-minute array for
 * inintSleepData, which groups minutes into stage blocks and fills the summary views. avgHR and
 * the duration fields are written by one method and read by later ones in the same pass, so the
 * call order matters.
 */
package com.zallelin.jclifexd.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.HeartTipsActivity;
import com.zallelin.jclifexd.adapter.HistoryShowAdapter;
import com.zallelin.jclifexd.adapter.SleepDetailAdapter;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.daoManager.SleepDataDaoManager;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.SleepData;
import com.zallelin.jclifexd.model.SleepDetail;
import com.zallelin.jclifexd.model.Sleepfordata;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.ActivityHistoryCircleProgress;
import com.zallelin.jclifexd.view.SleepView;
import com.zallelin.jclifexd.view.sleepview.AllSleepView;
import com.zallelin.jclifexd.view.sleepview.DeepSleepView;
import com.zallelin.jclifexd.view.sleepview.LightSleepView;
import com.zallelin.jclifexd.view.sleepview.RemView;
import com.zallelin.jclifexd.view.sleepview.SoberView;
import com.zallelin.jclifexd.view.widget.MyNestedScrollView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Day view of sleep history. Each refresh recomputes everything from the database for queryDate,
 * so no chart state carries over between days.
 */
public class SleepDayFragment extends BaseFragment {
    private static final String TAG = "SleepDayFragment";
    /**
     * Argument keys used by newInstance. The ARG_PARAM1 value becomes mParam1, which init uses as
     * the reference date.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.sleep_view)
    SleepView sleep_view;
    @BindView(R.id.sleep_rl)
    RelativeLayout sleepRl;
    @BindView(R.id.NestedScrollView)
    MyNestedScrollView NestedScrollView;
    @BindView(R.id.LineChartView_sleepHeartChart)
     LineChartView LineChartViewSleepHeartChart;
    @BindView(R.id.LineChartView_sleep_status)
    LineChartView LineChartViewSleepStatus;
    @BindView(R.id.RecyclerView_data_day)
    RecyclerView RecyclerViewDataDay;
    @BindView(R.id.RecyclerView_sleepDetail)
    RecyclerView RecyclerViewSleepDetail;
    @BindView(R.id.bt_sleep_week_date)
    Button btSleepWeekDate;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.bt_nosleep)
    Button btNosleep;
    @BindView(R.id.iv_activity_history_left)
    ImageView ivActivityHistoryLeft;
    @BindView(R.id.iv_activity_history_right)
    ImageView ivActivityHistoryRight;
    @BindView(R.id.tv_data_day_deepSleepTime)
    TextView tvDataDayDeepSleepTime;
    @BindView(R.id.tv_data_day_lightSleepTime)
    TextView tvDataDayLightSleepTime;
    @BindView(R.id.tv_data_day_awakeTime)
    TextView tvDataDayAwakeTime;
    @BindView(R.id.bt_avgSleepHR)
    Button btAvgSleepHR;
    @BindView(R.id.bt_nohr)
    Button btNohr;
    @BindView(R.id.sleep_circleView)
    ActivityHistoryCircleProgress sleepCircleView;
    /**
     * Entry i of this array is paired with detailLimit_array[i] and contentArray[i] in
     * addSleepDetail, so neither array may be longer than contentArray (6 entries).
     */
    @BindArray(R.array.sleep_detailContent_array)
    String[] detailTitle_array;
    @BindArray(R.array.sleep_detailLimit_array)
    String[] detailLimit_array;
    /**
     * Values for the detail table, filled in initSleepChartView: [1] total minutes, [2] deep
     * minutes, [3] light minutes, [4] asleep ratio, [5] average heart rate. Slot [0] keeps its
     * initial 0.
     */
    private float[] contentArray = new float[6];
    @BindView(R.id.sleep_styletext)
    TextView sleep_styletext;
    @BindView(R.id.sleep_start_endtime)
    TextView sleep_start_endtime;
    @BindView(R.id.sleep_hourvalue)
    TextView sleep_hourvalue;
    @BindView(R.id.fenzhongvalue)
    TextView fenzhongvalue;
    @BindView(R.id.DeepSleepView_view)
    DeepSleepView DeepSleepView_view;
    @BindView(R.id.LightSleepView_view)
    LightSleepView LightSleepView_view;
    @BindView(R.id.RemView_view)
    RemView RemView_view;
    @BindView(R.id.SoberView_view)
    SoberView SoberView_view;
    @BindView(R.id.allsleep_view)
            AllSleepView  allsleep_view;
    @BindView(R.id.allsleep_vaue)
            TextView      allsleep_vaue;
    @BindView(R.id.DeepSleepView_vaue)
    TextView DeepSleepView_vaue;
    @BindView(R.id.LightSleepView_vaue)
    TextView LightSleepView_vaue;
    @BindView(R.id.RemView_vaue)
    TextView RemView_vaue;
    @BindView(R.id.SoberView_vaue)
    TextView SoberView_vaue;
    @BindView(R.id.sleep_quality)
    TextView      sleep_quality;
    @BindView(R.id.sleep_qualityvalue)
    TextView      sleep_qualityvalue;
    @BindView(R.id.score_value)
    TextView score_value;
    @BindView(R.id.baifenbi_one)
    TextView baifenbi_one;
    @BindView(R.id.baifenbi_two)
    TextView baifenbi_two;
    @BindView(R.id.baifenbi_there)
    TextView baifenbi_there;
    @BindView(R.id.baifenbi_four)
    TextView baifenbi_four;
    @BindView(R.id.fraction_rt)
    RelativeLayout fraction_rt;
    @BindView(R.id.mubiao_two)
    TextView mubiao_two;
    @BindView(R.id.mubiao_there)
    TextView mubiao_there;
    @BindView(R.id.mubiao_four)
    TextView mubiao_four;
    @BindView(R.id.mubiao_five)
    TextView mubiao_five;
    private String mParam1;
    private String mParam2;
    /**
     * Verdict labels for the stage rows: index 0 for within range, 1 for below it, 2 for above it
     * or too much.
     */
    @BindArray(R.array.string_bp_array)
    String []arrayBp;
    private OnFragmentInteractionListener mListener;
    private HistoryShowAdapter historyShowAdapter;
    private SleepDetailAdapter sleepDetailAdapter;
    private List<String> listContent = new ArrayList<>();
    private List<SleepDetail> sleepDetailArray = new ArrayList<>();
    /**
     * Written by initHeartChartView and read by initSleepChartView, so the heart chart must be
     * built first.
     */
    private int avgHR=0;
    private Typeface mFace;
    /**
     * Day being shown, in DateUtil's default format, because initData compares it with today's
     * formatted date.
     */
    private String queryDate;
    public SleepDayFragment() {
        // Required empty public constructor
    }


    float showRight=0.0f;
    /**
     * param1 should be a date string; init starts the view on the day before it.
     */
    public static SleepDayFragment newInstance(String param1, String param2) {
        SleepDayFragment fragment = new SleepDayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are missing when the fragment is built with the plain constructor; mParam1
        // then stays null and init falls back to today.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sleep_day, container, false);
        // Binding must come first because init and initData touch the bound views. init must run
        // before initData because it sets queryDate and historyShowAdapter.
        unbinder = ButterKnife.bind(this, view);
        init();
        initData();
        return view;
    }

    /**
     * Forwards the uri only while a listener is set; onDetach clears it.
     */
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
        // Drops the bound view references so the destroyed view hierarchy is not kept alive by
        // this fragment.
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Rebuilds the detail rows from scratch. Clearing first keeps repeated refreshes from adding
     * duplicate rows.
     */
    private void addSleepDetail() {
        sleepDetailArray.clear();
        for (int i = 0; i < detailTitle_array.length; i++) {
            SleepDetail sleepDetail = new SleepDetail();
            sleepDetail.setTitle(detailTitle_array[i]);
            sleepDetail.setContent(contentArray[i]);
            sleepDetail.setLimit(detailLimit_array[i]);
            sleepDetailArray.add(sleepDetail);
        }



    }

    /**
     * Arrow clicks shift queryDate by one day and run the whole load again. The tips button opens
     * HeartTipsActivity with TipsType 5.
     */
    @OnClick({ R.id.iv_activity_history_left, R.id.iv_activity_history_right,R.id.bt_sleepHeartTips})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_history_left:
                queryDate= DateUtil.getYesterdayDateString(queryDate);
                initData();
                break;
            case R.id.iv_activity_history_right:
                // This arrow is disabled when queryDate is today, so it cannot move past the
                // current day.
                queryDate=DateUtil.getTomorrowDateString(queryDate);
                initData();
                break;
            case R.id.bt_sleepHeartTips:
                startActivity(HeartTipsActivity.class,"TipsType",5);
                break;
        }
    }

    private void initData() {

        btSleepWeekDate.setText(DateUtil.getShowDaySleep(getActivity(), queryDate));
        String currentTime = DateUtil.getDefaultFormatTime(new Date());
        // Enabled state is recomputed on each load, so moving back from today turns the right
        // arrow on again.
        ivActivityHistoryRight.setEnabled(!queryDate.equals(currentTime));

        String queryDateNext = DateUtil.getTomorrowDateString(queryDate);
        List<SleepData> sleepDataList = SleepDataDaoManager.queryData(queryDate, queryDateNext);

        List<HeartData> heartDataList = HeartDataDaoManager.queryData(queryDate, queryDateNext);



        // 288 slots of 5 minutes cover 24 hours. -1 marks a slot with no record.
        int []sleepArray=new int[24*60/5];
        for (int i=0;i<sleepArray.length;i++){
            sleepArray[i]=-1;
        }

        for(SleepData sleepData:sleepDataList){
            String time=sleepData.getTime();
            String sleepState=sleepData.getDateString();
            // Slot 0 is 12:00–12:05 on queryDate and slot 144 is midnight.
            int index=DateUtil.get5MIndex(time,queryDate+" 12:00:00");

            // The loop stops at the first record beyond the 24-hour window, so records after it
            // are not examined at all.
            if(index>=sleepArray.length)
                break;

            // Integer.valueOf throws NumberFormatException on a non-numeric state string. State 0
            // leaves its slot at -1, as if nothing was recorded.
            int state = Integer.valueOf(sleepState);
            if (state == 0) {
                continue;
            }

            // If two records fall in the same slot, the later one wins.
            sleepArray[index]=state;
        }

        // Each occupied slot expands into its five minute indices. For example, slot 3 adds
        // minutes 15 to 19.
        List<Integer> drawIndex = new ArrayList<>();
        for (int i = 0; i < sleepArray.length; i++) {
            if (sleepArray[i] != -1) {
                drawIndex.add(i * 5 + 0);
                drawIndex.add(i * 5 + 1);
                drawIndex.add(i * 5 + 2);
                drawIndex.add(i * 5 + 3);
                drawIndex.add(i * 5 + 4);
            }
        }

        // Estimates the heart sampling interval as the minute distance between the first two heart
        // records that fall in occupied slots. Records at minutes 720 and 725 give 5; fewer than
        // two matches leave it at 1. A match at minute 0 counts as no match yet, because lastData
        // uses 0 as its unset value.
        int lastData = 0;
        int avgData = 1;
        for (int i = 0; i < heartDataList.size(); i++) {
            String time = heartDataList.get(i).getTime();
            int index = DateUtil.get1MIndex(time, queryDate + " 12:00:00");

            if (drawIndex.contains(index)) {
                if (lastData != 0) {
                    avgData = index - lastData;
                    Log.i(TAG, "initData: " + avgData);
                    break;
                }
                lastData = index;
            }
        }

        // Two matching records in the same minute give 0, which would divide by zero on the next
        // line.
        avgData = avgData == 0 ?  1 : avgData;
        // One bucket per avgData minutes: avgData 5 gives 288 buckets. Buckets never written stay
        // 0, which initHeartChartView reads as no reading.
        int []heartArray=new int[24* 60 / avgData];
        float leftX = -1;
        float rightX = 0;
        // leftX and rightX are the first span start and last span end in 5-minute slots. They stay
        // -1 and 0 when there is no sleep.
        List<Integer> sleepTime = getSleepTime(sleepArray);
        if (sleepTime.size() != 0) {
            leftX = sleepTime.get(0);
            rightX = sleepTime.get(sleepTime.size() - 1);
        }
        for(HeartData heartData:heartDataList){
            String time=heartData.getTime();
            int heart=heartData.getHeart();
            int index=DateUtil.getMIndex(time, queryDate + " 12:00:00", avgData);
            if(index>=heartArray.length)
                break;

            // index*avgData turns the bucket back into minutes for isInSleep. Readings outside
            // every sleep span are dropped.
            if (isInSleep(sleepTime, index * avgData)) {
                heartArray[index]=heart;
            }
        }

        // The heart chart is built first because it sets avgHR, which initSleepChartView shows.
        initHeartChartView(heartArray, leftX, rightX, avgData);
        initSleepChartView(sleepArray, sleepTime);

        // Second pass at one-minute resolution for the stage blocks. -1 means no data and 500
        // marks a short gap between records.
        int []minutesArray=new int[24*60];
        for (int i=0;i<minutesArray.length;i++){
            minutesArray[i]=-1;
        }
        int lastIndex = 0;
        int currentCount = 0;
        String lastSleep = "";
        // newdata inserts into the list it is given and returns that same list. sleepDataList1 and
        // sleepDataList are therefore one object, and the size check below counts the inserted
        // records too.
        List<SleepData> sleepDataList1=newdata(sleepDataList);
        for(SleepData sleepData:sleepDataList1){
            currentCount++;
            // index5 is used as a minute offset into minutesArray, and each record claims the five
            // minutes starting there.
            int index5=DateUtil.get5MIndexer(sleepData.getTime(),queryDate+" 12:00:00");
            // lastIndex 0 also serves as the first-record flag. The first record fills its own
            // five minutes.
            if (lastIndex == 0) {
                lastSleep = sleepData.getDateString();
                minutesArray[index5+0]=Integer.valueOf(sleepData.getDateString());
                minutesArray[index5+1]=Integer.valueOf(sleepData.getDateString());
                minutesArray[index5+2]=Integer.valueOf(sleepData.getDateString());
                minutesArray[index5+3]=Integer.valueOf(sleepData.getDateString());
                minutesArray[index5+4]=Integer.valueOf(sleepData.getDateString());
            } else {
                // A gap of more than 30 minutes: the previous record fills its own five minutes
                // and the rest stays -1, which later splits the night into separate segments.
                if (index5 - lastIndex > 30) {
                    minutesArray[lastIndex+0]=Integer.valueOf(lastSleep);
                    minutesArray[lastIndex+1]=Integer.valueOf(lastSleep);
                    minutesArray[lastIndex+2]=Integer.valueOf(lastSleep);
                    minutesArray[lastIndex+3]=Integer.valueOf(lastSleep);
                    minutesArray[lastIndex+4]=Integer.valueOf(lastSleep);
                    int gap=index5 - lastIndex-5;
                    for (int i=0;i<gap;i++){
                        minutesArray[lastIndex + 5 + i] = -1;
                    }
                }else if(30 >= index5 - lastIndex&&index5 - lastIndex>5){
                    for (int i = 0; i < 5; i++) {
                        if (!TextUtils.isEmpty(lastSleep)) {
                            minutesArray[lastIndex + i] = Integer.valueOf(lastSleep);
                        }
                    }
                    lastIndex+=5;
                    int gap=index5 - lastIndex+1;
                    for (int i=0;i<gap;i++){
                        if(lastIndex+i<1439) {
                            minutesArray[lastIndex + i] = 500;
                        }
                    }
                } else {
                    for (int i = 0; i < index5 - lastIndex; i ++) {
                        if (!TextUtils.isEmpty(lastSleep)) {
                            minutesArray[lastIndex + i] = Integer.valueOf(lastSleep);
                        }
                    }
                }
                lastSleep = sleepData.getDateString();
                // The final record has no successor to fill its minutes, so it fills its own five
                // here.
                if (currentCount == sleepDataList.size()) {
                    for (int i = 0; i < 5; i++) {
                        if (!TextUtils.isEmpty(lastSleep)) {
                            minutesArray[index5 + i] = Integer.valueOf(lastSleep);
                        }
                    }
                }
            }
            lastIndex = index5;
        }
        // Passing true makes inintSleepData divide each stored value by 5 before looking up its
        // level.
        inintSleepData(minutesArray,true);



    }

    /**
     * For each neighbouring pair whose time gap is over 5 and at most 30 minutes, inserts a
     * synthetic record with state "500" right after the first, timed by DateUtil.addfive. The list
     * grows while i advances, so the next comparison pairs the inserted record with the original
     * second one.
     */
    private List<SleepData> newdata(List<SleepData> sleepDataList){
        int i=0;
        while (i<sleepDataList.size()){
            int ii=i+1;
            if (ii==sleepDataList.size()){
                break;
            }
            SleepData s1=sleepDataList.get(i);
            SleepData s2=sleepDataList.get(ii);
            long gapFive= DateUtil.getGapMinutes(s1.getTime(),s2.getTime());
            if (gapFive>5&&gapFive<=30) {
                SleepData sleepData = new SleepData();
                sleepData.setDateString("500");
                sleepData.setTime(DateUtil.addfive((int) gapFive, s1.getTime(), "yy.MM.dd HH:mm:ss"));
                sleepDataList.add(ii,sleepData);
            }
            i++;
        }
        return sleepDataList;
    }
    /**
     * Turns per-minute states into stage levels, groups consecutive equal levels into runs inside
     * gap-separated segments, then fills the ring, stage totals, goal percentages, verdicts, score
     * and quality text.
     */
    @SuppressLint("SetTextI18n")
    private void inintSleepData(int[] minutesArray,boolean type) {

        // Converts the caller's array in place. With type true, a value of 500 becomes 100 before
        // getSleepLeveler.
        for (int i = 0; i < minutesArray.length; i++) {
            if (minutesArray[i] != -1) {
                minutesArray[i] = ResolveData.getSleepLeveler(type?minutesArray[i]/5F : minutesArray[i]);
            }
        }
        int value1=0;
        List<List<Sleepfordata>> sleepfordataList=new ArrayList<>();
        List<Sleepfordata> sleepfordata=null;
        boolean isAdd=false;
        // The loop stops one before the end, so minute 1439 is never examined. sleepfordata stays
        // null until the first -1-then-data transition, so data that starts at minute 0 is skipped
        // until a gap appears.
        for (int i = 0; i < minutesArray.length; i++) {
            if(i+1==minutesArray.length){
                break;
            }
            // a new sleep segment starts after a gap
            if ((minutesArray[i]==-1&&minutesArray[i+1]!=-1)) {

                if(sleepfordata!=null){
                    if(sleepfordata.size()>0){
                        sleepfordataList.add(sleepfordata);
                    }
                    sleepfordata=new ArrayList<>();
                }else{
                    sleepfordata=new ArrayList<>();
                }
                isAdd=false;
                value1=0;
            }
            // Within a segment, a run of equal levels becomes one Sleepfordata whose count is its
            // length in minutes. For example, levels 1,1,0 at minutes 10–12 give a level-1 run of
            // count 2 ending at minute 12 and a level-0 run starting at 12. value1 indexes the
            // open run.
            if(minutesArray[i]!=-1 && sleepfordata != null){
                if(!isAdd) {
                    Sleepfordata sleepfordata1=new Sleepfordata();
                    sleepfordata1.setIndex(minutesArray[i]);
                    sleepfordata1.setBegintime(DateUtil.getCountTimeer(i));
                    sleepfordata1.setCount(1);
                    sleepfordata.add(sleepfordata1);
                    isAdd = true;
                } else if (sleepfordata.size() != 0) {
                    if (minutesArray[i] == sleepfordata.get(value1).getIndex()) {
                        sleepfordata.get(value1).setEndtime(DateUtil.getCountTimeer(i));
                        sleepfordata.get(value1).setCount(sleepfordata.get(value1).getCount()+1);
                    } else {
                        sleepfordata.get(value1).setEndtime(DateUtil.getCountTimeer(i));

                        Sleepfordata sleepfordata1=new Sleepfordata();
                        sleepfordata1.setIndex(minutesArray[i]);
                        sleepfordata1.setBegintime(DateUtil.getCountTimeer(i));
                        sleepfordata1.setCount(1);
                        sleepfordata.add(sleepfordata1);
                        value1++;
                    }
                }
            }

        }
        // Adds the last open segment. The final run of each segment gets its end time from its
        // begin time plus its count, because no later level change set one.
        if(sleepfordata!=null&&sleepfordata.size()!=0) {
            fraction_rt.setVisibility(View.VISIBLE);
            sleepfordataList.add(sleepfordata);
            for (int i=0;i<sleepfordataList.size();i++){
                String str = sleepfordataList.get(i).get(sleepfordataList.get(i).size()-1).getBegintime();
                if(!TextUtils.isEmpty(str)) {
                    int count = sleepfordataList.get(i).get(sleepfordataList.get(i).size() - 1).getCount();
                    sleepfordataList.get(i).get(sleepfordataList.get(i).size() - 1).setEndtime(DateUtil.addfive_or_one(count * 1, str));
                }
            }
        }else{
            fraction_rt.setVisibility(View.GONE);
        }
        // These totals are fields that accumulate across segments, so they are reset on every
        // refresh.
        duration=0;
        DeepSleepViewduration=0;   //深睡
        LightSleepViewduration=0;  //浅睡
        RemViewduration=0;         //快速眼动
        SoberViewduration=0;       //清醒
        // With no segments, the block view is cleared and the header shows zero hours and minutes.
        if(sleepfordataList.size()==0){

            sleep_view.clearView();

            sleep_styletext.setText(getString(R.string.Sleep_Time));
            sleep_hourvalue.setText("0");
            fenzhongvalue.setText("0");
            sleep_start_endtime.setText("(00:00-00:00)");
        }else{
            // Adds minutes per level: 0 deep, 1 light, 2 awake, 3 REM. duration adds every run,
            // awake included.
            for(int m=0;m<sleepfordataList.size();m++){
                for(int n=0;n<sleepfordataList.get(m).size();n++){
                    switch (sleepfordataList.get(m).get(n).getIndex()){
                        case 0:
                            DeepSleepViewduration=DeepSleepViewduration+sleepfordataList.get(m).get(n).getCount(); //深睡

                            break;
                        case 1:
                            LightSleepViewduration=LightSleepViewduration+sleepfordataList.get(m).get(n).getCount();//浅睡

                            break;
                        case 2:
                            SoberViewduration=SoberViewduration+sleepfordataList.get(m).get(n).getCount();//清醒

                            break;
                        case 3:
                            RemViewduration=RemViewduration+sleepfordataList.get(m).get(n).getCount();//快速眼动

                            break;

                    }
                    duration=duration+sleepfordataList.get(m).get(n).getCount();//睡眠总时间
                }
            }
            sleep_styletext.setText(getString(R.string.Sleep_Time));
            sleep_hourvalue.setText(DateUtil.formatHour(duration));
            fenzhongvalue.setText(DateUtil.formatMinte(duration));
            // The header spans from the first run's begin to the final run's end across all
            // segments.
            sleep_start_endtime.setText("("+sleepfordataList.get(0).get(0).getBegintime()+"-"+sleepfordataList.get(sleepfordataList.size()-1).get(sleepfordataList.get(sleepfordataList.size()-1).size()-1).getEndtime()+")");


            // Tapping a block shows that run's stage, length and times in the header. The day
            // total is passed as the scale.
            sleep_view.setDataSource(sleepfordataList, new SleepView.Xylistener() {
                @Override
                public void ReadEcgData(Sleepfordata sleepdata) {

                    if(sleepdata!=null){

                        switch (sleepdata.getIndex()){
                            case 0:
                                sleep_styletext.setText(getString(R.string.Deep_Sleep));
                                break;
                            case 1:
                                sleep_styletext.setText(getString(R.string.Light_Sleep));
                                break;
                            case 2:
                                sleep_styletext.setText(getString(R.string.Awake));
                                break;
                            case 3:
                                sleep_styletext.setText(getString(R.string.Rem));
                                break;
                        }
                        sleep_hourvalue.setText(DateUtil.formatHour(sleepdata.getCount()));
                        fenzhongvalue.setText(DateUtil.formatMinte(sleepdata.getCount()));

                        sleep_start_endtime.setText("("+sleepdata.getBegintime()+"-"+sleepdata.getEndtime()+")");


                    }

                }
            },duration);
        }
        allsleep_vaue.setText(DateUtil.formatHour(duration)+getString(R.string.hour)+ DateUtil.formatMinte(duration)+getString(R.string.min_labeler));  //睡眠总时长
        DeepSleepView_vaue.setText(DateUtil.formatHour(DeepSleepViewduration)+getString(R.string.hour)+ DateUtil.formatMinte(DeepSleepViewduration)+getString(R.string.min_labeler));   //深睡
        LightSleepView_vaue.setText(DateUtil.formatHour(LightSleepViewduration)+getString(R.string.hour)+ DateUtil.formatMinte(LightSleepViewduration)+getString(R.string.min_labeler));//浅睡
        RemView_vaue.setText(DateUtil.formatHour(RemViewduration)+getString(R.string.hour)+ DateUtil.formatMinte(RemViewduration)+getString(R.string.min_labeler));                 //快速眼动
        SoberView_vaue.setText(DateUtil.formatHour(SoberViewduration)+getString(R.string.hour)+ DateUtil.formatMinte(SoberViewduration)+getString(R.string.min_labeler));              //清醒

        //更新自定义view睡眠时长（没有数据时传0）
        DeepSleepView_view.setDataSource(DeepSleepViewduration);//深睡
        LightSleepView_view.setDataSource(LightSleepViewduration);//浅睡
        RemView_view.setDataSource(RemViewduration);//快速眼动
        SoberView_view.setDataSource(SoberViewduration);//清醒



        // Ring slices exist only for non-zero stages, in the order deep, light, REM, awake.
        List<Sleepfordata> sleepfordataGroup=new ArrayList<>();
        if(DeepSleepViewduration!=0) {
            sleepfordataGroup.add(new Sleepfordata(DeepSleepViewduration, Color.parseColor("#C25CFF")));
        }
        if(LightSleepViewduration!=0){
            sleepfordataGroup.add(new Sleepfordata(LightSleepViewduration, Color.parseColor("#00CC60")));
        }
        if(RemViewduration!=0){
            sleepfordataGroup.add(new Sleepfordata(RemViewduration, Color.parseColor("#76C4E8")));
        }
        if(SoberViewduration!=0){
            sleepfordataGroup.add(new Sleepfordata(SoberViewduration, Color.parseColor("#FC7B3A")));
        }
        allsleep_view.setDataSource(duration,sleepfordataGroup);

        // Sleep goal in minutes from preferences, defaulting to 480 (8 hours).
        float target = SharedPreferenceUtils.getFloat("KEY_Sleep_goal_02",480.0F);

        Log.e("dasdad",""+target);

        // Each percentage is capped at "100%". 360 of a 480 goal gives 75%. Deep is compared with
        // 72, light with 150 and REM with 192 minutes.
        baifenbi_one.setText(Double.valueOf(duration/target*100.0).intValue()>=100?"100%":Double.valueOf(duration/target*100.0).intValue()+"%");
        baifenbi_two.setText(Double.valueOf(DeepSleepViewduration/72.0*100).intValue()>=100?"100%":Double.valueOf(DeepSleepViewduration/72.0*100).intValue()+"%");
        baifenbi_there.setText(Double.valueOf(LightSleepViewduration/150.0*100).intValue()>=100?"100%":Double.valueOf(LightSleepViewduration/150.0*100).intValue()+"%");
        baifenbi_four.setText(Double.valueOf(RemViewduration/192.0*100).intValue()>=100?"100%":Double.valueOf(RemViewduration/192.0*100).intValue()+"%");

        // With no sleep, all four verdicts show "---". Otherwise deep 72–150, light 150–288 and
        // REM 192–252 (inclusive) give label 0, below the band gives 1 and above it 2. Awake under
        // 20 minutes gives 0, else 2.
        if(duration==0){
            mubiao_two.setText("---");
            mubiao_there.setText("---");
            mubiao_four.setText("---");
            mubiao_five.setText("---");
        }else{

            if(DeepSleepViewduration<72){               //深睡未达标
                mubiao_two.setText(arrayBp[1]);
            }else if(DeepSleepViewduration>=72&&DeepSleepViewduration<=150){     //深睡更优
                mubiao_two.setText(arrayBp[0]);
            }else{
                mubiao_two.setText(arrayBp[2]);
            }

            if(LightSleepViewduration<150){               //浅睡未达标
                mubiao_there.setText(arrayBp[1]);
            }else if(LightSleepViewduration>=150&&LightSleepViewduration<=288){     //浅睡更优
                mubiao_there.setText(arrayBp[0]);
            }else{
                mubiao_there.setText(arrayBp[2]);
            }

            if(RemViewduration<192){               //快速眼动未达标
                mubiao_four.setText(arrayBp[1]);
            }else if(RemViewduration>=192&&RemViewduration<=252){     //快速眼动更优
                mubiao_four.setText(arrayBp[0]);
            }else{ //过多
                mubiao_four.setText(arrayBp[2]);
            }
            // This value is always overwritten by the if/else that follows.
            mubiao_five.setText(arrayBp[2]);
            if(SoberViewduration<20){
                mubiao_five.setText(arrayBp[0]);
            }else{
                mubiao_five.setText(arrayBp[2]);
            }
        }

        // The score is 0 with no sleep, 60 at 330 minutes or less, 80 at 540 or more and 100 at
        // exactly 435, linear in between. 400 gives (70/105)*40+60 = 86.67, shown as 86. 500 gives
        // (40/105)*20+80 = 87.6, shown as 87.
        if(duration==0){
            score_value.setText("0");
        }else if(duration<=330){
            score_value.setText("60");
        }else if(duration>=540){
            score_value.setText("80");
        }else if(duration==435){
            score_value.setText("100");
        }else if(duration<435){
            //330,435
            score_value.setText(""+Float.valueOf((duration-330)/105f*40+60).intValue());

        }else{

            score_value.setText(""+Float.valueOf((540-duration)/105f*20+80).intValue());
        }

        // Makes sure a user row exists by inserting a new one with the current id. The gender read
        // below then comes from that new object.
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if(userInfo==null){
            userInfo=new UserInfo();
            userInfo.setUserId(NetWorkUtil.getUserId());
            UserInfoDaoManager.insertUser(userInfo);
        }


        // Quality bands are under 330 minutes for poor, 330–540 for average and above 540 for
        // good. Gender 0 picks one set of texts and any other value picks the other.
        if(duration<330){
            sleep_quality.setText(getResources().getString(R.string.quality_Poor));
            if(userInfo.getGender()==0) {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Poor_man));
            }else{
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Poor_female));
            }
        }else if(duration>=330&&duration<=540){
            sleep_quality.setText(getResources().getString(R.string.quality_avg));
            if(userInfo.getGender()==0) {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_avg_man));
            }else{
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_avg_female));
            }
        }else{
            sleep_quality.setText(getResources().getString(R.string.quality_Good));
            if(userInfo.getGender()==0) {
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Good_man));
            }else{
                sleep_qualityvalue.setText(getResources().getString(R.string.quality_Good_female));
            }
        }

    }
    /**
     * sleepTime holds start and end slot pairs. The minute index is inside a pair when it lies
     * within start*5..end*5 inclusive; [10,40] covers minutes 50 to 200. An unpaired last entry is
     * ignored.
     */
    private boolean isInSleep(List<Integer> sleepTime, int index) {
        boolean inSleep = false;
        for (int i = 0; i < sleepTime.size() / 2; i++) {
            int left = sleepTime.get(i * 2) * 5;
            int right = sleepTime.get(i * 2 + 1) * 5;
            if (index >= left) {
                if (index <= right) {
                    inSleep = true;
                    break;
                }
            }
        }
        return inSleep;
    }

    /**
     * Produces start and end slot pairs of sleep. A span closes after seven empty slots in a row,
     * so gaps of up to six slots (30 minutes) are bridged. The last occupied slot k gives end k+1,
     * because at i = k+7 it adds i-6. A span still open at slot 287 ends there.
     */
    private List<Integer> getSleepTime(int[] sleepArray) {
        List<Integer> sleepTime = new ArrayList<>();
        int current = -1;
        int count = 0;
        for (int i = 0; i < sleepArray.length; i++) {
            if (sleepArray[i] != -1) {
                if (current == -1) {
                    sleepTime.add(i);
                    current = i;
                }
                count = 0;
            } else {
                count++;
                if (count > 6 && current != -1) {
                    sleepTime.add(i - 6);
                    current = -1;
                    count = 0;
                }
            }

            if (i == sleepArray.length - 1 && current != -1) {
                sleepTime.add(i);
            }
        }
        return sleepTime;
    }

    /**
     * Static, so it is shared by every instance; insertInIndex reads it.
     */
    static List<SleepData> sleepDataList;
    /**
     * Returns a new list with sleepData placed at index and the later entries shifted one place.
     * [a,b] with index 1 gives [a,x,b]. index must be between 0 and size, otherwise get throws.
     */
    public static List<SleepData> insertInIndex(int index, SleepData sleepData) {
        int ccount=sleepDataList.size()+1;
        int arrayCunt=ccount;
        List<SleepData> sleepDataList1=new ArrayList<>();
        for(int i=0;i<arrayCunt;i++){

            if(i<index){
                sleepDataList1.add(sleepDataList.get(i));
            }else if(i==index){
                sleepDataList1.add(sleepData);
            }else{
                sleepDataList1.add(sleepDataList.get(i-1));
            }
        }

        return sleepDataList1;
    }

    /**
     * Stage totals in minutes, written by inintSleepData and reset at the start of each of its
     * runs.
     */
    int duration=0;
    int DeepSleepViewduration=0;//深睡
    int LightSleepViewduration=0;//浅睡
    int RemViewduration=0;//快速眼动
    int SoberViewduration=0;//清醒

    /**
     * Averages the non-zero heart buckets, sets the no-data button and chart visibility, and sizes
     * the chart axes from the observed range and the sleep span.
     */
    private void initHeartChartView(int[] heartRates, float leftX, float rightX, int avgData) {
        int sumHR = 0;
        int sumCount = 0;
        float maxHR = 0;
        float minHR = 300;
        for (int i = 0; i < heartRates.length; i++) {
            int data = heartRates[i];
            if (data != 0) {
                sumHR += data;
                sumCount++;
                maxHR = Math.max(maxHR, data);
                minHR = Math.min(minHR, data);
            }
        }
        // Integer average, so 70.8 shows as 70. sumCount is only used when some reading exists.
        avgHR = (sumHR == 0) ? 0 : sumHR / sumCount;
        btNohr.setVisibility((sumHR == 0) ? View.VISIBLE : View.GONE);
        LineChartViewSleepHeartChart.setVisibility((sumHR == 0) ? View.GONE : View.VISIBLE);
        btAvgSleepHR.setText(String.format(getString(R.string.avg_sleep_heart), avgHR));

        // Rounds the maximum up to the next multiple of ten: 73 becomes 80 and 80 stays 80.
        if (maxHR % 10 != 0) {
            maxHR = ((int) maxHR / 10 + 1) * 10;
        }
        // Slot numbers become bucket numbers by multiplying by 5/avgData, with two slots (10
        // minutes) of padding on each side; rightX 100 and avgData 5 give 102. The lower value is
        // 40 unless the minimum is 40 or below, then minimum minus 10. With no readings minHR
        // stays 300, so 40 is used.
        ChartDataUtil.initDataSleepChartView(LineChartViewSleepHeartChart, -1, maxHR + 10, (1440 / avgData), minHR > 40 ? 40 : minHR - 10, (rightX + 2) * ( (float)5 / avgData), (leftX - 2) * ( (float)5 / avgData));
        LineChartViewSleepHeartChart.setLineChartData(ChartDataUtil.getSleepHeartDayChart(getActivity(), heartRates, mFace, avgData, maxHR));
    }

    /**
     * Chooses the font asset from Utils.IsRussian, wires the detail table and the three summary
     * tiles, and sets the starting queryDate.
     */
    private void init() {
        if(!Utils.IsRussian(getActivity())) {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        }else{
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "SourceHanSansCN-Regular.ttf");
        }
        //表格
        sleepDetailAdapter = new SleepDetailAdapter(sleepDetailArray);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewSleepDetail.setLayoutManager(linearLayoutManager);
        RecyclerViewSleepDetail.setAdapter(sleepDetailAdapter);
        queryDate = mParam1;
        // The first day shown is the one before param1, or yesterday when param1 is empty.
        queryDate = DateUtil.getYesterdayDateString(TextUtils.isEmpty(queryDate) ? DateUtil.getDefaultFormatTime(new Date()) : queryDate);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        listContent.clear();
        listContent.add(getString(R.string.avg_sleep_hr));
        listContent.add(getString(R.string.deep_sleep_time));
        listContent.add(getString(R.string.light_sleep_time));

        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewDataDay.setAdapter(historyShowAdapter);
        RecyclerViewDataDay.setLayoutManager(flexboxLayoutManager);
    }


    /**
     * Counts the 5-minute slots per sleep level into three buckets (0 deep, 1 light, 2 awake),
     * then drives the progress circle, the summary tiles, the status chart, the three percentage
     * labels and the detail rows.
     */
    private void initSleepChartView(int[] sleepArray, List<Integer> sleepTime) {
        float target = SharedPreferenceUtils.getFloat("KEY_Sleep_goal_02", 480.0F);

        int []sleepStepCount = new int[3];
        for (int i : sleepArray) {
            if (i != -1) {
                int sleepLevel = ResolveData.getSleepLevel(i);
                sleepStepCount[sleepLevel] = sleepStepCount[sleepLevel] + 1;
            }
        }
        float deepSleepCount = sleepStepCount[0];
        float lightSleepCount = sleepStepCount[1];
        float awakeCount = sleepStepCount[2];
        Log.i(TAG, "initSleepChartView: " + deepSleepCount + " " + lightSleepCount);
        // sleepCount leaves awake slots out; totalCount includes them.
        float sleepCount = deepSleepCount + lightSleepCount;
        float totalCount = sleepCount + awakeCount;
        int indexSleep = 0;
        // Adds span lengths in slots, so gaps that getSleepTime bridged count toward the time
        // shown in the circle.
        if (sleepTime.size() >= 2) {
            for (int i = 0; i < sleepTime.size() / 2; i++) {
                indexSleep += sleepTime.get(i * 2 + 1) - sleepTime.get(i * 2);
            }
        }


        String pointTime = DateUtil.getPointSleepTime(getActivity(), indexSleep * 5);
        String deepTime = DateUtil.getPointSleepTime(getActivity(), (int)deepSleepCount * 5);
        // Circle fraction is recorded minutes over the goal: 96 slots × 5 = 480 minutes against
        // 480 gives 1.0.
        sleepCircleView.startAnimSleep(pointTime, totalCount * 5 / target);
        List<String> list = new ArrayList<>();
        list.add(String.valueOf(avgHR));
        list.add(deepTime);
        list.add(DateUtil.getPointSleepTime(getActivity(), (int)lightSleepCount * 5));
        historyShowAdapter.setStepData(list);


        float sleepMin = 0;
        float sleepMax = 0;
        if (sleepTime.size() != 0) {
            sleepMin = sleepTime.get(0);
            sleepMax = sleepTime.get(sleepTime.size() - 1);
        }
        // The status chart's x range is padded by 10 slots on each side of the sleep spans.
        ChartDataUtil.initDataSleepChartView(LineChartViewSleepStatus, -1, 80, sleepArray.length, 0, sleepMax + 10, sleepMin - 10);
        LineChartViewSleepStatus.setLineChartData(ChartDataUtil.getSleepDayChart(getActivity(), sleepArray, sleepTime, mFace));

        // Share of recorded slots spent asleep, or 0 when nothing was recorded.
        float value = totalCount == 0 ? 0 : sleepCount / totalCount;
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(1);
        double deepPercent = getSleepPercent(totalCount , deepSleepCount);
        double lightPercent = getSleepPercent(totalCount, lightSleepCount);
        double awakePercent = totalCount == 0 ? 0 : getAwakePercent(deepPercent, lightPercent);
        Log.i(TAG, "initSleepChartView: " + awakePercent);
        String deepSleep = numberFormat.format(deepPercent);
        String lightSleep = numberFormat.format(lightPercent);
        String awakeSleep = numberFormat.format(awakePercent);
        // Awake is recomputed from the rounded labels so the three add up to 100.0%. Deep and
        // light of 1/3 each format as 33.3%, parse back as 0.333, and leave awake at 33.4%. If
        // parsing fails, the getAwakePercent result is kept.
        try {
            double sum = numberFormat.parse(deepSleep).doubleValue() + numberFormat.parse(lightSleep).doubleValue();
            awakeSleep = numberFormat.format(totalCount == 0 ? 0 : 1 - sum);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvDataDayAwakeTime.setText(awakeSleep);
        tvDataDayDeepSleepTime.setText(deepSleep);
        tvDataDayLightSleepTime.setText(lightSleep);


        // Detail rows show minutes, so slot counts are multiplied by 5.
        contentArray[1] = totalCount * 5;
        contentArray[2] = deepSleepCount * 5;
        contentArray[3] = lightSleepCount * 5;
        contentArray[4] = value;
        contentArray[5] = avgHR;
        addSleepDetail();
        sleepDetailAdapter.setData(sleepDetailArray);
    }

    /**
     * Cuts each share down to tenths of a percent and returns the remainder. 0.3337 and 0.4449
     * become 333 and 444, leaving 223, so 0.223.
     */
    private double getAwakePercent(double deepPercent, double lightPercent) {
        Log.i(TAG, "getAwakePercent: ");
        int deep = (int) Math.floor(deepPercent * 1000);
        int light = (int) Math.floor(lightPercent * 1000);
        int awake =  1000 - deep - light;
        return (float) awake / 1000;
    }

    /**
     * Shares a capture of the whole scroll view, so content below the visible area is included.
     */
    @Override
    public void shoot() {
        super.shoot();
        ScreenUtils.shareFile(getActivity(),NestedScrollView);
    }

    /**
     * Returns 0 when the total is 0 instead of dividing by zero.
     */
    private double getSleepPercent(float sumCount, float count) {
        return sumCount == 0 ? 0 : count / sumCount;
    }

}
