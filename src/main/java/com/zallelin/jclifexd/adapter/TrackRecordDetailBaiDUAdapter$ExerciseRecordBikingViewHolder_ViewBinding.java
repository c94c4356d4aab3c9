/*
 * Wires the biking holder's five Button fields to views inside an inflated item and later releases
 * them. ButterKnife.bind in the holder's constructor reaches this class by its name. The
 * constructor stores each found view on the holder, and unbind clears target and every field once,
 * so the holder stops referencing the views.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class TrackRecordDetailBaiDUAdapter$ExerciseRecordBikingViewHolder_ViewBinding implements Unbinder {
  private TrackRecordDetailBaiDUAdapter.ExerciseRecordBikingViewHolder target;

  /**
   * Each findRequiredViewAsType call throws if the id is absent under source or the view is not a
   * Button; the quoted text names the field in that error.
   */
  @UiThread
  public TrackRecordDetailBaiDUAdapter$ExerciseRecordBikingViewHolder_ViewBinding(TrackRecordDetailBaiDUAdapter.ExerciseRecordBikingViewHolder target,
      View source) {
    this.target = target;

    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
    target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackRecordDetailBaiDUAdapter.ExerciseRecordBikingViewHolder target = this.target;
    // target is cleared before the fields, so a second call fails here instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonExerciseDistance = null;
    target.buttonExerciseSpeed = null;
    target.buttonHeart = null;
  }
}
