/*
 * Binds the six stat buttons of the hiking row holder, which is the biking set plus a step button,
 * and releases them on unbind. Every view is required. If the row layout misses any id, or holds
 * something other than a Button under it, construction stops with an error naming the field string
 * given here.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class TrackRecordDetailAdapter$ExerciseRecordHikingViewHolder_ViewBinding implements Unbinder {
  private TrackRecordDetailAdapter.ExerciseRecordHikingViewHolder target;

  @UiThread
  public TrackRecordDetailAdapter$ExerciseRecordHikingViewHolder_ViewBinding(TrackRecordDetailAdapter.ExerciseRecordHikingViewHolder target,
      View source) {
    this.target = target;

    // Lookups search beneath source, the inflated row root, so every id must belong to that row's
    // layout.
    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
    target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
    target.buttonExerciseStep = Utils.findRequiredViewAsType(source, R.id.button_exercise_step, "field 'buttonExerciseStep'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackRecordDetailAdapter.ExerciseRecordHikingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before its fields, so the null check above turns any repeat
    // unbind into an IllegalStateException.
    this.target = null;

    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonExerciseDistance = null;
    target.buttonExerciseSpeed = null;
    target.buttonExerciseStep = null;
    target.buttonHeart = null;
  }
}
