/*
 * Binds HeartTipsActivity's four views and its back-icon click to the layout, and loads its eight
 * tip strings from the source view's resources when binding runs. A missing or mistyped view fails
 * in the constructor with the quoted description. unbind clears the view fields and the back
 * listener and may run only once.
 */
package com.zallelin.jclifexd.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class HeartTipsActivity_ViewBinding implements Unbinder {
  private HeartTipsActivity target;

  private View ivBackView;

  @UiThread
  public HeartTipsActivity_ViewBinding(HeartTipsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HeartTipsActivity_ViewBinding(final HeartTipsActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeartTips = Utils.findRequiredViewAsType(source, R.id.tv_heart_tips, "field 'tvHeartTips'", TextView.class);
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The wrapper ignores its View argument because the activity's handler takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // The strings come from the source view's context, so they reflect that context's
    // configuration at the moment binding runs.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.htmlTipsPressure = res.getString(R.string.tips_pressure);
    target.htmlTipsHrv = res.getString(R.string.tips_hrv);
    target.htmlTipsHeart = res.getString(R.string.tips_heart);
    target.htmlTipsActivityHeart = res.getString(R.string.heart_range_tips);
    target.htmlTipsBMI = res.getString(R.string.tips_bmi);
    target.htmlTipsSleepHeart = res.getString(R.string.sleep_heart);
    target.htmlTipsEcg = res.getString(R.string.ecg_tips);
    target.htmlTipsBp = res.getString(R.string.tips_bp);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartTipsActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the string fields keep their values after unbind.
    target.tvHeartTips = null;
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
