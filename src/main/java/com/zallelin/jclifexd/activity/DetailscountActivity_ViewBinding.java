/*
 * Binds DetailscountActivity's grid and title fields, and its back-button click, to views under a
 * root view, and clears them in unbind. Views are looked up by id with a type check. iv_back gets
 * a debouncing listener that forwards to onViewClicked, and it is kept so that unbind can remove
 * that listener.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.GridRecyclerView;

public class DetailscountActivity_ViewBinding implements Unbinder {
  private DetailscountActivity target;

  private View view2131296872;

  @UiThread
  public DetailscountActivity_ViewBinding(DetailscountActivity target) {
    // Takes the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailscountActivity_ViewBinding(final DetailscountActivity target, View source) {
    this.target = target;

    View view;
    target.count_RecyclerView = Utils.findRequiredViewAsType(source, R.id.count_RecyclerView, "field 'count_RecyclerView'", GridRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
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
    DetailscountActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count_RecyclerView = null;
    target.title = null;

    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
