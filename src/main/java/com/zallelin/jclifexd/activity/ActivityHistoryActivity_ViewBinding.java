/*
 * Connects ActivityHistoryActivity's fields to the views in its layout and sends clicks on the
 * back, share and two arrow images to its onViewClicked. The constructor looks every view up under
 * the given root, so the content view must already be set. unbind reverses that work and may be
 * called only once.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.ActivityHistoryCircleProgress;

import lecho.lib.hellocharts.view.ColumnChartView;

public class ActivityHistoryActivity_ViewBinding implements Unbinder {
  private ActivityHistoryActivity target;

  private View ivBackView;
  private View ivShareView;
  private View ivHistoryRightView;
  private View ivHistoryLeftView;

  @UiThread
  public ActivityHistoryActivity_ViewBinding(ActivityHistoryActivity target) {
    // With only the activity given, views are searched under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHistoryActivity_ViewBinding(final ActivityHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // findRequiredView throws an exception that names the description string when the id is
    // missing, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view's type. The plain View reference is also kept in ivBackView
    // so unbind can detach its listener.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks. All four clickable views forward to
    // the same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft' and method 'onViewClicked'");
    target.ivActivityHistoryLeft = Utils.castView(view, R.id.iv_activity_history_left, "field 'ivActivityHistoryLeft'", ImageView.class);
    ivHistoryLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight' and method 'onViewClicked'");
    target.ivActivityHistoryRight = Utils.castView(view, R.id.iv_activity_history_right, "field 'ivActivityHistoryRight'", ImageView.class);
    ivHistoryRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.RecyclerViewDataDay = Utils.findRequiredViewAsType(source, R.id.RecyclerView_data_day, "field 'RecyclerViewDataDay'", RecyclerView.class);
    target.ColumnChartViewDay = Utils.findRequiredViewAsType(source, R.id.ColumnChartView_day, "field 'ColumnChartViewDay'", ColumnChartView.class);
    target.ActivityHistoryCircleProgress = Utils.findRequiredViewAsType(source, R.id.ActivityHistoryCircleProgress, "field 'ActivityHistoryCircleProgress'", ActivityHistoryCircleProgress.class);
    target.btSleepWeekDate = Utils.findRequiredViewAsType(source, R.id.bt_sleep_week_date, "field 'btSleepWeekDate'", Button.class);
    target.scrollViewStep = Utils.findRequiredViewAsType(source, R.id.scrollView_step, "field 'scrollViewStep'", ScrollView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llChild = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'llChild'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHistoryActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivActivityHistoryLeft = null;
    target.ivActivityHistoryRight = null;
    target.RecyclerViewDataDay = null;
    target.ColumnChartViewDay = null;
    target.ActivityHistoryCircleProgress = null;
    target.btSleepWeekDate = null;
    target.scrollViewStep = null;
    target.llRoot = null;
    target.llChild = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // unbound activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivHistoryLeftView.setOnClickListener(null);
    ivHistoryLeftView = null;
    ivHistoryRightView.setOnClickListener(null);
    ivHistoryRightView = null;
  }
}
