/*
 * Binds an ExerciseHistoryActivity to its layout: it fills the activity's map, chart, list,
 * button, text and image fields from a root view, and it sends clicks on two image views and the
 * heart-range button to the activity. It also copies two string arrays, one int array and four tip
 * strings from resources into the activity. All lookups happen in the constructor, which fails
 * fast on a missing id or a wrong widget type. unbind reverses only the view part: it nulls every
 * view field and detaches the three listeners, and it may be called only once.
 */
package com.zallelin.jclifexd.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zallelin.jclifexd.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class ExerciseHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; nulled by unbind so that a repeated call is detected.
   */
  private ExerciseHistoryActivity target;

  /**
   * Clickable views are held here so unbind can still detach their listeners after the matching
   * activity fields are nulled.
   */
  private View viewImageView6;

  private View viewImageView7;

  private View viewHeartRange;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or every
   * required lookup fails.
   */
  @UiThread
  public ExerciseHistoryActivity_ViewBinding(ExerciseHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseHistoryActivity_ViewBinding(final ExerciseHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view is not the named class, so the
    // layout must contain every one of these widgets, including the map view.
    target.mapRecordDetail = Utils.findRequiredViewAsType(source, R.id.mapRecordDetail, "field 'mapRecordDetail'", MapView.class);
    target.btTrackhistoryMode = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_mode, "field 'btTrackhistoryMode'", Button.class);
    target.btTrackhistoryDiatance = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_diatance, "field 'btTrackhistoryDiatance'", Button.class);
    target.recyclerViewTrackDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView_track_detail, "field 'recyclerViewTrackDetail'", RecyclerView.class);
    target.ColumnChartView_stephz = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_stephz, "field 'ColumnChartView_stephz'", ColumnChartView.class);
    target.LineChartViewHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart, "field 'LineChartViewHeart'", LineChartView.class);
    // imageView6 and imageView7 both call onViewClicked(View), and the activity tells them apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.imageView6, "field 'imageView6' and method 'onViewClicked'");
    target.imageView6 = Utils.castView(view, R.id.imageView6, "field 'imageView6'", ImageView.class);
    viewImageView6 = view;
    // Debouncing ignores a click that comes before clicks are re-enabled on the main thread, so a
    // rapid double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView7, "field 'imageView7' and method 'onViewClicked'");
    target.imageView7 = Utils.castView(view, R.id.imageView7, "field 'imageView7'", ImageView.class);
    viewImageView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btTrackhistoryStephz = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_stephz, "field 'btTrackhistoryStephz'", Button.class);
    target.btTrackhistoryAvghz = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_avghz, "field 'btTrackhistoryAvghz'", Button.class);
    target.btSpeed = Utils.findRequiredViewAsType(source, R.id.bt_speed, "field 'btSpeed'", Button.class);
    target.btHeart = Utils.findRequiredViewAsType(source, R.id.bt_heart, "field 'btHeart'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_heart_range, "field 'btHeartRange' and method 'onViewClicked'");
    target.btHeartRange = Utils.castView(view, R.id.bt_heart_range, "field 'btHeartRange'", Button.class);
    viewHeartRange = view;
    // Unlike the other two listeners, this one calls the no-argument onViewClicked(), a separate
    // overload, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.btHeartReport = Utils.findRequiredViewAsType(source, R.id.bt_heart_report, "field 'btHeartReport'", Button.class);
    target.btTrackHistorySpace = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_space, "field 'btTrackHistorySpace'", Button.class);
    // These two ids start with bt but are typed as TextView; the cast succeeds for any TextView
    // subclass, such as Button, so the layout may use either.
    target.btPaceLow = Utils.findRequiredViewAsType(source, R.id.bt_pace_low, "field 'btPaceLow'", TextView.class);
    target.btSpaceFast = Utils.findRequiredViewAsType(source, R.id.bt_space_fast, "field 'btSpaceFast'", TextView.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
    target.tvPaceLabel = Utils.findRequiredViewAsType(source, R.id.tv_pace_label, "field 'tvPaceLabel'", TextView.class);
    target.RecyclerViewPace = Utils.findRequiredViewAsType(source, R.id.RecyclerView_pace, "field 'RecyclerViewPace'", RecyclerView.class);
    target.RecyclerViewHeartRange = Utils.findRequiredViewAsType(source, R.id.RecyclerView_heartRange, "field 'RecyclerViewHeartRange'", RecyclerView.class);
    target.btTrackhistoryAvgHeart = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_avgHeart, "field 'btTrackhistoryAvgHeart'", Button.class);
    target.buttonTitle = Utils.findRequiredViewAsType(source, R.id.button_title, "field 'buttonTitle'", Button.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.btNoHeartdata = Utils.findRequiredViewAsType(source, R.id.bt_no_heartdata, "field 'btNoHeartdata'", Button.class);
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.ScrollView, "field 'ScrollView'", NestedScrollView.class);
    // No type is given, so any view is accepted and stored as a plain View; the same applies to
    // viewDivider below.
    target.viewHidden = Utils.findRequiredView(source, R.id.view_hidden, "field 'viewHidden'");
    target.tvHeartLevel0 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level0, "field 'tvHeartLevel0'", TextView.class);
    target.tvHeartLevel1 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level1, "field 'tvHeartLevel1'", TextView.class);
    target.tvHeartLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level2, "field 'tvHeartLevel2'", TextView.class);
    target.tvHeartLevel3 = Utils.findRequiredViewAsType(source, R.id.tv_heart_level3, "field 'tvHeartLevel3'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivReportHrLevel = Utils.findRequiredViewAsType(source, R.id.iv_report_hr_level, "field 'ivReportHrLevel'", ImageView.class);
    target.ConstraintLayout = Utils.findRequiredViewAsType(source, R.id.ConstraintLayout, "field 'ConstraintLayout'", ConstraintLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.ivHrLevelHrGeneral = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_general, "field 'ivHrLevelHrGeneral'", ImageView.class);
    target.ivHrLevelHrGood = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_good, "field 'ivHrLevelHrGood'", ImageView.class);
    target.ivHrLevelHrExcellent = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_excellent, "field 'ivHrLevelHrExcellent'", ImageView.class);
    target.ivHrLevelHrTooHigh = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_tooHigh, "field 'ivHrLevelHrTooHigh'", ImageView.class);
    // Resources come from the root view's context and are read once at bind time; later
    // configuration changes do not refresh these values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.detailArray = res.getStringArray(R.array.track_historydetail_array);
    target.modeName = res.getStringArray(R.array.mode_name);
    // Colours are read as plain ints; a missing resource id makes any of these getters throw
    // Resources.NotFoundException, which aborts the binding.
    target.heartReportColor = res.getIntArray(R.array.color_heartReport_array);
    target.heartTips0 = res.getString(R.string.heart_tips_0);
    target.heartTips1 = res.getString(R.string.heart_tips_1);
    target.heartTips2 = res.getString(R.string.heart_tips_2);
    target.heartTips3 = res.getString(R.string.heart_tips_3);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseHistoryActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of dereferencing the view fields
    // below, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the resource arrays and tip strings stay on the activity
    // because they hold no view references.
    target.mapRecordDetail = null;
    target.btTrackhistoryMode = null;
    target.btTrackhistoryDiatance = null;
    target.recyclerViewTrackDetail = null;
    target.ColumnChartView_stephz = null;
    target.LineChartViewHeart = null;
    target.imageView6 = null;
    target.imageView7 = null;
    target.btTrackhistoryStephz = null;
    target.btTrackhistoryAvghz = null;
    target.btSpeed = null;
    target.btHeart = null;
    target.btHeartRange = null;
    target.btHeartReport = null;
    target.btTrackHistorySpace = null;
    target.btPaceLow = null;
    target.btSpaceFast = null;
    target.ivColor = null;
    target.tvPaceLabel = null;
    target.RecyclerViewPace = null;
    target.RecyclerViewHeartRange = null;
    target.btTrackhistoryAvgHeart = null;
    target.buttonTitle = null;
    target.tvResult = null;
    target.btNoHeartdata = null;
    target.ScrollView = null;
    target.viewHidden = null;
    target.tvHeartLevel0 = null;
    target.tvHeartLevel1 = null;
    target.tvHeartLevel2 = null;
    target.tvHeartLevel3 = null;
    target.llTitle = null;
    target.ivReportHrLevel = null;
    target.ConstraintLayout = null;
    target.viewDivider = null;
    target.ivHrLevelHrGeneral = null;
    target.ivHrLevelHrGood = null;
    target.ivHrLevelHrExcellent = null;
    target.ivHrLevelHrTooHigh = null;

    // Each anonymous listener captures the activity, so detaching them stops the views from
    // keeping it reachable after unbind.
    viewImageView6.setOnClickListener(null);
    viewImageView6 = null;
    viewImageView7.setOnClickListener(null);
    viewImageView7 = null;
    viewHeartRange.setOnClickListener(null);
    viewHeartRange = null;
  }
}
