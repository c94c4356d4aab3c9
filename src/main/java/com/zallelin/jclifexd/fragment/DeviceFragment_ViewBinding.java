/*
 * Wires DeviceFragment to its inflated layout. It looks up the device list and the button by id,
 * puts them into the fragment's fields, and sends button taps to the fragment's onClick. unbind
 * undoes this and can run only once per binding.
 */
package com.zallelin.jclifexd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  private View btScanDeviceView;

  @UiThread
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type raises an exception, and the quoted text names the
    // field in the error.
    target.listViewDevice = Utils.findRequiredViewAsType(source, R.id.listView_device, "field 'listViewDevice'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_scan_device, "field 'btScanDevice' and method 'onClick'");
    target.btScanDevice = Utils.castView(view, R.id.bt_scan_device, "field 'btScanDevice'", Button.class);
    // The view is kept so unbind can remove its click listener later.
    btScanDeviceView = view;
    // The debouncing listener ignores a tap that follows too closely on one still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceFragment target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewDevice = null;
    target.btScanDevice = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    btScanDeviceView.setOnClickListener(null);
    btScanDeviceView = null;
  }
}
