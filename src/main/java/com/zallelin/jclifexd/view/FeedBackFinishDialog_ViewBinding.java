/*
 * Binds a FeedBackFinishDialog to its views: the image and the linear layout are looked up by id
 * and stored in the dialog, and the layout's clicks are forwarded to the no-argument
 * onViewClicked. The clickable layout is kept here so unbind can remove its listener; unbind nulls
 * both dialog fields and refuses a second call.
 */
package com.zallelin.jclifexd.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class FeedBackFinishDialog_ViewBinding implements Unbinder {
  private FeedBackFinishDialog target;

  private View view2131297006;

  @UiThread
  public FeedBackFinishDialog_ViewBinding(FeedBackFinishDialog target) {
    // Searches from the window's decor view, so the dialog's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackFinishDialog_ViewBinding(final FeedBackFinishDialog target, View source) {
    this.target = target;

    View view;
    target.ivFeedbackFinish = Utils.findRequiredViewAsType(source, R.id.iv_feedback_finish, "field 'ivFeedbackFinish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback_finish, "field 'llFeedbackFinish' and method 'onViewClicked'");
    target.llFeedbackFinish = Utils.castView(view, R.id.ll_feedback_finish, "field 'llFeedbackFinish'", LinearLayout.class);
    view2131297006 = view;
    // Debounced, so rapid repeat taps do not post the finish action and dismiss again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFinishDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFeedbackFinish = null;
    target.llFeedbackFinish = null;

    view2131297006.setOnClickListener(null);
    view2131297006 = null;
  }
}
