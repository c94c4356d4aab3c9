/*
 * Attaches the title view and three column text views of a TeamperdataAdapter.ExerciseRecor1
 * header holder from its row, and clears them in unbind, which may run only once.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class TeamperdataAdapter$ExerciseRecor1_ViewBinding implements Unbinder {
  private TeamperdataAdapter.ExerciseRecor1 target;

  @UiThread
  public TeamperdataAdapter$ExerciseRecor1_ViewBinding(TeamperdataAdapter.ExerciseRecor1 target,
      View source) {
    this.target = target;

    // The holder's field names differ from the layout ids: ti takes title_name, and t2, t3 and t4
    // take others, otherer and othersan in that order.
    target.ti = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'ti'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.others, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.otherer, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.othersan, "field 't4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamperdataAdapter.ExerciseRecor1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call throws.
    this.target = null;

    target.ti = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
  }
}
