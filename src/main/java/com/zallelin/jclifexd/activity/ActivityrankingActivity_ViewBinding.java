/*
 * Connects an ActivityrankingActivity's views to its fields and sends clicks on six views to its
 * onViewClicked, then reverses that on unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any given root. In both, each id must resolve to a
 * view of the expected type or an exception is raised. Each clickable view is kept in its own
 * field so unbind can detach its listener. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class ActivityrankingActivity_ViewBinding implements Unbinder {
  private ActivityrankingActivity target;

  private View view2131297569;

  private View view2131297575;

  private View view2131297574;

  private View view2131297570;

  private View view2131296520;

  private View view2131296872;

  @UiThread
  public ActivityrankingActivity_ViewBinding(ActivityrankingActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout lies
    // beneath it; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityrankingActivity_ViewBinding(final ActivityrankingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a Button; the quoted
    // text only names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.RecyclerView_rank = Utils.findRequiredViewAsType(source, R.id.RecyclerView_rank, "field 'RecyclerView_rank'", RecyclerView.class);
    // Views that are both fields and click targets are fetched as plain View first, so the same
    // reference can be cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_rank_distance, "field 'tv_rank_distance' and method 'onViewClicked'");
    target.tv_rank_distance = Utils.castView(view, R.id.tv_rank_distance, "field 'tv_rank_distance'", TextView.class);
    view2131297569 = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession before
    // forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, which has to tell the views apart by
        // their ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_step, "field 'tv_rank_step' and method 'onViewClicked'");
    target.tv_rank_step = Utils.castView(view, R.id.tv_rank_step, "field 'tv_rank_step'", TextView.class);
    view2131297575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_pace, "field 'tv_rank_pace' and method 'onViewClicked'");
    target.tv_rank_pace = Utils.castView(view, R.id.tv_rank_pace, "field 'tv_rank_pace'", TextView.class);
    view2131297574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rank_duration, "field 'tv_rank_duration' and method 'onViewClicked'");
    target.tv_rank_duration = Utils.castView(view, R.id.tv_rank_duration, "field 'tv_rank_duration'", TextView.class);
    view2131297570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exithuodong, "field 'bt_exithuodong' and method 'onViewClicked'");
    target.bt_exithuodong = Utils.castView(view, R.id.bt_exithuodong, "field 'bt_exithuodong'", Button.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field in the activity; it is looked up only so it can get a click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296872 = view;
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
    ActivityrankingActivity target = this.target;
    // A null target means unbind already ran, so a second release is refused rather than silently
    // repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.title = null;
    target.RecyclerView_rank = null;
    target.tv_rank_distance = null;
    target.tv_rank_step = null;
    target.tv_rank_pace = null;
    target.tv_rank_duration = null;
    target.bt_exithuodong = null;

    // Removing each listener breaks the link from view to anonymous listener to target.
    view2131297569.setOnClickListener(null);
    view2131297569 = null;
    view2131297575.setOnClickListener(null);
    view2131297575 = null;
    view2131297574.setOnClickListener(null);
    view2131297574 = null;
    view2131297570.setOnClickListener(null);
    view2131297570 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
