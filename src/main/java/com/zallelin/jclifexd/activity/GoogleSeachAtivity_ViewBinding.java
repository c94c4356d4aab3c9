/*
 * Binds GoogleSeachAtivity's map view, result list and search field to its fields. It also sends
 * clicks on iv_back, create_nextstep and ok to the activity's onViewClicked method through
 * DebouncingOnClickListener wrappers. The clickable views are held only so unbind can detach their
 * listeners. unbind clears both fields and listeners and can succeed once.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.zallelin.jclifexd.R;

public class GoogleSeachAtivity_ViewBinding implements Unbinder {
  private GoogleSeachAtivity target;

  private View view2131296872;

  private View view2131296717;

  private View view2131297094;

  @UiThread
  public GoogleSeachAtivity_ViewBinding(GoogleSeachAtivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleSeachAtivity_ViewBinding(final GoogleSeachAtivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // provide all six ids, with matching classes for the three typed fields.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.googlemap_local, "field 'mapView'", MapView.class);
    target.mapList = Utils.findRequiredViewAsType(source, R.id.map_list, "field 'mapList'", RecyclerView.class);
    target.EditText_seach = Utils.findRequiredViewAsType(source, R.id.EditText_seach, "field 'EditText_seach'", EditText.class);
    // No activity field receives these three views; they are stored here only so unbind can reach
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_nextstep, "method 'onViewClicked'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleSeachAtivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mapList = null;
    target.EditText_seach = null;

    // Removing the listeners drops their references to the activity held through target.
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
  }
}
