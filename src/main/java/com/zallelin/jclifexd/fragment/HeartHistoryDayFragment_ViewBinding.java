/*
 * Connects HeartHistoryDayFragment's view fields, click handling and tip strings to an inflated
 * layout. The constructor resolves each view by its id into its field. Four views also get a click
 * listener that forwards to the fragment's onViewClicked: the range button, the previous and next
 * buttons, and the detail icon. Each of these four is remembered so that unbind can detach its
 * listener. unbind clears the fields and the listeners, and may be called only once.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Binds HeartHistoryDayFragment's views and click handlers, written by hand in the form of the generated
 * bindings.
 */
public class HeartHistoryDayFragment_ViewBinding implements Unbinder {
  private HeartHistoryDayFragment target;

  /**
   * Held only so that unbind can remove the listener; the fragment's own field is cleared
   * separately.
   */
  private View view_bt_sleep_week_pre;

  private View view_bt_sleep_week_next;

  private View view_bt_heart_range;

  /**
   * The detail icon has no field on the fragment, so this reference is the only one kept for it.
   */
  private View view_iv_hr_detail;

  @UiThread
  public HeartHistoryDayFragment_ViewBinding(final HeartHistoryDayFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found, cast into the fragment's field, kept for
    // unbind, and then given its listener.
    View view;
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", Button.class);
    target.LineChartViewHeartDay = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart_day, "field 'LineChartViewHeartDay'", LineChartView.class);
    // This field is filled from the id LineChartView_heart, with the type checked against
    // RecyclerView, so the view under that id must be a RecyclerView.
    target.RecyclerViewHeartDayTotal = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart, "field 'RecyclerViewHeartDayTotal'", RecyclerView.class);
    target.RecyclerViewHeartRange = Utils.findRequiredViewAsType(source, R.id.RecyclerView_heartRange, "field 'RecyclerViewHeartRange'", RecyclerView.class);
    target.btTotalDay = Utils.findRequiredViewAsType(source, R.id.bt_total_day, "field 'btTotalDay'", Button.class);
    // If the id is missing, the error names both the field and the method.
    view = Utils.findRequiredView(source, R.id.bt_heart_range, "field 'btHeartRange' and method 'onViewClicked'");
    target.btHeartRange = Utils.castView(view, R.id.bt_heart_range, "field 'btHeartRange'", Button.class);
    view_bt_heart_range = view;
    // Drops a click that follows another one before the main thread has run again, so a quick
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method with the clicked view, and the fragment tells
        // them apart.
        target.onViewClicked(p0);
      }
    });
    target.btHeartReport = Utils.findRequiredViewAsType(source, R.id.bt_heart_report, "field 'btHeartReport'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre' and method 'onViewClicked'");
    target.btSleepWeekPre = Utils.castView(view, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre'", ImageView.class);
    view_bt_sleep_week_pre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
    target.btSleepWeekNext = Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
    view_bt_sleep_week_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHrLevelHrTooHigh = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_tooHigh, "field 'ivHrLevelHrTooHigh'", ImageView.class);
    target.ivHrLevelHrExcellent = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_excellent, "field 'ivHrLevelHrExcellent'", ImageView.class);
    target.ivHrLevelHrGood = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_good, "field 'ivHrLevelHrGood'", ImageView.class);
    target.ivHrLevelHrGeneral = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_general, "field 'ivHrLevelHrGeneral'", ImageView.class);
    // A binding for the method only: the view must exist, but nothing is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_hr_detail, "method 'onViewClicked'");
    view_iv_hr_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The chart colours and the four tip texts are copied once here and are not cleared on unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.heartReportColor = res.getIntArray(R.array.color_heartReport_array);
    target.heartTips0 = res.getString(R.string.heart_tips_0);
    target.heartTips1 = res.getString(R.string.heart_tips_1);
    target.heartTips2 = res.getString(R.string.heart_tips_2);
    target.heartTips3 = res.getString(R.string.heart_tips_3);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartHistoryDayFragment target = this.target;
    // A second unbind throws, because the first one nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.tvNoData = null;
    target.LineChartViewHeartDay = null;
    target.RecyclerViewHeartDayTotal = null;
    target.RecyclerViewHeartRange = null;
    target.btTotalDay = null;
    target.btHeartRange = null;
    target.btHeartReport = null;
    target.btSleepWeekPre = null;
    target.btSleepWeekDate = null;
    target.btSleepWeekNext = null;
    target.ivHrLevelHrTooHigh = null;
    target.ivHrLevelHrExcellent = null;
    target.ivHrLevelHrGood = null;
    target.ivHrLevelHrGeneral = null;

    // Removing the listeners lets the views drop their reference to the fragment, even if the
    // views outlive it.
    view_bt_sleep_week_pre.setOnClickListener(null);
    view_bt_sleep_week_pre = null;

    view_bt_sleep_week_next.setOnClickListener(null);
    view_bt_sleep_week_next = null;

    view_bt_heart_range.setOnClickListener(null);
    view_bt_heart_range = null;

    view_iv_hr_detail.setOnClickListener(null);
    view_iv_hr_detail = null;
  }
}
