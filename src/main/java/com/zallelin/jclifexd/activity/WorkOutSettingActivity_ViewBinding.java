/*
 * Connects WorkOutSettingActivity to its layout. The constructor finds each annotated view under
 * the source view, stores it in the activity's field, and sets a debouncing listener on the close
 * icon that calls onViewClicked. unbind clears every view field and the listener, and it throws if
 * called twice.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class WorkOutSettingActivity_ViewBinding implements Unbinder {
  private WorkOutSettingActivity target;

  private View ivBreathSettingOffView;

  @UiThread
  public WorkOutSettingActivity_ViewBinding(WorkOutSettingActivity target) {
    // Uses the window's decor view as the search root, so binding must happen after
    // setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOutSettingActivity_ViewBinding(final WorkOutSettingActivity target, View source) {
    this.target = target;

    View view;
    // The close icon is the only view with a click handler. onViewClicked takes no argument, so
    // the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.iv_breath_setting_off, "field 'ivBreathSettingOff' and method 'onViewClicked'");
    target.ivBreathSettingOff = Utils.castView(view, R.id.iv_breath_setting_off, "field 'ivBreathSettingOff'", ImageView.class);
    // The raw view is kept so unbind can remove its listener.
    ivBreathSettingOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.radioButtonBeginner = Utils.findRequiredViewAsType(source, R.id.radioButton_Beginner, "field 'radioButtonBeginner'", RadioButton.class);
    target.radioButtonJunior = Utils.findRequiredViewAsType(source, R.id.radioButton_Junior, "field 'radioButtonJunior'", RadioButton.class);
    target.radioButtonSkilled = Utils.findRequiredViewAsType(source, R.id.radioButton_Skilled, "field 'radioButtonSkilled'", RadioButton.class);
    target.radioGroupLevel = Utils.findRequiredViewAsType(source, R.id.radioGroup_level, "field 'radioGroupLevel'", RadioGroup.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.radioButtonDuration1 = Utils.findRequiredViewAsType(source, R.id.radioButton_duration1, "field 'radioButtonDuration1'", RadioButton.class);
    target.radioButtonDuration2 = Utils.findRequiredViewAsType(source, R.id.radioButton_duration2, "field 'radioButtonDuration2'", RadioButton.class);
    target.radioButtonDuration3 = Utils.findRequiredViewAsType(source, R.id.radioButton_duration3, "field 'radioButtonDuration3'", RadioButton.class);
    target.radioGroupDuration = Utils.findRequiredViewAsType(source, R.id.radioGroup_duration, "field 'radioGroupDuration'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOutSettingActivity target = this.target;
    // Clearing target below makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBreathSettingOff = null;
    target.tvLevel = null;
    target.radioButtonBeginner = null;
    target.radioButtonJunior = null;
    target.radioButtonSkilled = null;
    target.radioGroupLevel = null;
    target.tvDuration = null;
    target.radioButtonDuration1 = null;
    target.radioButtonDuration2 = null;
    target.radioButtonDuration3 = null;
    target.radioGroupDuration = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    ivBreathSettingOffView.setOnClickListener(null);
    ivBreathSettingOffView = null;
  }
}
