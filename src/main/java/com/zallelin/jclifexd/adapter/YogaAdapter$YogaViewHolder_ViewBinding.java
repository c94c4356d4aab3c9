/*
 * Binds the yoga holder's ImageView by the iv_yoga id and clears it in unbind. A second unbind
 * finds the target already cleared and throws, so unbinding is allowed only once.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class YogaAdapter$YogaViewHolder_ViewBinding implements Unbinder {
  private YogaAdapter.YogaViewHolder target;

  @UiThread
  public YogaAdapter$YogaViewHolder_ViewBinding(YogaAdapter.YogaViewHolder target, View source) {
    this.target = target;

    // If the layout has no iv_yoga view, or that view is not an ImageView, binding fails here
    // rather than at first use.
    target.ivYoga = Utils.findRequiredViewAsType(source, R.id.iv_yoga, "field 'ivYoga'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YogaAdapter.YogaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYoga = null;
  }
}
