/*
 * Connects BindDeviceActivity's annotated fields to views in its layout and sends clicks on four
 * of those views to target.onClick. The one-argument constructor searches from the window's decor
 * view, and each required lookup throws if the id is missing or the view has the wrong type,
 * naming the field in the message. The filter-name array is loaded from resources. unbind clears
 * every field and listener and can run only once.
 */
package com.zallelin.jclifexd.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private BindDeviceActivity target;

  /**
   * The four clickable views are kept so unbind can remove the listeners set on them.
   */
  private View bindDeviceView;
  private View btBindDeviceView;
  private View btSkipView;
  private View ivBackView;

  @UiThread
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    // The whole decor view is the search root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming both the field and the method when the id is
    // absent; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.bind_device, "field 'BindViewDevice' and method 'onClick'");
    target.BindViewDevice = Utils.castView(view, R.id.bind_device, "field 'BindViewDevice'", ImageView.class);
    bindDeviceView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive almost together, ahead of the
    // activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_bind_device, "field 'btBindDevice' and method 'onClick'");
    target.btBindDevice = Utils.castView(view, R.id.bt_bind_device, "field 'btBindDevice'", Button.class);
    btBindDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMakesure = Utils.findRequiredViewAsType(source, R.id.tv_makesure, "field 'tvMakesure'", TextView.class);
    target.tvBindTips = Utils.findRequiredViewAsType(source, R.id.tv_bind_tips, "field 'tvBindTips'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_skip, "field 'btSkip' and method 'onClick'");
    target.btSkip = Utils.castView(view, R.id.bt_skip, "field 'btSkip'", Button.class);
    btSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btDeviceTitle = Utils.findRequiredViewAsType(source, R.id.bt_device_title, "field 'btDeviceTitle'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);

    // The string array is read from the resources of the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.filteName = res.getStringArray(R.array.fliter_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDeviceActivity target = this.target;
    // A second call throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.BindViewDevice = null;
    target.btBindDevice = null;
    target.tvMakesure = null;
    target.tvBindTips = null;
    target.tvSearch = null;
    target.btSkip = null;
    target.btDeviceTitle = null;
    target.ivBack = null;
    target.rlTitle = null;
    target.ivLogo = null;

    // Listeners are removed from the retained views so later clicks no longer reach the released
    // activity.
    bindDeviceView.setOnClickListener(null);
    bindDeviceView = null;
    btBindDeviceView.setOnClickListener(null);
    btBindDeviceView = null;
    btSkipView.setOnClickListener(null);
    btSkipView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
