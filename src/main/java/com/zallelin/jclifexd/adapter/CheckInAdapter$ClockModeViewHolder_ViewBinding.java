/*
 * Connects a ClockModeViewHolder's image and button fields to the row's views by id. unbind clears
 * them and then forbids further calls. If an id is missing or a view has the wrong type, the
 * constructor throws, naming the field.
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

public class CheckInAdapter$ClockModeViewHolder_ViewBinding implements Unbinder {
  private CheckInAdapter.ClockModeViewHolder target;

  @UiThread
  public CheckInAdapter$ClockModeViewHolder_ViewBinding(CheckInAdapter.ClockModeViewHolder target,
      View source) {
    this.target = target;

    target.ivClockMode = Utils.findRequiredViewAsType(source, R.id.iv_clockMode, "field 'ivClockMode'", ImageView.class);
    target.btClockModeName = Utils.findRequiredViewAsType(source, R.id.bt_clock_modeName, "field 'btClockModeName'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInAdapter.ClockModeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so a second unbind throws instead of running
    // again.
    this.target = null;

    target.ivClockMode = null;
    target.btClockModeName = null;
  }
}
