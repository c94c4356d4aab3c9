/*
 * Connects WatchFaceStyleActivity's annotated fields and its back-button click to views found in a
 * view tree, and undoes that link on unbind. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one does the lookups, each of which requires its view
 * to exist.
 */
package com.zallelin.jclifexd.activity;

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

public class WatchFaceStyleActivity_ViewBinding implements Unbinder {
  private WatchFaceStyleActivity target;

  private View ivBackView;

  @UiThread
  public WatchFaceStyleActivity_ViewBinding(WatchFaceStyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WatchFaceStyleActivity_ViewBinding(final WatchFaceStyleActivity target, View source) {
    this.target = target;

    View view;
    target.btTitle = Utils.findRequiredViewAsType(source, R.id.bt_title, "field 'btTitle'", Button.class);
    // The back view is looked up once and kept in ivBackView so that unbind can detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerViewWatchStyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_watchStyle, "field 'recyclerViewWatchStyle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchFaceStyleActivity target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTitle = null;
    target.ivBack = null;
    target.recyclerViewWatchStyle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
