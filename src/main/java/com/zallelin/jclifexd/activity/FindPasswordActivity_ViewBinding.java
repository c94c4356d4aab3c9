/*
 * Connects FindPasswordActivity to its layout: the constructor looks up each required view in the
 * source view, assigns it to the activity's field, and wires every clickable one to the activity's
 * onClick through a DebouncingOnClickListener. The clickable views are also kept in the numbered
 * fields so unbind can remove their listeners. unbind clears the activity's view fields and those
 * listeners, and may run only once.
 */
package com.zallelin.jclifexd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.view.EditTextWithDelete;

public class FindPasswordActivity_ViewBinding implements Unbinder {
    private FindPasswordActivity target;

    /**
     * Clickable views held only so unbind can detach their listeners; the last one is the switch
     * icon, which has no field in the activity.
     */
    private View view2131296525;
    private View view2131296526;
    private View view2131296528;
    private View view2131296527;
    private View view2131296955;

    @UiThread
    public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
        // Without an explicit source, views are searched in the window's decor view, so this must
        // run after the activity's layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing, and castView
        // checks the type, so a layout that changes a widget's class fails here rather than later.
        view = Utils.findRequiredView(source, R.id.bt_findpassword_back, "field 'btFindpasswordBack' and method 'onClick'");
        target.btFindpasswordBack = Utils.castView(view, R.id.bt_findpassword_back, "field 'btFindpasswordBack'", TextView.class);
        view2131296525 = view;
        // Each click listener forwards to the single onClick, which dispatches on the view id; the
        // debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_findpassword_countrycode, "field 'btFindpasswordCountrycode' and method 'onClick'");
        target.btFindpasswordCountrycode = Utils.castView(view, R.id.bt_findpassword_countrycode, "field 'btFindpasswordCountrycode'", Button.class);
        view2131296526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are looked up and cast in one step and are not kept in this
        // class.
        target.etFindpasswordPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_findpassword_phonenumber, "field 'etFindpasswordPhonenumber'", EditTextWithDelete.class);
        target.etFindpasswordVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_findpassword_Verification_Code, "field 'etFindpasswordVerificationCode'", EditTextWithDelete.class);
        view = Utils.findRequiredView(source, R.id.bt_findpassword_get_Verification_Code, "field 'btFindpasswordGetVerificationCode' and method 'onClick'");
        target.btFindpasswordGetVerificationCode = Utils.castView(view, R.id.bt_findpassword_get_Verification_Code, "field 'btFindpasswordGetVerificationCode'", Button.class);
        view2131296528 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etFindpasswordPassword = Utils.findRequiredViewAsType(source, R.id.et_findpassword_password, "field 'etFindpasswordPassword'", EditTextWithDelete.class);
        view = Utils.findRequiredView(source, R.id.bt_findpassword_findpassword, "field 'btFindpasswordFindpassword' and method 'onClick'");
        target.btFindpasswordFindpassword = Utils.castView(view, R.id.bt_findpassword_findpassword, "field 'btFindpasswordFindpassword'", Button.class);
        view2131296527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.RadioButtonSignPhone = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_phone, "field 'RadioButtonSignPhone'", RadioButton.class);
        target.RadioButtonSignEmail = Utils.findRequiredViewAsType(source, R.id.RadioButton_sign_email, "field 'RadioButtonSignEmail'", RadioButton.class);
        target.rgAccount = Utils.findRequiredViewAsType(source, R.id.rg_account, "field 'rgAccount'", RadioGroup.class);
        // Only the click is bound for the switch icon.
        view = Utils.findRequiredView(source, R.id.iv_switch_login, "method 'onClick'");
        view2131296955 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FindPasswordActivity target = this.target;
        // A second unbind throws instead of clearing twice; target is nulled first so that state
        // is recorded before the rest runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any later activity code that reads
        // them will throw.
        target.btFindpasswordBack = null;
        target.btFindpasswordCountrycode = null;
        target.etFindpasswordPhonenumber = null;
        target.etFindpasswordVerificationCode = null;
        target.btFindpasswordGetVerificationCode = null;
        target.etFindpasswordPassword = null;
        target.btFindpasswordFindpassword = null;
        target.RadioButtonSignPhone = null;
        target.RadioButtonSignEmail = null;
        target.rgAccount = null;

        // Listeners are removed from the kept views so clicks no longer reach the activity.
        view2131296525.setOnClickListener(null);
        view2131296525 = null;
        view2131296526.setOnClickListener(null);
        view2131296526 = null;
        view2131296528.setOnClickListener(null);
        view2131296528 = null;
        view2131296527.setOnClickListener(null);
        view2131296527 = null;
        view2131296955.setOnClickListener(null);
        view2131296955 = null;
    }
}
