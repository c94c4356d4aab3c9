/*
 * Binds all eight stat buttons of the walking row holder, the largest of the four holders,
 * including the pace, step and cadence buttons the others lack. The constructor fills the holder's
 * fields from the given row view, and unbind sets the same fields back to null so the holder no
 * longer keeps those views. Calls run in that order: bind once, then unbind at most once.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class TrackRecordDetailAdapter$ExerciseRecordHistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null exactly between construction and the first unbind; unbind uses this to detect a
   * second call.
   */
  private TrackRecordDetailAdapter.ExerciseRecordHistoryViewHolder target;

  @UiThread
  public TrackRecordDetailAdapter$ExerciseRecordHistoryViewHolder_ViewBinding(TrackRecordDetailAdapter.ExerciseRecordHistoryViewHolder target,
      View source) {
    this.target = target;

    // Each call throws if its id is absent from the row or the view there is not a Button, so the
    // layout and these ids must change together.
    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonExerciseDistance = Utils.findRequiredViewAsType(source, R.id.button_exercise_distance, "field 'buttonExerciseDistance'", Button.class);
    target.buttonExerciseSpeed = Utils.findRequiredViewAsType(source, R.id.button_exercise_speed, "field 'buttonExerciseSpeed'", Button.class);
    target.buttonExerciseSpace = Utils.findRequiredViewAsType(source, R.id.button_exercise_space, "field 'buttonExerciseSpace'", Button.class);
    target.buttonExerciseStep = Utils.findRequiredViewAsType(source, R.id.button_exercise_step, "field 'buttonExerciseStep'", Button.class);
    target.buttonExerciseStephz = Utils.findRequiredViewAsType(source, R.id.button_exercise_stephz, "field 'buttonExerciseStephz'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackRecordDetailAdapter.ExerciseRecordHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonExerciseDistance = null;
    target.buttonExerciseSpeed = null;
    target.buttonExerciseSpace = null;
    target.buttonExerciseStep = null;
    target.buttonExerciseStephz = null;
    target.buttonHeart = null;
  }
}
