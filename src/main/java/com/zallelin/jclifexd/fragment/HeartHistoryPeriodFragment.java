/*
 * Shows heart rate history for one period at a time: a line chart with one point per slot and a
 * three-cell summary of average, highest and lowest. onCreateView binds the views and the previous
 * and next buttons, then shows the subclass's first period. Each button passes the current slots
 * with -1 or 1 to movePeriod and shows the result. show stores the new period in slots first, so
 * the next press moves from the period now on screen. The slot strings go straight to
 * HeartDataDaoManager.queryDayData, so their format must match what that query expects.
 */
package com.zallelin.jclifexd.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.HistoryShowAdapter;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.utils.ChartDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * The heart rate over a period, one point a slot (a day of a week or month, a month of a year):
 * the average of the slot's heart rates, with the period's average, highest and lowest below.
 * Subclasses say what the slots are and how the period moves.
 */
public abstract class HeartHistoryPeriodFragment extends Fragment {

    /** The slots of the period, as the days "yy.MM.dd" or months "yy.MM" heart times start with. */
    protected String[] slots;
    private LineChartView chart;
    private Button date;
    private HistoryShowAdapter summary;

    /**
     * The period shown when the view is created.
     */
    protected abstract String[] firstPeriod();

    /**
     * Returns the neighbouring period of the given slots: the month and week subclasses look only
     * at the sign of by, while the year subclass adds by to the year.
     */
    protected abstract String[] movePeriod(String[] slots, int by);

    /**
     * Text for the date button, built from the period's slots.
     */
    protected abstract String title(String[] slots);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heart_history_period, container, false);
        chart = view.findViewById(R.id.LineChartView_heart_period);
        date = view.findViewById(R.id.bt_period_date);
        RecyclerView list = view.findViewById(R.id.RecyclerView_heart_period);
        // Three columns, so the three summary titles sit on one row.
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.avg_hr));
        titles.add(getString(R.string.Maximum_HR));
        titles.add(getString(R.string.Minimum_HR));
        summary = new HistoryShowAdapter(titles);
        list.setAdapter(summary);
        view.findViewById(R.id.bt_period_pre).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // movePeriod reads slots, which holds the period currently on screen.
                show(movePeriod(slots, -1));
            }
        });
        view.findViewById(R.id.bt_period_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(movePeriod(slots, 1));
            }
        });
        // Must come after chart, date and summary are assigned, because show writes into all
        // three.
        show(firstPeriod());
        return view;
    }

    private void show(String[] period) {
        slots = period;
        date.setText(title(period));
        HashMap<String, Float> averages = new HashMap<>();
        // max starts at 0 and min at Integer.MAX_VALUE, so the first kept reading sets both; if no
        // reading is kept they stay there and the summary shows "--" instead.
        int max = 0, min = Integer.MAX_VALUE, sum = 0, count = 0;
        for (String slot : period) {
            List<HeartData> hearts = HeartDataDaoManager.queryDayData(slot);
            int slotSum = 0, slotCount = 0;
            for (HeartData heart : hearts) {
                // Readings of zero or below are skipped, so they count neither in the averages nor
                // in max and min.
                if (heart.getHeart() <= 0) {
                    continue;
                }
                slotSum += heart.getHeart();
                slotCount++;
                max = Math.max(max, heart.getHeart());
                min = Math.min(min, heart.getHeart());
            }
            // A slot with no kept reading gets no entry in averages rather than a zero.
            if (slotCount > 0) {
                // Float division keeps fractions: readings 60 and 61 give 60.5, and 60, 70 and 80
                // give 70.0.
                averages.put(slot, slotSum / (float) slotCount);
                sum += slotSum;
                count += slotCount;
            }
        }
        // The x bounds are -0.5 and period.length - 0.5 around the slot indices, so 7 slots give
        // 6.5. The top is max(max, 100) + 10: a top reading of 120 gives 130, and anything up to
        // 100 gives 110.
        ChartDataUtil.initDataChartView(chart, -0.5f, Math.max(max, 100) + 10, period.length - 0.5f, 30);
        chart.setLineChartData(ChartDataUtil.getSleepWeekHeartChart(getContext(), period, averages, null));
        List<String> values = new ArrayList<>();
        // Integer division over all kept readings, so it truncates: 60 and 61 give 60, unlike the
        // float per-slot averages.
        values.add(count == 0 ? "--" : String.valueOf(sum / count));
        values.add(count == 0 ? "--" : String.valueOf(max));
        values.add(count == 0 ? "--" : String.valueOf(min));
        summary.setStepData(values);
    }
}
