/*
 * Binds the five stat buttons of the biking row holder to views found in its inflated row, and
 * clears them again on unbind. The constructor is marked for the UI thread and takes the row's
 * root view. Each lookup fails at once if the layout lacks that id or holds a different view type
 * there. The @CallSuper mark means any subclass overriding unbind must still call this one, and
 * unbind may run only once per binding.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class TrackRecordDetailAdapter$ExerciseRecordBikingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, which sets it to null so that a second unbind call throws
   * instead of silently doing nothing.
   */
  private TrackRecordDetailAdapter.ExerciseRecordBikingViewHolder target;

  @UiThread
  public TrackRecordDetailAdapter$ExerciseRecordBikingViewHolder_ViewBinding(TrackRecordDetailAdapter.ExerciseRecordBikingViewHolder target,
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
    TrackRecordDetailAdapter.ExerciseRecordBikingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonExerciseDistance = null;
    target.buttonExerciseSpeed = null;
    target.buttonHeart = null;
  }
}
