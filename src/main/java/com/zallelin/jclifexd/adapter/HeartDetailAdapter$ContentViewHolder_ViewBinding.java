/*
 * Binds a heart detail content row: it puts the row's three text views into the holder's fields
 * and loads the heart range label array from resources. The constructor fills the target holder
 * from the row view, and unbind clears the view fields. Unbind may run only once, because it nulls
 * the target first and a second call throws.
 */
package com.zallelin.jclifexd.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class HeartDetailAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private HeartDetailAdapter.ContentViewHolder target;

  @UiThread
  public HeartDetailAdapter$ContentViewHolder_ViewBinding(HeartDetailAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row view or the view is not a TextView, so
    // the content layout must contain all three ids.
    target.tvSleepDetialTitle = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_title, "field 'tvSleepDetialTitle'", TextView.class);
    target.tvSleepDetialContent = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_content, "field 'tvSleepDetialContent'", TextView.class);
    target.tvSleepDetialLimit = Utils.findRequiredViewAsType(source, R.id.tv_sleepDetial_limit, "field 'tvSleepDetialLimit'", TextView.class);
    Context context = source.getContext();
    // The label array is read from the row's own context, and unbind leaves it in place while
    // nulling only the three views.
    target.heartArray = context.getResources().getStringArray(R.array.heartRange_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartDetailAdapter.ContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSleepDetialTitle = null;
    target.tvSleepDetialContent = null;
    target.tvSleepDetialLimit = null;
  }
}
