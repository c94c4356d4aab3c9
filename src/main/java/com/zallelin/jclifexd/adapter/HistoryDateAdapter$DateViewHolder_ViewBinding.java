/*
 * Binds a history date cell: it puts the date and weekday text views into the holder and nulls
 * them when released. A second unbind throws because the target is already cleared.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class HistoryDateAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private HistoryDateAdapter.DateViewHolder target;

  @UiThread
  public HistoryDateAdapter$DateViewHolder_ViewBinding(HistoryDateAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    // Both ids must be present in the cell layout as TextViews, or the lookup throws.
    target.tvHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_history_date, "field 'tvHistoryDate'", TextView.class);
    target.tvHistoryWeek = Utils.findRequiredViewAsType(source, R.id.tv_history_week, "field 'tvHistoryWeek'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDateAdapter.DateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistoryDate = null;
    target.tvHistoryWeek = null;
  }
}
