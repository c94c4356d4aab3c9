/*
 * Finds the six views of RankActivity by id and assigns them to the activity's fields. It routes
 * clicks on the back icon to the activity's no-argument onViewClicked. unbind clears those fields
 * and the icon's listener, and it works only once per binding.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class RankActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a later unbind call throws instead of touching released views.
   */
  private RankActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity field is nulled.
   */
  private View ivBackView;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // Binds against the window's decor view, so the activity must already have called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops quick repeat taps, so the back icon calls finish once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // A missing id or wrong view type makes these required lookups throw at bind time.
    target.rbSleepDay = Utils.findRequiredViewAsType(source, R.id.rb_sleep_day, "field 'rbSleepDay'", RadioButton.class);
    target.rbSleepWeek = Utils.findRequiredViewAsType(source, R.id.rb_sleep_week, "field 'rbSleepWeek'", RadioButton.class);
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    target.FrameLayoutRank = Utils.findRequiredViewAsType(source, R.id.FrameLayout_rank, "field 'FrameLayoutRank'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.rbSleepDay = null;
    target.rbSleepWeek = null;
    target.rgHistory = null;
    target.FrameLayoutRank = null;

    // Removing the listener stops the icon from holding the activity through the anonymous
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
