/*
 * Connects HealthHistoryWeekFragment's view fields and resource arrays to an inflated layout, and
 * undoes the view part on unbind. The constructor looks up each view by its id and assigns it to
 * the matching field of the fragment. It then copies ten colour and string arrays from the
 * resources. unbind may be called only once. Afterwards the view fields are null, while the arrays
 * stay set.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Binds HealthHistoryWeekFragment's views, written by hand in the form of the generated
 * bindings.
 */
public class HealthHistoryWeekFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it also serves as the guard against a second
   * unbind.
   */
  private HealthHistoryWeekFragment target;

  @UiThread
  public HealthHistoryWeekFragment_ViewBinding(final HealthHistoryWeekFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the layout lacks the id or the view has another
    // type, and the quoted text names the field in that message. A mismatch between layout and
    // fragment therefore shows up when the view is created, not at first use.
    target.RecyclerViewHistoryDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history_detail, "field 'RecyclerViewHistoryDetail'", RecyclerView.class);
    target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
    target.RecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history, "field 'RecyclerViewHistory'", RecyclerView.class);
    target.PieChartViewHistory = Utils.findRequiredViewAsType(source, R.id.PieChartView_history, "field 'PieChartViewHistory'", PieChartView.class);
    target.tvCountNormal = Utils.findRequiredViewAsType(source, R.id.tv_count_normal, "field 'tvCountNormal'", TextView.class);
    target.tvBpNormal = Utils.findRequiredViewAsType(source, R.id.tv_bp_normal, "field 'tvBpNormal'", TextView.class);
    target.tvCountLow = Utils.findRequiredViewAsType(source, R.id.tv_count_low, "field 'tvCountLow'", TextView.class);
    target.tvBpLow = Utils.findRequiredViewAsType(source, R.id.tv_bp_low, "field 'tvBpLow'", TextView.class);
    target.tvCountHigh = Utils.findRequiredViewAsType(source, R.id.tv_count_high, "field 'tvCountHigh'", TextView.class);
    target.tvBpHigh = Utils.findRequiredViewAsType(source, R.id.tv_bp_high, "field 'tvBpHigh'", TextView.class);
    target.tvCountError = Utils.findRequiredViewAsType(source, R.id.tv_count_error, "field 'tvCountError'", TextView.class);
    target.tvBpError = Utils.findRequiredViewAsType(source, R.id.tv_bp_error, "field 'tvBpError'", TextView.class);
    target.ConstraintLayoutBp = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout_bp, "field 'ConstraintLayoutBp'", ConstraintLayout.class);
    target.lineChartViewHealthWeek = Utils.findRequiredViewAsType(source, R.id.lineChartView_health_week, "field 'lineChartViewHealthWeek'", LineChartView.class);

    // The arrays come from the source view's context, so they follow that context's configuration,
    // such as its language.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colour arrays are read as ints and label arrays as strings.
    target.bpColorArray = res.getIntArray(R.array.bp_color_arrays);
    target.stressColorArray = res.getIntArray(R.array.stress_color_arrays);
    target.hrvColorArray = res.getIntArray(R.array.color_hrv_array);
    target.arrayHrv = res.getStringArray(R.array.health_hrv);
    target.arrayPressure = res.getStringArray(R.array.health_pressure);
    target.arrayBp = res.getStringArray(R.array.string_bp_array);
    target.arrayHrvString = res.getStringArray(R.array.string_hrv_array);
    target.arrayStressString = res.getStringArray(R.array.string_pressure_array);
    target.arrayBlood = res.getStringArray(R.array.health_blood);
    target.weekString = res.getStringArray(R.array.week_chartstep);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared first, so any later call hits the exception
    // above.
    HealthHistoryWeekFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the resource arrays stay on the fragment.
    target.RecyclerViewHistoryDetail = null;
    target.btHistoryDataType = null;
    target.RecyclerViewHistory = null;
    target.PieChartViewHistory = null;
    target.tvCountNormal = null;
    target.tvBpNormal = null;
    target.tvCountLow = null;
    target.tvBpLow = null;
    target.tvCountHigh = null;
    target.tvBpHigh = null;
    target.tvCountError = null;
    target.tvBpError = null;
    target.ConstraintLayoutBp = null;
    target.lineChartViewHealthWeek = null;
  }
}
