/*
 * Ties the fields of ExerciseRecordHistoryViewHolder to the views of its row layout, which has the
 * most fields of the four row kinds: eleven, including buttonExerciseSpace, buttonExerciseStep and
 * buttonExerciseStephz. The constructor resolves each id under the row root and assigns it to the
 * holder. unbind nulls the stored holder first and then all eleven fields, so each binding is
 * released at most once.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class TrackRecordAdapter$ExerciseRecordHistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which marks the binding as released.
   */
  private TrackRecordAdapter.ExerciseRecordHistoryViewHolder target;

  /**
   * Main-thread only. source is the root of the history row layout.
   */
  @UiThread
  public TrackRecordAdapter$ExerciseRecordHistoryViewHolder_ViewBinding(TrackRecordAdapter.ExerciseRecordHistoryViewHolder target,
      View source) {
    this.target = target;

    // Every id below must exist under source with the stated view class, or the lookup throws with
    // the quoted field name. If the layout loses any of these eleven views, the row cannot be
    // created.
    target.imageViewExerciseMode = Utils.findRequiredViewAsType(source, R.id.imageView_exercise_mode, "field 'imageViewExerciseMode'", ImageView.class);
    target.buttonExerciseMode = Utils.findRequiredViewAsType(source, R.id.button_exercise_mode, "field 'buttonExerciseMode'", Button.class);
    target.textViewExerciseDate = Utils.findRequiredViewAsType(source, R.id.textView_exercise_date, "field 'textViewExerciseDate'", TextView.class);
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
    TrackRecordAdapter.ExerciseRecordHistoryViewHolder target = this.target;
    // Throws on a second call, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so a repeated call is caught by the check above.
    this.target = null;

    // Resets each of the eleven fields assigned in the constructor. The two lists must stay in
    // step.
    target.imageViewExerciseMode = null;
    target.buttonExerciseMode = null;
    target.textViewExerciseDate = null;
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
