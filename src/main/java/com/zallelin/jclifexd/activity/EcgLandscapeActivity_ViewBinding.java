/*
 * Connects EcgLandscapeActivity's fields to the views of its layout by id and wires the
 * iv_change_display view's click to onViewClicked through a debouncing listener. unbind reverses
 * this by nulling every field, detaching the listener and refusing a second call.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

import lecho.lib.hellocharts.view.LineChartView;

public class EcgLandscapeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EcgLandscapeActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's field is cleared.
   */
  private View viewIvChangeDisplay;

  @UiThread
  public EcgLandscapeActivity_ViewBinding(EcgLandscapeActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcgLandscapeActivity_ViewBinding(final EcgLandscapeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.textViewEcgHr = Utils.findRequiredViewAsType(source, R.id.textView_ecg_hr, "field 'textViewEcgHr'", TextView.class);
    target.textViewEcgHrv = Utils.findRequiredViewAsType(source, R.id.textView_ecg_hrv, "field 'textViewEcgHrv'", TextView.class);
    target.button3 = Utils.findRequiredViewAsType(source, R.id.button3, "field 'button3'", ImageView.class);
    target.buttonHrvLevel = Utils.findRequiredViewAsType(source, R.id.button_hrv_level, "field 'buttonHrvLevel'", ImageView.class);
    // One lookup serves both the field and the click target, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_change_display, "field 'ivChangeDisplay' and method 'onViewClicked'");
    target.ivChangeDisplay = Utils.castView(view, R.id.iv_change_display, "field 'ivChangeDisplay'", ImageView.class);
    viewIvChangeDisplay = view;
    // DebouncingOnClickListener drops clicks that follow a click in rapid succession, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lineChartViewPpg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ppg, "field 'lineChartViewPpg'", LineChartView.class);
    target.tvPpg = Utils.findRequiredViewAsType(source, R.id.tv_ppg, "field 'tvPpg'", TextView.class);
    target.lineChartViewEcg = Utils.findRequiredViewAsType(source, R.id.lineChartView_ecg, "field 'lineChartViewEcg'", LineChartView.class);
    target.tvEcg = Utils.findRequiredViewAsType(source, R.id.tv_ecg, "field 'tvEcg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcgLandscapeActivity target = this.target;
    // A second unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewEcgHr = null;
    target.textViewEcgHrv = null;
    target.button3 = null;
    target.buttonHrvLevel = null;
    target.ivChangeDisplay = null;
    target.lineChartViewPpg = null;
    target.tvPpg = null;
    target.lineChartViewEcg = null;
    target.tvEcg = null;

    viewIvChangeDisplay.setOnClickListener(null);
    viewIvChangeDisplay = null;
  }
}
