/*
 * Connects a sleep-detail row holder to its inflated item layout and later releases it. The
 * constructor finds the title, content and limit text views by id, typed as TextView, and stores
 * them in the holder's fields; a missing view makes the lookup fail at bind time. unbind drops the
 * link and nulls all three fields.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class SleepDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SleepDetailAdapter.ViewHolder target;

  @UiThread
  public SleepDetailAdapter$ViewHolder_ViewBinding(SleepDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSleepDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_title, "field 'tvSleepDetialTitle'", TextView.class);
    target.tvSleepDetialContent = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_content, "field 'tvSleepDetialContent'", TextView.class);
    target.tvSleepDetialLimit = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_limit, "field 'tvSleepDetialLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepDetailAdapter.ViewHolder target = this.target;
    // unbind works only once per binding: the first call sets target to null, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepDetialTitle = null;
    target.tvSleepDetialContent = null;
    target.tvSleepDetialLimit = null;
  }
}
