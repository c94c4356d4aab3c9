/*
 * Connects TeamMembersActivity to its layout: the constructor looks up the required RecyclerView
 * and back button under the given root view, stores the list in the activity field and routes
 * back-button clicks through a debouncing listener to onViewClicked. unbind reverses this once,
 * clearing the field and the listener; a second call throws IllegalStateException.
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

public class TeamMembersActivity_ViewBinding implements Unbinder {
  private TeamMembersActivity target;

  private View ivBackView;

  @UiThread
  public TeamMembersActivity_ViewBinding(TeamMembersActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMembersActivity_ViewBinding(final TeamMembersActivity target, View source) {
    this.target = target;

    View view;
    target.activity_RecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_RecyclerView, "field 'activity_RecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMembersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_RecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
