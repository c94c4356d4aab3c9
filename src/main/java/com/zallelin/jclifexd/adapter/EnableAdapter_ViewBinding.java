/*
 * Looks up the label and switch views in a given row view and stores them in the adapter's own
 * fields. Unbind nulls them and throws if called a second time.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class EnableAdapter_ViewBinding implements Unbinder {
  private EnableAdapter target;

  @UiThread
  public EnableAdapter_ViewBinding(EnableAdapter target, View source) {
    this.target = target;

    // Each call throws, naming the field, when tv_enable or SwitchCompat_item is absent or has the
    // wrong type.
    target.tvEnable = Utils.findRequiredViewAsType(source, R.id.tv_enable, "field 'tvEnable'", TextView.class);
    target.SwitchCompatItem = Utils.findRequiredViewAsType(source, R.id.SwitchCompat_item, "field 'SwitchCompatItem'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnableAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnable = null;
    target.SwitchCompatItem = null;
  }
}
