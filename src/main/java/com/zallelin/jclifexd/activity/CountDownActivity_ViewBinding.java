/*
 * Binds CountDownActivity's views: the constructor finds the two image views in the source view,
 * stores them in the activity, and routes clicks on the start image to onViewClicked through a
 * debouncing listener. unbind clears the fields and that listener and may run only once.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class CountDownActivity_ViewBinding implements Unbinder {
  private CountDownActivity target;

  private View ivCountStartView;

  @UiThread
  public CountDownActivity_ViewBinding(CountDownActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountDownActivity_ViewBinding(final CountDownActivity target, View source) {
    this.target = target;

    View view;
    target.ivCountTime = Utils.findRequiredViewAsType(source, R.id.iv_count_time, "field 'ivCountTime'", ImageView.class);
    // The description string names the field and method in the exception thrown when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.iv_count_start, "field 'ivCountStart' and method 'onViewClicked'");
    target.ivCountStart = Utils.castView(view, R.id.iv_count_start, "field 'ivCountStart'", ImageView.class);
    // Kept so unbind can remove the listener after the activity's fields are cleared.
    ivCountStartView = view;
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
    CountDownActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountTime = null;
    target.ivCountStart = null;

    ivCountStartView.setOnClickListener(null);
    ivCountStartView = null;
  }
}
