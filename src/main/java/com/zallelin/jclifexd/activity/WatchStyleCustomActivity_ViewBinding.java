/*
 * Connects WatchStyleCustomActivity's annotated fields and its back and confirm clicks to views
 * found in a view tree, and clears them on unbind. The one-argument constructor searches the
 * window's decor view, and each lookup in the two-argument constructor requires its view to exist.
 * Both clickable views route to the same onViewClicked, which tells them apart by the clicked
 * view's id.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class WatchStyleCustomActivity_ViewBinding implements Unbinder {
  private WatchStyleCustomActivity target;

  private View ivBackView;

  private View ivConfirmView;

  @UiThread
  public WatchStyleCustomActivity_ViewBinding(WatchStyleCustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchStyleCustomActivity_ViewBinding(final WatchStyleCustomActivity target, View source) {
    this.target = target;

    View view;
    // The clickable views are kept in ivBackView and ivConfirmView so that unbind can remove their
    // listeners after the activity's fields are nulled.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener passes the clicked view on as p0, which onViewClicked switches on by id; a
    // click arriving right after another is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm, "field 'ivConfirm' and method 'onViewClicked'");
    target.ivConfirm = Utils.castView(view, R.id.iv_confirm, "field 'ivConfirm'", Button.class);
    ivConfirmView = view;
    // Confirm gets its own debouncing listener, and in the activity it then meets the further 3000
    // ms guard in showSendPicDialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerViewWatchStyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_watchStyle, "field 'recyclerViewWatchStyle'", RecyclerView.class);
    target.ivIconUsersetting = Utils.findRequiredViewAsType(source, R.id.iv_icon_usersetting, "field 'ivIconUsersetting'", ImageView.class);
    target.ivIconText = Utils.findRequiredViewAsType(source, R.id.iv_icon_text, "field 'ivIconText'", ImageView.class);
    target.tvUserDefined = Utils.findRequiredViewAsType(source, R.id.tv_userDefined, "field 'tvUserDefined'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchStyleCustomActivity target = this.target;
    // Unbinding twice fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.btGoalBack = null;
    target.ivConfirm = null;
    target.rlTitle = null;
    target.recyclerViewWatchStyle = null;
    target.ivIconUsersetting = null;
    target.ivIconText = null;
    target.tvUserDefined = null;

    // Listeners are removed from the kept views, since those callbacks still reference the
    // activity through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
  }
}
