/*
 * Connects a BodyFatViewHolder's three view fields to the child views with matching ids in a row
 * view, and clears them again. The constructor fills the fields. unbind may then run once; a
 * second call throws because target has already been set to null.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class BodyFatAdapter$BodyFatViewHolder_ViewBinding implements Unbinder {
  private BodyFatAdapter.BodyFatViewHolder target;

  @UiThread
  public BodyFatAdapter$BodyFatViewHolder_ViewBinding(BodyFatAdapter.BodyFatViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and quotes
    // the field description in its message.
    target.tvBodyFatName = Utils.findRequiredViewAsType(source, R.id.tv_bodyFat_name, "field 'tvBodyFatName'", TextView.class);
    target.tvBodyfatValue = Utils.findRequiredViewAsType(source, R.id.tv_bodyfat_value, "field 'tvBodyfatValue'", TextView.class);
    target.ivBodyFatArrow = Utils.findRequiredViewAsType(source, R.id.iv_bodyFat_arrow, "field 'ivBodyFatArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyFatAdapter.BodyFatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so even a repeated call reaches the null check first.
    this.target = null;

    target.tvBodyFatName = null;
    target.tvBodyfatValue = null;
    target.ivBodyFatArrow = null;
  }
}
