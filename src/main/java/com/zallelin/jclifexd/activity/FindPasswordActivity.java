/*
 * Lets a user reset a forgotten password by phone number or email: the user picks the account
 * type, requests a verification code, then submits the code with a new password. isPhoneAccount
 * decides the hint, input type, country-code button visibility, which code endpoint is called and
 * which map key carries the account; it comes from a stored preference or the device language and
 * is flipped by the radio group or switch icon. countryCode starts at "0086-", is replaced when a
 * country is picked, and is prefixed to phone numbers in both requests. A successful code request
 * starts a 60-second countdown on the code button, and onDestroy disposes both that countdown and
 * the reset request's subscription.
 */
package com.zallelin.jclifexd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.countrylibrary.CountryPage;
import com.zallelin.jclifexd.model.ActionData;
import com.zallelin.jclifexd.model.NetResultData;
import com.zallelin.jclifexd.utils.NetWorkConast;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SHA1;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.EditTextWithDelete;
import com.mob.tools.FakeActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FindPasswordActivity extends BaseActivity {
    private static final String TAG = "FindPasswordActivity";
    @BindView(R.id.bt_findpassword_back)
    TextView btFindpasswordBack;
    @BindView(R.id.bt_findpassword_countrycode)
    Button btFindpasswordCountrycode;
    @BindView(R.id.et_findpassword_phonenumber)
    EditTextWithDelete etFindpasswordPhonenumber;
    @BindView(R.id.et_findpassword_Verification_Code)
    EditTextWithDelete etFindpasswordVerificationCode;
    @BindView(R.id.bt_findpassword_get_Verification_Code)
    Button btFindpasswordGetVerificationCode;
    @BindView(R.id.et_findpassword_password)
    EditTextWithDelete etFindpasswordPassword;
    @BindView(R.id.bt_findpassword_findpassword)
    Button btFindpasswordFindpassword;
    @BindView(R.id.RadioButton_sign_phone)
    RadioButton RadioButtonSignPhone;
    @BindView(R.id.RadioButton_sign_email)
    RadioButton RadioButtonSignEmail;
    @BindView(R.id.rg_account)
    RadioGroup rgAccount;
    /**
     * Device locale language code, read once in onCreate; "zh" selects the phone default account
     * type and the "zh" reqType.
     */
    private String language;
    /**
     * Prefix sent before phone numbers in the form "00" + dial code + "-"; with the default, a
     * number 13800000000 is sent as "0086-13800000000". Only getCountryCode changes it.
     */
    private String countryCode = "0086-";
    /**
     * True for phone accounts, false for email; read by changeUserAccount, findPassword and
     * getVerificationCode.
     */
    private boolean isPhoneAccount = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        showStatusBar();
        language = getResources().getConfiguration().locale.getLanguage();
        // With no stored choice, Chinese-language devices start on phone accounts and all others
        // on email.
        isPhoneAccount = SharedPreferenceUtils.getBoolean("KEY_account_type_02",
                "zh".equals(language));
        // The radio is checked before the listener below is attached, so this does not fire it;
        // the form is then set up by the direct changeUserAccount call after the listener.
        if (isPhoneAccount) {
            RadioButtonSignPhone.setChecked(true);
        } else {
            RadioButtonSignEmail.setChecked(true);
        }
        rgAccount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.RadioButton_sign_phone:
                        isPhoneAccount = true;
                        break;
                    case R.id.RadioButton_sign_email:
                        isPhoneAccount = false;
                        break;
                }
                changeUserAccount();
            }
        });
        changeUserAccount();
        btFindpasswordBack.setText(Html.fromHtml(getString(R.string.findpsd_link)));
        Utils.setEditTextInhibitInputSpace(etFindpasswordPhonenumber);
        Utils.setEditTextInhibitInputSpace(etFindpasswordVerificationCode);
        Utils.setEditTextInhibitInputSpace(etFindpasswordPassword);
    }

    /**
     * Resets the form for the current account type: clears the account and password fields (the
     * verification code is kept) and sets hint, input type and country-code button visibility;
     * email accounts get an email text input and the country-code button is removed from the
     * layout with GONE.
     */
    private void changeUserAccount() {
        etFindpasswordPassword.setText("");
        etFindpasswordPhonenumber.setText("");
        etFindpasswordPhonenumber.setHint(isPhoneAccount ? R.string.login_input_phone : R.string.login_input_email);
        btFindpasswordCountrycode.setVisibility(isPhoneAccount ? View.VISIBLE : View.GONE);
        etFindpasswordPhonenumber.setInputType(isPhoneAccount ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @OnClick({R.id.iv_switch_login,R.id.bt_findpassword_back, R.id.bt_findpassword_findpassword, R.id.bt_findpassword_countrycode, R.id.bt_findpassword_get_Verification_Code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch_login:
                // Checking the matching radio also fires rgAccount's listener, which sets the same
                // flag and resets the form, so the call below repeats that reset.
                isPhoneAccount = !isPhoneAccount;
                (isPhoneAccount ? RadioButtonSignPhone : RadioButtonSignEmail).setChecked(true);
                changeUserAccount();
                break;
            case R.id.bt_findpassword_back:
                finish();
                break;
            case R.id.bt_findpassword_countrycode:
                getCountryCode();
                break;
            case R.id.bt_findpassword_findpassword:
                findPassword();
                break;
            case R.id.bt_findpassword_get_Verification_Code:
                getVerificationCode();
                break;
        }
    }

    /**
     * 找回密码
     */
    private void findPassword() {
        // Validates locally before any request: network, all three fields non-empty, password
        // length 6 to 16 inclusive (5 or 17 characters are rejected), then Utils.isRightPsdFormat;
        // the first failure shows a toast and returns.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String phone = etFindpasswordPhonenumber.getText().toString();
        String password = etFindpasswordPassword.getText().toString();
        String code = etFindpasswordVerificationCode.getText().toString();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            showToast(getString(R.string.fill_all_info));
            return;
        }
        if (password.length() < 6) {
            showToast(getString(R.string.psd_too_short));
            return;
        }
        if (password.length() > 16) {
            showToast(getString(R.string.psd_too_long));
            return;
        }

        if (!Utils.isRightPsdFormat(password)) {
            showToast(getString(R.string.psd_format_wrong));
            return;
        }
        // Phone accounts send countryCode plus the number under "phone", email accounts send the
        // raw text under "userEmail"; the password goes out only after SHA1.md5Encoder, and
        // NetWorkUtil.addSHA1 is called once every field is in the map.
        Map<String, Object> map = new HashMap<>();
        if (isPhoneAccount) {
            map.put("phone", countryCode + phone);
        } else {
            map.put("userEmail", phone);
        }
        map.put("userpwd", SHA1.md5Encoder(password));
        map.put("smsCode", code);
        NetWorkUtil.addSHA1(map);
        // The request runs on the io scheduler, the progress dialog is shown on subscribe, and the
        // shared observer field handles the result on the main thread and keeps the Disposable for
        // onDestroy.
        NetWorkUtil.getInstance().getZallelinApi()
                .findPassword(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog(getString(R.string.Find_Passwording));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Saves the account text as typed (without the country-code prefix) and the encoded password
     * under "PHONE_02" and "PSD_02", posts a "FinishSignIn" ActionData on RxBus for other
     * listeners, then closes the screen.
     */
    @Override
    protected void finishSignIn() {
        /**
         * 找回密码的手机与接下来的登录手机以及登录密码一致
         */
        String phone = etFindpasswordPhonenumber.getText().toString();
        String password = etFindpasswordPassword.getText().toString();
        SharedPreferenceUtils.setSpString("PHONE_02", phone);
        SharedPreferenceUtils.setSpString("PSD_02", SHA1.md5Encoder(password));
        RxBus rxBus = RxBus.getInstance();
        ActionData data = new ActionData();
        data.setAction("FinishSignIn");
        rxBus.post(data);
        finish();
    }

    //获取验证码
    private void getVerificationCode() {
        // Requests a code for the account in the field, using the SMS endpoint for phone accounts
        // and the email endpoint otherwise.
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String phone = etFindpasswordPhonenumber.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.login_input_phone));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        Observable<NetResultData> observable;
        if (isPhoneAccount) {
            observable = NetWorkUtil.getInstance().getZallelinApi().getSmsCode(map);
            map.put("phone", countryCode + phone);
        } else {
            observable = NetWorkUtil.getInstance().getZallelinApi().getEmailCode(map);
            map.put("userEmail", phone);
        }
        // reqType is "zh" on Chinese-language devices and "en_zh" on all others.
        map.put("reqType", language.equals("zh") ? "zh" : "en_zh");
        NetWorkUtil.addSHA1(map);
        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog(getString(R.string.Get_verification_codeing));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull NetResultData data) {
                        disMissProgressDialog();
                        // A msgCode of 1 starts the resend countdown and replaces the
                        // NetWorkConast.getResult text with the success message; any other code
                        // shows that text.
                        int code = data.getMsgCode();
                        String result = NetWorkConast.getResult(code,FindPasswordActivity.this);
                        Log.i(TAG,"onNext: " + data.toString());
                        if (code == 1) {
                            startTimer();
                            result = getString(R.string.Get_verification_code_sucessfule);
                        }
                        showToast(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport error is reported as no network, after the dialog is
                        // dismissed.
                        disMissProgressDialog();
                        showToast(getString(R.string.Network_not_availa));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Subscription of the latest reset request, captured in observer.onSubscribe and disposed in
     * onDestroy; each new findPassword call overwrites it.
     */
    private Disposable findPasswordDisposable;

    /**
     * Shared result handler for findPassword: msgCode 1 shows success, 2 shows the failure
     * message, any other code shows the NetWorkConast.getResult text; errors also show the failure
     * message.
     */
    Observer<NetResultData> observer = new Observer<NetResultData>() {
        @Override
        public void onError(Throwable e) {
            disMissProgressDialog();
            showToast(getString(R.string.find_pwd_failed));
        }

        @Override
        public void onNext(@io.reactivex.annotations.NonNull NetResultData data) {
            disMissProgressDialog();
            int code = data.getMsgCode();
            String result = NetWorkConast.getResult(code,FindPasswordActivity.this);
            if (code == 1) {
                result = getString(R.string.find_pwd_successful);
            } else if (code == 2) {
                result = getString(R.string.find_pwd_failed);
            }
            showToast(result);
        }

        @Override
        public void onSubscribe(Disposable d) {
            findPasswordDisposable = d;
        }

        @Override
        public void onComplete() {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and any running reset request so their callbacks no longer reach the
        // views of a destroyed screen.
        unsubscribe();
        if (findPasswordDisposable != null && !findPasswordDisposable.isDisposed()) {
            findPasswordDisposable.dispose();
        }
    }

    /**
     * 获取国家码
     */
    private void getCountryCode() {
        // Opens the country list and, when a country is picked, updates both the button label and
        // countryCode; a dial code of "86" gives "+86" on the button and "0086-" as the prefix.
        CountryPage countryPage = new CountryPage();
        // 此方法用于开启国家列表的页面。
        countryPage.setCountryId("1");
        countryPage.showForResult(this, (Intent) null, new FakeActivity() {
            @Override
            public void onResult(HashMap<String, Object> data) {
                super.onResult(data);
                // 在这里接收国家码的数据，第二个参数则为数据内容。
                String id = (String) data.get("id");
                // The result entry is cast straight to int, so the page must put an Integer there.
                int code = (int) data.get("result");
                // 如果返回的状态值为1，则表示请求成功。其他情况为未选择。
                if (code == 1) {
                    // 从SMSSDK类中，用id获取国家数据，第二个值为国际电话区号。
                    String[] country = SMSSDK.getCountry(id);
                    btFindpasswordCountrycode.setText("+" + country[1]);
                    countryCode = "00" + country[1] + "-";
                }
            }
        });
    }

    /**
     * Countdown subscription, kept so unsubscribe can end it from the last tick or from onDestroy.
     */
    private Disposable subscription;

    /**
     * Disables the code button for 60 seconds: intervalRange emits 0 through 59 one second apart
     * starting at once, and the label shows 60 - number, so it reads 60 down to 1.
     */
    private void startTimer() {
        btFindpasswordGetVerificationCode.setEnabled(false);
        //连续发射60个事件，操作为0，1，2，3...58，59，每隔一秒发送一次
        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   subscription = d;
                               }

                               @Override
                               public void onNext(@io.reactivex.annotations.NonNull Long number) {
                                   btFindpasswordGetVerificationCode.setText(String.format(getResources().getString(R.string.formatsecond), 60 - number));
                                   // The last tick, number 59, overwrites its own "1" label at
                                   // once, re-enables the button, restores the request label and
                                   // disposes the subscription.
                                   if (number == 59) {
                                       btFindpasswordGetVerificationCode.setEnabled(true);
                                       btFindpasswordGetVerificationCode.setText(getString(R.string.sign_get_vcode));
                                       unsubscribe();
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    /**
     * Disposes the countdown only when one exists and is still active, so calling it from both the
     * last tick and onDestroy does no harm.
     */
    private void unsubscribe() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

}
