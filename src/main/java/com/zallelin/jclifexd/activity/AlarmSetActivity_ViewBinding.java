/*
 * Connects AlarmSetActivity's annotated fields to the views in its layout and routes clicks to
 * onViewClicked. The constructor looks up each required view by id and casts it to the field's
 * type. It attaches a forwarding click listener to the cancel, confirm and week buttons, and loads
 * weekArray from resources. unbind reverses this: it nulls the view fields, removes the three
 * listeners and may run only once.
 */
package com.zallelin.jclifexd.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.widget.views.WheelView;

public class AlarmSetActivity_ViewBinding implements Unbinder {
  private AlarmSetActivity target;

  /**
   * Views that received listeners are kept so unbind can detach them.
   */
  private View btClockCancelView;

  private View btClockConfimView;

  private View btWeekView;

  @UiThread
  public AlarmSetActivity_ViewBinding(AlarmSetActivity target) {
    // Binds against the activity's window decor view, so the layout must be set first, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmSetActivity_ViewBinding(final AlarmSetActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is not
    // found in the layout.
    view = Utils.findRequiredView(source, R.id.bt_clock_cancel, "field 'btClockCancel' and method 'onViewClicked'");
    target.btClockCancel = Utils.castView(view, R.id.bt_clock_cancel, "field 'btClockCancel'", Button.class);
    btClockCancelView = view;
    // Clicks go through ButterKnife's debouncing listener before reaching onViewClicked, which
    // applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clock_confim, "field 'btClockConfim' and method 'onViewClicked'");
    target.btClockConfim = Utils.castView(view, R.id.bt_clock_confim, "field 'btClockConfim'", Button.class);
    btClockConfimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.radioNormal = Utils.findRequiredViewAsType(source, R.id.radio_normal, "field 'radioNormal'", RadioButton.class);
    target.radioDrink = Utils.findRequiredViewAsType(source, R.id.radio_Drink, "field 'radioDrink'", RadioButton.class);
    target.radioMedicine = Utils.findRequiredViewAsType(source, R.id.radio_Medicine, "field 'radioMedicine'", RadioButton.class);
    target.radioGroupGender = Utils.findRequiredViewAsType(source, R.id.radioGroup_gender, "field 'radioGroupGender'", RadioGroup.class);
    target.btWeekContent = Utils.findRequiredViewAsType(source, R.id.bt_weekContent, "field 'btWeekContent'", Button.class);
    target.clockSetTitle = Utils.findRequiredViewAsType(source, R.id.clock_set_title, "field 'clockSetTitle'", Button.class);
    target.wheelViewHour = Utils.findRequiredViewAsType(source, R.id.wheelView_hour, "field 'wheelViewHour'", WheelView.class);
    target.wheelViewMin = Utils.findRequiredViewAsType(source, R.id.wheelView_min, "field 'wheelViewMin'", WheelView.class);
    // bt_week has no field in the activity, only the click handler, so just the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.bt_week, "method 'onViewClicked'");
    btWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    Resources res = source.getContext().getResources();
    // weekArray is filled from resources rather than from a view, and unbind does not clear it.
    target.weekArray = res.getStringArray(R.array.week);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmSetActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btClockCancel = null;
    target.btClockConfim = null;
    target.radioNormal = null;
    target.radioDrink = null;
    target.radioMedicine = null;
    target.radioGroupGender = null;
    target.btWeekContent = null;
    target.clockSetTitle = null;
    target.wheelViewHour = null;
    target.wheelViewMin = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    btClockCancelView.setOnClickListener(null);
    btClockCancelView = null;
    btClockConfimView.setOnClickListener(null);
    btClockConfimView = null;
    btWeekView.setOnClickListener(null);
    btWeekView = null;
  }
}
