/*
 * Butter Knife binding for BindDeviceListActivity. It looks up its views under a root view,
 * assigns them to the activity's fields, and sends clicks on iv_back and bt_skip to
 * onViewClicked(View) through debouncing listeners. unbind nulls those fields and removes the
 * listeners.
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

public class BindDeviceListActivity_ViewBinding implements Unbinder {
  private BindDeviceListActivity target;

  private View ivBackView;

  private View btSkipView;

  @UiThread
  public BindDeviceListActivity_ViewBinding(BindDeviceListActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceListActivity_ViewBinding(final BindDeviceListActivity target, View source) {
    this.target = target;

    View view;
    target.btDeviceTitle = Utils.findRequiredViewAsType(source, R.id.bt_device_title, "field 'btDeviceTitle'", Button.class);
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so unbind can remove its click listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.RecyclerViewBindDeviceInfo = Utils.findRequiredViewAsType(source, R.id.RecyclerView_bindDeviceInfo, "field 'RecyclerViewBindDeviceInfo'", RecyclerView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_appVersion, "field 'tvAppVersion'", TextView.class);
    // bt_skip has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.bt_skip, "method 'onViewClicked'");
    btSkipView = view;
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
    BindDeviceListActivity target = this.target;
    // Calling unbind a second time fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btDeviceTitle = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.RecyclerViewBindDeviceInfo = null;
    target.tvAppVersion = null;

    // Listeners are removed so the views no longer call back into the unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btSkipView.setOnClickListener(null);
    btSkipView = null;
  }
}
