/*
 * Shows one month of sleep. For each date in the month it loads that day's sleep and heart records
 * on IO threads and builds stage totals plus an average heart rate over the sleeping minutes. Once
 * every day has finished, it fills the detail list, the column chart, the heart-rate line chart
 * and the coloured calendar marks on the main thread. The worker observables and the UI setters
 * share markHashMap and heartRateMap: findMonthData clears both before each load, and only the
 * onComplete path reads them. The paging buttons shift monthDates, scroll the calendar and reload
 * through findMonthData.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.SleepMonthDetailAdapter;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.daoManager.SleepDataDaoManager;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.SleepData;
import com.zallelin.jclifexd.model.SleepShowData;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class SleepMonthFragment extends BaseFragment {

    private static final String TAG = "SleepMonthFragment";
    @BindView(R.id.bt_sleep_month_pre)
    ImageView btSleepMonthPre;
    @BindView(R.id.bt_sleep_month_date)
    Button btSleepMonthDate;
    @BindView(R.id.bt_sleep_month_next)
    ImageView btSleepMonthNext;
    @BindView(R.id.CalendarView_sleep_Month)
    CalendarView CalendarViewSleepMonth;
    @BindView(R.id.ColumnChartView_sleepMonth)
    ColumnChartView ColumnChartViewSleepMonth;
    @BindView(R.id.LineChartView_sleepHeart_month)
    LineChartView LineChartViewSleepHeartMonth;
    @BindView(R.id.RecyclerView_sleepMonth_detail)
    RecyclerView RecyclerViewSleepMonthDetail;
    @BindView(R.id.CalendarLayout)
    CalendarLayout CalendarLayout;
    @BindView(R.id.bt_month_avgHr)
    Button btMonthAvgHr;
    Unbinder unbinder;
    /**
     * Reset to false when a month load completes or fails.
     */
    private boolean isBusy;
    /**
     * Date strings of the displayed month. Entry 0 anchors the header label and paging, and each
     * entry is the key used in both maps.
     */
    private String[] monthDates;
    /**
     * Per-date sleep summary, holding only days whose quality level is non-zero. IO threads write
     * it under its own lock.
     */
    private HashMap<String, SleepShowData> markHashMap = new HashMap<>();
    /**
     * Average heart rate per date over the minutes that have sleep data, stored as 0 when no
     * non-zero reading falls in them.
     */
    private HashMap<String,Float> heartRateMap=new HashMap<>();
    private SleepMonthDetailAdapter sleepMonthDetailAdapter;
    /**
     * Month string from DateUtil.getMonthString, moved by +1 or -1 on each paging click.
     */
    private String thisMonth;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * The two strings go into the arguments bundle so onCreate can read them back after the
     * fragment is recreated.
     */
    public static SleepMonthFragment newInstance(String param1, String param2) {
        SleepMonthFragment fragment = new SleepMonthFragment();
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
        Log.i(TAG, "onCreateView: ");
        View inflate = inflater.inflate(R.layout.fragment_sleep_month, container, false);
        // Binding must come first because init uses the bound RecyclerView, and init must run
        // before initChartView because the load result is written into the adapter that init
        // creates.
        unbinder=ButterKnife.bind(this,inflate);
        init();
        initChartView();
        return inflate;
    }

    private void initChartView() {
        // The first load always covers the current month.
        monthDates = DateUtil.getThisMonth();
        findMonthData();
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


    private void init() {
        List<String> detailsList = new ArrayList<>();
        detailsList.add(getString(R.string.avg_awake));
        detailsList.add(getString(R.string.Avg_deep));
        detailsList.add(getString(R.string.avg_light));
        sleepMonthDetailAdapter = new SleepMonthDetailAdapter(detailsList);
        // Flexbox lets the three detail cells wrap across rows.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        RecyclerViewSleepMonthDetail.setLayoutManager(flexboxLayoutManager);
        RecyclerViewSleepMonthDetail.setAdapter(sleepMonthDetailAdapter);
        // Seeds thisMonth with offset 0 from an empty base string.
        thisMonth=DateUtil.getMonthString("", 0);
    }

    private void findMonthData() {
        // The header label is built from the first date of the month, and the shown text swaps one
        // Russian word form for another before display.
        String showMonthDate = DateUtil.getShowMonthDate(getActivity(), monthDates[0]);
        if(showMonthDate.contains("мая"))
        btSleepMonthDate.setText(showMonthDate.replace("мая","май"));
        else btSleepMonthDate.setText(showMonthDate);
        // The next button's enabled state comes from DateUtil.monthEnable applied to the label.
        btSleepMonthNext.setEnabled(DateUtil.monthEnable(getActivity(), showMonthDate));
        // Clearing both maps keeps days of the previous month out of the averages, charts and
        // calendar marks.
        markHashMap.clear();
        heartRateMap.clear();
        mergeSleepData();
    }


    /**
     * Builds one observable per date and merges them, so the days run concurrently on IO threads.
     * Each day observable only completes and emits nothing, so the merged stream's onComplete
     * fires once every day has been processed.
     */
    private void mergeSleepData() {
        List<Observable<Integer>> list=new ArrayList<>();
        for (String date : monthDates) {
            list.add(getDayObservable(date));
        }
        showLoadingDialog();
        Observable.merge(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroyView can cancel a load that is still running.
                monthDisposable = d;
            }
            @Override
            public void onNext(Integer integer) {
                Log.i(TAG, "onNext: "+integer);
            }

            @Override
            public void onError(Throwable e) {
                // An error in any day ends the merged stream, so only the dialog is closed and the
                // views keep the previous content.
                disMissLoadingDialog();
                isBusy = false;
                Log.i(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                disMissLoadingDialog();
                // setRecycleViewData must run before setChartViewData because it computes
                // maxSleepTime, which sets the chart's axis top.
                setRecycleViewData();
                setChartViewData();
                setHeartChartViewData();
                setCalenderViewData();
                isBusy = false;

            }
        });
    }

    /**
     * Turns each stored day into a coloured Calendar mark and replaces the calendar's marks with
     * this month's set.
     */
    private void setCalenderViewData() {
        Map<String, Calendar> map = new HashMap<>();
        for(Map.Entry<String, SleepShowData> entry : markHashMap.entrySet()) {
            SleepShowData sleepShowData = entry.getValue();
            int color=getSleepLevelColor(sleepShowData.getSleepLevel());
            // Keys are expected in the form yy.MM.dd. Prefixing "20" and splitting at the dots
            // yields the year, month and day integers.
            String[] split = ("20" + entry.getKey()).split("\\.");
            Calendar schemeCalendar = getSchemeCalendar(Integer.valueOf(split[0]),Integer.valueOf(split[1]),Integer.valueOf(split[2]),color,"");
            map.put(schemeCalendar.toString(), schemeCalendar);
        }
        CalendarViewSleepMonth.setSchemeDate(map);
    }
    /**
     * Maps quality level 4, 3, 2 and 1 to the deep, light, awake and rem colour resources. Any
     * other level leaves the resource id at 0.
     */
    private int getSleepLevelColor(int sleepLevel){
        int mColor;
        if (sleepLevel== 4){
            mColor=R.color.week_sleep_deep;
        }else if (sleepLevel== 3){
            mColor=R.color.week_sleep_light;
        }else if (sleepLevel== 2){
            mColor=R.color.week_sleep_awake;
        }else if (sleepLevel== 1){
            mColor=R.color.week_sleep_rem;
        }else{
            mColor=0;
        }
        return getActivity().getResources().getColor(mColor);
    }
    private void setChartViewData() {
        // The Y axis top is 8.5 hours when the longest night is under 8 hours, otherwise 20% above
        // the longest night. For example, a 10-hour maximum gives 12. There is one column slot per
        // month date.
        ChartDataUtil.initDataChartView(ColumnChartViewSleepMonth,-1,maxSleepTime<8?8.5f:1.2f*maxSleepTime, monthDates.length,0);
        ColumnChartData columnChartData = ChartDataUtil.getMonthColumnChart(getActivity(), monthDates, markHashMap);
        ColumnChartViewSleepMonth.setColumnChartData(columnChartData);
    }

    /**
     * Longest total sleep of any stored day, in hours. It is recomputed by setRecycleViewData.
     */
    float maxSleepTime=0;

    /**
     * Averages only over days present in markHashMap, not over every date of the month. Hours are
     * converted to minutes by ×60. For example, deep times of 2.0 h and 3.0 h sum to 300 minutes
     * and average 150. The list order awake, deep, light matches the labels added in init.
     */
    private void setRecycleViewData() {
        maxSleepTime=0;
        int size = markHashMap.size();
        float deep=0f;
        float awake=0f;
        float light=0f;
        for (Map.Entry<String, SleepShowData> entry : markHashMap.entrySet()) {
            SleepShowData sleepShowData = entry.getValue();
            float thisDeep = sleepShowData.getDeepTime();
            float thisLight = sleepShowData.getLightTime();
            float thisAwake = sleepShowData.getAwakeTime();
            float thisTotal = thisAwake + thisDeep + thisLight;
            maxSleepTime=Math.max(maxSleepTime,thisTotal);

            awake += thisAwake*60;
            deep += thisDeep*60;
            light += thisLight*60;
        }
        // Guards against an empty month, which would otherwise divide by zero.
        float avgAwake = size==0?0:awake / (float)size;
        float avgDeep = size==0?0:deep / size;
        float avgLight = size==0?0:light / (float)size;
        List<String> detailData = new ArrayList<>();
        detailData.add(DateUtil.getPointSleepTime(getActivity(),avgAwake));
        detailData.add(DateUtil.getPointSleepTime(getActivity(),avgDeep));
        detailData.add(DateUtil.getPointSleepTime(getActivity(),avgLight));
        sleepMonthDetailAdapter.setStepData(detailData);
    }

    /**
     * Builds one day's summary. Records are queried from date up to the next date string, and
     * slots are counted from 12:00 of date.
     */
    private Observable<Integer> getDayObservable(final String date) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                String date1 = DateUtil.getTomorrowDateString(date);
                Log.i(TAG, "subscribe: sleep "+date);
                List<SleepData> sleepData = SleepDataDaoManager.queryData(date, date1);
                List<HeartData> heartData = HeartDataDaoManager.queryData(date, date1);
                int[] sleepResolve = getSleepData(sleepData, date);
                getShowSleepData(sleepResolve);
                getHeartRate(heartData,sleepResolve,date);
                int[] sleeps = new int[3];
                // Empty slots (-1) are skipped. ResolveData.getSleepLevel must return 0, 1 or 2,
                // since it indexes sleeps as deep, light and awake.
                for (int i : sleepResolve) {
                    if (i != -1) {
                        int sleepLevel = ResolveData.getSleepLevel(i);
                        sleeps[sleepLevel]++;
                    }
                }
                // Each slot is five minutes. For example, 24 deep slots make 120 minutes, which
                // becomes 2.0 hours at the setter below.
                float deepTime = sleeps[0] * 5;
                float lightTime = sleeps[1] * 5;
                float awakeTime = sleeps[2] * 5;
                int sleepQualityLevel = ResolveData.getSleepQualityLevel(deepTime, lightTime);
                SleepShowData sleepShowData = new SleepShowData();
                sleepShowData.setAwakeTime(awakeTime / 60.0f);
                sleepShowData.setDate(date);
                sleepShowData.setDeepTime(deepTime / 60.0f);
                sleepShowData.setLightTime(lightTime / 60.0f);
                sleepShowData.setTotalTime((deepTime + lightTime+awakeTime) / 60.0f);
                sleepShowData.setSleepLevel(sleepQualityLevel);
                Log.i(TAG, "subscribe: "+sleepQualityLevel);
                // Days with quality level 0 get no entry, so they are neither marked on the
                // calendar nor counted in the averages.
                if (sleepQualityLevel != 0) {
                    // Day observables run on separate IO threads and HashMap has no
                    // synchronisation of its own, so writes take the map's lock.
                    synchronized (markHashMap) {
                        markHashMap.put(date, sleepShowData);
                    }
                }
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }
    /**
     * Expands each occupied five-minute slot i into minute indices 5i to 5i+4, then averages the
     * non-zero heart readings whose minute index from noon falls in that set. For example,
     * occupied slot 3 admits minutes 15 to 19. The day's value is stored even when it is 0.
     */
    private void getHeartRate(List<HeartData> heartData,int[] sleepData,String date){

        List<Integer> sleepDataPoint=new ArrayList<>();
        int length = sleepData.length;
        for (int i=0;i<length;i++){
            int dataPoint = sleepData[i];
            if (dataPoint!=-1){
                for (int j=0;j<5;j++){
                    sleepDataPoint.add(i*5+j);
                }
            }
        }
        float sum=0,totalCount=0;
        for (HeartData data : heartData) {
            String time = data.getTime();
            int heart = data.getHeart();
            int index = DateUtil.get1MIndex(time, date + " 12:00:00");
            // The loop stops at the first reading 24 hours or more after noon, and any records
            // after it are not examined.
            if (index >= 24 * 60) break;
            if (sleepDataPoint.contains(index)){
                if (heart!=0){
                    sum+=heart;
                    totalCount++;
                }
            }
        }
        float avgHr=totalCount==0?0:sum/totalCount;
        synchronized (heartRateMap) {
            heartRateMap.put(date,avgHr);
        }
    }

    /**
     * Builds 288 five-minute slots covering the 24 hours from noon of date. Every slot starts at
     * -1, meaning no data, and occupied slots hold the integer parsed from the record's
     * getDateString.
     */
    private int[] getSleepData(List<SleepData> sleepData, String date) {
        int[] sleep = new int[288];
        for (int i = 0; i < sleep.length; i++) {
            sleep[i] = -1;
        }
        for (SleepData data : sleepData) {
            String time = data.getTime();
            String dateString = data.getDateString();
            int index = DateUtil.get5MIndex(time, date + " 12:00:00");
            // The loop stops at the first record falling past the 288th slot.
            if (index >= 24 * 12) {
                break;
            }
            sleep[index] = Integer.valueOf(dateString);
        }
        return sleep;
    }

    /**
     * For each slot, averages the non-empty values among it and the next four slots and gives 0
     * when all are empty. For example, the values 2, -1, 4 average to 3. Near the end the window
     * shrinks to the slots that remain.
     */
    private float[] getShowSleepData(int[] sleepData) {
        float[] realSleepData=new float[sleepData.length];
        int length = sleepData.length;
        for (int i = 0; i < length; i++) {
            float sum = 0,total=0;
            for (int j=0;j<5;j++){
                if (i+j<length){
                    if (sleepData[i+j]!=-1){
                        sum+=sleepData[i+j];
                        total++;
                    }
                }else{
                    break;
                }
            }
            realSleepData[i]=total==0?0:sum/total;
        }
        return realSleepData;
    }
    /**
     * Computes, per date, the average of all non-zero heart readings of the day without any sleep
     * filter, stores it in heartRateMap and redraws the line chart once every date completes.
     */
    private void mergeHeartData(){
        List<Observable<Integer>> list=new ArrayList<>();
        for (String date : monthDates) {
            list.add(getHeartObservable(date));
        }
        Observable.merge(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                Log.i(TAG, "onNext: "+integer);
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: "+e.getMessage());
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "onComplete: ");
                setHeartChartViewData();
            }
        });
    }
    /**
     * The Y axis is fixed at 110. The monthly average divides by the number of days with a
     * non-zero value, so empty days do not pull it down. For example, 60, 0 and 70 give 130/2 =
     * 65, truncated to an int.
     */
    private void setHeartChartViewData() {
        ChartDataUtil.initDataChartView(LineChartViewSleepHeartMonth,-1,110, monthDates.length,0);
        LineChartViewSleepHeartMonth.setLineChartData(ChartDataUtil.getSleepMonthHeartChart(getActivity(),monthDates,heartRateMap));
        float totalHr=0;
        float totalCount=0;
        for (Map.Entry<String, Float> entry : heartRateMap.entrySet()) {
            totalHr+=entry.getValue();
            if (entry.getValue()!=0){
                totalCount++;
            }
        }
        int avgHr=totalCount==0?0:(int)(totalHr/totalCount);
        btMonthAvgHr.setText(getActivity().getString(R.string.avg)+avgHr+getActivity().getString(R.string.hr_laber));
    }
    private Observable<Integer> getHeartObservable(final String date){
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                String tomorrow = DateUtil.getTomorrowDateString(date);
                List<HeartData> list = HeartDataDaoManager.queryData(date, tomorrow);
                float sum=0,totalCount=0;
                for (HeartData data : list) {
                    if (data.getHeart()!=0){
                        sum+=data.getHeart();
                        totalCount++;
                    }
                }
                float avgHeart=totalCount==0?0:sum/totalCount;
                heartRateMap.put(date,avgHeart);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io());

    }
    /**
     * Forwards the uri to the listener only while one is set, and onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * 创建自定义标记
     *
     * @param year
     * @param month
     * @param day
     * @param color
     * @param text
     * @return
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        // setCalenderViewData always passes an empty text, so only the colour distinguishes a
        // marked day.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field, so no view may be touched after this line.
        unbinder.unbind();
        // A month still loading no longer reaches the views.
        unSubscribe(monthDisposable);
    }

    /**
     * Subscription of the most recent month load, replaced each time mergeSleepData subscribes.
     */
    private Disposable monthDisposable;
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Both paging buttons reach this method through the click listeners set in the binding class.
     */
    @OnClick({R.id.bt_sleep_month_next, R.id.bt_sleep_month_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleep_month_next:
                // The calendar scroll and the data shift are separate steps, so each click moves
                // both thisMonth and monthDates by exactly one month to keep them in step with the
                // calendar page.
                thisMonth = DateUtil.getMonthString(thisMonth, 1);
                monthDates = DateUtil.getNextMonth(monthDates[0]);
                if (!CalendarLayout.isExpand()) {
                    CalendarLayout.expand();
                }
                CalendarViewSleepMonth.scrollToNext(true);
                findMonthData();
                break;
            case R.id.bt_sleep_month_pre:
                thisMonth = DateUtil.getMonthString(thisMonth, -1);
                monthDates = DateUtil.getLastMonth(monthDates[0]);
                if (!CalendarLayout.isExpand()) {
                    CalendarLayout.expand();
                }
                CalendarViewSleepMonth.scrollToPre(true);
                findMonthData();
                break;
        }
    }
    /**
     * Overrides the base fragment's shoot hook to share the calendar layout through
     * ScreenUtils.shareFile.
     */
    @Override
    public void shoot() {
        super.shoot();
        ScreenUtils.shareFile(getActivity(),CalendarLayout);
    }
}
