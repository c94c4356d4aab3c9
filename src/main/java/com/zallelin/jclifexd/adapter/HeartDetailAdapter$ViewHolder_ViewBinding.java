/*
 * Binds a heart detail title row: it looks up the title, content and limit text views and assigns
 * them to the holder, then nulls them on unbind. It uses the same three ids as the content row, so
 * the title and content layouts must both define them.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class HeartDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HeartDetailAdapter.ViewHolder target;

  @UiThread
  public HeartDetailAdapter$ViewHolder_ViewBinding(HeartDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSleepDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_title, "field 'tvSleepDetialTitle'", TextView.class);
    target.tvSleepDetialContent = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_content, "field 'tvSleepDetialContent'", TextView.class);
    target.tvSleepDetialLimit = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_limit, "field 'tvSleepDetialLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartDetailAdapter.ViewHolder target = this.target;
    // Clearing the target before nulling the fields makes a repeated unbind throw instead of
    // writing into a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepDetialTitle = null;
    target.tvSleepDetialContent = null;
    target.tvSleepDetialLimit = null;
  }
}
