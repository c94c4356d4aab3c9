/*
 * Connects UserInfoSettingActivity's fields to views found by id under a root view: title and tips
 * text, three WheelViews, a name field with delete, and a gender radio group. bt_setuserinfo_next
 * and iv_icon_usersetting each get a debouncing listener that forwards the clicked view to
 * onClick. The constructor also loads the weight, height and birthday label arrays from the root
 * view's resources. unbind reverses the view and listener work and throws on a second call.
 */
package com.zallelin.jclifexd.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.EditTextWithDelete;
import com.zallelin.jclifexd.view.widget.views.WheelView;

public class UserInfoSettingActivity_ViewBinding implements Unbinder {
  private UserInfoSettingActivity target;

  private View nextClickView;

  private View iconClickView;

  @UiThread
  public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoSettingActivity_ViewBinding(final UserInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvSetUserinfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_title, "field 'tvSetUserinfoTitle'", TextView.class);
    target.tvSetUserinfoTips = Utils.findRequiredViewAsType(source, R.id.tv_set_userinfo_tips, "field 'tvSetUserinfoTips'", TextView.class);
    target.wheelViewSetuserinfo1 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_1, "field 'wheelViewSetuserinfo1'", WheelView.class);
    target.etSetuserinfoName = Utils.findRequiredViewAsType(source, R.id.et_setuserinfo_name, "field 'etSetuserinfoName'", EditTextWithDelete.class);
    // The description string names the field and handler, and it is the text reported when the
    // view id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.bt_setuserinfo_next, "field 'btSetuserinfoNext' and method 'onClick'");
    target.btSetuserinfoNext = Utils.castView(view, R.id.bt_setuserinfo_next, "field 'btSetuserinfoNext'", Button.class);
    // Stored so unbind can remove this listener later.
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both click sources call the same onClick, so the view passed here is the only thing that
        // tells them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_icon_usersetting, "field 'ivIconUsersetting' and method 'onClick'");
    target.ivIconUsersetting = Utils.castView(view, R.id.iv_icon_usersetting, "field 'ivIconUsersetting'", ImageView.class);
    // Stored so unbind can remove this listener later.
    iconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.wheelViewSetuserinfo2 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_2, "field 'wheelViewSetuserinfo2'", WheelView.class);
    target.wheelView3 = Utils.findRequiredViewAsType(source, R.id.wheelView_setuserinfo_3, "field 'wheelView3'", WheelView.class);

    // The label arrays come from resources, not from views, so no lookup can fail on them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.weightLabels = res.getStringArray(R.array.weight_labels);
    target.heightLabels = res.getStringArray(R.array.height_labels);
    target.birthdayLabels = res.getStringArray(R.array.birthday_labels);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoSettingActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The three label arrays are not cleared; only view references are released.
    target.tvSetUserinfoTitle = null;
    target.tvSetUserinfoTips = null;
    target.wheelViewSetuserinfo1 = null;
    target.etSetuserinfoName = null;
    target.btSetuserinfoNext = null;
    target.ivIconUsersetting = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgGender = null;
    target.wheelViewSetuserinfo2 = null;
    target.wheelView3 = null;

    // Detaches each listener before dropping its view reference, so a late click cannot call into
    // the unbound activity.
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    iconClickView.setOnClickListener(null);
    iconClickView = null;
  }
}
