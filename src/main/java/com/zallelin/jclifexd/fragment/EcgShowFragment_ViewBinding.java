/*
 * Binds EcgShowFragment's eight view fields from its inflated layout and attaches debouncing click
 * listeners to bt_ecg, bt_detail_title and rl, each forwarding to onViewClicked. The constructor
 * runs once the layout is inflated. unbind() clears the fields, removes the three listeners, and
 * throws if called a second time.
 */
package com.zallelin.jclifexd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class EcgShowFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which treats null as proof that bindings were already cleared.
   */
  private EcgShowFragment target;

  /**
   * The three view fields keep the clickable views so their listeners can be removed in unbind.
   */
  private View view2131296485;

  private View view2131296477;

  private View view2131297204;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than leaving
   * a null field.
   */
  @UiThread
  public EcgShowFragment_ViewBinding(final EcgShowFragment target, View source) {
    this.target = target;

    View view;
    // The view is found untyped first so the same instance can be cast for the field and also kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.bt_ecg, "field 'btEcg' and method 'onViewClicked'");
    target.btEcg = Utils.castView(view, R.id.bt_ecg, "field 'btEcg'", Button.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, which tells them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_detail_title, "field 'btDetailTitle' and method 'onViewClicked'");
    target.btDetailTitle = Utils.castView(view, R.id.bt_detail_title, "field 'btDetailTitle'", Button.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTime is bound and cast as a Button, matching the field's declared type in the fragment.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", Button.class);
    target.ivNoecgData = Utils.findRequiredViewAsType(source, R.id.iv_noecg_data, "field 'ivNoecgData'", ImageView.class);
    target.tvEcgvalue = Utils.findRequiredViewAsType(source, R.id.tv_ecgvalue, "field 'tvEcgvalue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl, "field 'rl'", RelativeLayout.class);
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoChart = Utils.findRequiredViewAsType(source, R.id.tv_no_chart, "field 'tvNoChart'", TextView.class);
    target.tvNochartTips = Utils.findRequiredViewAsType(source, R.id.tv_nochart_tips, "field 'tvNochartTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcgShowFragment target = this.target;
    // A repeated unbind throws instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btEcg = null;
    target.btDetailTitle = null;
    target.tvTime = null;
    target.ivNoecgData = null;
    target.tvEcgvalue = null;
    target.rl = null;
    target.tvNoChart = null;
    target.tvNochartTips = null;

    // The listeners captured the fragment, so removing them stops a retained view from keeping the
    // fragment reachable.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
  }
}
