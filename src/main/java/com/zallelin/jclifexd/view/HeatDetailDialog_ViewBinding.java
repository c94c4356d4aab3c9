/*
 * Binds a HeatDetailDialog: the title and date labels, the detail RecyclerView and the exit button
 * are looked up by id and stored in the dialog, and exit clicks go to the no-argument
 * onViewClicked. The exit button is also kept here so unbind can remove its listener before
 * nulling the four dialog fields; a second unbind throws.
 */
package com.zallelin.jclifexd.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class HeatDetailDialog_ViewBinding implements Unbinder {
  private HeatDetailDialog target;

  private View view2131296519;

  @UiThread
  public HeatDetailDialog_ViewBinding(HeatDetailDialog target) {
    // The window's decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeatDetailDialog_ViewBinding(final HeatDetailDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitleHr = Utils.findRequiredViewAsType(source, R.id.tv_title_hr, "field 'tvTitleHr'", TextView.class);
    target.RecyclerViewDetail = Utils.findRequiredViewAsType(source, R.id.RecyclerView_Detail, "field 'RecyclerViewDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", Button.class);
    view2131296519 = view;
    // The debounced listener ignores the clicked view, since the dialog's handler takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvDateHr = Utils.findRequiredViewAsType(source, R.id.tv_date_hr, "field 'tvDateHr'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeatDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleHr = null;
    target.RecyclerViewDetail = null;
    target.btExit = null;
    target.tvDateHr = null;

    view2131296519.setOnClickListener(null);
    view2131296519 = null;
  }
}
