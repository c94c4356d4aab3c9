/*
 * Connects LoginFragment to its login layout with ButterKnife. The constructor finds each view by
 * id under the given root, checks its class and stores it on the fragment. Seven of the views also
 * get a debounced listener, and every one of those routes to the fragment's single onClick with
 * the view that was tapped. unbind() nulls all the bound fields, takes those seven listeners off
 * again, and throws if it is called once the bindings are already gone.
 */
package com.zallelin.jclifexd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.EditTextWithDelete;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled in. It is set to null by unbind(), which makes a second call detectable.
   */
  private LoginFragment target;

  /**
   * Views that receive listeners are kept here as well, so unbind() can remove their listeners
   * after it has cleared the fragment's own fields.
   */
  private View tvLoginForgetpasswordClickView;

  private View btLoginLoginClickView;

  private View tvToRegisterClickView;

  private View btLoginType1ClickView;

  private View btLoginType2ClickView;

  private View btLoginType3ClickView;

  private View btLoginGetCountryCodeClickView;

  /**
   * Must run on the main thread. A missing id or a view of the wrong class makes the matching
   * lookup throw, with the quoted field name in the message. The binding therefore either
   * completes fully or fails in this constructor.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Both input fields must be EditTextWithDelete in the layout; a plain EditText there would
    // fail the class check.
    target.etLoginPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_login_phonenumber, "field 'etLoginPhonenumber'", EditTextWithDelete.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.tv_login_forgetpassword, "field 'tvLoginForgetpassword' and method 'onClick'");
    target.tvLoginForgetpassword = Utils.castView(view, R.id.tv_login_forgetpassword, "field 'tvLoginForgetpassword'", TextView.class);
    tvLoginForgetpasswordClickView = view;
    // Debounced, so repeated taps before the listener re-enables on the main thread are dropped.
    // All seven listeners call the same onClick and pass the tapped view, so the fragment must
    // tell them apart from that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_login, "field 'btLoginLogin' and method 'onClick'");
    target.btLoginLogin = Utils.castView(view, R.id.bt_login_login, "field 'btLoginLogin'", Button.class);
    btLoginLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_register, "field 'tvToRegister' and method 'onClick'");
    target.tvToRegister = Utils.castView(view, R.id.tv_to_register, "field 'tvToRegister'", TextView.class);
    tvToRegisterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The three bt_login_type entries must be ImageView instances despite their names, or the cast
    // throws.
    view = Utils.findRequiredView(source, R.id.bt_login_type1, "field 'bt_login_type1' and method 'onClick'");
    target.bt_login_type1 = Utils.castView(view, R.id.bt_login_type1, "field 'bt_login_type1'", ImageView.class);
    btLoginType1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_type2, "field 'bt_login_type2' and method 'onClick'");
    target.bt_login_type2 = Utils.castView(view, R.id.bt_login_type2, "field 'bt_login_type2'", ImageView.class);
    btLoginType2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login_type3, "field 'bt_login_type3' and method 'onClick'");
    target.bt_login_type3 = Utils.castView(view, R.id.bt_login_type3, "field 'bt_login_type3'", ImageView.class);
    btLoginType3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The radio buttons, their group and the checkbox are only stored, with no listener. They have
    // no click-view field and need no detaching in unbind().
    target.RadioButtonSignPhone = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_phone, "field 'RadioButtonSignPhone'", RadioButton.class);
    target.RadioButtonSignEmail = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_email, "field 'RadioButtonSignEmail'", RadioButton.class);
    target.RadioGroupLoginAccount = Utils.findRequiredViewAsType(source, R.id.RadioGroup_loginAccount, "field 'RadioGroupLoginAccount'", RadioGroup.class);
    target.checkboxLogin = Utils.findRequiredViewAsType(source, R.id.checkbox_login, "field 'checkboxLogin'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode' and method 'onClick'");
    target.btLoginGetCountryCode = Utils.castView(view, R.id.bt_login_getCountryCode, "field 'btLoginGetCountryCode'", Button.class);
    btLoginGetCountryCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * CallSuper requires overrides to call this. Clearing target first makes any repeat call fail
   * the null check with IllegalStateException instead of touching released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment stops holding views of the old layout. Reading these fields afterwards gives
    // null until the fragment is bound again.
    target.etLoginPhonenumber = null;
    target.etLoginPassword = null;
    target.tvLoginForgetpassword = null;
    target.btLoginLogin = null;
    target.tvToRegister = null;
    target.bt_login_type1 = null;
    target.bt_login_type2 = null;
    target.bt_login_type3 = null;
    target.RadioButtonSignPhone = null;
    target.RadioButtonSignEmail = null;
    target.RadioGroupLoginAccount = null;
    target.checkboxLogin = null;
    target.btLoginGetCountryCode = null;

    // Each listener captured the fragment, so removing it cuts the view's reference back to it.
    // The view copy is then dropped too.
    tvLoginForgetpasswordClickView.setOnClickListener(null);
    tvLoginForgetpasswordClickView = null;
    btLoginLoginClickView.setOnClickListener(null);
    btLoginLoginClickView = null;
    tvToRegisterClickView.setOnClickListener(null);
    tvToRegisterClickView = null;
    btLoginType1ClickView.setOnClickListener(null);
    btLoginType1ClickView = null;
    btLoginType2ClickView.setOnClickListener(null);
    btLoginType2ClickView = null;
    btLoginType3ClickView.setOnClickListener(null);
    btLoginType3ClickView = null;
    btLoginGetCountryCodeClickView.setOnClickListener(null);
    btLoginGetCountryCodeClickView = null;
  }
}
