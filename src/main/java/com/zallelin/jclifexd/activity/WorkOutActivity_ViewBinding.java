/*
 * Connects WorkOutActivity to its layout. The constructor looks up each annotated view under the
 * source view, stores it in the activity's field, and wires the off and setting icons to
 * onViewClicked through ButterKnife's debouncing listener. It then copies the string and array
 * resources into their fields. unbind reverses the view part by clearing the view fields and click
 * listeners, while the resource fields keep their values.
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
import com.zallelin.jclifexd.view.GymCircleProgress;

public class WorkOutActivity_ViewBinding implements Unbinder {
  private WorkOutActivity target;

  private View ivWorkoutOffView;
  private View ivWorkoutSettingView;

  @UiThread
  public WorkOutActivity_ViewBinding(WorkOutActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set. onCreate
    // ensures this by calling setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOutActivity_ViewBinding(final WorkOutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.btWorkoutCal = Utils.findRequiredViewAsType(source, R.id.bt_workout_cal, "field 'btWorkoutCal'", Button.class);
    target.btWorkoutTime = Utils.findRequiredViewAsType(source, R.id.bt_workout_time, "field 'btWorkoutTime'", Button.class);
    target.btWorkoutHr = Utils.findRequiredViewAsType(source, R.id.bt_workout_hr, "field 'btWorkoutHr'", Button.class);
    // Both clickable icons go through the same onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_workout_off, "field 'ivWorkoutOff' and method 'onViewClicked'");
    target.ivWorkoutOff = Utils.castView(view, R.id.iv_workout_off, "field 'ivWorkoutOff'", ImageView.class);
    // The raw view is kept so unbind can remove its listener later.
    ivWorkoutOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_workout_setting, "field 'ivWorkoutSetting' and method 'onViewClicked'");
    target.ivWorkoutSetting = Utils.castView(view, R.id.iv_workout_setting, "field 'ivWorkoutSetting'", ImageView.class);
    ivWorkoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.GymCircleProgress = Utils.findRequiredViewAsType(source, R.id.GymCircleProgress, "field 'GymCircleProgress'", GymCircleProgress.class);
    target.tvCal = Utils.findRequiredViewAsType(source, R.id.tv_cal, "field 'tvCal'", TextView.class);
    target.tvCalProgress = Utils.findRequiredViewAsType(source, R.id.tv_cal_progress, "field 'tvCalProgress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeProgress = Utils.findRequiredViewAsType(source, R.id.tv_time_progress, "field 'tvTimeProgress'", TextView.class);
    target.tvHrLevel = Utils.findRequiredViewAsType(source, R.id.tv_hr_level, "field 'tvHrLevel'", TextView.class);

    // Resources are read once, at bind time, through the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.heartArray = res.getStringArray(R.array.heartRange_array);
    target.hrColorArrays = res.getIntArray(R.array.hr_color1810_arrays);
    target.yogaCalLabel = res.getString(R.string.yoga_cal_laber);
    target.yogaHrLabel = res.getString(R.string.yoga_hr_laber);
    target.yogaTimeLabel = res.getString(R.string.yoga_time_label);
    target.yogaTimeLabel2 = res.getString(R.string.yoga_time_label2);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOutActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btWorkoutCal = null;
    target.btWorkoutTime = null;
    target.btWorkoutHr = null;
    target.ivWorkoutOff = null;
    target.ivWorkoutSetting = null;
    target.GymCircleProgress = null;
    target.tvCal = null;
    target.tvCalProgress = null;
    target.tvTime = null;
    target.tvTimeProgress = null;
    target.tvHrLevel = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    ivWorkoutOffView.setOnClickListener(null);
    ivWorkoutOffView = null;
    ivWorkoutSettingView.setOnClickListener(null);
    ivWorkoutSettingView = null;
  }
}
