/*
 * Shows one year of health readings for one data type, chosen by the int argument: 0, 1 or 2 picks
 * the HRV, blood-pressure or stress label and color arrays. updateDate queries the year's records
 * on an IO thread, where initHealthData groups them by month and derives averages, extremes and
 * status counts. onComplete then draws on the main thread: a status pie chart with per-month
 * extremes for type 1, otherwise a monthly line chart and a per-month max/min list. The fields
 * filled in the background (healthDataList, yearData, statusArray, the month maps and the
 * extremes) are read by the drawing methods, so those run only after the query completes.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.BpWeekAdapter;
import com.zallelin.jclifexd.adapter.HistoryShowAdapter;
import com.zallelin.jclifexd.adapter.HrvYearDataAdapter;
import com.zallelin.jclifexd.daoManager.HealthDataDaoManager;
import com.zallelin.jclifexd.model.HealthData;
import com.zallelin.jclifexd.model.HealthShowData;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ResolveData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.ArcValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class HealthHistoryYearFragment extends BaseFragment{


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "HealthHistoryYearFragme";

    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.RecyclerView_history_detail)
    RecyclerView RecyclerViewHistoryDetail;
    @BindView(R.id.RecyclerView_history)
    RecyclerView RecyclerViewHistory;
    @BindView(R.id.ConstraintLayout_bp)
    ConstraintLayout ConstraintLayoutBp;
    @BindView(R.id.tv_count_normal)
    TextView tvCountNormal;
    @BindView(R.id.tv_bp_normal)
    TextView tvBpNormal;
    @BindView(R.id.tv_count_low)
    TextView tvCountLow;
    @BindView(R.id.tv_bp_low)
    TextView tvBpLow;
    @BindView(R.id.tv_count_high)
    TextView tvCountHigh;
    @BindView(R.id.tv_bp_high)
    TextView tvBpHigh;
    @BindView(R.id.tv_count_error)
    TextView tvCountError;
    @BindView(R.id.tv_bp_error)
    TextView tvBpError;
    @BindView(R.id.PieChartView_history)
    PieChartView PieChartViewHistory;
    @BindView(R.id.lineChartView_health_year)
    LineChartView lineChartViewHealthYear;

    Unbinder unbinder;
    @BindArray(R.array.string_hrv_array)
    String[] arrayHrvString;
    @BindArray(R.array.string_pressure_array)
    String[] arrayStressString;
    @BindArray(R.array.string_bp_array)
    String[] arrayBp;
    @BindArray(R.array.color_hrv_array)
    int[] hrvColorArray;
    @BindArray(R.array.stress_color_arrays)
    int[] stressColorArray;
    @BindArray(R.array.bp_color_arrays)
    int[] bpColorArray;
    @BindArray(R.array.health_hrv)
    String[] arrayHrv;
    @BindArray(R.array.health_blood)
    String[] arrayBlood;
    @BindArray(R.array.health_pressure)
    String[] arrayPressure;

    private Typeface mFace;


    private HistoryShowAdapter historyShowAdapter;

    /**
     * Data type from the arguments: 0 HRV, 1 blood pressure, 2 stress. Any other value leaves the
     * array in setListContent null, and Arrays.asList then throws.
     */
    private int mParam1;
    private String mParam2;
    private boolean isBusy;
    private Disposable loadDisposable;
    private OnFragmentInteractionListener mListener;
    private ArrayList<String> listContent;
    private String[] monthArray;
    /**
     * Twelve monthly means, indexed by month minus one. A month with no nonzero reading stays 0.
     */
    private float[] yearData;
    /**
     * maxHr and minHr start each load at 0 and 300. minHr still at 300 afterwards means no nonzero
     * value was found.
     */
    private int maxHr;
    private int minHr;
    private int avgHr;

    /**
     * Month number parsed from the record time, mapped to that month's nonzero HRV or stress
     * values. It is cleared on every updateDate.
     */
    private HashMap<Integer, List<Integer>> dateHashMap = new HashMap<>();
    /**
     * Month number mapped to the blood-pressure readings whose systolic and diastolic values are
     * both nonzero.
     */
    HashMap<Integer, List<BpValue>> dateBpHashMap = new HashMap<>();
    /**
     * First record returned by the query, or an empty HealthData when the year has none. It feeds
     * the pie chart's "last time" center text.
     */
    private HealthData lastHealthData;
    String year="";
    /**
     * Over the whole year, maxHealthData holds the record with the highest systolic value and
     * minHealthData the record with the lowest diastolic value. Both stay null when there is no
     * usable reading.
     */
    HealthData maxHealthData = null;
    HealthData minHealthData = null;
    HashMap<Integer,BpValue>yearHashMap = new HashMap<>();
    /**
     * Two entries per month with readings (lowest-diastolic reading, then highest-systolic
     * reading), sorted with the latest month first.
     */
    private ArrayList<BpValue> bpValueList;
    int[]dataColorArray;
    String[]dataTextArray;
    List<HealthData> healthDataList;
    /**
     * Four counters indexed by the status level returned by ResolveData. The same index selects
     * the color and label in dataColorArray and dataTextArray.
     */
    int[] statusArray;
    public HealthHistoryYearFragment() {

    }


    /**
     * Stores only the data type. onCreate reads it back into mParam1.
     */
    public static HealthHistoryYearFragment newInstance(int param1) {
        HealthHistoryYearFragment fragment = new HealthHistoryYearFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 keeps its default of 0, so the fragment shows HRV.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    /**
     * Picks the detail labels for the flexbox list by data type. The summary values set later
     * through setStepData appear against these labels.
     */
    private void setListContent() {

        listContent = new ArrayList<>();
        String[] array = null;
        switch (mParam1) {
            case 0:
                array = arrayHrv;
                break;
            case 1:
                array = arrayBlood;
                break;
            case 2:
                array = arrayPressure;
                break;
        }
        listContent.addAll(Arrays.asList(array));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_history_year, container, false);
        // Binding must come before init, because init reads bound views and the @BindArray arrays.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());

        setListContent();
        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(flexboxLayoutManager);

        // Returning false stops this list from scrolling vertically on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHistory.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.DKGRAY);
        dividerItemDecoration.setDrawable(colorDrawable);
        RecyclerViewHistory.addItemDecoration(dividerItemDecoration);


        // initText must run before updateDate, because the drawing code indexes dataColorArray and
        // dataTextArray.
        initText();
        //初始化默认为当前日期数据
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The first load is the current calendar year.
        updateDate(String.valueOf(year), mParam1);
    }

    /**
     * Uses the same index mapping as setListContent, so colors and labels match the chosen data
     * type.
     */
    private void initText() {

        switch (mParam1) {
            case 0:
                dataColorArray = hrvColorArray;
                dataTextArray = arrayHrvString;
                break;
            case 1:
                dataColorArray = bpColorArray;
                dataTextArray = arrayBp;
                break;
            case 2:
                dataColorArray = stressColorArray;
                dataTextArray = arrayStressString;
                break;
        }
    }

    @Override
    public void updateDate(String year, int dataType) {
        this.year = year;
        // The query bounds use a two-digit year: substring(2) keeps the last two characters, so a
        // four-digit "YYYY" gives "YY.01.01" and "YY.12.31".
        String startDate = year.substring(2)+".01.01";
        String endDate = year.substring(2)+".12.31";
        // initHealthData appends to these maps, so they are emptied first; otherwise a previous
        // year's readings would merge into the new one.
        dateHashMap.clear();
        dateBpHashMap.clear();
        yearHashMap.clear();
        // Type 1 shows the blood-pressure count panel and hides the line chart. The other types do
        // the reverse.
        ConstraintLayoutBp.setVisibility(dataType==1?View.VISIBLE:View.GONE);
        lineChartViewHealthYear.setVisibility(dataType==1?View.GONE:View.VISIBLE);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {


                // Runs on the IO scheduler. The list and every field computed by initHealthData
                // are written here and read later on the main thread in onComplete.
                healthDataList = HealthDataDaoManager.queryDayData(startDate+" "+"00:00:00",
                        endDate+" "+"23:59:59");
                lastHealthData = healthDataList.size()==0?new HealthData():healthDataList.get(0);
                initHealthData(healthDataList, dataType);       //Get the data according to the date

                // The emitter only completes and never emits a value, so onNext never runs and the
                // drawing happens in onComplete.
                emitter.onComplete();

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView can dispose the subscription and a late onComplete
                        // does not touch released views.
                        loadDisposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        Log.i(TAG, "onNext: " + integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is drawn; only the dialog is dismissed and the busy
                        // flag reset.
                        disMissLoadingDialog();
                        isBusy = false;
                        Log.i(TAG, "onError: " + e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                        disMissLoadingDialog();
                        // Branches on mParam1. Type 1 draws the pie chart, which in turn fills the
                        // blood-pressure list.
                        if (mParam1 == 1){
                            setWeekBpChartViewData();       //Blood pressure
                        } else {
                            setWeekChartViewData(); //Set the chart data of Hrv and Stress
                            initRecyclerViewHistory();//初始化RecyclerViewHistory
                        }
                        isBusy = false;
                    }
                });







    }

    /**
     * Fills the list with the per-month min/max readings. The summary gets the record count, the
     * highest-systolic reading and the lowest-diastolic reading, each as "high/low", or "--/--"
     * when there is none.
     */
    private void initRecyclerBpViewHistory() {
        BpWeekAdapter bpWeekAdapter = new BpWeekAdapter(bpValueList);
        bpWeekAdapter.setDataType(1);
        RecyclerViewHistory.setAdapter(bpWeekAdapter);

        List<String> stepData = new ArrayList<>();
        // Counts every record in the year, including those skipped for zero pressure values.
        stepData.add(healthDataList.size() + "");

        String max = maxHealthData == null?"--/--":maxHealthData.getHighBloodPressure()+"/"+maxHealthData.getLowBloodPressure();
        String min = minHealthData == null?"--/--":minHealthData.getHighBloodPressure()+"/"+minHealthData.getLowBloodPressure();
        stepData.add(max);
        stepData.add(min);
        historyShowAdapter.setStepData(stepData);


    }

    /**
     * Scales the line chart to the largest monthly mean and shows the average, max and min in the
     * summary.
     */
    private void setWeekChartViewData() {

        float maxValue = 0;
        for (float hr : yearData) {
            maxValue = Math.max(hr, maxValue);
        }

        // The division is in float, so this adds ten above the peak rather than rounding up: a
        // peak of 68 gives (6.8 + 1) × 10 = 78, and the axis top becomes 83.
        float maxTemp = (maxValue / 10 + 1) * 10;
        //Initialize the chart
        ChartDataUtil.initDataChartView(lineChartViewHealthYear, -0.5f, maxTemp + 5, 12, 0);

        LineChartData lineChartData = ChartDataUtil.getHealthYearLineChart(yearData, maxTemp); //Get the line chart data
        lineChartViewHealthYear.setLineChartData(lineChartData);

        List<String> stepData = new ArrayList<>();
        stepData.add(avgHr + "");
        stepData.add(maxHr + "");
        // The 300 sentinel means no nonzero value was found, so it shows 0 instead.
        stepData.add((minHr == 300 ? "0" : minHr) + "");
        historyShowAdapter.setStepData(stepData);

    }

    /**
     * Builds pie slices from the four status counters and writes the label, color and count for
     * each status row.
     */
    private void setWeekBpChartViewData() {
        List<SliceValue> arcValues = new ArrayList<>();
        // Statuses with a zero count get no slice, but keep their color index i.
        for (int i = 0; i < statusArray.length; i++) {
            int count = statusArray[i];
            if (count!=0) {
                arcValues.add(new ArcValue(count, dataColorArray[i]));
            }
        }
        // Index order is fixed by the views: 0 normal, 1 low, 2 high, 3 error.
        tvBpNormal.setText(dataTextArray[0]);
        tvBpLow.setText(dataTextArray[1]);
        tvBpHigh.setText(dataTextArray[2]);
        tvBpError.setText(dataTextArray[3]);
        tvBpNormal.setTextColor(dataColorArray[0]);
        tvBpLow.setTextColor(dataColorArray[1]);
        tvBpHigh.setTextColor(dataColorArray[2]);
        tvBpError.setTextColor(dataColorArray[3]);
        tvCountNormal.setText(String.valueOf(statusArray[0]));
        tvCountLow.setText(String.valueOf(statusArray[1]));
        tvCountHigh.setText(String.valueOf(statusArray[2]));
        tvCountError.setText(String.valueOf(statusArray[3]));
        initPieChartData(arcValues);
    }
    /**
     * Builds the pie chart, sets its center text from the latest record, then fills the
     * blood-pressure list.
     */
    private void initPieChartData(List<SliceValue> arcValues){

        PieChartData pieChartData=new PieChartData(arcValues);
        // Evaluated before the placeholder is added, so selection labels stay off when the year
        // had no readings.
        pieChartData.setHasLabelsOnlyForSelected(arcValues.size() != 0);
        /**
         * Placeholder arc when there is no data
         */
        if(arcValues.size()==0){
            // A single slice of value 1 in the hint color fills the ring when there are no
            // readings.
            arcValues.add(new ArcValue(1,getResources().getColor(R.color.history_data_hint)).setArcSpacing(0));
            pieChartData.setCenterText1(getString(R.string.No_data));

        }else{
            // For stress and HRV, the latest record's level picks both the color and a second line
            // of label text. Blood pressure uses the plain text color and no label line.
            String time = ResolveData.getLastDataString(lastHealthData,mParam1);
            int color = Color.WHITE;
            String content = "";
            if (mParam1 == 2) {
                int status = ResolveData.getStressLevel(lastHealthData.getPressure());
                Log.i(TAG, "setWeekBpChartViewData: " + lastHealthData.getTime());
                color = dataColorArray[status];
                content = "\n" + dataTextArray[status];
            } else if (mParam1 == 0) {
                int status = ResolveData.getHrvLevel(lastHealthData.getHrv());
                color = dataColorArray[status];
                content = "\n" + dataTextArray[status];
            } else if (mParam1 == 1) {
                color = getResources().getColor(R.color.style_text_color);
            }
            pieChartData.setCenterText1(getString(R.string.The_last_time));
            pieChartData.setCenterText2Color(color);
            pieChartData.setCenterText2FontSize(12);
            pieChartData.setCenterText2(time + content);
        }

        pieChartData.setCenterText1Typeface(mFace);
        pieChartData.setCenterText2Typeface(mFace);

        pieChartData.setHasCenterCircle(true);
        pieChartData.setCenterText1Color(getResources().getColor(R.color.style_text_color));
        pieChartData.setCenterText1FontSize(12);
        //设置中心圆的背景色
        pieChartData.setCenterCircleColor(getResources().getColor(R.color.main_bg_color));
        /**
         * 设置不可以手动旋转
         */
        PieChartViewHistory.setChartRotationEnabled(false);
        /**
         * 设置可选择状态
         */
        PieChartViewHistory.setValueSelectionEnabled(true);
        PieChartViewHistory.setPieChartData(pieChartData);
        // Runs after the chart is set, so the list and summary come from the same computed fields.
        initRecyclerBpViewHistory();

    }





    //HRV-STRESS
    private void initRecyclerViewHistory() {
        List<HealthData> dataList = new ArrayList();
        for (int i =0;i<12;i++){
            float hrv = yearData[i];
            if (hrv!=0){
                HealthData healthData = new HealthData();
                healthData.setHrv((int)hrv);
                healthData.setTime(year+"."+String.valueOf(i + 1));
                dataList.add(healthData);
            }

        }
        Collections.sort(dataList, new Comparator<HealthData>() {
            @Override
            public int compare(HealthData o1, HealthData o2) {
                return DateUtil.String2Date(o1.getTime(), "yyyy.M").before(DateUtil.String2Date(o2.getTime(), "yyyy.M")) ?
                        1 : -1;
            }
        });

        // One row per month in dateHashMap, holding that month's largest and smallest nonzero
        // value.
        List<HealthShowData> healthShowDataList = new ArrayList<>();
        for (Map.Entry<Integer, List<Integer>> entry : dateHashMap.entrySet()){
            List<Integer> hrList = entry.getValue();
            int key = entry.getKey();
            int hrMax = 0;
            // Starts at 300 like minHr. Each month list holds at least one value, so the loop
            // always replaces the start values.
            int hrMin = 300;
            for (Integer hr : hrList){
                hrMax = Math.max(hr,hrMax);
                hrMin = Math.min(hr,hrMin);
            }
            // Time is "year.month", for example "YYYY.7", which DateUtil turns into display text.
            String time = year+"."+key;
            HealthShowData healthShowData = new HealthShowData();
            healthShowData.setTime(DateUtil.getShowYearDate(getContext(),time));
            healthShowData.setContent(getString(mParam1==0?R.string.hrv:R.string.stress));
            healthShowData.setMaxValue(hrMax);
            healthShowData.setMinValue(hrMin);
            healthShowDataList.add(healthShowData);
        }





        HrvYearDataAdapter hrvYearDataAdapter = new HrvYearDataAdapter(healthShowDataList);
        RecyclerViewHistory.setAdapter(hrvYearDataAdapter);


    }


    /**
     * Groups the records by month for the chosen type, counts status levels, tracks extremes, then
     * derives the per-month figures. Called from the IO thread.
     */
    private void initHealthData(List<HealthData> dates, int dataType) {
        maxHr = 0;
        minHr = 300;
        // Status counts restart at zero for each load.
        statusArray = new int[4];
        if (dataType == 1){
            maxHealthData = null;
            minHealthData = null;
            int maxHight = 0;
            int maxLow = 300;
            for (HealthData healthData : dates) {
                // Record times follow the query layout "yy.MM.dd HH:mm:ss", so characters 3–4 are
                // the month: "07" parses to 7.
                String time = healthData.getTime().substring(3, 5);

                List<BpValue> bpValueList = dateBpHashMap.get(Integer.parseInt(time));

                int blGh = healthData.getHighBloodPressure();
                int blGl = healthData.getLowBloodPressure();
                // A reading with either pressure value at zero adds no status count, no month
                // entry and no extreme.
                if (blGh==0||blGl==0){
                    continue;
                }
                if (bpValueList==null){
                    bpValueList = new ArrayList<>();
                }
                // The returned status must be 0–3 to fit the four counters.
                statusArray[ResolveData.getBPStatus(blGh,blGl)]++;
                bpValueList.add(new BpValue(blGh,blGl));
                dateBpHashMap.put(Integer.parseInt(time), bpValueList);
                // Strict comparisons keep the first record on ties, for both the highest systolic
                // and the lowest diastolic.
                if (blGh>maxHight){
                    maxHight = blGh;
                    maxHealthData = healthData;
                }
                if (blGl<maxLow){
                    maxLow = blGl;
                    minHealthData = healthData;
                }
            }
            getYearBpData();
        } else {

            for (HealthData healthData : dates) {
                String time = healthData.getTime().substring(3, 5);

                List<Integer> hrvList = dateHashMap.get(Integer.parseInt(time));
                // ResolveData.getData picks the HRV or stress value by dataType.
                int hrv = ResolveData.getData(healthData,dataType);
                // The status is counted before the zero check, so zero values still count toward
                // the pie totals.
                if (dataType == 0){
                    statusArray[ResolveData.getHrvLevel(healthData.getHrv())]++;
                } else if (dataType == 2){
                    statusArray[ResolveData.getStressLevel(healthData.getPressure())]++;
                }
                if (hrv == 0) {
                    continue;
                }

                if (hrvList==null){
                    hrvList = new ArrayList<>();
                }
                maxHr = Math.max(hrv,maxHr);
                minHr = Math.min(hrv,minHr);
                hrvList.add(hrv);
                dateHashMap.put(Integer.parseInt(time), hrvList);
            }

            getYearData();
        }
    }

    /**
     * Per month, the mean is truncated to an int: the values 60, 70 and 75 sum to 205 over 3
     * readings, giving 68. avgHr is the integer mean over all nonzero values in the year.
     */
    private void getYearData() {
        yearData = new float[12];
        int count = 0;
        int avgCount = 0;
        for (Map.Entry<Integer, List<Integer>> entry : dateHashMap.entrySet()) {
            List<Integer> dataList = entry.getValue();
            int key = entry.getKey();
            float sum = 0f;
            float avg = 0f;
            for (Integer data : dataList) {
                sum += data;
                avg++;
                avgCount++;
            }
            count += sum;
            // key - 1 assumes month keys from 1 to 12, as parsed from the record times.
            yearData[key - 1] = (int)(avg==0?0:(sum/avg));
        }
        // Integer division, guarded against years with no values.
        avgHr = avgCount==0?0:count/avgCount;
    }
    /**
     * For each month, keeps the reading with the highest systolic value and the one with the
     * lowest diastolic value. They can be the same object, which is then added twice.
     */
    private void getYearBpData() {
        bpValueList = new ArrayList<>();
        for (Map.Entry<Integer, List<BpValue>> entry : dateBpHashMap.entrySet()) {
            List<BpValue> bpValues = entry.getValue();
            int maxHigh = 0;
            int maxLow = 300;
            BpValue minBp = null;
            BpValue maxBp = null;
            for (BpValue bp : bpValues) {
                int low = bp.getLowValue();
                int high = bp.getHighValue();
                if (high>maxHigh){
                    maxHigh = high;
                    maxBp = bp;
                }
                if (low<maxLow){
                    maxLow = low;
                    minBp = bp;
                }

            }
            // The date string "year.month" matches the "yyyy.M" pattern used by the sort below.
            maxBp.setDate(year+"."+entry.getKey());
            minBp.setDate(year+"."+entry.getKey());
            bpValueList.add(minBp);
            bpValueList.add(maxBp);
        }
        // Returns 1 when o1 is earlier, so later months come first.
        Collections.sort(bpValueList, new Comparator<BpValue>() {
            @Override
            public int compare(BpValue o1, BpValue o2) {
                return DateUtil.String2Date(o1.getDate(), "yyyy.M").before(DateUtil.String2Date(o2.getDate(), "yyyy.M")) ?
                        1 : -1;
            }
        });
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    /**
     * this is Fragment life cycle
     * @param context 上下文context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Disposes a running load before unbinding, so its callbacks cannot reach unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
