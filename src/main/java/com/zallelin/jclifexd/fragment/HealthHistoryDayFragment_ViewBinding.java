/*
 * Binds the views and string arrays that HealthHistoryDayFragment reads from its inflated layout,
 * and releases the view references later. The constructor fills the fragment's fields from the
 * given root view and its resources. unbind may run once per binding, after which the target is
 * dropped.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class HealthHistoryDayFragment_ViewBinding implements Unbinder {
  private HealthHistoryDayFragment target;

  @UiThread
  public HealthHistoryDayFragment_ViewBinding(HealthHistoryDayFragment target, View source) {
    this.target = target;

    // Each lookup goes through Utils.findRequiredViewAsType, so binding fails here if the layout
    // lacks one of these ids or holds a view of another class under it. The quoted field name is
    // used in that failure message.
    target.ColumnChartViewHistory = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_history, "field 'ColumnChartViewHistory'", ColumnChartView.class);
    target.LineChartViewHistory = Utils.findRequiredViewAsType(source, R.id.LineChartView_history, "field 'LineChartViewHistory'", LineChartView.class);
    target.RecyclerViewHistoryDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history_detail, "field 'RecyclerViewHistoryDetail'", RecyclerView.class);
    target.btHistoryDataType = Utils.findRequiredViewAsType(source, R.id.bt_history_dataType, "field 'btHistoryDataType'", Button.class);
    target.RecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.RecyclerView_history, "field 'RecyclerViewHistory'", RecyclerView.class);
    target.llHealthBp = Utils.findRequiredViewAsType(source, R.id.ll_health_bp, "field 'llHealthBp'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", TextView.class);

    // The string arrays come from the resources of the view's own context. unbind leaves them in
    // place, since it clears only the view references.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.arrayHrv = res.getStringArray(R.array.health_hrv);
    target.arrayPressure = res.getStringArray(R.array.health_pressure);
    target.arrayBlood = res.getStringArray(R.array.health_blood);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthHistoryDayFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ColumnChartViewHistory = null;
    target.LineChartViewHistory = null;
    target.RecyclerViewHistoryDetail = null;
    target.btHistoryDataType = null;
    target.RecyclerViewHistory = null;
    target.llHealthBp = null;
    target.tvNoData = null;
  }
}
