/*
 * Binds the three buttons (duration, calories and heart rate) that the fallback row holder shows
 * for modes without their own layout, and clears them on unbind. The lookups are required, so the
 * shared layout must contain all three ids as Buttons. A second unbind throws because the first
 * one nulls the stored holder.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class TrackRecordDetailAdapter$ExerciseRecordOtherViewHolder_ViewBinding implements Unbinder {
  private TrackRecordDetailAdapter.ExerciseRecordOtherViewHolder target;

  @UiThread
  public TrackRecordDetailAdapter$ExerciseRecordOtherViewHolder_ViewBinding(TrackRecordDetailAdapter.ExerciseRecordOtherViewHolder target,
      View source) {
    this.target = target;

    target.buttonExerciseDurtuion = Utils.findRequiredViewAsType(source, R.id.button_exercise_durtuion, "field 'buttonExerciseDurtuion'", Button.class);
    target.buttonExerciseCal = Utils.findRequiredViewAsType(source, R.id.button_exercise_cal, "field 'buttonExerciseCal'", Button.class);
    target.buttonHeart = Utils.findRequiredViewAsType(source, R.id.button_heart, "field 'buttonHeart'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackRecordDetailAdapter.ExerciseRecordOtherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder first is what makes the check above reject a repeated unbind.
    this.target = null;

    target.buttonExerciseDurtuion = null;
    target.buttonExerciseCal = null;
    target.buttonHeart = null;
  }
}
