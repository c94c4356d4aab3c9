/*
 * Connects the map search screen's views and clicks to its fields. The constructor looks up the
 * map, the list and the search box by id. It routes the back, next-step and OK buttons to
 * onViewClicked through debouncing listeners. unbind reverses this by nulling the fields and
 * listeners, and throws if it is called a second time.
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

import com.amap.api.maps.MapView;
import com.zallelin.jclifexd.R;

public class GaodeSeachAtivity_ViewBinding implements Unbinder {
  private GaodeSeachAtivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131296872;

  private View view2131296717;

  private View view2131297094;

  @UiThread
  public GaodeSeachAtivity_ViewBinding(GaodeSeachAtivity target) {
    // The activity form binds against the window's decor view, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GaodeSeachAtivity_ViewBinding(final GaodeSeachAtivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_local, "field 'mapView'", MapView.class);
    target.mapList = Utils.findRequiredViewAsType(source, R.id.map_list, "field 'mapList'", RecyclerView.class);
    target.EditText_seach = Utils.findRequiredViewAsType(source, R.id.EditText_seach, "field 'EditText_seach'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_nextstep, "method 'onViewClicked'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok, "method 'onViewClicked'");
    view2131297094 = view;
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
    GaodeSeachAtivity target = this.target;
    // target doubles as the bound flag. Clearing it first makes a second call to unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mapList = null;
    target.EditText_seach = null;

    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
  }
}
