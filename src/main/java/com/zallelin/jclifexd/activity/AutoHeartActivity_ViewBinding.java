/*
 * Binds AutoHeartActivity's four view fields and sends clicks on the back image and the confirm
 * button to onViewClicked. The constructor finds each required view by id and casts it to the
 * field's type; unbind, which may run only once, nulls the fields and removes both listeners.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.widget.views.WheelView;

public class AutoHeartActivity_ViewBinding implements Unbinder {
  private AutoHeartActivity target;

  private View ivBackView;

  /**
   * bt_goal_confim has no field in the activity, so only its view is kept, for removing the
   * listener later.
   */
  private View btGoalConfimView;

  @UiThread
  public AutoHeartActivity_ViewBinding(AutoHeartActivity target) {
    // Uses the decor view, so binding must follow setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoHeartActivity_ViewBinding(final AutoHeartActivity target, View source) {
    this.target = target;

    View view;
    target.wheelViewAutoHeart = Utils.findRequiredViewAsType(source, R.id.wheelView_autoHeart, "field 'wheelViewAutoHeart'", WheelView.class);
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Back clicks go through the debouncing listener to onViewClicked, which finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_goal_confim, "method 'onViewClicked'");
    btGoalConfimView = view;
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
    AutoHeartActivity target = this.target;
    // Throws on a second call, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wheelViewAutoHeart = null;
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;

    // Detaching the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btGoalConfimView.setOnClickListener(null);
    btGoalConfimView = null;
  }
}
