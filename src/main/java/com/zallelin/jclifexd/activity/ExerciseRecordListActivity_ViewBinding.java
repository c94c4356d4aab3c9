/*
 * Connects ExerciseRecordListActivity's annotated fields to views found by id in a source view. It
 * routes clicks on the back and share icons to onViewClicked. The one-argument constructor uses
 * the activity's window decor view as the source. unbind reverses every assignment and removes
 * both click listeners.
 */
package com.zallelin.jclifexd.activity;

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

public class ExerciseRecordListActivity_ViewBinding implements Unbinder {
  private ExerciseRecordListActivity target;

  /**
   * The back and share icon views are kept so unbind can remove their click listeners.
   */
  private View view2131296872;

  private View view2131296945;

  @UiThread
  public ExerciseRecordListActivity_ViewBinding(ExerciseRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseRecordListActivity_ViewBinding(final ExerciseRecordListActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view with that id is missing or has the wrong type; the
    // quoted text names the field in the error.
    target.RecyclerViewExerciseRecord = Utils.findRequiredViewAsType(source, R.id.RecyclerView_exercise_Record, "field 'RecyclerViewExerciseRecord'", RecyclerView.class);
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296872 = view;
    // The debouncing listener ignores clicks that arrive too close together, on top of the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131296945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTrackTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_track_totalTime, "field 'tvTrackTotalTime'", TextView.class);
    target.tvRefreshTips = Utils.findRequiredViewAsType(source, R.id.tv_refresh_tips, "field 'tvRefreshTips'", TextView.class);
    target.ivRefreshTips = Utils.findRequiredViewAsType(source, R.id.iv_refresh_tips, "field 'ivRefreshTips'", ImageView.class);
    target.rlRefreshTips = Utils.findRequiredViewAsType(source, R.id.rl_refresh_tips, "field 'rlRefreshTips'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseRecordListActivity target = this.target;
    // Calling unbind a second time fails here, because the first call has already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerViewExerciseRecord = null;
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvTrackTotalTime = null;
    target.tvRefreshTips = null;
    target.ivRefreshTips = null;
    target.rlRefreshTips = null;

    // The listeners are removed so the views no longer hold a reference back to the activity.
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296945.setOnClickListener(null);
    view2131296945 = null;
  }
}
