/*
 * Butter Knife binding for BreathSettingActivity. It assigns the level and duration RadioGroups
 * from a root view to the activity's fields and sends clicks on iv_breath_setting_off to
 * onViewClicked through a debouncing listener. unbind clears the fields and the listener.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;

public class BreathSettingActivity_ViewBinding implements Unbinder {
  private BreathSettingActivity target;

  private View ivBreathSettingOffView;

  @UiThread
  public BreathSettingActivity_ViewBinding(BreathSettingActivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BreathSettingActivity_ViewBinding(final BreathSettingActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroupLevel = Utils.findRequiredViewAsType(source, R.id.radioGroup_level, "field 'radioGroupLevel'", RadioGroup.class);
    target.radioGroupDuration = Utils.findRequiredViewAsType(source, R.id.radioGroup_duration, "field 'radioGroupDuration'", RadioGroup.class);
    // The close icon has no field on the activity; only its click listener is bound, and a missing
    // view throws.
    view = Utils.findRequiredView(source, R.id.iv_breath_setting_off, "method 'onViewClicked'");
    ivBreathSettingOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BreathSettingActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroupLevel = null;
    target.radioGroupDuration = null;

    ivBreathSettingOffView.setOnClickListener(null);
    ivBreathSettingOffView = null;
  }
}
