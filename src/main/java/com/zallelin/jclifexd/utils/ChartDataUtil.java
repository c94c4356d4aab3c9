/*
 * Turns the app's data into hellocharts ColumnChartData or LineChartData, and sets the viewports
 * of chart views. The data covers step counts, sleep stages and totals, heart rates, health
 * readings, ECG and PPG samples, and run records. The public builders share a few private helpers:
 * column makes a one-value bar, line makes a thin line without point markers, lineData wraps
 * lines, and labels with dayLabels makes an x axis whose label i sits at x = i. Most builders
 * place entry i of their input at x = i, so label arrays must follow the same order as the data.
 * Everything is static, and no state is kept between calls.
 */
package com.zallelin.jclifexd.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.HealthData;
import com.zallelin.jclifexd.model.RecordData;
import com.zallelin.jclifexd.model.SleepShowData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.BpValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.AbstractChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * The data of the app's charts (hellocharts): steps, sleep, heart rate, health values, ECG and
 * PPG traces, and the set-up of the chart views.
 */
public class ChartDataUtil {

    /**
     * Colours are ARGB ints. STEP_COLOR also draws the health-value lines and the first run-record
     * line, and HEART_COLOR draws the blood-pressure bars.
     */
    private static final int STEP_COLOR = 0xFF1E88E5;
    private static final int HEART_COLOR = 0xFFE53935;
    private static final int AXIS_COLOR = 0xFF757575;

    // ---- building blocks ----

    private static Column column(float value, int color) {
        // Each column gets exactly one subcolumn, so it shows as a single bar of the given value.
        List<SubcolumnValue> values = new ArrayList<>();
        values.add(new SubcolumnValue(value, color));
        return new Column(values);
    }

    private static Line line(List<PointValue> points, int color, boolean filled) {
        Line line = new Line(points);
        line.setColor(color);
        // Point markers are off and the stroke is one unit wide; builders that want markers turn
        // them on after calling this.
        line.setHasPoints(false);
        line.setStrokeWidth(1);
        line.setFilled(filled);
        return line;
    }

    private static LineChartData lineData(Line... lines) {
        List<Line> list = new ArrayList<>();
        for (Line line : lines) {
            list.add(line);
        }
        return new LineChartData(list);
    }

