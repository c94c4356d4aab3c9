/*
 * Connects a month-detail cell holder to its inflated layout and later releases it. The
 * constructor finds the date title and value as TextViews and the two divider lines as plain
 * Views. Each lookup is required, so a missing id fails at bind time. unbind releases the holder
 * and nulls all four fields.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class SleepMonthDetailAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SleepMonthDetailAdapter.NormalViewHolder target;

  @UiThread
  public SleepMonthDetailAdapter$NormalViewHolder_ViewBinding(SleepMonthDetailAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.tvDataHistoryDay = Utils.findRequiredViewAsType(source, R.id.tv_data_history_day, "field 'tvDataHistoryDay'", TextView.class);
    // The dividers are looked up without a type, because the holder stores them only as View.
    target.viewHorizontal = Utils.findRequiredView(source, R.id.view_Horizontal, "field 'viewHorizontal'");
    target.viewVertical = Utils.findRequiredView(source, R.id.view_Vertical, "field 'viewVertical'");
    target.tvTitleHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_history_date, "field 'tvTitleHistoryDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepMonthDetailAdapter.NormalViewHolder target = this.target;
    // A second unbind call throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataHistoryDay = null;
    target.viewHorizontal = null;
    target.viewVertical = null;
    target.tvTitleHistoryDate = null;
  }
}
