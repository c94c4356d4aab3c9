/*
 * Binds ClockListActivity's alarm RecyclerView, title button, edit button and add button to its
 * fields with ButterKnife. Taps on the edit, add and close views go to onViewClicked. It also
 * loads the clock_array and week string arrays from resources. The clicked views are kept so
 * unbind can remove their listeners, and unbind nulls the view fields but leaves the string
 * arrays.
 */
package com.zallelin.jclifexd.activity;

import android.content.Context;
import android.content.res.Resources;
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

public class ClockListActivity_ViewBinding implements Unbinder {
  private ClockListActivity target;

  private View ivBackClickView;

  private View ivShareClickView;

  private View btClockBackClickView;

  @UiThread
  public ClockListActivity_ViewBinding(ClockListActivity target) {
    // The whole decor view is searched, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockListActivity_ViewBinding(final ClockListActivity target, View source) {
    this.target = target;

    View view;
    target.RecyclerViewClockSetting = Utils.findRequiredViewAsType(source, R.id.RecyclerView_clock_setting, "field 'RecyclerViewClockSetting'", RecyclerView.class);
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // ivBack is cast to Button here to match its declared type, and a view of any other type makes
    // castView throw.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", Button.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bt_clock_back has no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.bt_clock_back, "method 'onViewClicked'");
    btClockBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both arrays are read from the resources of the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.clockArray = res.getStringArray(R.array.clock_array);
    target.weekArray = res.getStringArray(R.array.week);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockListActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.RecyclerViewClockSetting = null;
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;

    // Listeners are removed before the references are cleared, so the views no longer call into
    // the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    btClockBackClickView.setOnClickListener(null);
    btClockBackClickView = null;
  }
}
