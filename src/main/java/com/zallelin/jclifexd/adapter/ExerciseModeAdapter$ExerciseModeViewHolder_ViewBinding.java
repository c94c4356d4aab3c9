/*
 * Binds the exercise-mode row holder's single RadioButton by id when constructed, and clears it
 * again in unbind. The holder is held only until unbind, which may run once.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class ExerciseModeAdapter$ExerciseModeViewHolder_ViewBinding implements Unbinder {
  private ExerciseModeAdapter.ExerciseModeViewHolder target;

  @UiThread
  public ExerciseModeAdapter$ExerciseModeViewHolder_ViewBinding(
      ExerciseModeAdapter.ExerciseModeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming this field, if the row layout has no such id or the
    // view there is not a RadioButton.
    target.btExerciseMode = Utils.findRequiredViewAsType(source, R.id.bt_exercise_mode, "field 'btExerciseMode'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseModeAdapter.ExerciseModeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the field is cleared, so any later unbind call fails the check
    // above.
    this.target = null;

    target.btExerciseMode = null;
  }
}
