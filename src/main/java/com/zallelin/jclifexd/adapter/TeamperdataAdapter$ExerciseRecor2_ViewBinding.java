/*
 * Attaches the title, three column text views and a plain view of a
 * TeamperdataAdapter.ExerciseRecor2 metric-row holder, and clears all five in unbind, which may
 * run only once.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class TeamperdataAdapter$ExerciseRecor2_ViewBinding implements Unbinder {
  private TeamperdataAdapter.ExerciseRecor2 target;

  @UiThread
  public TeamperdataAdapter$ExerciseRecor2_ViewBinding(TeamperdataAdapter.ExerciseRecor2 target,
      View source) {
    this.target = target;

    target.ti = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'ti'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.others, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.otherer, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.othersan, "field 't4'", TextView.class);
    // Looked up as a plain View with no type check, unlike the text views above. It still throws
    // if the id is missing.
    target.view = Utils.findRequiredView(source, R.id.item_lineer, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamperdataAdapter.ExerciseRecor2 target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ti = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
    target.view = null;
  }
}
