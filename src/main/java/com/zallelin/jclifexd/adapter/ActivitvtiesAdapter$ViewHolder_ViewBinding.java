/*
 * Assigns ActivitvtiesAdapter.ViewHolder.imageview from the item_img view under the row, and
 * unbind clears it once. A missing or wrongly typed view makes the constructor throw, and a second
 * unbind throws.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class ActivitvtiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated call is detected.
   */
  private ActivitvtiesAdapter.ViewHolder target;

  @UiThread
  public ActivitvtiesAdapter$ViewHolder_ViewBinding(ActivitvtiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageview = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'imageview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitvtiesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageview = null;
  }
}
