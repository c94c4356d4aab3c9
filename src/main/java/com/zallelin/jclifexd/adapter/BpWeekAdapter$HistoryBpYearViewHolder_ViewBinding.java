/*
 * Connects a HistoryBpYearViewHolder's three text fields to the child views with matching ids, and
 * clears them in unbind. unbind sets target to null before the fields, so a second call fails the
 * null check and throws IllegalStateException.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class BpWeekAdapter$HistoryBpYearViewHolder_ViewBinding implements Unbinder {
  private BpWeekAdapter.HistoryBpYearViewHolder target;

  @UiThread
  public BpWeekAdapter$HistoryBpYearViewHolder_ViewBinding(BpWeekAdapter.HistoryBpYearViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws here, and the message names the field.
    target.tvHrvdataDate = Utils.findRequiredViewAsType(source, R.id.tv_hrvdata_date, "field 'tvHrvdataDate'", TextView.class);
    target.tvHrvValue = Utils.findRequiredViewAsType(source, R.id.tv_hrv_value, "field 'tvHrvValue'", TextView.class);
    target.tvHrvLevel = Utils.findRequiredViewAsType(source, R.id.tv_hrv_level, "field 'tvHrvLevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BpWeekAdapter.HistoryBpYearViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHrvdataDate = null;
    target.tvHrvValue = null;
    target.tvHrvLevel = null;
  }
}
