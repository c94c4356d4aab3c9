/*
 * Binds NotifySettingActivity's views, its back-arrow click and two string arrays from resources.
 * The two-argument constructor does the lookups in the given source view; the back arrow's view is
 * kept separately so unbind can remove its listener. unbind clears the view fields and the
 * listener, and a second call throws.
 */
package com.zallelin.jclifexd.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

/**
 * Binds NotifySettingActivity's views and click handlers, written by hand in the form of the generated
 * bindings.
 */
public class NotifySettingActivity_ViewBinding implements Unbinder {
  private NotifySettingActivity target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View view_iv_back;

  @UiThread
  public NotifySettingActivity_ViewBinding(NotifySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifySettingActivity_ViewBinding(final NotifySettingActivity target, View source) {
    this.target = target;

    View view;
    target.textItemOther = Utils.findRequiredViewAsType(source, R.id.text_item_other, "field 'textItemOther'", TextView.class);
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // Looked up as a plain View first so the same reference can be both cast into the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view_iv_back = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks posted before the first one
    // is handled, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.buttonNotifyName = Utils.findRequiredViewAsType(source, R.id.button_notify_name, "field 'buttonNotifyName'", TextView.class);
    target.switchNotifyAll = Utils.findRequiredViewAsType(source, R.id.switch_notify_all, "field 'switchNotifyAll'", SwitchCompat.class);
    target.RecyclerViewNotify = Utils.findRequiredViewAsType(source, R.id.RecyclerView_notify, "field 'RecyclerViewNotify'", RecyclerView.class);

    // The arrays are read from the source view's resources; unbind leaves them in place, since
    // they hold no views.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.notifyArray = res.getStringArray(R.array.notify_array);
    target.notifyArrayListener = res.getStringArray(R.array.notify_array_listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItemOther = null;
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.buttonNotifyName = null;
    target.switchNotifyAll = null;
    target.RecyclerViewNotify = null;

    // Detaching the listener stops a late click from calling into a screen whose fields were just
    // cleared.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
