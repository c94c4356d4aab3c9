/*
 * Connects DeviceSettingActivity's annotated fields and click handlers to the views in its layout,
 * in the Butter Knife binding style. The constructor finds each view by id in the source view,
 * casts it to the field's type and assigns it to the target; the single-argument form uses the
 * activity window's decor view as the source. Five clickable views are also kept here and given
 * debouncing listeners that forward to onViewClicked: the back icon to the no-argument overload,
 * the other four to the View overload. unbind may run only once; it nulls the target's fields,
 * removes those listeners and drops the stored views.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private DeviceSettingActivity target;

  /**
   * These view references are kept only so that unbind can detach the click listeners.
   */
  private View ivBackView;
  private View btToClockView;
  private View btToNotifyView;
  private View btToCameraView;
  private View btToWatchStyleView;

  @UiThread
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    // Clickable views are looked up first as a plain View, so the same object can be cast into the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a click that closely follows another one, and the activity
    // adds its own isFastClick check for the navigation buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which finishes the activity.
        target.onViewClicked();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.textItemOther = Utils.findRequiredViewAsType(source, R.id.text_item_other, "field 'textItemOther'", TextView.class);
    target.RadioButtonKm = Utils.findRequiredViewAsType(source, R.id.RadioButton_km, "field 'RadioButtonKm'", RadioButton.class);
    target.RadioButtonMile = Utils.findRequiredViewAsType(source, R.id.RadioButton_mile, "field 'RadioButtonMile'", RadioButton.class);
    target.RadioGroupDistance = Utils.findRequiredViewAsType(source, R.id.RadioGroup_distance, "field 'RadioGroupDistance'", RadioGroup.class);
    target.RadioButton12 = Utils.findRequiredViewAsType(source, R.id.RadioButton_12, "field 'RadioButton12'", RadioButton.class);
    target.RadioButton24 = Utils.findRequiredViewAsType(source, R.id.RadioButton_24, "field 'RadioButton24'", RadioButton.class);
    target.RadioGroupTimemode = Utils.findRequiredViewAsType(source, R.id.RadioGroup_timemode, "field 'RadioGroupTimemode'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_to_clock, "field 'btToClock' and method 'onViewClicked'");
    target.btToClock = Utils.castView(view, R.id.bt_to_clock, "field 'btToClock'", Button.class);
    btToClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity can pick the destination by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_to_notify, "field 'btToNotify' and method 'onViewClicked'");
    target.btToNotify = Utils.castView(view, R.id.bt_to_notify, "field 'btToNotify'", Button.class);
    btToNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.RadioButtonBrightness0 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness0, "field 'RadioButtonBrightness0'", RadioButton.class);
    target.RadioButtonBrightness1 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness1, "field 'RadioButtonBrightness1'", RadioButton.class);
    target.RadioButtonBrightness2 = Utils.findRequiredViewAsType(source, R.id.RadioButton_brightness2, "field 'RadioButtonBrightness2'", RadioButton.class);
    target.RadioGroupBrightness = Utils.findRequiredViewAsType(source, R.id.RadioGroup_brightness, "field 'RadioGroupBrightness'", RadioGroup.class);
    target.SwitchCompatLiftTheWrist = Utils.findRequiredViewAsType(source, R.id.SwitchCompat_Lift_the_wrist, "field 'SwitchCompatLiftTheWrist'", SwitchCompat.class);
    target.RadioButtonLeft = Utils.findRequiredViewAsType(source, R.id.RadioButton_left, "field 'RadioButtonLeft'", RadioButton.class);
    target.RadioButtonRight = Utils.findRequiredViewAsType(source, R.id.RadioButton_right, "field 'RadioButtonRight'", RadioButton.class);
    target.RadioGroupHand = Utils.findRequiredViewAsType(source, R.id.RadioGroup_hand, "field 'RadioGroupHand'", RadioGroup.class);
    target.SwitchCompatFindPhone = Utils.findRequiredViewAsType(source, R.id.SwitchCompat_findPhone, "field 'SwitchCompatFindPhone'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.bt_toCamera, "field 'btToCamera' and method 'onViewClicked'");
    target.btToCamera = Utils.castView(view, R.id.bt_toCamera, "field 'btToCamera'", Button.class);
    btToCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBrightness = Utils.findRequiredViewAsType(source, R.id.ll_brightness, "field 'llBrightness'", LinearLayout.class);
    target.llWrist = Utils.findRequiredViewAsType(source, R.id.ll_wrist, "field 'llWrist'", LinearLayout.class);
    target.tvSerchdevice = Utils.findRequiredViewAsType(source, R.id.tv_serchdevice, "field 'tvSerchdevice'", TextView.class);
    target.llFindphone = Utils.findRequiredViewAsType(source, R.id.ll_findphone, "field 'llFindphone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_toWatchStyle, "field 'btToWatchStyle' and method 'onViewClicked'");
    target.btToWatchStyle = Utils.castView(view, R.id.bt_toWatchStyle, "field 'btToWatchStyle'", Button.class);
    btToWatchStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHand = Utils.findRequiredViewAsType(source, R.id.ll_hand, "field 'llHand'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields drops the activity's references to the views once binding ends.
    target.btGoalBack = null;
    target.ivBack = null;
    target.ivShare = null;
    target.textItemOther = null;
    target.RadioButtonKm = null;
    target.RadioButtonMile = null;
    target.RadioGroupDistance = null;
    target.RadioButton12 = null;
    target.RadioButton24 = null;
    target.RadioGroupTimemode = null;
    target.btToClock = null;
    target.btToNotify = null;
    target.RadioButtonBrightness0 = null;
    target.RadioButtonBrightness1 = null;
    target.RadioButtonBrightness2 = null;
    target.RadioGroupBrightness = null;
    target.SwitchCompatLiftTheWrist = null;
    target.RadioButtonLeft = null;
    target.RadioButtonRight = null;
    target.RadioGroupHand = null;
    target.SwitchCompatFindPhone = null;
    target.btToCamera = null;
    target.llBrightness = null;
    target.llWrist = null;
    target.tvSerchdevice = null;
    target.llFindphone = null;
    target.btToWatchStyle = null;
    target.llHand = null;

    // Listeners are removed through the stored views, because the target's fields are already null
    // at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btToClockView.setOnClickListener(null);
    btToClockView = null;
    btToNotifyView.setOnClickListener(null);
    btToNotifyView = null;
    btToCameraView.setOnClickListener(null);
    btToCameraView = null;
    btToWatchStyleView.setOnClickListener(null);
    btToWatchStyleView = null;
  }
}
