/*
 * Connects an avatar-row holder's image and title button to views in its row, and releases them on
 * unbind; ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class UserInfoAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.IconViewHolder target;

  @UiThread
  public UserInfoAdapter$IconViewHolder_ViewBinding(UserInfoAdapter.IconViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_icon'", ImageView.class);
    target.btSettingRight = Utils.findRequiredViewAsType(source, R.id.bt_icon_right, "field 'btSettingRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAdapter.IconViewHolder target = this.target;
    // Only the first unbind works; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.btSettingRight = null;
  }
}
