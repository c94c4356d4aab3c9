/*
 * Registers a new account by phone number or email, using a form that needs a verification code.
 * initView restores the last account type and country code from shared preferences, and the radio
 * group toggles isPhoneAccount. That flag decides whether requests send "phone" (country prefix
 * plus number) or "userEmail". getVerificationCode asks for an SMS or email code and, when msgCode
 * is 1, starts a 60-second countdown that locks its button. signIn validates the form and sends
 * the register request, whose reply goes to the shared observer; on success finishSignIn saves the
 * account and posts a "FinishSignIn" event on RxBus.
 */
package com.zallelin.jclifexd.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.NetWork.api.ZallelinApi;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.countrylibrary.CountryPage;
import com.zallelin.jclifexd.model.BleData;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SignInFragment extends BaseFragment {
    private static final String TAG = "SignInFragment";
    @BindView(R.id.signin_tips)
    TextView signinTips;
    @BindView(R.id.et_signin_phonenumber)
    EditText etSigninPhonenumber;
    @BindView(R.id.bt_signin_get_Verification_Code)
    Button btSigninGetVerificationCode;
    @BindView(R.id.et_signin_password)
    EditText etSigninPassword;
    @BindView(R.id.bt_signin_signin)
    Button btSigninSignin;
    @BindView(R.id.bt_signin_countrycode)
    Button btSigninCountrycode;
    @BindView(R.id.RadioButton_sign_phone)
    RadioButton RadioButtonSignPhone;
    @BindView(R.id.RadioButton_sign_email)
    RadioButton RadioButtonSignEmail;
    @BindView(R.id.rg_account)
    RadioGroup rgAccount;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.bt_login_wechat)
    ImageView btLoginWechat;
    @BindView(R.id.bt_login_facebook)
    ImageView btLoginFacebook;
    @BindView(R.id.bt_login_twitter)
    ImageView btLoginTwitter;
    @BindView(R.id.view_left)
    Button viewLeft;
    @BindView(R.id.tv_or)
    TextView tvOr;
    @BindView(R.id.view_right)
    Button viewRight;
    @BindView(R.id.et_signin_Verification_Code)
    EditTextWithDelete etSigninVerificationCode;
    @BindView(R.id.account_space)
    Space accountSpace;
    private Disposable subscription;
    /**
     * Every network request's Disposable is added here in onSubscribe, so onDestroyView can cancel
     * both register and code requests still in flight with a single clear() before the views are
     * released.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();

    /**
     * Handles the register response on the main thread; both outcome paths dismiss the progress
     * dialog shown in signIn's doOnSubscribe before showing a toast.
     */
    Observer<NetResultData> observer = new Observer<NetResultData>() {
        @Override
        public void onSubscribe(Disposable d) {
            requestDisposables.add(d);
        }

        @Override
        public void onNext(NetResultData netResultData) {
            disMissProgressDialog();
            // msgCode 1 means registered and 2 means registration failed; any other code keeps
            // whatever text NetWorkConast maps it to.
            int code = netResultData.getMsgCode();
            String result = NetWorkConast.getResult(code, getContext());
            if (code == 1) {
                result = getResources().getString(R.string.sign_up_complete);
                // Runs before any field is cleared, so finishSignIn still reads the number and
                // password that were just submitted.
                finishSignIn();
            } else if (code == 2) {
                //注册失败
                result = getResources().getString(R.string.sign_up_fail);
            }
            showToast(result);
        }

        @Override
        public void onError(Throwable e) {
            disMissProgressDialog();
            // Any transport or parsing error falls back to the generic failure text, since no
            // msgCode is available here.
            showToast(getString(R.string.sign_up_fail));
        }

        @Override
        public void onComplete() {

        }
    };
    /**
     * Countdown subscription from startTimer, kept apart from requestDisposables so the timer can
     * dispose itself on its last tick and onDestroyView can stop it early.
     */
    Disposable disposableCode;
    /**
     * Chooses phone or email mode for both requests and for what finishSignIn stores; set from
     * preferences in initView and then by the radio group listener.
     */
    private boolean isPhoneAccount = true;
    /**
     * Format is "00" + dial code + "-", prepended as-is to the typed number, e.g. "0086-" +
     * "123456" gives "0086-123456".
     */
    private String countryCode = "0086-";

    /**
     * Replaced in initView by the locale language; "zh" makes phone the default account type and
     * selects reqType "zc".
     */
    private String language = "zh";

    /**
     * Saves the registered account under the *_02 keys so a later initView restores the same
     * account type and country code. The password is stored as its md5Encoder digest, the same
     * value sent as userpwd.
     */
    private void finishSignIn() {
        String phoneNumber = etSigninPhonenumber.getText().toString();
        String password = etSigninPassword.getText().toString();
        SharedPreferenceUtils.setSpString("PHONE_02",phoneNumber);
        SharedPreferenceUtils.setSpString("PSD_02",SHA1.md5Encoder(password));
        SharedPreferenceUtils.setSpString("KEY_countryCode_02",countryCode);
        SharedPreferenceUtils.setSpBoolean("KEY_account_type_02",isPhoneAccount);
        BleData bleData = new BleData();
        bleData.setAction("FinishSignIn");
        RxBus.getInstance().post(bleData);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        // Must run before initView, which reads and configures the bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        tvToRegister.setText(Html.fromHtml(getString(R.string.tologin_link)));

        language = getResources().getConfiguration().locale.getLanguage();
        //中文环境下默认使用手机号注册
        isPhoneAccount = SharedPreferenceUtils.getBoolean("KEY_account_type_02","zh".equals(language));
        etSigninPhonenumber.setHint(isPhoneAccount ? R.string.login_input_phone : R.string.login_input_email);
        btSigninCountrycode.setVisibility(isPhoneAccount ? View.VISIBLE : View.GONE);
        countryCode = SharedPreferenceUtils.getString("KEY_countryCode_02",getString(R.string.DefaultCountryCode));
        // Turns the stored prefix into a display label: "0086-" splits to "0086", leading zeros
        // are stripped to "86", and the button shows "+86".
        btSigninCountrycode.setText("+" + countryCode.split("-")[0].replaceFirst("^0+", ""));

        // The saved choice is checked before the listener is attached, so restoring it does not
        // call switchAccountType and wipe the fields.
        rgAccount.check(isPhoneAccount ? R.id.RadioButton_sign_phone : R.id.RadioButton_sign_email);
        rgAccount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.RadioButton_sign_phone:
                        isPhoneAccount=true;
                        break;
                    case R.id.RadioButton_sign_email:
                        isPhoneAccount=false;
                        break;
                }
                switchAccountType(isPhoneAccount);
            }
        });

        Utils.setEditTextInhibitInputSpace(etSigninPassword);
        Utils.setEditTextInhibitInputSpace(etSigninPhonenumber);
        Utils.setEditTextInhibitInputSpace(etSigninVerificationCode);
    }



    /**
     * One handler for four views; dispatch is by view id, and ids not listed fall through with no
     * action.
     */
    @OnClick({R.id.tv_to_register, R.id.bt_signin_countrycode, R.id.bt_signin_signin, R.id.bt_signin_get_Verification_Code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_register:
                // The register link only finishes the host activity, returning to whatever screen
                // started it.
                getActivity().finish();
                break;
            case R.id.bt_signin_countrycode:
                getCountryCode();
                break;
            case R.id.bt_signin_signin:
                signIn();
                break;
            case R.id.bt_signin_get_Verification_Code:
                getVerificationCode();
                break;
        }
    }


    /**
     * 注册请求
     */
    private void signIn() {
        boolean isNetwork = NetWorkUtil.isNetworkConnected(getContext());
        if (!isNetwork) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }

        String phone = etSigninPhonenumber.getText().toString();
        String psd = etSigninPassword.getText().toString();
        String verificationCode = etSigninVerificationCode.getText().toString();

        // All three fields are required, and this check comes before the length rules, so an empty
        // password reports missing info rather than a short one.
        if (TextUtils.isEmpty(psd) || TextUtils.isEmpty(phone)||TextUtils.isEmpty(verificationCode)) {
            showToast(getString(R.string.fill_all_info));
            return;
        }

        // Accepted lengths are 6 to 16 inclusive: 5 characters is rejected here, 16 passes on to
        // the format check.
        if (psd.length() < 6) {
            showToast(getString(R.string.psd_too_short));
            return;
        }
        if (psd.length() > 16) {
            showToast(getString(R.string.psd_too_long));
            return;
        }
        if (!Utils.isRightPsdFormat(psd)) {
            showToast(getString(R.string.psd_format_wrong));
            return;
        }

        Map<String, Object> params = new HashMap<>();


        if (isPhoneAccount){
            // In phone mode the country prefix is joined to the number; in email mode the same
            // field's text is sent unchanged as userEmail.
            params.put("phone", countryCode + phone);
        }else {
            params.put("userEmail", phone);
        }
        params.put("userpwd", SHA1.md5Encoder(psd));
        params.put("smsCode", verificationCode);

        NetWorkUtil.addSHA1(params);
        // The call runs on the io scheduler. Because doOnSubscribe sits after subscribeOn, the
        // dialog is shown on the thread that calls subscribe, here the main thread.
        NetWorkUtil.getInstance().getZallelinApi().register(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog(getString(R.string.Signing));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        boolean isNetwork = NetWorkUtil.isNetworkConnected(getContext());
        if (!isNetwork) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        String phoneNumber = etSigninPhonenumber.getText().toString();
        // Only emptiness is checked before requesting a code; the same field holds either a phone
        // number or an email depending on isPhoneAccount.
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getString(R.string.login_input_phone));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        Observable<NetResultData> observablea;
        ZallelinApi zallelinApi = NetWorkUtil.getInstance().getZallelinApi();
        // The endpoint follows the account type: getSmsCode for phone, getEmailCode for email,
        // each given the same params map.
        if (isPhoneAccount){
            params.put("phone", countryCode + phoneNumber);
            observablea = zallelinApi.getSmsCode(params);
        }else {
            params.put("userEmail",phoneNumber);
            observablea = zallelinApi.getEmailCode(params);
        }

        // The request type depends only on the locale language: "zc" for "zh", "en_zc" for any
        // other language.
        String ryq = language.equals("zh")?"zc":"en_zc";
        params.put("reqType",ryq);
        NetWorkUtil.addSHA1(params);
        observablea.subscribeOn(Schedulers.io())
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
                        requestDisposables.add(d);
                    }

                    @Override
                    public void onNext(NetResultData netResultData) {
                        disMissProgressDialog();
                        int code = netResultData.getMsgCode();
                        String result = NetWorkConast.getResult(code, getContext());
                        // Only msgCode 1 starts the countdown; for any other code the button stays
                        // enabled, so the user can ask again at once.
                        if (code == 1) {
                            startTimer();
                            result = getString(R.string.Get_verification_code_sucessfule);
                        }
                        showToast(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                            disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void startTimer() {
        // The button stays disabled for the whole countdown and is re-enabled only at the last
        // tick.
        btSigninGetVerificationCode.setEnabled(false);
        // Emits 0 through 59 once per second, starting immediately with no initial delay, which
        // gives 60 ticks in total.
        Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long along) {
                        // The label counts down from 60 (tick 0) to 1 (tick 59).
                        btSigninGetVerificationCode.setText(String.format(getResources().getString(R.string.formatsecond), 60 - along));
                        // At tick 59 the "1" label is replaced by the normal text, and the timer
                        // disposes its own subscription because onComplete does nothing.
                        if (along == 59) {
                            btSigninGetVerificationCode.setEnabled(true);
                            btSigninGetVerificationCode.setText(getString(R.string.sign_get_vcode));
                            unsubscribe(disposableCode);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Saved so that both the last tick and onDestroyView can dispose this
                        // subscription through unsubscribe.
                        disposableCode = d;
                    }
                });
    }

    /**
     * Ignores a null argument and skips disposal if it has already happened, so calling it twice,
     * from the last tick and then from onDestroyView, is harmless.
     */
    private void unsubscribe(Disposable disposableCode) {
        if (disposableCode == null)
            return;
        if (!disposableCode.isDisposed())
            disposableCode.dispose();
    }

    /**
     * 跳转到国家代码页面
     */
    private void getCountryCode() {
        CountryPage countryPage = new CountryPage();
        // Passes the fixed id "42" to the country page before it opens.
        countryPage.setCountryId("42");
        countryPage.showForResult(getActivity(), null, new FakeActivity() {
            @Override
            public void onResult(HashMap<String, Object> result) {
                super.onResult(result);
                String id = (String) result.get("id");
                // A result of 1 means a country was picked; any other value leaves the button
                // label and countryCode unchanged.
                int result2 = ((Integer) result.get("result")).intValue();
                if (result2 == 1) {//此处保证在选择了国家代码后对按钮上的内容进行修改
                    String code = SMSSDK.getCountry(id)[1];
                    btSigninCountrycode.setText("+" + code);
                    // Rebuilds the same format initView parses, e.g. dial code "86" becomes
                    // "0086-" and the label "+86".
                    countryCode = "00"+code+"-";
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView: ");
        // Stopping the countdown and clearing pending requests here keeps their callbacks from
        // touching views after this point.
        unsubscribe(disposableCode);
        requestDisposables.clear();
    }

    @Override
    public void switchAccountType(boolean isPhoneAccount) {
        super.switchAccountType(isPhoneAccount);
        etSigninPassword.setText("");
        etSigninPhonenumber.setText("");
        etSigninPhonenumber.setHint(isPhoneAccount?R.string.login_input_phone:R.string.login_input_email);
        btSigninCountrycode.setVisibility(isPhoneAccount?View.VISIBLE:View.GONE);
    }
}
