/*
 * Wires SharePreviewActivity's pager field and its two click handlers to views found by ID. It
 * keeps the clicked views so unbind can detach their listeners again. The back view calls the
 * no-argument onViewClicked, and the share view calls onViewClicked with the view.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class SharePreviewActivity_ViewBinding implements Unbinder {
  private SharePreviewActivity target;

  /**
   * These view fields are kept only so unbind can clear their listeners.
   */
  private View view2131296946;

  private View view2131297173;

  @UiThread
  public SharePreviewActivity_ViewBinding(SharePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePreviewActivity_ViewBinding(final SharePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.viewpagerSharePreview = Utils.findRequiredViewAsType(source, R.id.viewpager_share_preview, "field 'viewpagerSharePreview'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_sharePreview_back, "method 'onViewClicked'");
    view2131296946 = view;
    // DebouncingOnClickListener passes only one click through in a short window, which limits
    // repeats on top of isFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_share_more, "method 'onViewClicked'");
    view2131297173 = view;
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
    SharePreviewActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerSharePreview = null;

    // Removing the listeners lets the click views stop holding the activity through the handlers.
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
  }
}
