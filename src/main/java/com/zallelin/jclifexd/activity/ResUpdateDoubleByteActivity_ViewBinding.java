/*
 * Finds ResUpdateDoubleByteActivity's progress text and progress bar in a view tree and stores
 * them in the activity's fields, and unbind sets those fields back to null. The one-argument
 * constructor searches the window's whole decor view.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

/**
 * Binds ResUpdateDoubleByteActivity's views, written by hand in the form of the generated
 * bindings.
 */
public class ResUpdateDoubleByteActivity_ViewBinding implements Unbinder {
  private ResUpdateDoubleByteActivity target;

  @UiThread
  public ResUpdateDoubleByteActivity_ViewBinding(ResUpdateDoubleByteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResUpdateDoubleByteActivity_ViewBinding(final ResUpdateDoubleByteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, and the
    // quoted field name goes into that error.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.progressbarFile = Utils.findRequiredViewAsType(source, R.id.progressbar_file, "field 'progressbarFile'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResUpdateDoubleByteActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProgress = null;
    target.progressbarFile = null;
  }
}
