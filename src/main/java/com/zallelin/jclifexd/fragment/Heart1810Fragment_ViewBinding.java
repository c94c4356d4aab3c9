/*
 * Binds a Heart1810Fragment to its inflated layout, then releases that binding. The constructor
 * looks up each required view by id, casts it and stores it in the fragment's fields. It also
 * attaches a debounced click listener to four of those views, each forwarding to the fragment's
 * onViewClicked, and loads two resource arrays from the layout's context. unbind() must be called
 * at most once after construction: it nulls every field it set, detaches the listeners and clears
 * its own references.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zallelin.jclifexd.R;

import lecho.lib.hellocharts.view.LineChartView;

public class Heart1810Fragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can clear the fragment's fields; null after unbind(), which is how a
   * second call is detected.
   */
  private Heart1810Fragment target;

  /**
   * The four clickable views are kept here, separate from the fragment's fields, so unbind() can
   * remove their listeners after those fields are nulled.
   */
  private View llDateView;
  private View tvHealthHeartView;
  private View tvHealthHrView;
  private View tvHeartMeasureStartView;

  /**
   * Each lookup throws if the id is missing from the source layout; the quoted string names the
   * field (and method) in that error.
   */
  @UiThread
  public Heart1810Fragment_ViewBinding(final Heart1810Fragment target, View source) {
    this.target = target;

    View view;
    target.btEcghistoryDate = Utils.findRequiredViewAsType(source, R.id.bt_ecghistory_date, "field 'btEcghistoryDate'", Button.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'ivDate'", ImageView.class);
    // Fetched as a plain View first so the same object can be both cast into the field and given
    // the click listener below.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'onViewClicked'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap triggers one
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This view calls the no-argument onViewClicked overload; the other three clickable views
        // pass the clicked View instead.
        target.onViewClicked();
      }
    });
    target.CalendarViewSleepMonth = Utils.findRequiredViewAsType(source, R.id.CalendarView_sleep_Month, "field 'CalendarViewSleepMonth'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.tv_health_heart, "field 'tvHealthHeart' and method 'onViewClicked'");
    target.tvHealthHeart = Utils.castView(view, R.id.tv_health_heart, "field 'tvHealthHeart'", TextView.class);
    tvHealthHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_health_hr, "field 'tvHealthHr' and method 'onViewClicked'");
    target.tvHealthHr = Utils.castView(view, R.id.tv_health_hr, "field 'tvHealthHr'", TextView.class);
    tvHealthHrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.LineChartViewHealthHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_health_heart, "field 'LineChartViewHealthHeart'", LineChartView.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    target.CalendarLayout = Utils.findRequiredViewAsType(source, R.id.CalendarLayout, "field 'CalendarLayout'", CalendarLayout.class);
    target.ivHeartMeasureBg = Utils.findRequiredViewAsType(source, R.id.iv_heart_measure_bg, "field 'ivHeartMeasureBg'", ImageView.class);
    target.tvHeartMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_measure_time, "field 'tvHeartMeasureTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_heart_measure_start, "field 'tvHeartMeasureStart' and method 'onViewClicked'");
    target.tvHeartMeasureStart = Utils.castView(view, R.id.tv_heart_measure_start, "field 'tvHeartMeasureStart'", TextView.class);
    tvHeartMeasureStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHeartMeasureLine = Utils.findRequiredViewAsType(source, R.id.iv_heart_measure_line, "field 'ivHeartMeasureLine'", ImageView.class);
    target.ivHeartMeasure = Utils.findRequiredViewAsType(source, R.id.iv_heart_measure, "field 'ivHeartMeasure'", ImageView.class);
    target.tvBpm = Utils.findRequiredViewAsType(source, R.id.tv_bpm, "field 'tvBpm'", TextView.class);
    target.tvHr1810Value = Utils.findRequiredViewAsType(source, R.id.tv_hr1810_value, "field 'tvHr1810Value'", TextView.class);
    target.tvHrLevel = Utils.findRequiredViewAsType(source, R.id.tv_hr_level, "field 'tvHrLevel'", TextView.class);
    // Resources come from the source view's context, so the arrays follow that context's
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.hrColorArrays = res.getIntArray(R.array.hr_color1810_arrays);
    target.heartArray = res.getStringArray(R.array.heartRange_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any cleanup, so a repeated unbind() hits
    // the guard instead of touching cleared views.
    Heart1810Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btEcghistoryDate = null;
    target.ivDate = null;
    target.llDate = null;
    target.CalendarViewSleepMonth = null;
    target.tvHealthHeart = null;
    target.tvHealthHr = null;
    target.LineChartViewHealthHeart = null;
    target.ScrollView = null;
    target.CalendarLayout = null;
    target.ivHeartMeasureBg = null;
    target.tvHeartMeasureTime = null;
    target.tvHeartMeasureStart = null;
    target.ivHeartMeasureLine = null;
    target.ivHeartMeasure = null;
    target.tvBpm = null;
    target.tvHr1810Value = null;
    target.tvHrLevel = null;

    // Setting the listener to null drops the anonymous listener, which captures the fragment, so
    // the views no longer hold it.
    llDateView.setOnClickListener(null);
    llDateView = null;
    tvHealthHeartView.setOnClickListener(null);
    tvHealthHeartView = null;
    tvHealthHrView.setOnClickListener(null);
    tvHealthHrView = null;
    tvHeartMeasureStartView.setOnClickListener(null);
    tvHeartMeasureStartView = null;
  }
}
