/*
 * Connects a sport-day cell holder to its inflated layout and later releases it. The constructor
 * finds the title and value as TextViews and the horizontal and vertical dividers as plain Views.
 * Each lookup is required, so a missing id fails at bind time. unbind releases the holder and
 * nulls all four fields.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class SportDataDayAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private SportDataDayAdapter.HistoryViewHolder target;

  @UiThread
  public SportDataDayAdapter$HistoryViewHolder_ViewBinding(SportDataDayAdapter.HistoryViewHolder target,
      View source) {
    this.target = target;

    target.tvDataHistoryDay = Utils.findRequiredViewAsType(source, R.id.tv_data_history_day, "field 'tvDataHistoryDay'", TextView.class);
    // The dividers are looked up untyped, matching the View type of the holder fields.
    target.viewHorizontal = Utils.findRequiredView(source, R.id.view_Horizontal, "field 'viewHorizontal'");
    target.viewVertical = Utils.findRequiredView(source, R.id.view_Vertical, "field 'viewVertical'");
    target.tvTitleHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_history_date, "field 'tvTitleHistoryDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportDataDayAdapter.HistoryViewHolder target = this.target;
    // A repeated unbind throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataHistoryDay = null;
    target.viewHorizontal = null;
    target.viewVertical = null;
    target.tvTitleHistoryDate = null;
  }
}
