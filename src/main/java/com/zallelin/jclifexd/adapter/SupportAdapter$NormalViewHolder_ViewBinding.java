/*
 * Attaches the button and text view of a SupportAdapter.NormalViewHolder from an inflated row, and
 * detaches them later. unbind works only once per binding object.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class SupportAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SupportAdapter.NormalViewHolder target;

  @UiThread
  public SupportAdapter$NormalViewHolder_ViewBinding(SupportAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Throws if source lacks the id or the view there has another class. The quoted field name
    // goes into that error message.
    target.btSettingPosition = Utils.findRequiredViewAsType(source, R.id.bt_setting_position, "field 'btSettingPosition'", Button.class);
    target.tvItemAbout = Utils.findRequiredViewAsType(source, R.id.tv_item_about, "field 'tvItemAbout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call hits the check above and throws.
    this.target = null;

    target.btSettingPosition = null;
    target.tvItemAbout = null;
  }
}