    /** An x axis with one label each column or point. */
    private static Axis labels(String[] texts, Typeface typeface) {
        // Label i is placed at x = i, matching the builders that put entry i of their data at x =
        // i; for example, texts {Mon, Tue} give labels at 0 and 1.
        List<AxisValue> values = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            values.add(new AxisValue(i).setLabel(texts[i]));
        }
        Axis axis = new Axis(values);
        axis.setTextColor(AXIS_COLOR);
        // A null typeface keeps the axis's default font.
        if (typeface != null) {
            axis.setTypeface(typeface);
        }
        return axis;
    }

    private static String[] dayLabels(String[] days) {
        String[] labels = new String[days.length];
        for (int i = 0; i < days.length; i++) {
            // split takes a regular expression, so the dot is escaped. The text after the last dot
            // is kept, so 05.07 gives 07, and a day with no dot is kept whole.
            String[] parts = days[i].split("\\.");
            labels[i] = parts[parts.length - 1];
        }
        return labels;
    }

    private static ColumnChartData columnData(List<Column> columns, Axis axisX) {
        ColumnChartData data = new ColumnChartData(columns);
        data.setAxisXBottom(axisX);
        return data;
    }

    // ---- views ----

    /** Fixes the visible and the whole window of a chart. */
    public static void initDataChartView(AbstractChartView chart, float left, float top, float right, float bottom) {
        // The same viewport serves as both the maximum and the current one, and zoom and automatic
        // viewport calculation are off, so later data changes do not rescale the chart. top is the
        // upper y value and bottom the lower one.
        Viewport viewport = new Viewport(left, top, right, bottom);
        chart.setZoomEnabled(false);
        chart.setViewportCalculationEnabled(false);
        chart.setMaximumViewport(viewport);
        chart.setCurrentViewport(viewport);
    }

    /** As initDataChartView, showing only the part from visibleLeft to visibleRight. */
    public static void initDataSleepChartView(LineChartView chart, float left, float top, float right, float bottom,
                                              float visibleRight, float visibleLeft) {
        chart.setZoomEnabled(false);
        chart.setViewportCalculationEnabled(false);
        chart.setMaximumViewport(new Viewport(left, top, right, bottom));
        // The visible window is clamped inside the whole one: with left 0, right 288, visibleLeft
        // -10 and visibleRight 100 it runs from 0 to 100. visibleRight comes before visibleLeft in
        // the parameters.
        chart.setCurrentViewport(new Viewport(Math.max(left, visibleLeft), top, Math.min(right, visibleRight), bottom));
    }

    /** Lets the chart grow in from the bottom (0) or from the left (1). */
    public static void settingXAnimator(AbstractChartView chart, int direction) {
        // direction only picks the animation length: 0 gives 600 ms and any other value gives 800
        // ms.
        chart.startDataAnimation(direction == 0 ? 600 : 800);
    }

    // ---- steps ----

    /** A day's steps, given by the minute, one column an hour holding that hour's sum. */
    public static ColumnChartData getStepDayColumnChart(int[] steps, int max, Typeface typeface) {
        List<Column> columns = new ArrayList<>();
        String[] hours = new String[24];
        // This is integer division. 1440 minute values give 60 slots per hour, and 1450 values
        // also give 60, so the last ten are never read. Fewer than 24 values give 0, so every
        // column is empty.
        int slotsPerHour = steps.length / 24;
        for (int i = 0; i < 24; i++) {
            int sum = 0;
            for (int j = 0; j < slotsPerHour; j++) {
                sum += steps[i * slotsPerHour + j];
            }
            columns.add(column(sum, STEP_COLOR));
            // Only hours 0, 6, 12 and 18 are labelled, as in 06:00; the other labels are blank
            // strings, so the axis still has one entry per column.
            hours[i] = i % 6 == 0 ? String.format("%02d:00", i) : "";
        }
        return columnData(columns, labels(hours, typeface));
    }

    /** A week's values by day, labelled with the week's names. */
    public static ColumnChartData getStepHistoryColumnChart(Map<String, Float> values, String[] days, String[] labels,
                                                            float maxY, int type, Typeface typeface) {
        List<Column> columns = new ArrayList<>();
        // Columns follow the order of days, and a day missing from values gets a zero column.
        // labels[i] names column i, so labels should be as long as days.
        for (String day : days) {
            Float value = values.get(day);
            columns.add(column(value == null ? 0 : value, STEP_COLOR));
        }
        return columnData(columns, labels(labels, typeface));
    }

    public static ColumnChartData getStepHistoryMonthColumnChart(Map<String, Float> values, String[] days, float maxY, int type) {
        List<Column> columns = new ArrayList<>();
        for (String day : days) {
            Float value = values.get(day);
            columns.add(column(value == null ? 0 : value, STEP_COLOR));
        }
        // Month columns are labelled by the last dot-separated part of each day, in the default
        // font.
        return columnData(columns, labels(dayLabels(days), null));
    }

    public static ColumnChartData getStepHistoryYearColumnChart(float[] months, float maxY, int type) {
        List<Column> columns = new ArrayList<>();
        String[] labels = new String[months.length];
        for (int i = 0; i < months.length; i++) {
            columns.add(column(months[i], STEP_COLOR));
            // Year columns are labelled 1 to n from their index, so the first month value is
            // labelled 1.
            labels[i] = String.valueOf(i + 1);
        }
        return columnData(columns, labels(labels, null));
    }

    /** An exercise's steps, one column a minute. */
    public static ColumnChartData getTrackStepColumnChart(Context context, int minutes, List<Integer> steps) {
        List<Column> columns = new ArrayList<>();
        for (Integer step : steps) {
            // One column is made per list entry in order, with null counted as 0; no x axis is set
            // on this chart.
            columns.add(column(step == null ? 0 : step, STEP_COLOR));
        }
        return new ColumnChartData(columns);
    }

    // ---- heart rate ----

    /** A day's heart rate; zero values are gaps. */
    public static LineChartData getHistoryHeartDayChart(Context context, int[] hearts, Typeface typeface, int start, float max) {
        List<PointValue> points = new ArrayList<>();
        // Only positive values become points, and each keeps its index as x: hearts {0, 72, 0, 80}
        // with start 0 give (1, 72) and (3, 80). Values before start are skipped.
        for (int i = start; i < hearts.length; i++) {
            if (hearts[i] > 0) {
                points.add(new PointValue(i, hearts[i]));
            }
        }
        return lineData(line(points, HEART_COLOR, false));
    }

    public static LineChartData getTrackHistoryHeartChart(Context context, List<PointValue> points) {
        // The caller's points are drawn as a filled heart-rate line.
        return lineData(line(points, HEART_COLOR, true));
    }

    /** The heart rate through a night, one point each avgData minutes. */
    public static LineChartData getSleepHeartDayChart(Context context, int[] hearts, Typeface typeface, int avgData, float max) {
        // Delegates to the day chart with start 0, so x is the index in hearts.
        return getHistoryHeartDayChart(context, hearts, typeface, 0, max);
    }

    public static LineChartData getSleepWeekHeartChart(Context context, String[] days, HashMap<String, Float> hearts, Typeface typeface) {
        // x is the day's position in days. A day missing from hearts or with a value of 0 or less
        // gets no point, and the axis is labelled from dayLabels.
        List<PointValue> points = new ArrayList<>();
        for (int i = 0; i < days.length; i++) {
            Float heart = hearts.get(days[i]);
            if (heart != null && heart > 0) {
                points.add(new PointValue(i, heart));
            }
        }
        LineChartData data = lineData(line(points, HEART_COLOR, false));
        data.setAxisXBottom(labels(dayLabels(days), typeface));
        return data;
    }

    public static LineChartData getSleepMonthHeartChart(Context context, String[] days, HashMap<String, Float> hearts) {
        // Same as the week chart, in the default font.
        return getSleepWeekHeartChart(context, days, hearts, null);
    }

    // ---- sleep ----

    /** A night's five-minute sleep values as a stepped line of their stages; -1 marks slots without data. */
    public static LineChartData getSleepDayChart(Context context, int[] levels, List<Integer> times, Typeface typeface) {
        List<PointValue> points = new ArrayList<>();
        for (int i = 0; i < levels.length; i++) {
            // Negative levels are skipped. y is 20 times (3 minus the stage), so a stage of 1
            // plots at 40 and a stage of 3 at 0, and setSquare makes the line step between slots.
            if (levels[i] >= 0) {
                points.add(new PointValue(i, 20 * (3 - ResolveData.getSleepLevel(levels[i]))));
            }
        }
        Line line = line(points, context.getResources().getColor(R.color.week_sleep_deep), true);
        line.setSquare(true);
        return lineData(line);
    }

    /**
     * A night's column stacks deep, light and awake time from the bottom in that order. A missing
     * night gets one transparent zero value, so the column count still matches days and the labels
     * stay aligned.
     */
    private static Column sleepColumn(Context context, SleepShowData night) {
        List<SubcolumnValue> values = new ArrayList<>();
        if (night != null) {
            values.add(new SubcolumnValue(night.getDeepTime(), context.getResources().getColor(R.color.week_sleep_deep)));
            values.add(new SubcolumnValue(night.getLightTime(), context.getResources().getColor(R.color.week_sleep_light)));
            values.add(new SubcolumnValue(night.getAwakeTime(), context.getResources().getColor(R.color.week_sleep_awake)));
        } else {
            values.add(new SubcolumnValue(0, Color.TRANSPARENT));
        }
        return new Column(values);
    }

    /** Hours of deep, light and awake sleep a night, stacked. */
    public static ColumnChartData getWeekSleepColumnChart(Context context, String[] days, HashMap<String, SleepShowData> nights, Typeface typeface) {
        List<Column> columns = new ArrayList<>();
        for (String day : days) {
            columns.add(sleepColumn(context, nights.get(day)));
        }
        ColumnChartData data = columnData(columns, labels(dayLabels(days), typeface));
        // Stacking piles the subcolumns on one another instead of placing them side by side.
        data.setStacked(true);
        return data;
    }

    /** The quality of each night, 1 to 4. */
    public static ColumnChartData getWeekTopColumnChart(Context context, String[] days, HashMap<String, SleepShowData> nights, Typeface typeface) {
        List<Column> columns = new ArrayList<>();
        for (String day : days) {
            SleepShowData night = nights.get(day);
            // A day with no night data gets a zero column.
            columns.add(column(night == null ? 0 : night.getSleepLevel(), context.getResources().getColor(R.color.week_sleep_deep_chart)));
        }
        return columnData(columns, labels(dayLabels(days), typeface));
    }

    /** Hours of sleep a night. */
    public static ColumnChartData getMonthColumnChart(Context context, String[] days, HashMap<String, SleepShowData> nights) {
        List<Column> columns = new ArrayList<>();
        for (String day : days) {
            SleepShowData night = nights.get(day);
            columns.add(column(night == null ? 0 : night.getTotalTime(), context.getResources().getColor(R.color.week_sleep_deep_chart)));
        }
        return columnData(columns, labels(dayLabels(days), null));
    }

    // ---- health values ----

    public static int getHealthData(int type, HealthData healthData) {
        // Passes through to ResolveData.getData with the arguments in the other order.
        return ResolveData.getData(healthData, type);
    }

    /** A day's values of one kind, at their minute of the day. */
    public static LineChartData getHealthDayLineChart(int type, List<HealthData> list, int maxLimit) {
        List<PointValue> points = new ArrayList<>();
        for (HealthData healthData : list) {
            // The part after the first space must start with hours and minutes, so 08:30:00 gives
            // x = 8 * 60 + 30 = 510. A time without a space or with non-numeric parts throws.
            String[] clock = healthData.getTime().split(" ")[1].split(":");
            int minute = Integer.parseInt(clock[0]) * 60 + Integer.parseInt(clock[1]);
            // Values are capped at maxLimit, so 180 with maxLimit 150 plots at 150.
            points.add(new PointValue(minute, Math.min(maxLimit, ResolveData.getData(healthData, type))));
        }
        Line line = line(points, STEP_COLOR, false);
        line.setHasPoints(true);
        return lineData(line);
    }

    /** Blood pressure readings as bars from the low to the high value. */
    public static ColumnChartData getHealthDayBloodColumnChart(Context context, List<BpValue> readings, int type) {
        List<Column> columns = new ArrayList<>();
        for (BpValue reading : readings) {
            List<SubcolumnValue> values = new ArrayList<>();
            // A transparent base of the low value lifts the visible part, which is high minus low,
            // so the bar spans low to high: 80 and 120 give an invisible 80 and a red 40.
            values.add(new SubcolumnValue(reading.getLowValue(), Color.TRANSPARENT));
            values.add(new SubcolumnValue(reading.getHighValue() - reading.getLowValue(), HEART_COLOR));
            columns.add(new Column(values));
        }
        ColumnChartData data = new ColumnChartData(columns);
        data.setStacked(true);
        return data;
    }

    public static LineChartData getHealthWeekLineChart(Context context, HashMap<String, Integer> values, int maxY, String[] days) {
        List<PointValue> points = new ArrayList<>();
        for (int i = 0; i < days.length; i++) {
            Integer value = values.get(days[i]);
            // x is the day's index, and a day missing from values leaves no point; the axis takes
            // its labels from dayLabels.
            if (value != null) {
                points.add(new PointValue(i, value));
            }
        }
        Line line = line(points, STEP_COLOR, false);
        line.setHasPoints(true);
        LineChartData data = lineData(line);
        data.setAxisXBottom(labels(dayLabels(days), null));
        return data;
    }

    public static LineChartData getHealthYearLineChart(float[] months, float max) {
        List<PointValue> points = new ArrayList<>();
        for (int i = 0; i < months.length; i++) {
            // Months with a value of 0 or less are skipped, and each kept point uses its month
            // index as x.
            if (months[i] > 0) {
                points.add(new PointValue(i, months[i]));
            }
        }
        Line line = line(points, STEP_COLOR, false);
        line.setHasPoints(true);
        return lineData(line);
    }

    // ---- ECG and PPG ----

    private static LineChartData trace(List<? extends Number> samples, int color) {
        List<PointValue> points = new ArrayList<>();
        for (int i = 0; i < samples.size(); i++) {
            // x is the sample's index and y its value as a float, so both Double and Float lists
            // are accepted.
            points.add(new PointValue(i, samples.get(i).floatValue()));
        }
        return lineData(line(points, color, false));
    }

    /** The ECG trace so far; index is where the newest sample is. */
    public static LineChartData getEcgLineChartData(Context context, List<Double> samples, int color, int avgIndex, int index) {
        return trace(samples, color);
    }

    public static LineChartData getEcgReportLineChartData(Context context, List<Double> samples, int color) {
        return trace(samples, color);
    }

    public static LineChartData getPpgLineChartData(Context context, List<Float> samples, int color) {
        return trace(samples, color);
    }

    /** The PPG trace, with the chart's height fitted to it. */
    public static LineChartData getPpgChartData(LineChartView chart, Context context, List<Float> samples, int color) {
        // Starting from the extreme float values, the scan finds the lowest and the highest
        // sample.
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (Float sample : samples) {
            min = Math.min(min, sample);
            max = Math.max(max, sample);
        }
        // An empty list leaves the chart's viewport untouched. Otherwise the height gets a margin
        // of 10: samples from 100 to 200 give a top of 210 and a bottom of 90, with x running from
        // 0 to the sample count.
        if (!samples.isEmpty()) {
            initDataChartView(chart, 0, max + 10, Math.max(1, samples.size()), min - 10);
        }
        return trace(samples, color);
    }

    // ---- growth records ----

    /** The records of one kind of run, with the lines that are ticked. */
    public static LineChartData getTrackREcord(Context context, List<RecordData> records, int type, int max,
                                               boolean distance, boolean pace, boolean heartRate, boolean stride) {
        List<Line> lines = new ArrayList<>();
        // colors[k] and shown[k] belong together: 0 is distance, 1 pace, 2 heart rate and 3
        // stride. Unticked kinds are skipped, so with none ticked the chart has no lines.
        int[] colors = {STEP_COLOR, 0xFF66BB6A, HEART_COLOR, 0xFFFFA726};
        boolean[] shown = {distance, pace, heartRate, stride};
        for (int kind = 0; kind < 4; kind++) {
            if (!shown[kind]) {
                continue;
            }
            List<PointValue> points = new ArrayList<>();
            for (int i = 0; i < records.size(); i++) {
                RecordData record = records.get(i);
                // Each record gives one point at its list index, with its value cast from double
                // to float.
                double value = kind == 0 ? record.getDistance() : kind == 1 ? record.getPace()
                        : kind == 2 ? record.getHeartRate() : record.getStride();
                points.add(new PointValue(i, (float) value));
            }
            Line line = line(points, colors[kind], false);
            line.setHasPoints(true);
            lines.add(line);
        }
        return new LineChartData(lines);
    }
}
