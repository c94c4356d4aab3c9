/*
 * Binds the views of the ECG report screen into fields of an EcgReportActivity and sends clicks on
 * the share icon, back button and PDF review button to its onViewClicked(View). The constructor
 * does every lookup in one pass from a root view, and it fails fast if a required id is missing or
 * has the wrong type. The three private View fields keep the clickable views so that unbind can
 * detach their listeners. unbind must run once, after binding, because a second call throws.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

import lecho.lib.hellocharts.view.LineChartView;

public class EcgReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private EcgReportActivity target;

  private View viewEcgReportShare;

  private View viewEcgReportBack;

  private View viewReviewPdf;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  @UiThread
  public EcgReportActivity_ViewBinding(EcgReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcgReportActivity_ViewBinding(final EcgReportActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found untyped first so the same instance
    // can be cast into the field, kept for unbind and given a listener.
    View view;
    // findRequiredView throws when the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_ecgReport_share, "field 'ivEcgReportShare' and method 'onViewClicked'");
    target.ivEcgReportShare = Utils.castView(view, R.id.iv_ecgReport_share, "field 'ivEcgReportShare'", ImageView.class);
    viewEcgReportShare = view;
    // The debouncing listener drops a click that arrives before the main thread re-enables clicks,
    // so a quick double tap calls onViewClicked once; the view is passed so the activity can tell
    // the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ecgReport_back, "field 'btEcgReportBack' and method 'onViewClicked'");
    target.btEcgReportBack = Utils.castView(view, R.id.bt_ecgReport_back, "field 'btEcgReportBack'", Button.class);
    viewEcgReportBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need no listener, so each is found and type-checked in one call; a wrong
    // widget type in the layout throws here.
    target.btEcgReportName = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_name, "field 'btEcgReportName'", Button.class);
    target.btEcgReportGender = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_gender, "field 'btEcgReportGender'", Button.class);
    target.btEcgReportHeight = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_height, "field 'btEcgReportHeight'", Button.class);
    target.btEcgReportWeight = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_weight, "field 'btEcgReportWeight'", Button.class);
    target.btEcgReportAge = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_age, "field 'btEcgReportAge'", Button.class);
    target.btEcgReportDate = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_date, "field 'btEcgReportDate'", Button.class);
    target.btEcgReportPR = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_PR, "field 'btEcgReportPR'", Button.class);
    target.btEcgReportQT = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_QT, "field 'btEcgReportQT'", Button.class);
    target.btEcgReportQTC = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_QTC, "field 'btEcgReportQTC'", Button.class);
    target.btEcgReportTRS = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_TRS, "field 'btEcgReportTRS'", Button.class);
    target.llEcgReportTime = Utils.findRequiredViewAsType(source, R.id.ll_ecgReport_time, "field 'llEcgReportTime'", LinearLayout.class);
    target.btEcgReportHR = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_HR, "field 'btEcgReportHR'", Button.class);
    target.btEcgReportHRV = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_HRV, "field 'btEcgReportHRV'", Button.class);
    target.btEcgReportBP = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_BP, "field 'btEcgReportBP'", Button.class);
    target.btEcgReportRR = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_RR, "field 'btEcgReportRR'", Button.class);
    target.llEcgReportData = Utils.findRequiredViewAsType(source, R.id.ll_ecgReport_data, "field 'llEcgReportData'", LinearLayout.class);
    target.btEcgReportABNORMALITIES = Utils.findRequiredViewAsType(source, R.id.bt_ecgReport_ABNORMALITIES, "field 'btEcgReportABNORMALITIES'", Button.class);
    target.LineChartViewEcgReport = Utils.findRequiredViewAsType(source, R.id.LineChartView_ecgReport, "field 'LineChartViewEcgReport'", LineChartView.class);
    // The PDF review button has no activity field; only its listener is bound, so viewReviewPdf is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.bt_reviewPDF, "method 'onViewClicked'");
    viewReviewPdf = view;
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
    EcgReportActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of dereferencing the already-null
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEcgReportShare = null;
    target.btEcgReportBack = null;
    target.btEcgReportName = null;
    target.btEcgReportGender = null;
    target.btEcgReportHeight = null;
    target.btEcgReportWeight = null;
    target.btEcgReportAge = null;
    target.btEcgReportDate = null;
    target.btEcgReportPR = null;
    target.btEcgReportQT = null;
    target.btEcgReportQTC = null;
    target.btEcgReportTRS = null;
    target.llEcgReportTime = null;
    target.btEcgReportHR = null;
    target.btEcgReportHRV = null;
    target.btEcgReportBP = null;
    target.btEcgReportRR = null;
    target.llEcgReportData = null;
    target.btEcgReportABNORMALITIES = null;
    target.LineChartViewEcgReport = null;

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // it reachable.
    viewEcgReportShare.setOnClickListener(null);
    viewEcgReportShare = null;
    viewEcgReportBack.setOnClickListener(null);
    viewEcgReportBack = null;
    viewReviewPdf.setOnClickListener(null);
    viewReviewPdf = null;
  }
}
