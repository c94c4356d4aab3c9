/*
 * Binds TipsDialog's views from a source view. Each required id is looked up and cast onto the
 * dialog's fields, and the cancel and confirm buttons get debounced click listeners that forward
 * to onViewClicked. The button views are kept so that unbind can detach their listeners. unbind
 * then sets every field to null, and it can run only once.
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

public class TipsDialog_ViewBinding implements Unbinder {
  private TipsDialog target;

  private View buttonCancelView;
  private View buttonConfimView;

  @UiThread
  public TipsDialog_ViewBinding(TipsDialog target) {
    // Uses the dialog window's decor view, so the content view must already be set for the ids to
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipsDialog_ViewBinding(final TipsDialog target, View source) {
    this.target = target;

    View view;
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The required lookups throw if an id is absent or has another type, and the error message
    // names the field.
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'onViewClicked'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_confim, "field 'buttonConfim' and method 'onViewClicked'");
    target.buttonConfim = Utils.castView(view, R.id.button_confim, "field 'buttonConfim'", Button.class);
    buttonConfimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.tvContent = null;
    target.buttonCancel = null;
    target.buttonConfim = null;
    target.viewDivider = null;

    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonConfimView.setOnClickListener(null);
    buttonConfimView = null;
  }
}
