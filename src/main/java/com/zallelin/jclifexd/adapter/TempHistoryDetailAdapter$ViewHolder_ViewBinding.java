/*
 * Connects TempHistoryDetailAdapter.ViewHolder to its row layout. The constructor looks up three
 * TextViews by id and stores them in the holder's fields. unbind clears those fields and may run
 * only once.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class TempHistoryDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TempHistoryDetailAdapter.ViewHolder target;

  @UiThread
  public TempHistoryDetailAdapter$ViewHolder_ViewBinding(TempHistoryDetailAdapter.ViewHolder target,
                                                         View source) {
    this.target = target;

    // Butter Knife fails with the quoted field description if the id is missing or is not a
    // TextView.
    target.tvSleepDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_title, "field 'tvSleepDetialTitle'", TextView.class);
    target.tvSleepDetialContent = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_content, "field 'tvSleepDetialContent'", TextView.class);
    target.tvSleepDetialLimit = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_limit, "field 'tvSleepDetialLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempHistoryDetailAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepDetialTitle = null;
    target.tvSleepDetialContent = null;
    target.tvSleepDetialLimit = null;
  }
}
