/*
 * Wires EcgFragment to its layout. It fills ten fragment fields: text views for heart rate, HRV
 * and labels, two hellocharts LineChartView charts, image views and a start button. Both clickable
 * views, the display toggle image and the start button, send taps to the single onViewClicked
 * method, which receives the tapped view. unbind clears all ten fields, removes both listeners and
 * may run only once.
 */
package com.zallelin.jclifexd.fragment;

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

import lecho.lib.hellocharts.view.LineChartView;

public class EcgFragment_ViewBinding implements Unbinder {
  private EcgFragment target;

  private View ivChangeDisplayView;

  private View btStartEcgView;

  @UiThread
  public EcgFragment_ViewBinding(final EcgFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.textViewEcgHr = Utils.findRequiredViewAsType(source, R.id.textView_ecg_hr, "field 'textViewEcgHr'", TextView.class);
    target.textViewEcgHrv = Utils.findRequiredViewAsType(source, R.id.textView_ecg_hrv, "field 'textViewEcgHrv'", TextView.class);
    // This view is both a field and a click source, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_change_display, "field 'ivChangeDisplay' and method 'onViewClicked'");
    target.ivChangeDisplay = Utils.castView(view, R.id.iv_change_display, "field 'ivChangeDisplay'", ImageView.class);
    ivChangeDisplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two charts are bound as hellocharts LineChartView instances.
    target.lineChartViewPpg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ppg, "field 'lineChartViewPpg'", LineChartView.class);
    target.lineChartViewEcg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ecg, "field 'lineChartViewEcg'", LineChartView.class);
    // buttonHrvLevel and button3 are bound as ImageView, so the layout must declare them with that
    // type.
    target.buttonHrvLevel = Utils.findRequiredViewAsType(source, R.id.button_hrv_level, "field 'buttonHrvLevel'", ImageView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", ImageView.class);
    // The start button shares onViewClicked with the display toggle, so the handler must check the
    // view's id.
    view = Utils.findRequiredView(source, R.id.bt_startEcg, "field 'btStartEcg' and method 'onViewClicked'");
    target.btStartEcg = Utils.castView(view, R.id.bt_startEcg, "field 'btStartEcg'", Button.class);
    btStartEcgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain text views with no click handling.
    target.tvPpg = Utils.findRequiredViewAsType(source, R.id.tv_ppg, "field 'tvPpg'", TextView.class);
    target.tvEcg = Utils.findRequiredViewAsType(source, R.id.tv_ecg, "field 'tvEcg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcgFragment target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so the fragment holds no views after unbind.
    target.textViewEcgHr = null;
    target.textViewEcgHrv = null;
    target.ivChangeDisplay = null;
    target.lineChartViewPpg = null;
    target.lineChartViewEcg = null;
    target.buttonHrvLevel = null;
    target.button3 = null;
    target.btStartEcg = null;
    target.tvPpg = null;
    target.tvEcg = null;

    // The click views kept in this binding let their listeners be removed even after the
    // fragment's fields are null.
    ivChangeDisplayView.setOnClickListener(null);
    ivChangeDisplayView = null;
    btStartEcgView.setOnClickListener(null);
    btStartEcgView = null;
  }
}
