/*
 * Connects a ThirdDataActivity to its views. button_googleFit and llbb are stored both in the
 * activity's fields and as plain views here. Clicks on either go through a debouncing listener to
 * the same onViewClicked, which tells them apart by id. button_strava and img are only assigned.
 * unbind clears all four fields, removes both listeners and throws if called a second time.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class ThirdDataActivity_ViewBinding implements Unbinder {
  private ThirdDataActivity target;

  private View view7f0800d4;

  private View view7f080185;

  @UiThread
  public ThirdDataActivity_ViewBinding(ThirdDataActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdDataActivity_ViewBinding(final ThirdDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_googleFit, "field 'buttonGoogleFit' and method 'onViewClicked'");
    // castView checks that the view is a Button, so a different widget under this id fails at bind
    // time rather than when it is used.
    target.buttonGoogleFit = Utils.castView(view, R.id.button_googleFit, "field 'buttonGoogleFit'", Button.class);
    view7f0800d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buttonStrava = Utils.findRequiredViewAsType(source, R.id.button_strava, "field 'buttonStrava'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llbb, "field 'llbb' and method 'onViewClicked'");
    // The Strava row is typed as a RelativeLayout because the activity toggles its visibility and
    // uses it as a click target.
    target.llbb = Utils.castView(view, R.id.llbb, "field 'llbb'", RelativeLayout.class);
    view7f080185 = view;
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
    ThirdDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.buttonGoogleFit = null;
    target.buttonStrava = null;
    target.img = null;
    target.llbb = null;

    // The views kept here are what allow the listeners to be removed, because the activity's
    // fields were already cleared above.
    view7f0800d4.setOnClickListener(null);
    view7f0800d4 = null;
    view7f080185.setOnClickListener(null);
    view7f080185 = null;
  }
}
