/*
 * Binds a heart history detail row: it puts the time, value and average text views into the
 * holder's fields and clears them on unbind. Each lookup throws if its id is missing or the view
 * is not a TextView.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class HeartHistoryDetailAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  private HeartHistoryDetailAdapter.DetailViewHolder target;

  @UiThread
  public HeartHistoryDetailAdapter$DetailViewHolder_ViewBinding(HeartHistoryDetailAdapter.DetailViewHolder target,
      View source) {
    this.target = target;

    target.tvHrTime = Utils.findRequiredViewAsType(source, R.id.tv_hr_time, "field 'tvHrTime'", TextView.class);
    target.tvHrValue = Utils.findRequiredViewAsType(source, R.id.tv_hrValue, "field 'tvHrValue'", TextView.class);
    target.tvAvghr = Utils.findRequiredViewAsType(source, R.id.tv_avghr, "field 'tvAvghr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartHistoryDetailAdapter.DetailViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHrTime = null;
    target.tvHrValue = null;
    target.tvAvghr = null;
  }
}
