/*
 * Connects SleepWeekFragment's annotated fields to views in the inflated layout and sends clicks
 * on the three annotated buttons to onViewClicked. The constructor looks up each view by id and
 * has ButterKnife's Utils throw if one is missing or of the wrong type. It also keeps the
 * clickable views, so that unbind can detach their listeners and null every field. After that, a
 * second unbind throws.
 */
package com.zallelin.jclifexd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class SleepWeekFragment_ViewBinding implements Unbinder {
  private SleepWeekFragment target;

  /**
   * Held only so that unbind can remove the click listeners it attached.
   */
  private View viewSleepWeekPre;
  private View viewSleepWeekNext;
  private View viewSleepHeartTips;

  @UiThread
  public SleepWeekFragment_ViewBinding(final SleepWeekFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the exception thrown when the id is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre' and method 'onViewClicked'");
    target.btSleepWeekPre = Utils.castView(view, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre'", ImageView.class);
    viewSleepWeekPre = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another one.
    // It passes the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
    target.btSleepWeekNext = Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
    viewSleepWeekNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ColumnChartViewSleepWeek = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_sleep_week, "field 'ColumnChartViewSleepWeek'", ColumnChartView.class);
    target.ColumnChartViewSleepWeekDetail = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_sleep_week_detail, "field 'ColumnChartViewSleepWeekDetail'", ColumnChartView.class);
    target.LineChartViewSleepWeekHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleep_week_heart, "field 'LineChartViewSleepWeekHeart'", LineChartView.class);
    target.tvSleepweekAvgtime = Utils.findRequiredViewAsType(source, R.id.tv_sleepweek_avgtime, "field 'tvSleepweekAvgtime'", TextView.class);
    target.tvSleepweekLighttime = Utils.findRequiredViewAsType(source, R.id.tv_sleepweek_lighttime, "field 'tvSleepweekLighttime'", TextView.class);
    target.tvSleepweekDeeptime = Utils.findRequiredViewAsType(source, R.id.tv_sleepweek_deeptime, "field 'tvSleepweekDeeptime'", TextView.class);
    target.btWeekAvgHr = Utils.findRequiredViewAsType(source, R.id.bt_week_avgHr, "field 'btWeekAvgHr'", Button.class);
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", NestedScrollView.class);
    // This tips button has no field in the fragment, only a click route, so it is found but not
    // cast or assigned.
    view = Utils.findRequiredView(source, R.id.bt_sleepHeartTips, "method 'onViewClicked'");
    viewSleepHeartTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepWeekFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call reaches the exception instead of touching
    // fields again.
    this.target = null;

    target.btSleepWeekPre = null;
    target.btSleepWeekDate = null;
    target.btSleepWeekNext = null;
    target.ColumnChartViewSleepWeek = null;
    target.ColumnChartViewSleepWeekDetail = null;
    target.LineChartViewSleepWeekHeart = null;
    target.tvSleepweekAvgtime = null;
    target.tvSleepweekLighttime = null;
    target.tvSleepweekDeeptime = null;
    target.btWeekAvgHr = null;
    target.NestedScrollView = null;

    // Removing the listeners drops their references to the fragment held by views that may outlive
    // it.
    viewSleepWeekPre.setOnClickListener(null);
    viewSleepWeekPre = null;
    viewSleepWeekNext.setOnClickListener(null);
    viewSleepWeekNext = null;
    viewSleepHeartTips.setOnClickListener(null);
    viewSleepHeartTips = null;
  }
}
