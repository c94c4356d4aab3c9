/*
 * Binds HelpActivity's header views and expandable list to the layout, and routes back-icon clicks
 * to onViewClicked through a debouncing listener. A missing or mistyped view fails in the
 * constructor with the quoted description. unbind nulls the fields, detaches the listener and
 * throws if called twice.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View ivBackView;

  /**
   * Searches from the window's decor view, so setContentView must already have run.
   */
  @UiThread
  public HelpActivity_ViewBinding(HelpActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.elProblem = Utils.findRequiredViewAsType(source, R.id.el_problem, "field 'elProblem'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.elProblem = null;

    // The private ivBackView reference lets the listener be removed after the activity's ivBack
    // field has already been nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
