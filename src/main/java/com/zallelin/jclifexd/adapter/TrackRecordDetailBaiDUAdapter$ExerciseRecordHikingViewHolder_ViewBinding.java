/*
 * Wires the hiking holder's six Button fields, the biking set plus a step button, to views in an
 * inflated item, and undoes that on unbind. The constructor is meant for the UI thread with source
 * already inflated. unbind works once and throws on a repeat because target is nulled first.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class TrackRecordDetailBaiDUAdapter$ExerciseRecordHikingViewHolder_ViewBinding implements Unbinder {
  private TrackRecordDetailBaiDUAdapter.ExerciseRecordHikingViewHolder target;

  /**
   * Lookups run in field order and stop at the first missing or non-Button view, so the fields
   * after it stay unset.
   */
  @UiThread
  public TrackRecordDetailBaiDUAdapter$ExerciseRecordHikingViewHolder_ViewBinding(
      TrackRecordDetailBaiDUAdapter.ExerciseRecordHikingViewHolder target, View source) {
    this.target = target;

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
    TrackRecordDetailBaiDUAdapter.ExerciseRecordHikingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling each field lets the views be collected even if the holder outlives this binding.
    this.target = null;

    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonExerciseDistance = null;
    target.buttonExerciseSpeed = null;
    target.buttonExerciseStep = null;
    target.buttonHeart = null;
  }
}
