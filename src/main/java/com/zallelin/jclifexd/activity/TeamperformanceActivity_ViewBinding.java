/*
 * Wires a TeamperformanceActivity to its layout. The constructor looks up the two RecyclerViews
 * and the title Button by id and stores them in the activity's fields. Clicks on iv_back go
 * through a debouncing listener to onViewClicked. unbind undoes all of this, and it may run only
 * once because a second call throws.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class TeamperformanceActivity_ViewBinding implements Unbinder {
  private TeamperformanceActivity target;

  /**
   * Holds the back view so unbind can remove its click listener later.
   */
  private View view7f080128;

  @UiThread
  public TeamperformanceActivity_ViewBinding(TeamperformanceActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set;
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamperformanceActivity_ViewBinding(final TeamperformanceActivity target, View source) {
    this.target = target;

    View view;
    target.rvRc = Utils.findRequiredViewAsType(source, R.id.rvRc, "field 'rvRc'", RecyclerView.class);
    target.teamdataRecyclerView = Utils.findRequiredViewAsType(source, R.id.teamdataRecyclerView, "field 'teamdataRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080128 = view;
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
    TeamperformanceActivity target = this.target;
    // Nulling target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRc = null;
    target.teamdataRecyclerView = null;
    target.title = null;

    view7f080128.setOnClickListener(null);
    view7f080128 = null;
  }
}
