/*
 * Binds GoalActivity's layout views to its fields and sends clicks on the back, confirm and
 * iv_back views to its onViewClicked method. The constructor looks up each view under one root
 * view. It stores the buttons, ruler views and text views into the activity and wraps each
 * clickable view in a DebouncingOnClickListener. The three clickable views are also kept here so
 * unbind can detach their listeners. unbind nulls everything and can succeed only once per
 * binding.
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
import com.zallelin.jclifexd.view.DecimalScaleRulerView;

public class GoalActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private GoalActivity target;

  private View view2131296529;

  private View view2131296530;

  private View view2131296872;

  @UiThread
  public GoalActivity_ViewBinding(GoalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoalActivity_ViewBinding(final GoalActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is absent, so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.bt_goal_back, "field 'btGoalBack' and method 'onViewClicked'");
    target.btGoalBack = Utils.castView(view, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.DecimalScaleRulerViewSteps = Utils.findRequiredViewAsType(source, R.id.DecimalScaleRulerView_steps, "field 'DecimalScaleRulerViewSteps'", DecimalScaleRulerView.class);
    target.DecimalScaleRulerViewSleep = Utils.findRequiredViewAsType(source, R.id.DecimalScaleRulerView_sleep, "field 'DecimalScaleRulerViewSleep'", DecimalScaleRulerView.class);
    view = Utils.findRequiredView(source, R.id.bt_goal_confim, "field 'btGoalConfim' and method 'onViewClicked'");
    target.btGoalConfim = Utils.castView(view, R.id.bt_goal_confim, "field 'btGoalConfim'", Button.class);
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGoalSteps = Utils.findRequiredViewAsType(source, R.id.tv_goal_steps, "field 'tvGoalSteps'", TextView.class);
    target.tvGoalSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_goal_sleepTime, "field 'tvGoalSleepTime'", TextView.class);
    // No activity field receives iv_back; the view is bound only for its click handler, and the
    // field below is the sole reference unbind uses to detach that listener.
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
    GoalActivity target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.DecimalScaleRulerViewSteps = null;
    target.DecimalScaleRulerViewSleep = null;
    target.btGoalConfim = null;
    target.tvGoalSteps = null;
    target.tvGoalSleepTime = null;

    // Listeners are removed as well as fields nulled, because each listener holds the activity
    // through target.
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
