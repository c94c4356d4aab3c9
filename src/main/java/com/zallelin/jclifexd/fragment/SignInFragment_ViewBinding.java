/*
 * Connects SignInFragment's fields to views in its inflated layout and routes clicks on four of
 * those views to its onClick; unbind later reverses all of this. The constructor looks up each id
 * in source and fails if a view is missing or of the wrong type. The four clickable views are kept
 * in their own fields so unbind can remove their listeners after the target's fields are cleared.
 * Bindings can be released only once; a second unbind throws.
 */
package com.zallelin.jclifexd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.EditTextWithDelete;

public class SignInFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is how a repeated unbind is detected.
   */
  private SignInFragment target;

  /**
   * This field and the other three *ClickView fields keep the view that received a listener, since
   * target's fields are nulled before the listeners are removed.
   */
  private View getVerificationCodeClickView;

  private View signinClickView;

  private View countryCodeClickView;

  private View toRegisterClickView;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    target.etSigninPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_signin_phonenumber, "field 'etSigninPhonenumber'", EditText.class);
    target.etSigninVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_signin_Verification_Code, "field 'etSigninVerificationCode'", EditTextWithDelete.class);
    // Clickable views are found once and then cast, so the same instance serves as both the
    // fragment's field and the click source.
    view = Utils.findRequiredView(source, R.id.bt_signin_get_Verification_Code, "field 'btSigninGetVerificationCode' and method 'onClick'");
    target.btSigninGetVerificationCode = Utils.castView(view, R.id.bt_signin_get_Verification_Code, "field 'btSigninGetVerificationCode'", Button.class);
    getVerificationCodeClickView = view;
    // A debouncing listener drops a second click delivered before the first one has been handled,
    // so a double tap cannot start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners forward to the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    target.etSigninPassword = Utils.findRequiredViewAsType(source, R.id.et_signin_password, "field 'etSigninPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_signin_signin, "field 'btSigninSignin' and method 'onClick'");
    target.btSigninSignin = Utils.castView(view, R.id.bt_signin_signin, "field 'btSigninSignin'", Button.class);
    signinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_signin_countrycode, "field 'btSigninCountrycode' and method 'onClick'");
    target.btSigninCountrycode = Utils.castView(view, R.id.bt_signin_countrycode, "field 'btSigninCountrycode'", Button.class);
    countryCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound as fields only, with no listeners attached.
    target.signinTips = Utils.findRequiredViewAsType(source, R.id.signin_tips, "field 'signinTips'", TextView.class);
    target.accountSpace = Utils.findRequiredViewAsType(source, R.id.account_space, "field 'accountSpace'", Space.class);
    target.RadioButtonSignPhone = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_phone, "field 'RadioButtonSignPhone'", RadioButton.class);
    target.RadioButtonSignEmail = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_email, "field 'RadioButtonSignEmail'", RadioButton.class);
    target.rgAccount = Utils.findRequiredViewAsType(source, R.id.rg_account, "field 'rgAccount'", RadioGroup.class);
    target.llInput = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'llInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tvToRegister' and method 'onClick'");
    target.tvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    toRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btLoginWechat = Utils.findRequiredViewAsType(source, R.id.bt_login_wechat, "field 'btLoginWechat'", ImageView.class);
    target.btLoginFacebook = Utils.findRequiredViewAsType(source, R.id.bt_login_facebook, "field 'btLoginFacebook'", ImageView.class);
    target.btLoginTwitter = Utils.findRequiredViewAsType(source, R.id.bt_login_twitter, "field 'btLoginTwitter'", ImageView.class);
    target.viewLeft = Utils.findRequiredViewAsType(source, R.id.view_left, "field 'viewLeft'", Button.class);
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOr'", TextView.class);
    target.viewRight = Utils.findRequiredViewAsType(source, R.id.view_right, "field 'viewRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // Guards against a second call; target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its view references once its view is
    // destroyed.
    target.etSigninPhonenumber = null;
    target.etSigninVerificationCode = null;
    target.btSigninGetVerificationCode = null;
    target.etSigninPassword = null;
    target.btSigninSignin = null;
    target.btSigninCountrycode = null;
    target.signinTips = null;
    target.accountSpace = null;
    target.RadioButtonSignPhone = null;
    target.RadioButtonSignEmail = null;
    target.rgAccount = null;
    target.llInput = null;
    target.tvToRegister = null;
    target.btLoginWechat = null;
    target.btLoginFacebook = null;
    target.btLoginTwitter = null;
    target.viewLeft = null;
    target.tvOr = null;
    target.viewRight = null;

    // Listeners are removed before the click-view references are dropped, so the views no longer
    // hold the fragment through them.
    getVerificationCodeClickView.setOnClickListener(null);
    getVerificationCodeClickView = null;
    signinClickView.setOnClickListener(null);
    signinClickView = null;
    countryCodeClickView.setOnClickListener(null);
    countryCodeClickView = null;
    toRegisterClickView.setOnClickListener(null);
    toRegisterClickView = null;
  }
}
