/*
 * Fills a title-and-value row holder's title button, spacer and value button from its row view,
 * and unbind clears them; ButterKnife.bind in the holder's constructor finds this class by its
 * name.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class UserInfoAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private UserInfoAdapter.NormalViewHolder target;

  @UiThread
  public UserInfoAdapter$NormalViewHolder_ViewBinding(UserInfoAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.btSettingPosition = Utils.findRequiredViewAsType(source, R.id.bt_setting_position, "field 'btSettingPosition'", Button.class);
    // The spacer uses the untyped lookup because the holder keeps it as a plain View.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
    target.btSettingRight = Utils.findRequiredViewAsType(source, R.id.bt_setting_right, "field 'btSettingRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind throw.
    this.target = null;

    target.btSettingPosition = null;
    target.viewSpace = null;
    target.btSettingRight = null;
  }
}
