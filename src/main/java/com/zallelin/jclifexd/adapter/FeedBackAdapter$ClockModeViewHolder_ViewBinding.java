/*
 * Binds the feedback row holder's Button and spacer view by id, and clears both in unbind. The
 * target is nulled on the first unbind, so a second call throws IllegalStateException.
 */
package com.zallelin.jclifexd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class FeedBackAdapter$ClockModeViewHolder_ViewBinding implements Unbinder {
  private FeedBackAdapter.ClockModeViewHolder target;

  @UiThread
  public FeedBackAdapter$ClockModeViewHolder_ViewBinding(FeedBackAdapter.ClockModeViewHolder target,
      View source) {
    this.target = target;

    target.btClockModeName = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'btClockModeName'", Button.class);
    // findRequiredView returns a plain View, so the spacer gets no type check, only a check that
    // the id exists.
    target.viewSpace = Utils.findRequiredView(source, R.id.view_space, "field 'viewSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackAdapter.ClockModeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btClockModeName = null;
    target.viewSpace = null;
  }
}
