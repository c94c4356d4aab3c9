/*
 * Binds the views of a track screen's layout into fields of a TrackActivity and wires three of
 * those views to forward clicks to its onViewClicked method. The constructor looks up each
 * required view by resource id, casts it to the field's type and stores it, and also loads a
 * string array from resources. Three view fields keep the clicked views so that unbind can later
 * detach their listeners. unbind must run at most once: it clears the activity's view fields and
 * listeners, and a second call throws.
 */
package com.zallelin.jclifexd.activity;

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

import com.amap.api.maps.MapView;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.TrackStopView;

public class TrackActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null from construction until unbind, which sets it to null.
   */
  private TrackActivity target;

  /**
   * Holds the iv_down view only so unbind can remove its click listener; the two fields below do
   * the same for iv_start_location and iv_finish.
   */
  private View view2131296901;

  private View view2131296952;

  private View view2131296909;

  @UiThread
  public TrackActivity_ViewBinding(TrackActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole activity window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error that includes the quoted field description when the
    // id is absent or the view is not of the given class.
    target.mapTrack = Utils.findRequiredViewAsType(source, R.id.mapTrack, "field 'mapTrack'", MapView.class);
    target.rlBottomSheet = Utils.findRequiredViewAsType(source, R.id.rl_bottom_sheet, "field 'rlBottomSheet'", LinearLayout.class);
    target.CoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.CoordinatorLayout, "field 'CoordinatorLayout'", CoordinatorLayout.class);
    target.rLBar = Utils.findRequiredViewAsType(source, R.id.rL_bar, "field 'rLBar'", RelativeLayout.class);
    // Finds the view first and casts it separately because the same view is needed for both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    view2131296901 = view;
    // All three listeners call the same onViewClicked, so the activity has to tell the source
    // apart from the view it receives.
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
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", TrackStopView.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTrackRun0 = Utils.findRequiredViewAsType(source, R.id.ll_track_run_0, "field 'llTrackRun0'", LinearLayout.class);
    target.btExerciseStep = Utils.findRequiredViewAsType(source, R.id.bt_exercise_step, "field 'btExerciseStep'", Button.class);
    // Not a view: the string array is read once from the context's resources, and unbind leaves it
    // set.
    target.heartArray = source.getContext().getResources().getStringArray(R.array.heartRange_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackActivity target = this.target;
    // Rejects a second unbind, since the target was already dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapTrack = null;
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
    target.btExerciseStep = null;

    // Removing the listeners drops the anonymous classes that still reference the activity through
    // the captured target.
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
  }
}
