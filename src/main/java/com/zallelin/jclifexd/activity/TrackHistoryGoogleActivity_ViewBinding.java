/*
 * Connects TrackHistoryGoogleActivity's fields to views found by id under a root view and sends
 * iv_back clicks through a debouncing listener to onViewClicked. unbind clears those fields and
 * the listener, and it can succeed only once.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class TrackHistoryGoogleActivity_ViewBinding implements Unbinder {
  private TrackHistoryGoogleActivity target;

  private View ivBackClickView;

  @UiThread
  public TrackHistoryGoogleActivity_ViewBinding(TrackHistoryGoogleActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackHistoryGoogleActivity_ViewBinding(final TrackHistoryGoogleActivity target,
      View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // The description string is the text reported when the required view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach the click listener.
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackHistoryGoogleActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
