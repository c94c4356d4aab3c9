/*
 * Wires DeviceNotFindFragment to its layout. The close image and the refresh button both call the
 * same onViewClicked method with the tapped view, so that method has to tell the two apart by id.
 * Only the close image is stored in a fragment field. The refresh button is reached only through
 * its listener.
 */
package com.zallelin.jclifexd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class DeviceNotFindFragment_ViewBinding implements Unbinder {
  private DeviceNotFindFragment target;

  private View ivOffView;

  private View btDeviceRefreshView;

  @UiThread
  public DeviceNotFindFragment_ViewBinding(final DeviceNotFindFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names both the field and the method, so a lookup error points at both.
    view = Utils.findRequiredView(source, R.id.iv_off, "field 'ivOff' and method 'onViewClicked'");
    target.ivOff = Utils.castView(view, R.id.iv_off, "field 'ivOff'", ImageView.class);
    ivOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view has no fragment field, so only its listener is set and the view itself is kept
    // here.
    view = Utils.findRequiredView(source, R.id.bt_device_refresh, "method 'onViewClicked'");
    btDeviceRefreshView = view;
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
    DeviceNotFindFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only ivOff is a fragment field, so it is the only field cleared. Both listeners are still
    // removed below.
    target.ivOff = null;

    ivOffView.setOnClickListener(null);
    ivOffView = null;
    btDeviceRefreshView.setOnClickListener(null);
    btDeviceRefreshView = null;
  }
}
