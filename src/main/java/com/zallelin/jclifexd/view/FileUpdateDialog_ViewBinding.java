/*
 * Connects a FileUpdateDialog to its layout: both version labels and both buttons are found by id
 * and stored in the dialog. The update button, the cancel button and the close icon all forward
 * clicks to onViewClicked(View). The three clickable views are held in fields here because the
 * dialog keeps no field for the icon, and unbind needs each of them to remove the listeners.
 * unbind nulls the dialog's four fields and throws if called twice.
 */
package com.zallelin.jclifexd.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class FileUpdateDialog_ViewBinding implements Unbinder {
  private FileUpdateDialog target;

  private View view2131296610;

  private View view2131296611;

  private View view2131296908;

  @UiThread
  public FileUpdateDialog_ViewBinding(FileUpdateDialog target) {
    // Looks views up under the window's decor view, so the content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileUpdateDialog_ViewBinding(final FileUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.tvFindNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_find_new_version, "field 'tvFindNewVersion'", TextView.class);
    target.tvUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tvUpdateVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'btUpdate' and method 'onViewClicked'");
    target.btUpdate = Utils.castView(view, R.id.bt_update, "field 'btUpdate'", Button.class);
    view2131296610 = view;
    // All three listeners pass the tapped view through, and the dialog switches on its id; each
    // listener is debounced against rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update_cancel, "field 'btUpdateCancel' and method 'onViewClicked'");
    target.btUpdateCancel = Utils.castView(view, R.id.bt_update_cancel, "field 'btUpdateCancel'", Button.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon is required in the layout but has no dialog field; only this binding holds
    // it.
    view = Utils.findRequiredView(source, R.id.iv_fileupdate_off, "method 'onViewClicked'");
    view2131296908 = view;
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
    FileUpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFindNewVersion = null;
    target.tvUpdateVersion = null;
    target.btUpdate = null;
    target.btUpdateCancel = null;

    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296908.setOnClickListener(null);
    view2131296908 = null;
  }
}
