/*
 * Binds SettingFragment's views and click handlers to the inflated layout, and releases them
 * again. The constructor looks up each required view by id and casts it to the field's type. For
 * six clickable views it installs a debouncing listener that forwards to onViewClicked, and it
 * also loads array_setting into arraySetting. The clickable views are kept in this object so
 * unbind can detach their listeners; unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.zallelin.jclifexd.fragment;

import android.content.Context;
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

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SettingFragment target;

  /**
   * These references exist only so unbind can remove the listeners set on these views.
   */
  private View btSettingActivityView;
  private View btSettingRankView;
  private View btSettingStatusView;
  private View btGroupRankView;
  private View ivSettingIconView;
  private View infoNotificationView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView lookup fails when the id is missing from the layout, and the quoted
    // text names the field or method that needed it.
    target.RecyclerView_setting = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'RecyclerView_setting'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_setting_activity, "field 'btSettingActivity' and method 'onViewClicked'");
    target.btSettingActivity = Utils.castView(view, R.id.bt_setting_activity, "field 'btSettingActivity'", Button.class);
    btSettingActivityView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, before onViewClicked
    // applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_setting_rank, "field 'btSettingRank' and method 'onViewClicked'");
    target.btSettingRank = Utils.castView(view, R.id.bt_setting_rank, "field 'btSettingRank'", Button.class);
    btSettingRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_setting_status, "field 'btSettingStatus' and method 'onViewClicked'");
    target.btSettingStatus = Utils.castView(view, R.id.bt_setting_status, "field 'btSettingStatus'", Button.class);
    btSettingStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_group_rank, "field 'btGroupRank' and method 'onViewClicked'");
    target.btGroupRank = Utils.castView(view, R.id.bt_group_rank, "field 'btGroupRank'", Button.class);
    btGroupRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_icon, "field 'ivSettingIcon' and method 'onViewClicked'");
    target.ivSettingIcon = Utils.castView(view, R.id.iv_setting_icon, "field 'ivSettingIcon'", ImageView.class);
    ivSettingIconView= view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btSettingName = Utils.findRequiredViewAsType(source, R.id.bt_setting_name, "field 'btSettingName'", Button.class);
    // info_notification has no field; only its listener is wired, and onViewClicked recognises it
    // by id.
    view = Utils.findRequiredView(source, R.id.info_notification, "method 'onViewClicked'");
    infoNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Context context = source.getContext();
    // Filled here so that init, which runs in onCreateView right after binding, can build the
    // adapter from it.
    target.arraySetting = context.getResources().getStringArray(R.array.array_setting);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views; updateUserInfo checks ivSettingIcon
    // for this null.
    target.RecyclerView_setting = null;
    target.btSettingActivity = null;
    target.btSettingRank = null;
    target.btSettingStatus = null;
    target.btGroupRank = null;
    target.ivSettingIcon = null;
    target.btSettingName = null;

    // Removing each listener keeps a view that is still referenced elsewhere from calling back
    // into the fragment.
    btSettingActivityView.setOnClickListener(null);
    btSettingActivityView = null;

    btSettingRankView.setOnClickListener(null);
    btSettingRankView = null;

    btSettingStatusView.setOnClickListener(null);
    btSettingStatusView = null;

    btGroupRankView.setOnClickListener(null);
    btGroupRankView = null;

    ivSettingIconView.setOnClickListener(null);
    ivSettingIconView = null;

    infoNotificationView.setOnClickListener(null);
    infoNotificationView = null;
  }
}
