/*
 * Connects TeamPKActivity to its layout: the constructor finds the required title button, team
 * list and back button under the given root, assigns the first two to the activity's fields and
 * forwards back-button clicks through a debouncing listener to onViewClicked. unbind may run once;
 * it clears both fields and the click listener, and a second call throws IllegalStateException.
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

public class TeamPKActivity_ViewBinding implements Unbinder {
  private TeamPKActivity target;

  private View ivBackView;

  @UiThread
  public TeamPKActivity_ViewBinding(TeamPKActivity target) {
    // Binds against the decor view, so setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamPKActivity_ViewBinding(final TeamPKActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.teampk_RecyclerView = Utils.findRequiredViewAsType(source, R.id.teampk_RecyclerView, "field 'teampk_RecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    TeamPKActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.teampk_RecyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
