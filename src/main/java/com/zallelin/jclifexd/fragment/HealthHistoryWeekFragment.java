/*
 * Shows one week of health history for the data type given by the int argument: 0 is HRV, 1 is
 * blood pressure and 2 is stress, as the label and color arrays picked in setListContent and
 * initText show. onCreateView binds the views, sets up the two lists and the font, then calls
 * updateDate for a week range. updateDate queries that week's records on an IO thread, groups them
 * by day into dateHashMap or dateBpHashMap and counts level categories into statusArray. Back on
 * the main thread it draws either the pie chart with the per-day blood pressure list, or the line
 * chart with the per-day max/min list. The background step fills the shared fields that this
 * main-thread drawing reads, so drawing may only start from onComplete. The three summary numbers
 * reach the detail list through historyShowAdapter.setStepData.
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
import android.support.v7.widget.OrientationHelper;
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
import com.zallelin.jclifexd.utils.HealthDataUtils;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.ArcValue;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Shows one week of HRV, blood pressure or stress history.
 * Use the {@link HealthHistoryWeekFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HealthHistoryWeekFragment extends BaseFragment {
    private static final String TAG = "HealthHistoryWeekFragme";
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Data type read from the arguments (0 HRV, 1 blood pressure, 2 stress); it stays 0 when no
     * arguments were set.
     */
    private int mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.RecyclerView_history_detail)
    RecyclerView RecyclerViewHistoryDetail;
    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.RecyclerView_history)
    RecyclerView RecyclerViewHistory;
    @BindView(R.id.PieChartView_history)
    PieChartView PieChartViewHistory;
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
    @BindView(R.id.ConstraintLayout_bp)
    ConstraintLayout ConstraintLayoutBp;
    @BindView(R.id.lineChartView_health_week)
    LineChartView lineChartViewHealthWeek;
    /**
     * Level colors, indexed by the same status index as statusArray; the pie legend reads indices
     * 0 to 3, so each color and text array needs at least four entries.
     */
    @BindArray(R.array.bp_color_arrays)
    int[] bpColorArray;//blood pressure color
    @BindArray(R.array.stress_color_arrays)
    int[] stressColorArray;
    @BindArray(R.array.color_hrv_array)
    int[] hrvColorArray;
    @BindArray(R.array.health_hrv)
    String[] arrayHrv;
    @BindArray(R.array.health_pressure)
    String[] arrayPressure;
    @BindArray(R.array.string_bp_array)
    String[] arrayBp;
    @BindArray(R.array.string_hrv_array)
    String[] arrayHrvString;
    @BindArray(R.array.string_pressure_array)
    String[] arrayStressString;
    @BindArray(R.array.health_blood)
    String[] arrayBlood;
    @BindArray(R.array.week_chartstep)
    String[] weekString;

    /**
     * Labels for the summary list; the three values from setStepData are shown against them.
     */
    private ArrayList<String> listContent;
    private HistoryShowAdapter historyShowAdapter;
    /**
     * Records of the last query; written on the IO thread and read later by setWeekBpData for the
     * record count.
     */
    List<HealthData> healthDataList;
    private HashMap<String, String> hashMapBp;
    /**
     * First record of the last query, or an empty HealthData when the query returned nothing; it
     * supplies the pie chart's center text.
     */
    private HealthData lastHealthData;
    private boolean isBusy;
    private Typeface mFace;
    /**
     * Seven day strings of the week being shown; they are used as keys into dateHashMap, so they
     * must match the date part of HealthData times.
     */
    String[] weekArray;
    /**
     * Four counters, one per level index; a new array is created on each updateDate call.
     */
    int[] statusArray;

    public HealthHistoryWeekFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HealthHistoryWeekFragment.
     */
    public static HealthHistoryWeekFragment newInstance(int param1) {
        // Only param1 is stored; onCreate reads it back as mParam1.
        HealthHistoryWeekFragment fragment = new HealthHistoryWeekFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mParam1 must be 0, 1 or 2 so that strings is set before it is added to the list.
     */
    private void setListContent() {
        listContent = new ArrayList<>();
        String[] strings = null;
        switch (mParam1) {
            case 0:
                strings = arrayHrv;
                break;
            case 1:
                strings = arrayBlood;
                break;
            case 2:
                strings = arrayPressure;
                break;
        }
        listContent.addAll(Arrays.asList(strings));
    }

    /**
     * Day string to that day's nonzero HRV or stress values, in query order; updateDate clears it
     * before each query.
     */
    HashMap<String, List<Integer>> dateHashMap = new HashMap<>();
    /**
     * Day string to that day's blood pressure readings; initBpData clears it before grouping.
     */
    HashMap<String, List<BpValue>> dateBpHashMap = new HashMap<>();
    /**
     * Two entries per day (lowest diastolic, then highest systolic), with the newest day first.
     */
    private List<BpValue> bpValueList;
    /**
     * Record with the highest systolic value, and below it the record with the lowest diastolic
     * value; both are null when the week has no nonzero reading.
     */
    HealthData maxHealthData = null;
    HealthData minHealthData = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_week, container, false);
        // Binding must come before init, because init uses the bound views and arrays.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {

        // Picks the chart font from assets depending on the locale check.
        if (!Utils.IsRussian(getActivity())) {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "Brandon_reg.otf");
        } else {
            mFace = Typeface.createFromAsset(getActivity().getAssets(), "SourceHanSansCN-Regular.ttf");
        }
        // The flexbox manager wraps the summary labels across rows.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        setListContent();
        historyShowAdapter = new HistoryShowAdapter(listContent);
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(layoutManager);
        // Vertical scrolling is turned off for the history list itself.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        RecyclerViewHistory.setLayoutManager(layoutManager1);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.DKGRAY);
        dividerItemDecoration.setDrawable(colorDrawable);
        RecyclerViewHistory.addItemDecoration(dividerItemDecoration);

        // Elements 0 and 6 are the first and last day of the returned week; they are joined with a
        // hyphen that updateDate splits on again, so day strings must contain no hyphen.
        String[] weeks = DateUtil.getTodayWeek(0L);
         String showWeek=weeks[0] + "-" +weeks[6];
        // initText has to run before updateDate, since the chart code reads dataColorArray and
        // dataTextArray.
        initText();
        updateDate(showWeek, mParam1);
    }

    /**
     * Colors and level names for the current data type, indexed like statusArray.
     */
    int [] dataColorArray;
    String[] dataTextArray;

    /**
     * Any mParam1 other than 0, 1 or 2 leaves both arrays unset.
     */
    private void initText() {
        switch (mParam1) {
            case 0://HRV
                dataColorArray = hrvColorArray;
                dataTextArray = arrayHrvString;
                break;
            case 1://血压
                dataColorArray = bpColorArray;
                dataTextArray = arrayBp;
                break;
            case 2://压力
                dataColorArray = stressColorArray;
                dataTextArray = arrayStressString;
                break;
            default:
                break;
        }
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
        // Releases the bound views; this must run once per onCreateView, because a second unbind
        // throws.
        unbinder.unbind();
    }

    @Override
    public void updateDate(String s, int dataType) {
        // date[0] is the first day of the range and date[1] the last.
        String[] date = s.split("-");
        // weekArray is rebuilt from the start day, so its seven keys follow the week that date[0]
        // falls in.
        weekArray=DateUtil.getTodayWeek(DateUtil.getDateLong(date[0]));
        // The layouts are switched by dataType here, while onComplete chooses what to draw by
        // mParam1.
        ConstraintLayoutBp.setVisibility(dataType == 1 ? View.VISIBLE : View.GONE);
        lineChartViewHealthWeek.setVisibility(dataType == 1 ? View.GONE : View.VISIBLE);
        // The map and counters are reset on the main thread before the background work starts, so
        // each query counts from zero.
        dateHashMap.clear();
        statusArray = new int[4];
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Covers whole days: from midnight of the first day to the last second of the last
                // day.
                healthDataList = HealthDataDaoManager.queryDayData(date[0] + " 00:00:00", date[1] + " 23:59:59");
                lastHealthData = healthDataList.size()==0?new HealthData() : healthDataList.get(0);
                initHealthData(healthDataList, dataType);
                // No items are emitted; the results reach the main thread only through the fields
                // set above.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer value) {
                Log.i(TAG, "onNext: " + value);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the loading dialog closes, and the charts and lists keep their
                // previous content.
                disMissLoadingDialog();
                isBusy = false;
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                disMissLoadingDialog();
                // The view may already be destroyed when the result arrives; drawing then is
                // skipped.
                if (getView() == null) {
                    isBusy = false;
                    return;
                }
                if (mParam1 == 1) {
                    setWeekBpChartViewData();
                } else {
                    setWeekHealthViewData();
                }
                initRecyclerViewHistory();
                isBusy = false;
            }
        });
    }

    /**
     * Slices are added only for nonzero counts, each with the color of its own index; for example,
     * statusArray {5,0,2,0} gives two slices: 5 in color 0 and 2 in color 2.
     */
    private void setWeekBpChartViewData() {
        List<SliceValue> values = new ArrayList<>();
        for (int i = 0; i < statusArray.length; i++) {
            if (statusArray[i] != 0)
                values.add(new ArcValue(statusArray[i], dataColorArray[i]).setArcSpacing(0));
        }

        // The legend always shows all four levels, with names, colors and counts, including levels
        // whose count is zero.
        tvBpNormal.setText(dataTextArray[0]);
        tvBpLow.setText(dataTextArray[1]);
        tvBpHigh.setText(dataTextArray[2]);
        tvBpError.setText(dataTextArray[3]);

        tvBpNormal.setTextColor(dataColorArray[0]);
        tvBpLow.setTextColor(dataColorArray[1]);
        tvBpHigh.setTextColor(dataColorArray[2]);
        tvBpError.setTextColor(dataColorArray[3]);

        tvCountNormal.setText(statusArray[0]+"");
        tvCountLow.setText(statusArray[1]+"");
        tvCountHigh.setText(statusArray[2]+"");
        tvCountError.setText(statusArray[3]+"");


        PieChartData data = new PieChartData(values);
        data.setHasLabelsOnlyForSelected(values.size() != 0);
        // With no readings, one placeholder slice of value 1 draws a grey ring, and the center
        // shows the no-data text.
        if (values.size() == 0) {
            values.add(new ArcValue(1, getResources().getColor(R.color.history_data_hint)).setArcSpacing(0));
            data.setCenterText1(getString(R.string.No_data));
        } else {
            int color=-1;
            String text="";
            // The center shows the last reading; for HRV and stress the level name is added on a
            // new line in that level's color, while blood pressure uses the plain text color and
            // adds no level name.
            String lastDataString = ResolveData.getLastDataString(lastHealthData, mParam1);
            if (mParam1 == 2) {
                int level = ResolveData.getStressLevel(lastHealthData.getPressure());
                color = dataColorArray[level];
                text = "\n"+dataTextArray[level];

            } else if (mParam1 == 0) {
                int level = ResolveData.getHrvLevel(lastHealthData.getHrv());
                color = dataColorArray[level];
                text ="\n"+dataTextArray[level];


            } else if (mParam1 == 1) {
                color=getResources().getColor(R.color.style_text_color);

            }
            data.setCenterText2Color(color);
            data.setCenterText2FontSize(12);
            data.setCenterText2(lastDataString + text);
            data.setCenterText1(getString(R.string.The_last_time));
        }

        data.setHasCenterCircle(true);
        data.setCenterText1Typeface(mFace);
        data.setCenterText2Typeface(mFace);
        data.setCenterText1Color(getResources().getColor(R.color.style_text_color));
        data.setCenterText1FontSize(12);
        data.setCenterCircleColor(getResources().getColor(R.color.main_bg_color));

        PieChartViewHistory.setChartRotationEnabled(false);
        // Selection is on, so with labels limited to the selected slice, a slice's label appears
        // when it is tapped.
        PieChartViewHistory.setValueSelectionEnabled(true);
        PieChartViewHistory.setPieChartData(data);
        setWeekBpData();
    }

    /**
     * The summary is: the count of all queried records, including those skipped for a zero value;
     * max as systolic/diastolic of the record with the highest systolic value; min as the record
     * with the lowest diastolic value. Max or min shows "--/--" when there is no such record.
     */
    private void setWeekBpData() {
        List<String> stepList = new ArrayList<>();
        stepList.add(healthDataList.size() + "");
        String max = maxHealthData == null ? "--/--" : maxHealthData.getHighBloodPressure() + "/" + maxHealthData.getLowBloodPressure();
        String min = minHealthData == null ? "--/--" : minHealthData.getHighBloodPressure() + "/" + minHealthData.getLowBloodPressure();
        stepList.add(max);
        stepList.add(min);
        historyShowAdapter.setStepData(stepList);
    }

    private void setWeekHealthViewData() {
        HashMap<String, Integer> valueHashMap = new HashMap<>();
        int sum = 0;
        int number = 0;
        int max = 0;
        // 300 is the starting value for the minimum; a minimum still at 300 later counts as no
        // data.
        int min = 300;
        for (String s:weekArray) {
            List<Integer> values = dateHashMap.get(s);
            if (values != null) {
                number += values.size();
                int sumDay = 0;
                for (Integer value : values) {
                    max = Math.max(value, max);
                    min = Math.min(value, min);
                    sumDay += value;
                }
                // Per-day integer average; for example, 60, 65 and 71 give 196 / 3 = 65.
                valueHashMap.put(s, sumDay / values.size());
                sum += sumDay;
            }
        }

        // Rounds up to the next multiple of 10 strictly above max: 72 gives 80, 80 gives 90, and
        // no data gives 10. The y axis then runs from -0.5 to maxStep + 5.
        int maxStep = ((max / 10 + 1)) * 10;
        ChartDataUtil.initDataChartView(lineChartViewHealthWeek, -0.5f, maxStep + 5, 7, 0);
        lineChartViewHealthWeek.setLineChartData(ChartDataUtil.getHealthWeekLineChart(getActivity(), valueHashMap, maxStep, weekArray));

        // This averages all readings, not the daily means: days {60,70} and {90} give 220 / 3 =
        // 73, not (65 + 90) / 2 = 77.
        int average = number == 0 ? 0 : sum / number;
        List<String> stepList = new ArrayList<>();
        stepList.add(average + "");
        stepList.add(max + "");
        // A minimum still at 300 is shown as 0, which also happens if no value below 300 was
        // found.
        stepList.add((min == 300 ? 0 : min) + "");
        historyShowAdapter.setStepData(stepList);
    }


    /**
     * For blood pressure, lists bpValueList as it is. Otherwise it adds one max/min row for each
     * day, in weekArray order, leaving out days that have no values.
     */
    private void initRecyclerViewHistory() {
        if (mParam1 == 1) {
            BpWeekAdapter bpWeekAdapter = new BpWeekAdapter(bpValueList);
            RecyclerViewHistory.setAdapter(bpWeekAdapter);
        } else {
            List<HealthShowData> healthShowDataList = new ArrayList<>();
            for (String s : weekArray) {
                List<Integer> values = dateHashMap.get(s);
                if (values != null) {
                    int max = 0;
                    int min = 300;
                    for (Integer value : values) {
                        max = Math.max(value, max);
                        min = Math.min(value, min);
                    }
                    HealthShowData healthShowData = new HealthShowData();
                    healthShowData.setTime(DateUtil.getShowDay(getContext(), s));
                    healthShowData.setContent(getString(mParam1 == 0 ? R.string.hrv : R.string.stress));
                    healthShowData.setMaxValue(max);
                    healthShowData.setMinValue(min);
                    healthShowDataList.add(healthShowData);
                }
            }
            HrvYearDataAdapter hrvYearDataAdapter = new HrvYearDataAdapter(healthShowDataList);
            RecyclerViewHistory.setAdapter(hrvYearDataAdapter);
        }
    }

    private void initHrvData(List<HealthData> healthDataList) {
    }

    private void setLineChartViewHealthWeek() {
    }


    /**
     * Runs on the IO thread; it fills either the blood pressure fields or dateHashMap, plus
     * statusArray in both cases.
     */
    private void initHealthData(List<HealthData> healthDataList, int dataType) {
        if (dataType == 1)
            initBpData(healthDataList);
        else
            initHealthOtherData(healthDataList, dataType);
    }

    private void initBpData(List<HealthData> healthDataList) {
        maxHealthData = null;
        minHealthData = null;
        dateBpHashMap.clear();
        int max = 0;
        int min = 300;
        for (HealthData healthData : healthDataList) {
            // The day key is the part of the time string before the first space.
            String[] array = healthData.getTime().split(" ");
            List<BpValue> daysData = dateBpHashMap.get(array[0]);
            int highValue = healthData.getHighBloodPressure();
            int lowValue = healthData.getLowBloodPressure();
            // Readings with a zero systolic or diastolic value are skipped entirely, so they are
            // neither grouped nor counted in statusArray.
            if (highValue == 0 || lowValue == 0) continue;
            if (daysData == null)
                daysData = new ArrayList<>();
            BpValue bpValue = new BpValue(highValue, lowValue);
            bpValue.setDate(array[0]);
            daysData.add(bpValue);
            dateBpHashMap.put(array[0], daysData);
            // getBPStatus must return 0 to 3, the size of statusArray.
            statusArray[ResolveData.getBPStatus(highValue, lowValue)]++;
            // Strict comparisons keep the earliest record in query order when values tie.
            if (highValue > max) {
                max = highValue;
                maxHealthData = healthData;
            }
            if (lowValue < min) {
                min = lowValue;
                minHealthData = healthData;
            }
        }
        getBpRecycleViewData();
    }

    /**
     * For each day, keeps the reading with the lowest diastolic and the one with the highest
     * systolic value; for example, 120/80, 135/85 and 118/76 give 118/76 as min and 135/85 as max.
     */
    private void getBpRecycleViewData() {
        hashMapBp = new HashMap<>();
        bpValueList = new ArrayList<>();
        for (Map.Entry<String, List<BpValue>> entry : dateBpHashMap.entrySet()) {
            List<BpValue> bpValues = entry.getValue();
            int max = 0;
            int min = 300;
            int size = bpValues.size();
            BpValue bpValueMax = null;
            BpValue bpValueMin = null;
            for (int i=0;i<size;i++){
                BpValue bpValue = bpValues.get(i);
                int lowValue = bpValue.getLowValue();
                int highValue = bpValue.getHighValue();
                if (highValue > max) {
                    max = highValue;
                    bpValueMax = bpValue;
                }
                if (lowValue < min) {
                    min = lowValue;
                    bpValueMin = bpValue;
                }
            }
            // Min is added before max, so each day contributes two entries even when both are the
            // same reading.
            bpValueList.add(bpValueMin);
            bpValueList.add(bpValueMax);
        }
        // Sorts newest day first; day keys must parse with the pattern "yy.MM.dd".
        // Collections.sort is stable, so each day's min-then-max order is kept.
        Collections.sort(bpValueList, new Comparator<BpValue>() {
            @Override
            public int compare(BpValue o1, BpValue o2) {
                Date date1 = DateUtil.String2Date(o1.getDate(), "yy.MM.dd");
                Date date2 = DateUtil.String2Date(o2.getDate(), "yy.MM.dd");
                return date2.compareTo(date1);
            }
        });
    }

    /**
     * Counts each record's level before the zero check, so records whose value is 0 still add to
     * statusArray but are left out of the daily value lists.
     */
    private void initHealthOtherData(List<HealthData> healthDataList, int dataType) {
        for (HealthData healthData : healthDataList) {
            String[] array = healthData.getTime().split(" ");
            if (dataType == 0) {
                statusArray[HealthDataUtils.getHrvLevel(healthData.getHrv())]++;
            } else if (dataType == 2) {
                statusArray[HealthDataUtils.getStressLevel(healthData.getPressure())]++;
            }
            List<Integer> values = dateHashMap.get(array[0]);

            int value = ResolveData.getData(healthData, dataType);
            if (value == 0) continue;
            if (values == null)
                values = new ArrayList<>();
            values.add(value);
            dateHashMap.put(array[0], values);
        }

    }

    /**
     * Callback through which this fragment can report interaction events
     * to its host.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Passes a Uri to the host when onButtonPressed is called and a listener is set.
         */
        void onFragmentInteraction(Uri uri);
    }
}
