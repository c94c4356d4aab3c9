/*
 * Fills the eight view fields of BindDeviceInfoAdapter.BindDeviceInfoHolder from a row view and
 * clears them in unbind. Every lookup is required: a missing id or a view of another class makes
 * the constructor throw, and the quoted field name appears in that error.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class BindDeviceInfoAdapter$BindDeviceInfoHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, and a second unbind throws.
   */
  private BindDeviceInfoAdapter.BindDeviceInfoHolder target;

  @UiThread
  public BindDeviceInfoAdapter$BindDeviceInfoHolder_ViewBinding(
      BindDeviceInfoAdapter.BindDeviceInfoHolder target, View source) {
    this.target = target;

    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.tvDeviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tvDeviceTitle'", TextView.class);
    target.tvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'tvDeviceVersion'", TextView.class);
    target.tvDeviceAddress = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'tvDeviceAddress'", TextView.class);
    target.ivDeviceRssi = Utils.findRequiredViewAsType(source, R.id.iv_device_rssi, "field 'ivDeviceRssi'", ImageView.class);
    // bt_device_state is bound as a TextView and bt_unbind_device as a Button, matching the
    // holder's declared field types.
    target.btDeviceState = Utils.findRequiredViewAsType(source, R.id.bt_device_state, "field 'btDeviceState'", TextView.class);
    target.btUnbindDevice = Utils.findRequiredViewAsType(source, R.id.bt_unbind_device, "field 'btUnbindDevice'", Button.class);
    // The row must contain a ConstraintLayout with the id rl_device.
    target.rlDevice = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rlDevice'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceInfoAdapter.BindDeviceInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used up before the fields are nulled.
    this.target = null;

    target.imageView2 = null;
    target.tvDeviceTitle = null;
    target.tvDeviceVersion = null;
    target.tvDeviceAddress = null;
    target.ivDeviceRssi = null;
    target.btDeviceState = null;
    target.btUnbindDevice = null;
    target.rlDevice = null;
  }
}
