/*
 * Connects TempTotalAdapter.NormalViewHolder to its row layout. It looks up two TextViews and two
 * plain Views by id and stores them in the holder's fields. unbind clears all four fields and may
 * run only once.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class TempTotalAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private TempTotalAdapter.NormalViewHolder target;

  @UiThread
  public TempTotalAdapter$NormalViewHolder_ViewBinding(TempTotalAdapter.NormalViewHolder target,
                                                       View source) {
    this.target = target;

    target.tvDataHistoryDay = Utils.findRequiredViewAsType(source, R.id.tv_data_history_day, "field 'tvDataHistoryDay'", TextView.class);
    // The divider views are looked up as plain Views, so any view type with these ids is accepted.
    target.viewHorizontal = Utils.findRequiredView(source, R.id.view_Horizontal, "field 'viewHorizontal'");
    target.viewVertical = Utils.findRequiredView(source, R.id.view_Vertical, "field 'viewVertical'");
    target.tvTitleHistoryDate = Utils.findRequiredViewAsType(source, R.id.tv_title_history_date, "field 'tvTitleHistoryDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempTotalAdapter.NormalViewHolder target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDataHistoryDay = null;
    target.viewHorizontal = null;
    target.viewVertical = null;
    target.tvTitleHistoryDate = null;
  }
}
