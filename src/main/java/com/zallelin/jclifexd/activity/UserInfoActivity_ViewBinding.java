/*
 * Connects UserInfoActivity's fields to views found by id under a root view and loads the
 * userinfo_title string array into arraySetting. iv_back and bt_contact each get a debouncing
 * listener that calls onViewClicked(View), which tells them apart by view id. unbind nulls the
 * view fields, removes both listeners, and throws if called a second time.
 */
package com.zallelin.jclifexd.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View ivBackClickView;

  private View btContactClickView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // Each description string names the field and method, and appears in the error when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The click views are stored so unbind can remove their listeners.
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on because one handler serves both buttons.
        target.onViewClicked(p0);
      }
    });
    target.RecyclerViewUserinfo = Utils.findRequiredViewAsType(source, R.id.RecyclerView_userinfo, "field 'RecyclerViewUserinfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_contact, "field 'btContact' and method 'onViewClicked'");
    target.btContact = Utils.castView(view, R.id.bt_contact, "field 'btContact'", Button.class);
    btContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RecyclerViewContact = Utils.findRequiredViewAsType(source, R.id.RecyclerView_contact, "field 'RecyclerViewContact'", RecyclerView.class);

    // The array is resolved from the root view's context resources, not looked up as a view.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.arraySetting = res.getStringArray(R.array.userinfo_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; arraySetting keeps its strings after unbind.
    target.btGoalBack = null;
    target.ivBack = null;
    target.RecyclerViewUserinfo = null;
    target.btContact = null;
    target.RecyclerViewContact = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // unbound activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btContactClickView.setOnClickListener(null);
    btContactClickView = null;
  }
}
