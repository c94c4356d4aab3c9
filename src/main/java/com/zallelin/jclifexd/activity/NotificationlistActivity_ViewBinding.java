/*
 * Binds NotificationlistActivity's views with ButterKnife. The constructor stores the required
 * RecyclerView in activity_RecyclerView and gives the back icon a debouncing click listener that
 * forwards the clicked view to onViewClicked. unbind may run only once: it nulls the field,
 * detaches the listener and drops the stored view.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class NotificationlistActivity_ViewBinding implements Unbinder {
  private NotificationlistActivity target;

  /**
   * Holds the back icon so unbind can remove its listener; the icon has no field of its own on the
   * activity.
   */
  private View view2131296872;

  @UiThread
  public NotificationlistActivity_ViewBinding(NotificationlistActivity target) {
    // Uses the decor view, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationlistActivity_ViewBinding(final NotificationlistActivity target,
      View source) {
    this.target = target;

    View view;
    target.activity_RecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_RecyclerView, "field 'activity_RecyclerView'", RecyclerView.class);
    // The description names only the method, since the back icon is bound for its click and not
    // stored in a field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    NotificationlistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_RecyclerView = null;

    // Removing the listener drops the anonymous listener that captured the activity.
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
