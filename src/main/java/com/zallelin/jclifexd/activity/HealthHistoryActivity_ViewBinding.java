/*
 * Connects HealthHistoryActivity's annotated fields to views found under a root view and routes
 * clicks on the back, share, previous and next views to onViewClicked. Butter Knife's
 * findRequiredView and castView throw if an id is missing or a view has a different type. unbind
 * clears every field and listener and may run only once.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class HealthHistoryActivity_ViewBinding implements Unbinder {
  private HealthHistoryActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these four views.
   */
  private View ivBackView;
  private View ivShareView;
  private View btSleepWeekPreView;
  private View btSleepWeekNextView;

  @UiThread
  public HealthHistoryActivity_ViewBinding(HealthHistoryActivity target) {
    // For an activity, the root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthHistoryActivity_ViewBinding(final HealthHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Utils here is Butter Knife's internal helper, not the app's class; the description string
    // goes into the exception raised when the view is missing.
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession
    // before passing the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rbHeartDay = Utils.findRequiredViewAsType(source, R.id.rb_heart_day, "field 'rbHeartDay'", RadioButton.class);
    target.rbHeartWeek = Utils.findRequiredViewAsType(source, R.id.rb_heart_week, "field 'rbHeartWeek'", RadioButton.class);
    target.rbHeartMonth = Utils.findRequiredViewAsType(source, R.id.rb_heart_month, "field 'rbHeartMonth'", RadioButton.class);
    target.rbHeartYear = Utils.findRequiredViewAsType(source, R.id.rb_heart_year, "field 'rbHeartYear'", RadioButton.class);
    target.rgHistory = Utils.findRequiredViewAsType(source, R.id.rg_history, "field 'rgHistory'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre' and method 'onViewClicked'");
    target.btSleepWeekPre = Utils.castView(view, R.id.bt_sleep_week_pre, "field 'btSleepWeekPre'", ImageView.class);
    btSleepWeekPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    view = Utils.findRequiredView(source, R.id.bt_sleep_week_next, "field 'btSleepWeekNext' and method 'onViewClicked'");
    target.btSleepWeekNext = Utils.castView(view, R.id.bt_sleep_week_next, "field 'btSleepWeekNext'", ImageView.class);
    btSleepWeekNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.FrameLayoutHealth = Utils.findRequiredViewAsType(source, R.id.FrameLayout_health, "field 'FrameLayoutHealth'", FrameLayout.class);
    target.llNestedScrollView = Utils.findRequiredViewAsType(source, R.id.ll_NestedScrollView, "field 'llNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthHistoryActivity target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.rbHeartDay = null;
    target.rbHeartWeek = null;
    target.rbHeartMonth = null;
    target.rbHeartYear = null;
    target.rgHistory = null;
    target.btSleepWeekPre = null;
    target.btSleepWeekDate = null;
    target.btSleepWeekNext = null;
    target.FrameLayoutHealth = null;
    target.llNestedScrollView = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    btSleepWeekPreView.setOnClickListener(null);
    btSleepWeekPreView = null;
    btSleepWeekNextView.setOnClickListener(null);
    btSleepWeekNextView = null;
  }
}
