/*
 * Connects an ExerciseHistoryGoogleActivity to its inflated layout. The binding constructor finds
 * each required view by id, casts it to the declared widget type and assigns it to the matching
 * activity field. It then loads string arrays, an int array and four tip strings from resources
 * into more activity fields. Two image views and the heart-range button also get click listeners
 * that forward to the activity's onViewClicked overloads. Those three views are kept here so that
 * unbind can detach their listeners later. unbind clears every view field on the activity, and
 * calling it a second time throws.
 */
package com.zallelin.jclifexd.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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

public class ExerciseHistoryGoogleActivity_ViewBinding implements Unbinder {
  private ExerciseHistoryGoogleActivity target;

  private View view2131296837;

  private View view2131296838;

  private View view2131296536;

  @UiThread
  public ExerciseHistoryGoogleActivity_ViewBinding(ExerciseHistoryGoogleActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set when this runs; otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseHistoryGoogleActivity_ViewBinding(final ExerciseHistoryGoogleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; the quoted field
    // description goes into the exception message if the id is missing or the view has another
    // type.
    target.btTrackhistoryMode = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_mode, "field 'btTrackhistoryMode'", Button.class);
    target.btTrackhistoryDiatance = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_diatance, "field 'btTrackhistoryDiatance'", Button.class);
    target.recyclerViewTrackDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView_track_detail, "field 'recyclerViewTrackDetail'", RecyclerView.class);
    target.ColumnChartView_stephz = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_stephz, "field 'ColumnChartView_stephz'", ColumnChartView.class);
    target.LineChartViewHeart = Utils.findRequiredViewAsType(source, R.id.LineChartView_heart, "field 'LineChartViewHeart'", LineChartView.class);
    // Looked up untyped first because the same View is needed twice: once cast into the activity
    // field and once kept in this object for the listener.
    view = Utils.findRequiredView(source, R.id.imageView6, "field 'imageView6' and method 'onViewClicked'");
    target.imageView6 = Utils.castView(view, R.id.imageView6, "field 'imageView6'", ImageView.class);
    view2131296837 = view;
    // The debouncing listener drops further clicks that arrive while an earlier click is still
    // being handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's one onViewClicked(View) can tell
        // imageView6 from imageView7, which shares this handler.
        target.onViewClicked(p0);
      }
    });
    target.ivHrLevelHrGeneral = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_general, "field 'ivHrLevelHrGeneral'", ImageView.class);
    target.ivHrLevelHrGood = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_good, "field 'ivHrLevelHrGood'", ImageView.class);
    target.ivHrLevelHrExcellent = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_excellent, "field 'ivHrLevelHrExcellent'", ImageView.class);
    target.ivHrLevelHrTooHigh = Utils.findRequiredViewAsType(source, R.id.iv_hr_levelHr_tooHigh, "field 'ivHrLevelHrTooHigh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageView7, "field 'imageView7' and method 'onViewClicked'");
    target.imageView7 = Utils.castView(view, R.id.imageView7, "field 'imageView7'", ImageView.class);
    view2131296838 = view;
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
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the two image views, this button calls the no-argument onViewClicked overload, so
        // that method cannot see which view was clicked.
        target.onViewClicked();
      }
    });
    target.btHeartReport = Utils.findRequiredViewAsType(source, R.id.bt_heart_report, "field 'btHeartReport'", Button.class);
    target.btTrackHistorySpace = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_space, "field 'btTrackHistorySpace'", Button.class);
    target.btPaceLow = Utils.findRequiredViewAsType(source, R.id.bt_pace_low, "field 'btPaceLow'", TextView.class);
    target.btSpaceFast = Utils.findRequiredViewAsType(source, R.id.bt_space_fast, "field 'btSpaceFast'", TextView.class);
    target.ivColor = Utils.findRequiredViewAsType(source, R.id.iv_color, "field 'ivColor'", ImageView.class);
    target.tvPaceLabel = Utils.findRequiredViewAsType(source, R.id.tv_pace_label, "field 'tvPaceLabel'", TextView.class);
    target.RecyclerViewPace = Utils.findRequiredViewAsType(source, R.id.RecyclerView_pace, "field 'RecyclerViewPace'", RecyclerView.class);
    target.RecyclerViewHeartRange = Utils.findRequiredViewAsType(source, R.id.RecyclerView_heartRange, "field 'RecyclerViewHeartRange'", RecyclerView.class);
    target.btTrackhistoryAvgHeart = Utils.findRequiredViewAsType(source, R.id.bt_trackhistory_avgHeart, "field 'btTrackhistoryAvgHeart'", Button.class);
    target.buttonTitle = Utils.findRequiredViewAsType(source, R.id.button_title, "field 'buttonTitle'", Button.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.btNoHeartdata = Utils.findRequiredViewAsType(source, R.id.bt_no_heartdata, "field 'btNoHeartdata'", Button.class);
    // Resources come from the source view's context and are read once, at bind time, so later
    // configuration changes are not reflected until a new binding is made.
    Resources res = source.getContext().getResources();
    target.detailArray = res.getStringArray(R.array.track_historydetail_array);
    target.modeName = res.getStringArray(R.array.mode_name);
    // Read with getIntArray, so the array resource must hold integer or color values rather than
    // strings.
    target.heartReportColor = res.getIntArray(R.array.color_heartReport_array);
    target.heartTips0 = res.getString(R.string.heart_tips_0);
    target.heartTips1 = res.getString(R.string.heart_tips_1);
    target.heartTips2 = res.getString(R.string.heart_tips_2);
    target.heartTips3 = res.getString(R.string.heart_tips_3);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseHistoryGoogleActivity target = this.target;
    // Guards against a second unbind, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even if something below throws, a retry still hits
    // the guard instead of running again half-done.
    this.target = null;

    target.btTrackhistoryMode = null;
    target.btTrackhistoryDiatance = null;
    target.recyclerViewTrackDetail = null;
    target.ColumnChartView_stephz = null;
    target.LineChartViewHeart = null;
    target.imageView6 = null;
    target.ivHrLevelHrGeneral = null;
    target.ivHrLevelHrGood = null;
    target.ivHrLevelHrExcellent = null;
    target.ivHrLevelHrTooHigh = null;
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
    target.scrollView = null;
    target.btNoHeartdata = null;

    // Removing the listeners matters because each anonymous listener holds a reference to the
    // activity; without this, a view that outlives the activity would keep it reachable.
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
  }
}
