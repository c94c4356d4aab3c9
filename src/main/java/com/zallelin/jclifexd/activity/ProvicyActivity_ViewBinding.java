/*
 * Looks up each view of ProvicyActivity by id and stores it in the matching activity field. It
 * also wires both buttons to the activity's single onViewClicked handler. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches any given
 * root. unbind reverses the work by clearing the fields and listeners, and it may run only once
 * per binding.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class ProvicyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null, which is what makes a second unbind throw.
   */
  private ProvicyActivity target;

  /**
   * The button views are kept here so unbind can detach their listeners after the activity fields
   * are cleared.
   */
  private View btAgreeView;
  private View btUnagreeView;

  @UiThread
  public ProvicyActivity_ViewBinding(ProvicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvicyActivity_ViewBinding(final ProvicyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or has the wrong view type, so
    // layout errors fail at bind time rather than later.
    target.tvProivcy = Utils.findRequiredViewAsType(source, R.id.tv_proivcy, "field 'tvProivcy'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched once and then cast, because the same instance is needed both for the
    // field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'onViewClicked'");
    target.btAgree = Utils.castView(view, R.id.bt_agree, "field 'btAgree'", Button.class);
    btAgreeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on agree does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_unagree, "field 'bt_unagree' and method 'onViewClicked'");
    target.bt_unagree = Utils.castView(view, R.id.bt_unagree, "field 'bt_unagree'", Button.class);
    btUnagreeView = view;
    // Both buttons feed the same handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.Read_and_agree = Utils.findRequiredViewAsType(source, R.id.Read_and_agree, "field 'Read_and_agree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvicyActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProivcy = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.btAgree = null;
    target.bt_unagree = null;
    target.Read_and_agree = null;

    // Detaching the listeners stops the buttons from keeping a reference to the activity through
    // the anonymous listener classes.
    btAgreeView.setOnClickListener(null);
    btAgreeView = null;
    btUnagreeView.setOnClickListener(null);
    btUnagreeView = null;
  }
}
