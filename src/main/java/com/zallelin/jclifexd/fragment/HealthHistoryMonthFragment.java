/*
 * Shows one month of health history for one measure chosen by the integer argument: 0 for HRV, 1
 * for blood pressure, 2 for stress. onCreateView binds views and resource arrays, then init sets
 * up the two lists and loads the current month through updateDate. updateDate queries the month's
 * records on an IO thread, where initHealthData groups values by day into dateHashMap or
 * dateBpHashMap and counts status levels into statusArray. Back on the main thread, onComplete
 * draws either the blood-pressure pie and counts or the line chart, then fills the history list.
 * The maps, arrays and fields are written by the background step and read by the main-thread step,
 * so each load rebuilds them before drawing.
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.ArcValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

public class HealthHistoryMonthFragment extends BaseFragment {

    /**
     * Bundle keys; only ARG_PARAM1 is written by newInstance and read in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "HealthHistoryMonthFragm";
    @BindArray(R.array.health_hrv)
    String[] arrayHrv;
    @BindArray(R.array.health_blood)
    String[] arrayBlood;
    @BindArray(R.array.health_pressure)
    String[] arrayPressure;
    @BindArray(R.array.string_hrv_array)
    String[] arrayHrvString;
    @BindArray(R.array.string_pressure_array)
    String[] arrayStressString;
    @BindArray(R.array.string_bp_array)
    String[] arrayBp;
    @BindArray(R.array.bp_color_arrays)
    int[] bpColorArray;
    @BindArray(R.array.stress_color_arrays)
    int[] stressColorArray;
    @BindArray(R.array.color_hrv_array)
    int[] hrvColorArray;
    /**
     * Colour and label arrays picked by initText for the current measure. Their indexes match the
     * status levels counted in statusArray.
     */
    int[] dataColorArray;
    String[] dataTextArray;
    @BindView(R.id.lineChartView_health_month)
    LineChartView lineChartViewHealthMonth;
    @BindView(R.id.RecyclerView_history_detail)
    RecyclerView RecyclerViewHistoryDetail;
    @BindView(R.id.RecyclerView_history)
    RecyclerView RecyclerViewHistory;
    @BindView(R.id.PieChartView_history)
    PieChartView PieChartViewHistory;
    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.tv_count_high)
    TextView tvCountHigh;
    @BindView(R.id.tv_count_low)
    TextView tvCountLow;
    @BindView(R.id.tv_count_normal)
    TextView tvCountNormal;
    @BindView(R.id.tv_count_error)
    TextView tvCountError;

    @BindView(R.id.ConstraintLayout_bp)
    ConstraintLayout ConstraintLayoutBp;
    /**
     * Per-day lowest-diastolic and highest-systolic readings, sorted newest day first, built by
     * getBpRecycleViewData for the BpWeekAdapter list.
     */
    private List<BpValue> bpValueList;

    /**
     * Labels for the detail list, taken from the measure's resource array by setListContent.
     */
    private ArrayList<String> listContent;
    private OnFragmentInteractionListener mListener;
    private Typeface mFace;
    private HistoryShowAdapter historyShowAdapter;
    /**
     * Measure selector: 0 HRV, 1 blood pressure, 2 stress. It stays 0 when the fragment has no
     * arguments.
     */
    private int mParam1;
    private String mParam2;
    private boolean isBusy;
    /**
     * Date strings for each day of the shown month. The first and last entries bound the query,
     * and every entry is a key into the day maps.
     */
    private String[] monthArray;
    /**
     * Maps a day's date to the nonzero HRV or stress values recorded that day; filled only for
     * measures 0 and 2.
     */
    private HashMap<String, List<Integer>> dateHashMap = new HashMap<>();
    /**
     * Maps a day's date to its blood-pressure readings with both values nonzero; filled only for
     * measure 1.
     */
    HashMap<String, List<BpValue>> dateBpHashMap = new HashMap<>();
    /**
     * Counts per status level, four slots, recreated on every load by initHealthData.
     */
    int[] statusArray;
    /**
     * Records with the month's highest systolic and lowest diastolic reading. Both stay null when
     * no reading had both values nonzero.
     */
    HealthData maxHealthData = null;
    HealthData minHealthData = null;
    @BindView(R.id.tv_bp_low)
    TextView tvBpLow;
    @BindView(R.id.tv_bp_high)
    TextView tvBpHigh;
    @BindView(R.id.tv_bp_normal)
    TextView tvBpNormal;
    @BindView(R.id.tv_bp_error)
    TextView tvBpError;
    /**
     * First record of the query result, or an empty HealthData when the month has none. It
     * supplies the last-time text in the pie centre.
     */
    private HealthData lastHealthData;

    Unbinder unbinder;
    List<HealthData> healthDataList;
    /**
     * Holds the load subscription so onDestroyView can cancel it before the views are unbound.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HealthHistoryMonthFragment() {
        // Required empty public constructor
    }


    /**
     * Only the measure selector is stored. It goes into the arguments bundle so onCreate can read
     * it back, including after the fragment is recreated.
     */
    public static HealthHistoryMonthFragment newInstance(int param1) {
        HealthHistoryMonthFragment fragment = new HealthHistoryMonthFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_history_month, container, false);
        // Binding must come before init, which reads the bound views and resource arrays.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;

    }

    private void init() {
        // Typeface for the pie chart's centre texts, loaded from the app assets.
        mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        // setListContent relies on mParam1, set in onCreate, and on the label arrays bound just
        // before.
        setListContent();
        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(flexboxLayoutManager);

        // Vertical scrolling is switched off for this list's own layout manager, so the history
        // list does not scroll by itself.
        LinearLayoutManager recyclerViewHistoryDetailLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerViewHistoryDetailLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHistory.setLayoutManager(recyclerViewHistoryDetailLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.DKGRAY);
        dividerItemDecoration.setDrawable(colorDrawable);
        RecyclerViewHistory.addItemDecoration(dividerItemDecoration);
        // Starts from the current month: the first date from DateUtil.getThisMonth is reduced to a
        // yyyy-MM string for updateDate.
        String date = getShowDate(DateUtil.getThisMonth()[0]);
        // initText must run before updateDate, because the blood-pressure drawing reads
        // dataColorArray and dataTextArray.
        initText();
        updateDate(date, mParam1);


    }

    private void initText() {
        // Any other value of mParam1 leaves both arrays unset.
        switch (mParam1) {
            case 0://hrv
                dataColorArray = hrvColorArray;
                dataTextArray = arrayHrvString;
                break;
            case 1://blood
                dataColorArray = bpColorArray;
                dataTextArray = arrayBp;
                break;
            case 2://stress
                dataColorArray = stressColorArray;
                dataTextArray = arrayStressString;
                break;
        }
    }

    private void setListContent() {
        listContent = new ArrayList<>();
        String[] array = null;
        // If mParam1 is outside 0 to 2, array stays null and Arrays.asList below throws a
        // NullPointerException.
        switch (mParam1) {
            case 0://hrv
                array = arrayHrv;
                break;
            case 1://blood
                array = arrayBlood;
                break;
            case 2://stress
                array = arrayPressure;
                break;
        }
        listContent.addAll(Arrays.asList(array));
    }

    private String getShowDate(String date) {
        getResources().getConfiguration().locale.getLanguage();
        // Parses the date and reformats it with the pattern yyyy-MM, the form that updateDate
        // splits on '-'.
        return DateUtil.getFormatTimeString(DateUtil.getDateLong(date), "yyyy-MM");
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

    /**
     * Expects the year and month separated by '-'. The month goes to DateUtil.getMonth less one,
     * so January is passed as 0. type selects the measure for grouping, while onComplete branches
     * on mParam1, so the two must match for the drawing to read the map that was filled.
     */
    @Override
    public void updateDate(String date, final int type) {
        String s[] = date.split("-");
        // Measure 1 shows the blood-pressure block and hides the line chart; the other measures do
        // the reverse.
        ConstraintLayoutBp.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        lineChartViewHealthMonth.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        // Only the HRV and stress day map is cleared here; initBpData clears the blood-pressure
        // map itself.
        dateHashMap.clear();
        monthArray = DateUtil.getMonth(Integer.valueOf(s[0]), Integer.valueOf(s[1]) - 1);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // Runs on the IO scheduler. It fetches every record from midnight of the first day
                // to 23:59:59 of the last, then builds the shared maps and counts before
                // completing.
                healthDataList = HealthDataDaoManager
                        .queryDayData(monthArray[0] + " 00:00:00", monthArray[monthArray.length - 1] + " 23:59:59");
                lastHealthData = healthDataList.size() == 0 ? new HealthData() : healthDataList.get(0);
                initHealthData(healthDataList, type);
                // No values are emitted; completion alone triggers drawing on the main thread.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroyView dispose it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Integer value) {
                        Log.i(TAG, "onNext: " + value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is closed and isBusy reset, but no chart or list
                        // is redrawn.
                        disMissLoadingDialog();
                        isBusy = false;
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        disMissLoadingDialog();
                        // By now the background step has filled the maps, statusArray and
                        // bpValueList, so the drawing methods read finished data.
                        if (mParam1 == 1) {
                            setWeekBpChartViewData();
                        } else {
                            setWeekChartViewData();
                        }
                        initRecyclerViewHistory();
                        isBusy = false;

                    }
                });

    }

    /**
     * Draws the month line from each day's average and passes the overall average, maximum and
     * minimum to the summary list. Days without data are absent from dateAvgData. The overall
     * average weights each reading equally: for one day with 40 and 60 and another with 80, it is
     * 180/3=60, while the day averages are 50 and 80.
     */
    private void setWeekChartViewData() {
        HashMap<String, Integer> dateAvgData = new HashMap<>();
        int maxStep = 0;
        // 300 starts the minimum search. If no reading lowers it, the minimum is shown as 0
        // further down.
        int minStep = 300;
        int totalStep = 0;
        int totalCount = 0;
        for (String date : monthArray) {
            List<Integer> integerList = dateHashMap.get(date);
            if (integerList != null) {
                int size = integerList.size();
                totalCount += size;
                int sum = 0;
                for (int i : integerList) {
                    maxStep = Math.max(i, maxStep);
                    minStep = Math.min(i, minStep);
                    sum += i;
                }
                // Integer division truncates: values 70 and 75 give a day average of 72.
                dateAvgData.put(date, (sum / size));
                totalStep += sum;
            }

        }
        // chart top rounded up to the next multiple of ten
        int maxY = (maxStep / 10 + 1) * 10;
        // Worked examples: maxStep 87 gives maxY 90, an exact 90 gives 100, and no data gives 10.
        ChartDataUtil.initDataChartView(lineChartViewHealthMonth, -0.5f, maxY + 5, monthArray.length, 0f);
        lineChartViewHealthMonth.setLineChartData(ChartDataUtil.getHealthWeekLineChart(getActivity(), dateAvgData, maxY, monthArray));
        int avgStep = totalCount == 0 ? 0 : totalStep / totalCount;
        List<String> list = new ArrayList<>();
        list.add(avgStep + "");
        list.add(maxStep + "");
        minStep = minStep == 300 ? 0 : minStep;
        list.add(minStep + "");
        // The list holds average, maximum and minimum, in that order.
        historyShowAdapter.setStepData(list);

    }

    private void initRecyclerViewHistory() {
        if (mParam1 == 1) {
            // Blood pressure uses the per-day low and high readings, newest day first, from
            // getBpRecycleViewData.
            BpWeekAdapter bpWeekAdapter = new BpWeekAdapter(bpValueList);
            RecyclerViewHistory.setAdapter(bpWeekAdapter);
        } else {
            // For HRV and stress, builds one row per day with data, in monthArray order, showing
            // that day's highest and lowest value.
            List<HealthShowData> healthShowDataList = new ArrayList<>();
            for (String date : monthArray) {
                List<Integer> integerList = dateHashMap.get(date);
                if (integerList != null) {
                    int maxData = 0;
                    int minData = 300;
                    for (int i : integerList) {
                        maxData = Math.max(i, maxData);
                        minData = Math.min(i, minData);
                    }
                    HealthShowData healthShowData = new HealthShowData();
                    healthShowData.setTime(DateUtil.getShowDay(getContext(), date));
                    healthShowData.setContent(getString(mParam1 == 0 ? R.string.hrv : R.string.stress));
                    healthShowData.setMaxValue(maxData);
                    healthShowData.setMinValue(minData);
                    healthShowDataList.add(healthShowData);
                }

            }

            HrvYearDataAdapter hrvDataAdapter = new HrvYearDataAdapter(healthShowDataList);
            RecyclerViewHistory.setAdapter(hrvDataAdapter);
        }


    }

    /**
     * statusArray is recreated first so counts from an earlier load never carry over.
     */
    private void initHealthData(List<HealthData> healthDataList, int type) {
        statusArray = new int[4];
        if (type == 1) {
            initBpData(healthDataList);
        } else {
            initHealthOtherData(healthDataList, type);
        }
    }

    private void initHealthOtherData(List<HealthData> healthDataList, int type) {
        for (HealthData healthData : healthDataList) {
            // The day key is the part of the time string before the first space.
            String date = healthData.getTime().split(" ")[0];
            if (type == 0) {//hrv
                // Levels are counted for every record, even when the value placed in the day map
                // is 0. The level returned must fall within 0 to 3 to fit statusArray.
                statusArray[ResolveData.getHrvLevel(healthData.getHrv())]++;
            } else if (type == 2) {//stress
                statusArray[ResolveData.getStressLevel(healthData.getPressure())]++;
            }
            List<Integer> dateList = dateHashMap.get(date);
            int data = ResolveData.getData(healthData, type);
            // Zero values are left out of the day map, so a day whose values are all 0 gets no
            // chart point and no row.
            if (data != 0) {
                if (dateList == null) {
                    dateList = new ArrayList<>();
                }
                dateList.add(data);
                dateHashMap.put(date, dateList);
            }
        }
    }

    /**
     * Groups valid readings by day, counts their status, and tracks the records with the month's
     * highest systolic and lowest diastolic value, which may be different records.
     */
    private void initBpData(List<HealthData> healthDataList) {
        int maxHigh = 0;
        int minLow = 300;
        maxHealthData = null;
        minHealthData = null;
        dateBpHashMap.clear();
        for (HealthData healthData : healthDataList) {
            String date = healthData.getTime().split(" ")[0];
            List<BpValue> bpValueList = dateBpHashMap.get(date);

            int high = healthData.getHighBloodPressure();
            int low = healthData.getLowBloodPressure();
            //0 normal  1 偏低  2 偏高  3 error
            if (high == 0 || low == 0) {
                // Readings missing either value are skipped before counting. They count toward no
                // status and never become the maximum or minimum.
                continue;
            }
            statusArray[ResolveData.getBPStatus(high, low)]++;

            if (bpValueList == null) {
                bpValueList = new ArrayList<>();
            }
            BpValue bpValue = new BpValue(high, low);
            bpValue.setDate(date);
            bpValueList.add(bpValue);
            dateBpHashMap.put(date, bpValueList);
            // Strict comparisons keep the earlier record on ties.
            if (high > maxHigh) {
                maxHigh = high;
                maxHealthData = healthData;
            }
            if (low < minLow) {
                minLow = low;
                minHealthData = healthData;
            }
        }
        getBpRecycleViewData();

    }

    /**
     * For each day, adds two entries: the reading with the lowest diastolic value, then the one
     * with the highest systolic value. One reading holding both appears twice. Days come out in
     * HashMap order until the sort below.
     */
    private void getBpRecycleViewData() {
        bpValueList = new ArrayList<>();
        for (Map.Entry<String, List<BpValue>> entry : dateBpHashMap.entrySet()) {
            List<BpValue> integerList = entry.getValue();
            int maxHigh = 0;
            int minLow = 300;
            BpValue bpValueLow = null;
            BpValue bpValueHigh = null;
            for (BpValue bpValue : integerList) {
                int low = bpValue.getLowValue();
                int high = bpValue.getHighValue();
                if (high > maxHigh) {
                    maxHigh = high;
                    bpValueHigh = bpValue;
                }
                if (low < minLow) {
                    minLow = low;
                    bpValueLow = bpValue;
                }
            }
            bpValueList.add(bpValueLow);
            bpValueList.add(bpValueHigh);
        }
        // Parses each day with the pattern yy.MM.dd and compares o2 to o1, so the newest day comes
        // first. Collections.sort is stable, so a day's low entry stays ahead of its high entry.
        Collections.sort(bpValueList, new Comparator<BpValue>() {
            @Override
            public int compare(BpValue o1, BpValue o2) {
                return DateUtil.String2Date(o2.getDate(), "yy.MM.dd").compareTo(DateUtil.String2Date(o1.getDate(), "yy.MM.dd"));
            }
        });

    }

    /**
     * Draws the status pie, its legend texts and counts, and the centre text, then fills the
     * summary list through setWeekBpData.
     */
    private void setWeekBpChartViewData() {
        HashMap<String, BpValue> dateArgBpData = new HashMap<>();
        for (String date : monthArray) {
            List<BpValue> integerList = dateBpHashMap.get(date);
            if (integerList != null) {
                int size = integerList.size();
                int sumHigh = 0;
                int sumLow = 0;
                for (BpValue bpValue : integerList) {
                    sumHigh += bpValue.getHighValue();
                    sumLow += bpValue.getLowValue();
                }
                int highAvg = sumHigh / integerList.size();
                int lowAvg = sumLow / integerList.size();
                dateArgBpData.put(date, new BpValue(highAvg, lowAvg));
            }

        }
        // Adds one slice per status level with a nonzero count, coloured by the same index, so
        // slices follow the order normal, low, high, error.
        List<SliceValue> arcValues = new ArrayList<>();
        for (int i = 0; i < statusArray.length; i++) {
            int count = statusArray[i];
            if (count != 0) {
                arcValues.add(new ArcValue(count, dataColorArray[i]));
            }
        }
        // The legend and counts use fixed indexes 0 to 3, so dataTextArray and dataColorArray need
        // at least four entries.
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
        PieChartData pieChartData = new PieChartData(arcValues);
        pieChartData.setHasLabelsOnlyForSelected(arcValues.size() == 0 ? false : true);
        // With no counted readings, one grey slice of weight 1 fills the ring, the centre shows
        // the no-data text, and selected-slice labels stay off.
        if (arcValues.size() == 0) {
            arcValues.add(new ArcValue(1, getResources().getColor(R.color.history_data_hint)).setArcSpacing(0));
            pieChartData.setCenterText1(getString(R.string.No_data));
        } else {
            int type = -1;
            // Otherwise the centre shows the last reading from lastHealthData. For HRV and stress,
            // type first holds the reading's level, whose label is appended on a new line and
            // whose colour then replaces the level in type. Blood pressure uses the plain text
            // colour with no label.
            String lastTime = ResolveData.getLastDataString(lastHealthData, mParam1);
            String unit = "";
            if (mParam1 == 2) {
                type = ResolveData.getStressLevel(lastHealthData.getPressure());
                Log.i(TAG, "setWeekBpChartViewData: "+lastHealthData.getTime());
                unit = "\n" + dataTextArray[type];
                type = dataColorArray[type];
            } else if (mParam1 == 0) {
                type = ResolveData.getHrvLevel(lastHealthData.getHrv());
                unit = "\n" + dataTextArray[type];
                type = dataColorArray[type];
            } else if (mParam1 == 1) {
                type = getResources().getColor(R.color.style_text_color);
                unit = "";
            }
            pieChartData.setCenterText1(getString(R.string.The_last_time));
            pieChartData.setCenterText2Color(type);
            pieChartData.setCenterText2FontSize(12);
            pieChartData.setCenterText2(lastTime + unit);
        }
        pieChartData.setHasCenterCircle(true);
        pieChartData.setCenterText1Color(getResources().getColor(R.color.style_text_color));
        pieChartData.setCenterText1Typeface(mFace);
        pieChartData.setCenterText2Typeface(mFace);
        pieChartData.setCenterText1FontSize(12);
        pieChartData.setCenterCircleColor(getResources().getColor(R.color.main_bg_color));
        PieChartViewHistory.setChartRotationEnabled(false);
        PieChartViewHistory.setValueSelectionEnabled(true);
        PieChartViewHistory.setPieChartData(pieChartData);
        setWeekBpData();
    }

    /**
     * Fills the blood-pressure summary: first the count of all fetched records, including skipped
     * ones, then the highest and lowest reading as systolic/diastolic, or --/-- when no valid
     * reading exists.
     */
    private void setWeekBpData() {
        List<String> list = new ArrayList<>();
        int size = healthDataList.size();

        list.add(size + "");
        String max = "--/--";
        String min = "--/--";
        if (maxHealthData != null) {
            max = maxHealthData.getHighBloodPressure() + "/" + maxHealthData.getLowBloodPressure();
        }
        if (minHealthData != null) {
            min = minHealthData.getHighBloodPressure() + "/" + minHealthData.getLowBloodPressure();
        }
        list.add(max);
        list.add(min);
        historyShowAdapter.setStepData(list);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing first stops a pending load from drawing into views that unbind is about to
        // clear.
        disposables.clear();
        unbinder.unbind();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
