/*
 * Binds the title button, the chart, and the distance, pace, heartRate, stride and bottonstype
 * views into GrowthRecordActivity's fields, and sends clicks on those five views and the back view
 * to onViewClicked. Binding runs once per instance on the UI thread after the layout is set, and
 * any view that is missing or has the wrong type throws at that point. Each clickable view is kept
 * in a numbered field so that unbind can remove its listener. unbind nulls the fields, detaches
 * the listeners and fails if it is called twice.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

import lecho.lib.hellocharts.view.LineChartView;

public class GrowthRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is rejected.
   */
  private GrowthRecordActivity target;

  private View view2131296747;

  private View view2131296452;

  private View view2131297107;

  private View view2131296826;

  private View view2131297325;

  private View view2131296872;

  /**
   * Searches from the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public GrowthRecordActivity_ViewBinding(GrowthRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthRecordActivity_ViewBinding(final GrowthRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView; both name the field from the quoted text.
    view = Utils.findRequiredView(source, R.id.distance, "field 'distance' and method 'onViewClicked'");
    target.distance = Utils.castView(view, R.id.distance, "field 'distance'", TextView.class);
    view2131296747 = view;
    // Each debounced listener drops further clicks until the main thread has processed the first,
    // then hands the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pace, "field 'pace' and method 'onViewClicked'");
    target.pace = Utils.castView(view, R.id.pace, "field 'pace'", TextView.class);
    view2131297107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.heartRate, "field 'heartRate' and method 'onViewClicked'");
    target.heartRate = Utils.castView(view, R.id.heartRate, "field 'heartRate'", TextView.class);
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stride, "field 'stride' and method 'onViewClicked'");
    target.stride = Utils.castView(view, R.id.stride, "field 'stride'", TextView.class);
    view2131297325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottonstype, "field 'bottonstype' and method 'onViewClicked'");
    target.bottonstype = Utils.castView(view, R.id.bottonstype, "field 'bottonstype'", Button.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // title and the chart get no listener, so there is no numbered field to clear for them.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.ChartView_recordt = Utils.findRequiredViewAsType(source, R.id.LineChartView_recordt, "field 'ChartView_recordt'", LineChartView.class);
    // The back view is looked up only to attach the listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296872 = view;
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
    GrowthRecordActivity target = this.target;
    // Without this guard a second call would fail on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distance = null;
    target.pace = null;
    target.heartRate = null;
    target.stride = null;
    target.bottonstype = null;
    target.title = null;
    target.ChartView_recordt = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
