/*
 * Shows one day of stored health readings for a single data type: a line chart with average,
 * maximum and minimum for most types, or a blood-pressure column chart with count, highest and
 * lowest reading. newInstance stores the type index and an optional date string as arguments,
 * which onCreate copies into fields. onCreateView binds the views and calls init, which builds the
 * summary and list adapters, picks the date and calls updateDate. updateDate queries that day's
 * records, chooses the chart method by type, and then fills the record list.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.HealthShowAdapter;
import com.zallelin.jclifexd.adapter.HrvDataAdapter;
import com.zallelin.jclifexd.daoManager.HealthDataDaoManager;
import com.zallelin.jclifexd.model.HealthData;
import com.zallelin.jclifexd.utils.BloodMaxComparator;
import com.zallelin.jclifexd.utils.BloodMinComparator;
import com.zallelin.jclifexd.utils.ChartDataUtil;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ResolveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Day view of a health history, driven by the type index in mParam1: the switch in setListContent
 * uses 0 for HRV, 1 for blood and 2 for pressure.
 */
public class HealthHistoryDayFragment extends BaseFragment {
    @BindView(R.id.LineChartView_history)
    LineChartView LineChartViewHistory;
    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.ColumnChartView_history)
    ColumnChartView ColumnChartViewHistory;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.bt_history_dataType)
    Button btHistoryDataType;
    @BindView(R.id.RecyclerView_history_detail)
    RecyclerView RecyclerViewHistoryDetail;
    @BindView(R.id.RecyclerView_history)
    RecyclerView RecyclerViewHistory;
    @BindView(R.id.tv_noData)
    TextView tvNoData;
    @BindView(R.id.ll_health_bp)
    LinearLayout llHealthBp;
    private static final String TAG = "HealthHistoryDayFragmen";
    /**
     * Type index from arguments; it selects the summary labels, the list adapter's data type and
     * the first chart drawn.
     */
    private int mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;


    /**
     * Three-column summary grid; both chart methods push their statistics into it, so it must
     * exist before updateDate runs.
     */
    private HealthShowAdapter historyShowAdapter;

    public HealthHistoryDayFragment() {
        // Required empty public constructor
    }


    /**
     * Arguments go into a Bundle rather than fields so they come back through getArguments when
     * the framework recreates the fragment.
     */
    public static HealthHistoryDayFragment newInstance(int param1, String param2) {
        HealthHistoryDayFragment fragment = new HealthHistoryDayFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays 0 and mParam2 stays null, which init treats as today.
        if (getArguments() != null) {
            mParam1 = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Last type passed to updateDate.
     */
    int dataType = 0;

    @Override
    public void updateDate(String date, int type) {
        List<HealthData> list = HealthDataDaoManager.queryDayData(date);
        dataType = type;
        // Type 1 goes to the blood-pressure column chart; any other value goes to the line chart.
        if (type == 1) {
            initChartViewBlood(list, date);
        } else {
            initChartView(list, date, type);
        }
        initRecyclerViewHistory(list);
    }

    /**
     * Builds a new adapter on every call, and sets its data type from mParam1 rather than the type
     * last passed to updateDate.
     */
    private void initRecyclerViewHistory(List<HealthData> list) {
        HrvDataAdapter hrvDataAdapter=new HrvDataAdapter(list);
        hrvDataAdapter.setDataType(mParam1);
        RecyclerViewHistory.setAdapter(hrvDataAdapter);
    }


    /**
     * Spreads readings over the 1440 minutes of the day, gathers statistics from non-zero
     * readings, drops records whose value is zero from the list, then scales and draws the line
     * chart and posts average, max and min.
     */
    private void initChartView(List<HealthData> list, String date, int dataType) {
        int[] data = new int[1440];//用此来存放一整天的数据 默认存放0
        List<HealthData> listxx = new ArrayList<>();
        int max = 0;
        // 300 is a sentinel larger than any reading expected here; if it survives the loop, the
        // minimum is shown as 0.
        int min = 300;
        int total = 0;
        int size = 0;
        for (int i = 0; i < list.size(); i++) {
            HealthData healthData = list.get(i);
            int xx = ChartDataUtil.getHealthData(dataType, healthData);
            // Records whose charted value is zero are gathered and removed after the loop, so the
            // line chart and the later record list see only non-zero records.
            if (xx == 0) {
                listxx.add(healthData);
            }
            // Minute offset of the reading from midnight of the queried day, used as the slot
            // index.
            int position = DateUtil.get1MIndex(healthData.getTime(), date + " 00:00:00");
            int heartValue = ResolveData.getData(healthData, dataType);
            if (heartValue != 0) {
                size++;
                total += heartValue;
                max = Math.max(max, heartValue);
                min = Math.min(min, heartValue);
            }
            // Two readings in the same minute share a slot and the later one overwrites it; zero
            // readings are stored as well.
            data[position] = heartValue;
        }
        list.removeAll(listxx);
        // Example: readings 60, 70 and 0 give size 2 and total 130, so avg 65, max 70 and min 60;
        // with no non-zero reading avg is 0.
        int avg = size == 0 ? 0 : total / size;

        int[] dataHour = new int[24];
        for (int i = 0; i < 24; i++) {
            int start = i * 60;
            int totalPerHour = 0;
            int sizePerHour = 0;
            for (int j = 0; j < 60; j++) {
                int index = start + j;
                int value = data[index];
                if (value != 0) {
                    totalPerHour += value;
                    sizePerHour++;
                }
            }
            int perHour = sizePerHour == 0 ? 0 : totalPerHour / sizePerHour;
            dataHour[i] = perHour;
        }
        //显示无数据;
        if (size == 0) {
            // With no usable reading both charts are hidden and the no-data text is shown.
            ColumnChartViewHistory.setVisibility(View.GONE);
            LineChartViewHistory.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            // updateDate only calls this method when the type is not 1, so the line chart is the
            // one made visible here.
            ColumnChartViewHistory.setVisibility(dataType == 1 ? View.VISIBLE : View.GONE);
            LineChartViewHistory.setVisibility(dataType == 1 ? View.GONE : View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }
        // Rounds max up to the next multiple of ten: 87 gives 90, 90 gives 100, and 0 gives 10;
        // the viewport top adds 5 more.
        int maxLimit = (max / 10 + 1) * 10;
        float left = -0.5f;
        // Right edge is the count of records left after zero values were removed.
        float right = list.size();
        float scaleX = 0f;
        float top = maxLimit + 5;
        ChartDataUtil.initDataChartView(LineChartViewHistory, left, top, right, scaleX);
        LineChartViewHistory.setLineChartData(ChartDataUtil.getHealthDayLineChart(mParam1, list, maxLimit));
        //显示对应的数值
        List<String> listStepData = new ArrayList<>();
        // Order matters: the summary adapter shows average, maximum and minimum in that order,
        // matching the label array chosen in setListContent.
        listStepData.add(avg + "");
        listStepData.add(max + "");
        listStepData.add((min == 300 ? 0 : min) + "");
        historyShowAdapter.setStepData(listStepData);
    }


    /**
     * Turns each record into a high/low pair labelled with its time of day, draws them as columns,
     * and posts the reading count with the highest and lowest pairs.
     */
    private void initChartViewBlood(List<HealthData> list, String date) {
        List<BpValue> listData = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HealthData healthData = list.get(i);
            // Takes the part after the first space of the stored time, for example "08:30:00"; a
            // time string with no space throws here.
            String time = healthData.getTime().split(" ")[1];
            int bloodPressureH = healthData.getHighBloodPressure();
            int bloodPressureL = healthData.getLowBloodPressure();
            BpValue bp_value = new BpValue(bloodPressureH, bloodPressureL);
            bp_value.setDate(time);
            listData.add(bp_value);
        }
        HealthData max = null;
        HealthData min = null;
        // An empty day hides the column chart and leaves max and min null, which later show as
        // "--/--".
        if (listData.size() == 0) {
            ColumnChartViewHistory.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            ColumnChartViewHistory.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);


            // Both sorts reorder the caller's list in place, so the record list built afterwards
            // in updateDate follows BloodMinComparator order; max is the last element under one
            // ordering and min the first under the other.
            Collections.sort(list, new BloodMaxComparator());
            max = list.get(list.size() - 1);
            Collections.sort(list, new BloodMinComparator());
            min = list.get(0);
        }
        float left = -0.5f;
        // At least 12 slots wide so a few readings do not fill the chart: 5 readings give 12, 15
        // readings give 15.5.
        float right = listData.size() < 12? 12: listData.size()+0.5f;
        float scaleX = 20f;
        float top = 190f;
        ChartDataUtil.initDataChartView(ColumnChartViewHistory, left, top, right, scaleX);
        ColumnChartViewHistory.setColumnChartData(ChartDataUtil.getHealthDayBloodColumnChart(getActivity(), listData, 0));
        List<String> listStepData = new ArrayList<>();
        listStepData.add(listData.size() + "");
        // Shown as "high/low", for example 135/88, or "--/--" when there was no reading.
        String healthMax = max == null ? "--/--" : max.getHighBloodPressure() + "/" + max.getLowBloodPressure();
        String healthMin = min == null ? "--/--" : min.getHighBloodPressure() + "/" + min.getLowBloodPressure();
        listStepData.add(healthMax);
        listStepData.add(healthMin);
        historyShowAdapter.setStepData(listStepData);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_health_day, container, false);
        // Binding must come before init, because init reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @BindArray(R.array.health_hrv)
    String[] arrayHrv;

    @BindArray(R.array.health_blood)
    String[] arrayBlood;

    @BindArray(R.array.health_pressure)
    String[] arrayPressure;

    private ArrayList<String> listContent;

    /**
     * Picks the summary label array by mParam1; any other value leaves stringArray null, and
     * Arrays.asList then throws a NullPointerException.
     */
    private void setListContent() {
        listContent = new ArrayList<>();
        String[] stringArray = null;
        switch (mParam1) {
            case 0:
                //HRV
                stringArray = arrayHrv;
                break;
            case 1:
                //BLOOD
                stringArray = arrayBlood;
                break;
            case 2:
                //PRESSURE
                stringArray = arrayPressure;
                break;
        }
        listContent.addAll(Arrays.asList(stringArray));
    }

    /**
     * Sets up both lists, then draws the first day; the summary adapter is created before
     * updateDate because the chart methods write into it.
     */
    private void init() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        setListContent();
        historyShowAdapter = new HealthShowAdapter(listContent);
        RecyclerViewHistoryDetail.setAdapter(historyShowAdapter);
        RecyclerViewHistoryDetail.setLayoutManager(manager);
        // Vertical scrolling is turned off for the record list, so it does not scroll on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewHistory.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        ColorDrawable color = new ColorDrawable();
        color.setColor(Color.DKGRAY);
        dividerItemDecoration.setDrawable(color);
        RecyclerViewHistory.addItemDecoration(dividerItemDecoration);

        // Uses the date string from the arguments, or the current time in the default format when
        // none was given.
        String time = TextUtils.isEmpty(mParam2)? DateUtil.getDefaultFormatTime(new Date()) : mParam2;
        llHealthBp.setVisibility(mParam1 == 1 ? View.VISIBLE : View.GONE);
        // The first draw uses the type from the arguments.
        updateDate(time, mParam1);
    }

    /**
     * Forwards only when a listener is set; otherwise the call does nothing.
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
        // Drops the host reference so the detached fragment does not keep it.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone.
        unbinder.unbind();
    }

    /**
     * Callback through which this fragment reports interactions to its host.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
