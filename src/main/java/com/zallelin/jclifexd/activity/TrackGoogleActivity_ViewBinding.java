/*
 * Connects a TrackGoogleActivity to its layout. The constructor looks up each view by resource id
 * under a root view, casts it and stores it in the activity's fields. It routes clicks on the
 * down-arrow and start-location images to onViewClicked through debounced listeners, and loads a
 * string array into heartArray. unbind reverses this by nulling the view fields and detaching both
 * listeners. It may run only once per binding, because a second call finds target already null and
 * throws.
 */
package com.zallelin.jclifexd.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.TrackStopView;

public class TrackGoogleActivity_ViewBinding implements Unbinder {
  private TrackGoogleActivity target;

  /**
   * Kept after binding so unbind can remove the click listener from this exact view object.
   */
  private View ivDownClickView;

  private View ivStartLocationClickView;

  @UiThread
  public TrackGoogleActivity_ViewBinding(TrackGoogleActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackGoogleActivity_ViewBinding(final TrackGoogleActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.rlBottomSheet = Utils.findRequiredViewAsType(source, R.id.rl_bottom_sheet, "field 'rlBottomSheet'", LinearLayout.class);
    target.CoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.CoordinatorLayout, "field 'CoordinatorLayout'", CoordinatorLayout.class);
    target.rLBar = Utils.findRequiredViewAsType(source, R.id.rL_bar, "field 'rLBar'", RelativeLayout.class);
    // Looked up as a plain View first, because one object serves both as the ivDown field and as
    // the click source for onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownClickView = view;
    // The debouncing listener drops further clicks until the main thread runs the post that
    // re-enables it, then passes the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btExerciseTime = Utils.findRequiredViewAsType(source, R.id.bt_exercise_time, "field 'btExerciseTime'", Button.class);
    target.btExerciseCal = Utils.findRequiredViewAsType(source, R.id.bt_exercise_cal, "field 'btExerciseCal'", Button.class);
    target.btExercisePace = Utils.findRequiredViewAsType(source, R.id.bt_exercise_pace, "field 'btExercisePace'", Button.class);
    target.btExerciseHeart = Utils.findRequiredViewAsType(source, R.id.bt_exercise_heart, "field 'btExerciseHeart'", Button.class);
    target.tvTrackDistacne = Utils.findRequiredViewAsType(source, R.id.tv_track_distacne, "field 'tvTrackDistacne'", TextView.class);
    target.ivGpsRssi = Utils.findRequiredViewAsType(source, R.id.iv_gps_rssi, "field 'ivGpsRssi'", ImageView.class);
    target.btGpsrssi = Utils.findRequiredViewAsType(source, R.id.bt_gpsrssi, "field 'btGpsrssi'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_start_location, "field 'ivStartLocation' and method 'onViewClicked'");
    target.ivStartLocation = Utils.castView(view, R.id.iv_start_location, "field 'ivStartLocation'", ImageView.class);
    ivStartLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", TrackStopView.class);
    target.llTrackRun0 = Utils.findRequiredViewAsType(source, R.id.ll_track_run_0, "field 'llTrackRun0'", LinearLayout.class);
    target.llTrackRun1 = Utils.findRequiredViewAsType(source, R.id.ll_track_run_1, "field 'llTrackRun1'", LinearLayout.class);
    target.btExerciseStep = Utils.findRequiredViewAsType(source, R.id.bt_exercise_step, "field 'btExerciseStep'", Button.class);

    // heartArray is the only value here not taken from the view tree, and unbind does not clear
    // it.
    Context context = source.getContext();
    target.heartArray = context.getResources().getStringArray(R.array.heartRange_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackGoogleActivity target = this.target;
    // target is nulled before anything else, so a repeated unbind throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBottomSheet = null;
    target.CoordinatorLayout = null;
    target.rLBar = null;
    target.ivDown = null;
    target.btExerciseTime = null;
    target.btExerciseCal = null;
    target.btExercisePace = null;
    target.btExerciseHeart = null;
    target.tvTrackDistacne = null;
    target.ivGpsRssi = null;
    target.btGpsrssi = null;
    target.ivStartLocation = null;
    target.ivFinish = null;
    target.llTrackRun0 = null;
    target.llTrackRun1 = null;
    target.btExerciseStep = null;

    // Detaching the listeners drops the anonymous classes that captured target, so these views
    // stop referencing the activity.
    ivDownClickView.setOnClickListener(null);
    ivDownClickView = null;
    ivStartLocationClickView.setOnClickListener(null);
    ivStartLocationClickView = null;
  }
}
