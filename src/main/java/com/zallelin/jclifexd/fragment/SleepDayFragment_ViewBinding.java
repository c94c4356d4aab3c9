/*
 * Connects a SleepDayFragment to its inflated layout. The constructor finds each required child
 * view by resource id, casts it to the type of the matching fragment field and assigns it. It
 * attaches click handlers that all forward to the fragment's onViewClicked, and copies three
 * string arrays from resources onto the fragment. unbind reverses the view part: it nulls every
 * view field and detaches the three click listeners, and it can succeed only once per binding. The
 * fragment's fields are written directly, so they must be visible from this package.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.ActivityHistoryCircleProgress;
import com.zallelin.jclifexd.view.SleepView;
import com.zallelin.jclifexd.view.sleepview.AllSleepView;
import com.zallelin.jclifexd.view.sleepview.DeepSleepView;
import com.zallelin.jclifexd.view.sleepview.LightSleepView;
import com.zallelin.jclifexd.view.sleepview.RemView;
import com.zallelin.jclifexd.view.sleepview.SoberView;
import com.zallelin.jclifexd.view.widget.MyNestedScrollView;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Implements Unbinder so the fragment can keep this object and later call unbind. It holds the
 * bound fragment plus the three clickable views, because unbind needs them to remove the
 * listeners.
 */
