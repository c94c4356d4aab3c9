/*
 * Shows one week of sleep and heart-rate data. On view creation, and each time the previous or
 * next arrow moves the seven-day window, findData relabels the range, clears the shared maps and
 * calls mergeSleepData. That method merges one background Observable per day. Each one reads that
 * day's sleep and heart records and lays the sleep stages into 288 five-minute slots. It stores a
 * SleepShowData in markHashMap when the quality level is nonzero, and an average heart rate in
 * heartRateMap. When all seven finish, the main thread rebuilds the averages and charts from those
 * maps, and isBusy blocks further week changes until then.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.HeartTipsActivity;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.daoManager.SleepDataDaoManager;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.SleepData;
import com.zallelin.jclifexd.model.SleepShowData;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class SleepWeekFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "SleepWeekFragment";

    @BindView(R.id.bt_sleep_week_pre)
    ImageView btSleepWeekPre;
    @BindView(R.id.bt_sleep_week_date)
    Button btSleepWeekDate;
    @BindView(R.id.bt_sleep_week_next)
    ImageView btSleepWeekNext;
    @BindView(R.id.ColumnChartView_sleep_week)
    ColumnChartView ColumnChartViewSleepWeek;
    @BindView(R.id.ColumnChartView_sleep_week_detail)
    ColumnChartView ColumnChartViewSleepWeekDetail;
    @BindView(R.id.tv_sleepweek_avgtime)
    TextView tvSleepweekAvgtime;
    @BindView(R.id.tv_sleepweek_lighttime)
    TextView tvSleepweekLighttime;
    @BindView(R.id.tv_sleepweek_deeptime)
    TextView tvSleepweekDeeptime;
    @BindView(R.id.LineChartView_sleep_week_heart)
    LineChartView LineChartViewSleepWeekHeart;
    @BindView(R.id.bt_week_avgHr)
    Button btWeekAvgHr;
    @BindView(R.id.NestedScrollView)
    NestedScrollView NestedScrollView;
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    /**
     * Keyed by date string and filled from the per-day worker threads under a lock on the map
     * itself; the main thread reads it only after the merge completes. Days whose quality level is
     * 0 are never added.
     */
    private HashMap<String, SleepShowData> markHashMap = new HashMap<String, SleepShowData>();
    /**
     * Gets one entry per day of the loaded week from getHeartRate, with 0 for a day where no
     * nonzero heart sample fell inside a sleep slot.
     */
    private HashMap<String, Float> heartRateMap = new HashMap<String, Float>();
    /**
     * Seven date strings; index 0 is the first day and index 6 the last, the two ends the arrow
     * handlers and findData read.
     */
    String[] thisWeek;
    /**
     * True from findData until the merged load completes or fails, or the view is destroyed; the
     * arrow handlers ignore clicks while it is set.
     */
    private boolean isBusy;
    private Disposable disposable;
    Unbinder unbinder;
    /**
     * Largest single stage duration in hours across the stored days, set by setRecycleViewData; 0
     * means no data, and the detail chart then falls back to a top of 4.5.
     */
    float maxSleepTime = 0.0f;


    public SleepWeekFragment() {
    }


    public static SleepWeekFragment newInstance(String param1, String param2) {
        SleepWeekFragment fragment = new SleepWeekFragment();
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
        View view = inflater.inflate(R.layout.fragment_sleep_week, container,
                false);
        // Binding must come before init, which writes to the bound views straight away.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        thisWeek = DateUtil.getTodayWeek(0L);
        // Draws both column charts with the still-empty maps so the views have axes before any
        // data arrives.
        setChartViewData();
        findData();
    }

    private void setChartViewData() {
        Typeface weekTypeFace;
        if (!Utils.IsRussian(getActivity())) {
            weekTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "ROBOTO-REGULAR_2.TTF");
        } else {
            weekTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "SourceHanSansCN-Regular.ttf");
        }
        ChartDataUtil.initDataChartView(ColumnChartViewSleepWeek, -0.5f, 4.5f, 6.5f, 0f);
        ColumnChartData columnChartDataSleepWeek = ChartDataUtil.getWeekTopColumnChart(getActivity(), thisWeek, markHashMap, weekTypeFace);
        ColumnChartViewSleepWeek.setColumnChartData(columnChartDataSleepWeek);
        // The detail chart gets 20% headroom over the longest stage: a 5-hour stage gives an axis
        // top of 6.
        ChartDataUtil.initDataChartView(ColumnChartViewSleepWeekDetail, -0.5f, maxSleepTime != 0 ? maxSleepTime * 1.2f : 4.5f, 6.5f, 0f);
        ColumnChartData columnChartDataSleepWeekDetail = ChartDataUtil.getWeekSleepColumnChart(getActivity(), thisWeek, markHashMap, weekTypeFace);
        ColumnChartViewSleepWeekDetail.setColumnChartData(columnChartDataSleepWeekDetail);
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
        // Disposing the merged subscription keeps its callbacks from touching views after they are
        // unbound. Resetting isBusy keeps later week changes from being blocked.
        if (disposable != null) {
            disposable.dispose();
            isBusy = false;
        }
        unbinder.unbind();

    }

    @OnClick({R.id.bt_sleepHeartTips,R.id.bt_sleep_week_pre, R.id.bt_sleep_week_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sleepHeartTips:
                startActivity(HeartTipsActivity.class, "TipsType", 5);
                break;
            case R.id.bt_sleep_week_pre:
                // Ignoring the click during a load prevents a second findData from clearing the
                // shared maps while the first load's workers are still writing to them.
                if (isBusy) {
                    return;
                }
                // The new week is derived from the current first day; the arguments go to
                // DateUtil.getWeekString as written.
                String firstDay = thisWeek[0];
                thisWeek = DateUtil.getWeekString(firstDay,
                        396);
                findData();

                break;
            case R.id.bt_sleep_week_next:
                if (isBusy) {
                    return;
                }
                // The forward move is derived from the current last day in the same way.
                String lastDay = thisWeek[6];
                thisWeek = DateUtil.getWeekString(lastDay,
                        326);
                findData();
                break;
        }
    }

    private void findData() {

        String weekData1 = DateUtil.getShowWeekDate(getActivity(),
                thisWeek[0]);
        String weekData2 = DateUtil.getShowWeekDate(getActivity(),
                thisWeek[6]);
        String weekData = weekData1 + "-" + weekData2;
        btSleepWeekDate.setText(weekData);
        // Compared by plain string equality with the week's entries, so both must come from the
        // same DateUtil format.
        String nowTime = DateUtil.getDefaultFormatTime(new Date());
        btSleepWeekNext.setEnabled(true);
        // All seven days are compared with today's date; a match disables the next
        // button.
        for (int i = 0; i < thisWeek.length; i++) {

            if (thisWeek[i].equals(nowTime)) {
                btSleepWeekNext.setEnabled(false);

            }
        }
        // Set before the maps are cleared, so no arrow click can start an overlapping load.
        isBusy = true;
        // Clearing here means each day's worker only ever adds its own date key.
        markHashMap.clear();
        heartRateMap.clear();
        mergeSleepData();

    }

    private void setHeartChartViewData() {
        Typeface weekTypeFace;
        if (!Utils.IsRussian(getActivity())) {
            weekTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        } else {
            weekTypeFace = Typeface.createFromAsset(getActivity().getAssets(), "SourceHanSansCN-Regular.ttf");

        }
        ChartDataUtil.initDataChartView(LineChartViewSleepWeekHeart, -0.5f, 105f, 6.5f, 0f);
        LineChartData lineData = ChartDataUtil.getSleepWeekHeartChart(getActivity(), thisWeek, heartRateMap, weekTypeFace);
        LineChartViewSleepWeekHeart.setLineChartData(lineData);
        // The sum takes every day, but count takes only nonzero days, and zeros add nothing to the
        // sum. So days 60, 0 and 70 average to 130 / 2 = 65.
        float heartSumSleep = 0;
        float count = 0;
        for (Map.Entry<String, Float> floatEntry : heartRateMap.entrySet()) {
            heartSumSleep += floatEntry.getValue();
            if (floatEntry.getValue() != 0) {
                count++;

            }
        }

        // The int cast truncates, so 65.5 displays as 65.
        int avgHeartSumSleep = count == 0 ? 0 : (int) (heartSumSleep / count);
        btWeekAvgHr.setText(getActivity().getString(R.string.avg) + avgHeartSumSleep + getActivity().getString(R.string.hr_laber));
    }

    private void mergeSleepData() {
        // Seven sources, one per date in thisWeek.
        List<Observable<Integer>> observables = new ArrayList<>();
        for (String date : thisWeek) {
            observables.add(getDayObservable(date));
        }
        showLoadingDialog();
        // merge subscribes to every day at once, and each runs on its own new thread, so the days
        // load in parallel. observeOn brings the callbacks back to the main thread so they can
        // update views.
        Observable.merge(observables).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {


            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Integer s) {
                Log.i(TAG, "onNext: " + s);
            }

            @Override
            public void onError(Throwable e) {
                // An error from any day ends the whole merge. The charts are not redrawn and the
                // maps may hold only some days.
                disMissLoadingDialog();
                isBusy = false;
                Log.i(TAG, "onError: " + e.getMessage());

            }

            @Override
            public void onComplete() {
                disMissLoadingDialog();

                // Order matters: setRecycleViewData computes maxSleepTime, which setChartViewData
                // then uses for the detail axis.
                setRecycleViewData();
                setChartViewData();
                setHeartChartViewData();
                isBusy = false;

            }
        });

    }

    private void setRecycleViewData() {

        // Reset so the maximum reflects only the week just loaded.
        maxSleepTime = 0;
        float awakeTime = 0;
        float deepTime = 0;
        float lightTime = 0;
        float awakeTimeSum = 0;
        float deepTimeSum = 0;
        float lightTimeSum = 0;
        // Only stored days count, so days with quality level 0 do not pull the averages down.
        int count = markHashMap.size();
        for (Map.Entry<String, SleepShowData> entry : markHashMap.entrySet()) {
            SleepShowData sleepData = entry.getValue();
            awakeTime = sleepData.getAwakeTime();
            deepTime = sleepData.getDeepTime();
            lightTime = sleepData.getLightTime();
            maxSleepTime = Math.max(awakeTime, maxSleepTime);
            maxSleepTime = Math.max(deepTime, maxSleepTime);
            maxSleepTime = Math.max(lightTime, maxSleepTime);

            // Hours are turned into minutes before averaging. Deep stages of 2 h and 1 h over two
            // days give (120 + 60) / 2 = 90 minutes.
            awakeTimeSum += awakeTime * 60;
            deepTimeSum += deepTime * 60;
            lightTimeSum += lightTime * 60;
        }
        awakeTimeSum = count == 0 ? 0 : awakeTimeSum / count;
        deepTimeSum = count == 0 ? 0 : deepTimeSum / count;
        lightTimeSum = count == 0 ? 0 : lightTimeSum / count;
        tvSleepweekAvgtime.setText(DateUtil.getPointSleepTime(getActivity(), awakeTimeSum));
        tvSleepweekDeeptime.setText(DateUtil.getPointSleepTime(getActivity(), deepTimeSum));
        tvSleepweekLighttime.setText(DateUtil.getPointSleepTime(getActivity(), lightTimeSum));

    }

    private Observable<Integer> getDayObservable(final String date) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                float deepTime = 0;
                float lightTime = 0;
                float awakeTime = 0;
                // Records are queried from this date up to the next day's date string.
                String tomorrow = DateUtil.getTomorrowDateString(date);
                List<SleepData> sleepDataList = SleepDataDaoManager.queryData(date, tomorrow);
                List<HeartData> heartDataList = HeartDataDaoManager.queryData(date, tomorrow);
                // Slot array with -1 for any slot that has no record.
                int[] oldsleepData = getSleepData(sleepDataList, date);
                getShowSleepData(oldsleepData);
                getHeartRate(heartDataList, oldsleepData, date);
                // Index 0 counts deep, 1 light and 2 awake, matching the assignments below.
                // getSleepLevel must return 0 to 2 or the array index fails.
                int[] SleepCountData = new int[3];
                for (int i : oldsleepData) {
                    if (i != -1) {
                        int level = ResolveData.getSleepLevel(i);
                        SleepCountData[level] += 1;

                    }
                }

                // Each slot counts as five minutes: 24 deep slots give 120 minutes, stored below
                // as 120 / 60 = 2.0 hours.
                deepTime = SleepCountData[0] * 5;
                lightTime = SleepCountData[1] * 5;
                awakeTime = SleepCountData[2] * 5;

                Log.i(TAG, "subscribe: "+date+" "+SleepCountData[0]+" "+SleepCountData[1]);


                //睡眠质量
                int level = ResolveData.getSleepQualityLevel(deepTime, lightTime);
                SleepShowData sleepData = new SleepShowData();

                sleepData.setAwakeTime(awakeTime / 60);
                sleepData.setDate(date);
                sleepData.setDeepTime(deepTime / 60);
                sleepData.setLightTime(lightTime / 60);
                float totalTime = (deepTime + lightTime + awakeTime) / 60;
                sleepData.setTotalTime(totalTime);
                sleepData.setSleepLevel(level);

                // A day with level 0 is left out of markHashMap, so it gets no chart mark and no
                // share of the averages.
                if (level != 0) {
                    // Up to seven worker threads can reach this put at once, and HashMap offers no
                    // synchronisation of its own.
                    synchronized (markHashMap) {
                        markHashMap.put(date, sleepData);
                    }
                }
                // Completing without emitting is what lets merge finish once all seven days are
                // done.
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.newThread());
    }

    // Each point is the average of the valid values in the five slots starting at it.
    private float[] getShowSleepData(int[] sleepData) {
        float[] pointSleepData = new float[sleepData.length];

        for (int i = 0; i < sleepData.length; i++) {
            float totalForSum = 0;
            float totalForAvg = 0;
            for (int j = 0; j < 5; j++) {
                int position = i + j;
                if (position < sleepData.length) {
                    if (sleepData[position] == -1) {
                        continue;
                    }
                    totalForSum += sleepData[position];
                    totalForAvg++;
                } else {
                    break;
                }
            }
            // The window is cut short at the array end and skips -1 slots. Slots [3, -1, 5] at i =
            // 0 give (3 + 5) / 2 = 4, and a window of all -1 gives 0.
            pointSleepData[i] = totalForAvg == 0 ? 0 : totalForSum / totalForAvg;
        }
        return pointSleepData;
    }

    private void getHeartRate(List<HeartData> hrDetail, int[] sleepData, String today) {

        // Each filled five-minute slot i expands to minute indexes i*5 through i*5+4, so slot 10
        // covers minutes 50 to 54, the same scale get1MIndex uses.
        List<Integer> sleepDataPeriod = new ArrayList<>();
        for (int i = 0; i < sleepData.length; i++) {
            if (sleepData[i] == -1) {
                continue;
            }
            for (int j = 0; j < 5; j++) {
                sleepDataPeriod.add(i * 5 + j);
            }
        }
        float sum = 0;
        float count = 0;
        for (HeartData heartData : hrDetail) {
            String time = heartData.getTime();
            int heartValue = heartData.getHeart();

            int i = DateUtil.get1MIndex(time, today + " 12:00:00");// 获取当前心率所在位置
            // Index 1440 is past the 24-hour range. Reaching it stops the loop, so any later
            // records in the list are skipped as well.
            if (i >= 1440) {
                break;
            }
            if (sleepDataPeriod.contains(i)) {
                // Zero readings are excluded from both the sum and the count.
                if (heartValue != 0) {
                    sum += heartValue;
                    count += 1;
                }
            }
        }
        //平均心率
        float avg = count == 0 ? 0 : sum / count;
        synchronized (heartRateMap) {
            heartRateMap.put(today, avg);
        }
    }

    private int[] getSleepData(List<SleepData> sleepData, String today) {
        // 288 slots of five minutes cover 1440 minutes, counted by get5MIndex from the base string
        // today + " 12:00:00".
        int[] sleep = new int[288];
        for (int i = 0; i < sleep.length; i++) {
            // -1 marks an empty slot, and every reader of this array skips it.
            sleep[i] = -1;
        }
        for (SleepData sleepData1 : sleepData) {
            String time = sleepData1.getTime();
            String sleepStage = sleepData1.getDateString();
            int i = DateUtil.get5MIndex(time, today + " 12:00:00");// 获取睡眠每个点所在数组的位置
            // As with heart data, the first out-of-range record ends the loop.
            if (i >= 288) {
                break;
            }
            // The stage text is parsed as an integer. A non-numeric value throws
            // NumberFormatException, failing that day's Observable and with it the whole merge
            // through onError.
            sleep[i] = Integer.valueOf(sleepStage);
        }

        return sleep;
    }

    @Override
    public void shoot() {
        super.shoot();
        // Shares a capture of the scroll view so the whole page, not only the visible part, is
        // included.
        ScreenUtils.shareFile(getActivity(),NestedScrollView);
    }


    /**
     * Callback for interactions in this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
