/*
 * Binds the history row holder's four views (two TextViews and two dividers) by id, and nulls them
 * in unbind. A lookup throws if an id is missing from the row layout or a text field is not a
 * TextView. A second unbind throws IllegalStateException.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class HealthShowAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private HealthShowAdapter.NormalViewHolder target;

  @UiThread
  public HealthShowAdapter$NormalViewHolder_ViewBinding(HealthShowAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.tvDataHistoryDay = Utils.findRequiredViewAsType(source, R.id.tv_data_history_day, "field 'tvDataHistoryDay'", TextView.class);
    // The two dividers use findRequiredView, so they are checked only for presence, not type.
    target.viewHorizontal = Utils.findRequiredView(source, R.id.view_Horizontal, "field 'viewHorizontal'");
    target.viewVertical = Utils.findRequiredView(source, R.id.view_Vertical, "field 'viewVertical'");
    target.tvTitleHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_history_date, "field 'tvTitleHistoryDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthShowAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataHistoryDay = null;
    target.viewHorizontal = null;
    target.viewVertical = null;
    target.tvTitleHistoryDate = null;
  }
}