public class SleepDayFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SleepDayFragment target;

  /**
   * Saved apart from the fragment's field because unbind nulls the fragment fields first and still
   * needs this view afterwards to clear its click listener.
   */
  private View ivActivityHistoryLeftView;

  private View ivActivityHistoryRightView;

  /**
   * bt_sleepHeartTips has no field on the fragment, so this reference is the only handle unbind
   * has for removing its listener.
   */
  private View btSleepHeartTipsView;

  /**
   * Must run on the UI thread. source is the root whose subtree is searched for every id. Every
   * lookup is required, so a missing id or wrong type throws partway through and leaves the
   * fragment only partly bound.
   */
  @UiThread
  public SleepDayFragment_ViewBinding(final SleepDayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source. The description string names
    // the field and the method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft' and method 'onViewClicked'");
    // castView throws if the view found for this id is not an ImageView, and it uses the same kind
    // of description in its message.
    target.ivActivityHistoryLeft = Utils.castView(view, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft'", ImageView.class);
    ivActivityHistoryLeftView = view;
    // The debouncing listener sends clicks through doClick and suppresses rapid repeat clicks, so
    // a double tap on this arrow is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three click handlers call the same onViewClicked with the clicked view, so the
        // fragment has to tell them apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight' and method 'onViewClicked'");
    target.ivActivityHistoryRight = Utils.castView(view, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight'", ImageView.class);
    ivActivityHistoryRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for the fields
    // that have no click handler, and it throws in the same way on a missing id or wrong type.
    target.RecyclerViewDataDay = Utils.findRequiredViewAsType(source, R.id.RecyclerView_data_day, "field 'RecyclerViewDataDay'", RecyclerView.class);
    target.LineChartViewSleepStatus = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleep_status, "field 'LineChartViewSleepStatus'", LineChartView.class);
    target.LineChartViewSleepHeartChart = Utils.findRequiredViewAsType(source, R.id.LineChartView_sleepHeartChart, "field 'LineChartViewSleepHeartChart'", LineChartView.class);
    target.RecyclerViewSleepDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_sleepDetail, "field 'RecyclerViewSleepDetail'", RecyclerView.class);
    target.btNohr = Utils.findRequiredViewAsType(source, R.id.bt_nohr, "field 'btNohr'", Button.class);
    target.btNosleep = Utils.findRequiredViewAsType(source, R.id.bt_nosleep, "field 'btNosleep'", Button.class);
    target.sleepRl = Utils.findRequiredViewAsType(source, R.id.sleep_rl, "field 'sleepRl'", RelativeLayout.class);
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", MyNestedScrollView.class);
    target.tvDataDayDeepSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_data_day_deepSleepTime, "field 'tvDataDayDeepSleepTime'", TextView.class);
    target.tvDataDayLightSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_data_day_lightSleepTime, "field 'tvDataDayLightSleepTime'", TextView.class);
    target.tvDataDayAwakeTime = Utils.findRequiredViewAsType(source, R.id.tv_data_day_awakeTime, "field 'tvDataDayAwakeTime'", TextView.class);
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    target.sleepCircleView = Utils.findRequiredViewAsType(source, R.id.sleep_circleView, "field 'sleepCircleView'", ActivityHistoryCircleProgress.class);
    target.btAvgSleepHR = Utils.findRequiredViewAsType(source, R.id.bt_avgSleepHR, "field 'btAvgSleepHR'", Button.class);
    target.sleep_view = Utils.findRequiredViewAsType(source, R.id.sleep_view, "field 'sleep_view'", SleepView.class);
    target.sleep_start_endtime = Utils.findRequiredViewAsType(source, R.id.sleep_start_endtime, "field 'sleep_start_endtime'", TextView.class);
    target.sleep_styletext = Utils.findRequiredViewAsType(source, R.id.sleep_styletext, "field 'sleep_styletext'", TextView.class);
    target.sleep_hourvalue = Utils.findRequiredViewAsType(source, R.id.sleep_hourvalue, "field 'sleep_hourvalue'", TextView.class);
    target.fenzhongvalue = Utils.findRequiredViewAsType(source, R.id.fenzhongvalue, "field 'fenzhongvalue'", TextView.class);
    target.allsleep_vaue = Utils.findRequiredViewAsType(source, R.id.allsleep_vaue, "field 'allsleep_vaue'", TextView.class);
    target.DeepSleepView_vaue = Utils.findRequiredViewAsType(source, R.id.DeepSleepView_vaue, "field 'DeepSleepView_vaue'", TextView.class);
    target.LightSleepView_vaue = Utils.findRequiredViewAsType(source, R.id.LightSleepView_vaue, "field 'LightSleepView_vaue'", TextView.class);
    target.RemView_vaue = Utils.findRequiredViewAsType(source, R.id.RemView_vaue, "field 'RemView_vaue'", TextView.class);
    target.SoberView_vaue = Utils.findRequiredViewAsType(source, R.id.SoberView_vaue, "field 'SoberView_vaue'", TextView.class);
    target.baifenbi_one = Utils.findRequiredViewAsType(source, R.id.baifenbi_one, "field 'baifenbi_one'", TextView.class);
    target.baifenbi_two = Utils.findRequiredViewAsType(source, R.id.baifenbi_two, "field 'baifenbi_two'", TextView.class);
    target.baifenbi_there = Utils.findRequiredViewAsType(source, R.id.baifenbi_there, "field 'baifenbi_there'", TextView.class);
    target.baifenbi_four = Utils.findRequiredViewAsType(source, R.id.baifenbi_four, "field 'baifenbi_four'", TextView.class);
    target.mubiao_two = Utils.findRequiredViewAsType(source, R.id.mubiao_two, "field 'mubiao_two'", TextView.class);
    target.mubiao_there = Utils.findRequiredViewAsType(source, R.id.mubiao_there, "field 'mubiao_there'", TextView.class);
    target.mubiao_four = Utils.findRequiredViewAsType(source, R.id.mubiao_four, "field 'mubiao_four'", TextView.class);
    target.mubiao_five = Utils.findRequiredViewAsType(source, R.id.mubiao_five, "field 'mubiao_five'", TextView.class);
    target.score_value = Utils.findRequiredViewAsType(source, R.id.score_value, "field 'score_value'", TextView.class);
    target.fraction_rt = Utils.findRequiredViewAsType(source, R.id.fraction_rt, "field 'fraction_rt'", RelativeLayout.class);
    target.sleep_quality = Utils.findRequiredViewAsType(source, R.id.sleep_quality, "field 'sleep_quality'", TextView.class);
    target.sleep_qualityvalue = Utils.findRequiredViewAsType(source, R.id.sleep_qualityvalue, "field 'sleep_qualityvalue'", TextView.class);
    target.allsleep_view = Utils.findRequiredViewAsType(source, R.id.allsleep_view, "field 'allsleep_view'", AllSleepView.class);
    target.DeepSleepView_view = Utils.findRequiredViewAsType(source, R.id.DeepSleepView_view, "field 'DeepSleepView_view'", DeepSleepView.class);
    target.LightSleepView_view = Utils.findRequiredViewAsType(source, R.id.LightSleepView_view, "field 'LightSleepView_view'", LightSleepView.class);
    target.RemView_view = Utils.findRequiredViewAsType(source, R.id.RemView_view, "field 'RemView_view'", RemView.class);
    target.SoberView_view = Utils.findRequiredViewAsType(source, R.id.SoberView_view, "field 'SoberView_view'", SoberView.class);
    // Only a click handler is bound for this id, with no field, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.bt_sleepHeartTips, "method 'onViewClicked'");
    btSleepHeartTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The resources come from the source view's context, so the arrays are read for that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // These arrays are assigned once, at bind time. unbind does not clear them, so they stay on
    // the fragment after unbinding.
    target.detailTitle_array = res.getStringArray(R.array.sleep_detailContent_array);
    target.detailLimit_array = res.getStringArray(R.array.sleep_detailLimit_array);
    target.arrayBp = res.getStringArray(R.array.string_bp_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the check and the clearing use one value. A second
    // unbind finds null here and throws IllegalStateException.
    SleepDayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched, so even if a later step fails, this binding
    // already counts as spent and cannot be unbound again.
    this.target = null;

    // After these assignments every view field on the fragment is null. Fragment code that reads
    // one of them between unbind and the next binding gets a NullPointerException.
    target.ivActivityHistoryLeft = null;
    target.ivActivityHistoryRight = null;
    target.RecyclerViewDataDay = null;
    target.LineChartViewSleepStatus = null;
    target.LineChartViewSleepHeartChart = null;
    target.RecyclerViewSleepDetail = null;
    target.btNohr = null;
    target.btNosleep = null;
    target.sleepRl = null;
    target.NestedScrollView = null;
    target.tvDataDayDeepSleepTime = null;
    target.tvDataDayLightSleepTime = null;
    target.tvDataDayAwakeTime = null;
    target.btSleepWeekDate = null;
    target.sleepCircleView = null;
    target.btAvgSleepHR = null;
    target.sleep_view = null;
    target.sleep_start_endtime = null;
    target.sleep_styletext = null;
    target.sleep_hourvalue = null;
    target.fenzhongvalue = null;
    target.allsleep_vaue = null;
    target.DeepSleepView_vaue = null;
    target.LightSleepView_vaue = null;
    target.RemView_vaue = null;
    target.SoberView_vaue = null;
    target.baifenbi_one = null;
    target.baifenbi_two = null;
    target.baifenbi_there = null;
    target.baifenbi_four = null;
    target.mubiao_two = null;
    target.mubiao_there = null;
    target.mubiao_four = null;
    target.mubiao_five = null;
    target.score_value = null;
    target.fraction_rt = null;
    target.sleep_quality = null;
    target.sleep_qualityvalue = null;
    target.allsleep_view = null;
    target.DeepSleepView_view = null;
    target.LightSleepView_view = null;
    target.RemView_view = null;
    target.SoberView_view = null;

    // Listeners are removed through the saved references, because the fragment fields were just
    // nulled and bt_sleepHeartTips never had one. Each reference is then dropped so this object no
    // longer holds any view.
    ivActivityHistoryLeftView.setOnClickListener(null);
    ivActivityHistoryLeftView = null;
    ivActivityHistoryRightView.setOnClickListener(null);
    ivActivityHistoryRightView = null;
    btSleepHeartTipsView.setOnClickListener(null);
    btSleepHeartTipsView = null;
  }
}
