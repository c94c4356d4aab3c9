/*
 * Binds GetSupportActivity's title button, icons, list and string array. The title button gets
 * both its field and a debouncing click listener that calls onViewClicked. supportArray is read
 * from resources through the source view's context. unbind nulls the view fields and detaches the
 * listener but leaves supportArray set, and it throws on a second call.
 */
package com.zallelin.jclifexd.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class GetSupportActivity_ViewBinding implements Unbinder {
  private GetSupportActivity target;

  private View view2131296529;

  @UiThread
  public GetSupportActivity_ViewBinding(GetSupportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetSupportActivity_ViewBinding(final GetSupportActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.bt_goal_back, "field 'btGoalBack' and method 'onViewClicked'");
    target.btGoalBack = Utils.castView(view, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.RecyclerViewSupprot = Utils.findRequiredViewAsType(source, R.id.RecyclerView_supprot, "field 'RecyclerViewSupprot'", RecyclerView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The array comes from resources, not from a view, so it needs only the context.
    target.supportArray = res.getStringArray(R.array.support_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetSupportActivity target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.RecyclerViewSupprot = null;

    view2131296529.setOnClickListener(null);
    view2131296529 = null;
  }
}
