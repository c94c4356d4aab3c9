/*
 * Ties the unit row holder's weight and height radio groups to their views by id and releases them
 * on unbind, with ButterKnife.bind in the holder's constructor finding this class by its name.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class UserInfoAdapter$UnitViewHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.UnitViewHolder target;

  @UiThread
  public UserInfoAdapter$UnitViewHolder_ViewBinding(UserInfoAdapter.UnitViewHolder target,
      View source) {
    this.target = target;

    // Construction throws unless the row holds both groups as RadioGroups.
    target.RadioGroupWeight = Utils.findRequiredViewAsType(source, R.id.RadioGroup_weight, "field 'RadioGroupWeight'", RadioGroup.class);
    target.RadioGroupHeight = Utils.findRequiredViewAsType(source, R.id.RadioGroup_height, "field 'RadioGroupHeight'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAdapter.UnitViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since target is nulled here first.
    this.target = null;

    target.RadioGroupWeight = null;
    target.RadioGroupHeight = null;
  }
}
