/*
 * Connects ClockActivity's fields and click handling to its layout through ButterKnife. The
 * constructor finds the back, share, switch, btGoalBack, btActivityClock and btOtherClock views by
 * id. It routes taps on the last three to onViewClicked and loads the clock_array strings from the
 * resources of the root view's context. unbind clears every bound view field and click listener,
 * and it can be called only once.
 */
package com.zallelin.jclifexd.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class ClockActivity_ViewBinding implements Unbinder {
  private ClockActivity target;

  private View btGoalBackClickView;

  private View btActivityClockClickView;

  private View btOtherClockClickView;

  @UiThread
  public ClockActivity_ViewBinding(ClockActivity target) {
    // The decor view spans the activity's whole window, so every id is looked up in the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockActivity_ViewBinding(final ClockActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field cast and the click listener. The debouncing listener drops
    // taps that arrive in rapid succession before it calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.bt_goal_back, "field 'btGoalBack' and method 'onViewClicked'");
    target.btGoalBack = Utils.castView(view, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    btGoalBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_activity_clock, "field 'btActivityClock' and method 'onViewClicked'");
    target.btActivityClock = Utils.castView(view, R.id.bt_activity_clock, "field 'btActivityClock'", Button.class);
    btActivityClockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_other_clock, "field 'btOtherClock' and method 'onViewClicked'");
    target.btOtherClock = Utils.castView(view, R.id.bt_other_clock, "field 'btOtherClock'", Button.class);
    btOtherClockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.SwitchCompatActivityClock = Utils.findRequiredViewAsType(source, R.id.SwitchCompat_ActivityClock, "field 'SwitchCompatActivityClock'", SwitchCompat.class);
    // The string array comes from resources rather than from a view, so unbind leaves it in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.clockArray = res.getStringArray(R.array.clock_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockActivity target = this.target;
    // This guards against a double unbind: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.btActivityClock = null;
    target.btOtherClock = null;
    target.SwitchCompatActivityClock = null;

    // Listeners are detached before the references are dropped, so the views stop calling back
    // into the activity.
    btGoalBackClickView.setOnClickListener(null);
    btGoalBackClickView = null;
    btActivityClockClickView.setOnClickListener(null);
    btActivityClockClickView = null;
    btOtherClockClickView.setOnClickListener(null);
    btOtherClockClickView = null;
  }
}
