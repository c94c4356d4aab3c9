/*
 * Login screen that signs the user in with a phone number or email plus password, or through a
 * third-party account, and then routes to the next screen. A password login posts the account and
 * hashed password, and on success chains a request for the user's profile. A third-party login
 * looks up the server account by open ID and platform name, then fills a blank nickname or avatar
 * from the provider. Both paths end in finishLogin, which stores the profile in the local database
 * and in preferences and picks the next activity. Preference keys ending in _02 carry the country
 * code, remembered credentials and account type between launches. An RxBus subscription reruns the
 * login whenever a FinishSignIn action arrives.
 */
package com.zallelin.jclifexd.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.NetWork.NetWorkException;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.activity.BindDeviceActivity;
import com.zallelin.jclifexd.activity.FindPasswordActivity;
import com.zallelin.jclifexd.activity.MainActivity;
import com.zallelin.jclifexd.activity.RegisterActivity;
import com.zallelin.jclifexd.activity.UserInfoSettingActivity;
import com.zallelin.jclifexd.countrylibrary.CountryPage;
import com.zallelin.jclifexd.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.ActionData;
import com.zallelin.jclifexd.model.NetResultData;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.model.UserInfoQuery;
import com.zallelin.jclifexd.model.gomore.GomoreInfo;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.NetWorkConast;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SHA1;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.EditTextWithDelete;
import com.mob.tools.FakeActivity;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

/**
 * isPhoneAccount and countryCode decide which parameters the login sends. The views are bound by
 * ButterKnife in onCreateView, so they exist only after that call.
 */
public class LoginFragment extends BaseFragment {
@BindView(R.id.RadioButton_sign_phone)
RadioButton RadioButtonSignPhone;
    @BindView(R.id.RadioButton_sign_email)
    RadioButton RadioButtonSignEmail;
    @BindView(R.id.RadioGroup_loginAccount)
    RadioGroup RadioGroupLoginAccount;
    @BindView(R.id.bt_login_getCountryCode)
    Button btLoginGetCountryCode;
    @BindView(R.id.et_login_phonenumber)
    EditTextWithDelete etLoginPhonenumber;
    @BindView(R.id.et_login_password)
    EditTextWithDelete etLoginPassword;
    @BindView(R.id.tv_login_forgetpassword)
    TextView tvLoginForgetpassword;
    @BindView(R.id.checkbox_login)
    CheckBox checkboxLogin;
    @BindView(R.id.bt_login_login)
    Button btLoginLogin;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.bt_login_type1)
    ImageView bt_login_type1;
    @BindView(R.id.bt_login_type2)
    ImageView bt_login_type2;
    @BindView(R.id.bt_login_type3)
    ImageView bt_login_type3;
    private static final String TAG ="LoginFragment";
    /**
     * Dialing code in the form the server receives it: zero-padded digits followed by a dash.
     * Picking code 86 stores "0086-", and a phone login sends that prefix joined to the typed
     * number, such as "0086-5551234". The button text shows it as "+86".
     */
    private String countryCode = "001-";
    /**
     * Overwritten in initView from the device locale. It sets the default account type and is
     * logged at login.
     */
    private String language = "zh";
    boolean isagree=false;
    /**
     * True means phone login: the country button is shown and "phone" is sent. False means email
     * login. The radio group listener keeps it in step, and updateUserInfo saves it after a
     * successful login.
     */
    boolean isPhoneAccount=true;

    private GoogleSignInAccount account;
    /**
     * Request code that onActivityResult checks to recognise the result of the intent that signIn
     * starts.
     */
    private int GOOGLE_SIGN_IN = 122;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_login,null);
        // Binding must happen before initView, because initView uses every bound view.
        ButterKnife.bind(this,view);
        initView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Created in initView and disposed in onDestroy, so FinishSignIn events stop reaching this
     * fragment once it is destroyed.
     */
    private Disposable subscription;
    private void initView() {
        // A Chinese locale shows one set of three third-party login icons and any other locale
        // shows another set. Only the images change.
        if(Utils.isZh(Objects.requireNonNull(getActivity()))){
            bt_login_type1.setImageDrawable(getResources().getDrawable(R.drawable.login_wechat));
            bt_login_type2.setImageDrawable(getResources().getDrawable(R.drawable.login_qq));
            bt_login_type3.setImageDrawable(getResources().getDrawable(R.drawable.login_weibo));

        }
        else {
            bt_login_type1.setImageDrawable(getResources().getDrawable(R.drawable.login_facebook));
            bt_login_type2.setImageDrawable(getResources().getDrawable(R.drawable.login_twitter));
            bt_login_type3.setImageDrawable(getResources().getDrawable(R.drawable.login_google));
        }


        tvToRegister.setText(Html.fromHtml(getString(R.string.register_link)));
        // The language is read before the account type so that, when no type has been saved, a
        // "zh" locale defaults to phone login and any other locale to email.
        language = getResources().getConfiguration().locale.getLanguage();
        // Remember-me flag, written by updateUserInfo after a successful login.
        boolean rememberAccount = SharedPreferenceUtils.getSpBoolean("REMIND_PSD_02");
        isPhoneAccount=SharedPreferenceUtils.getBoolean("KEY_account_type_02","zh".equals(language));

        // The button is checked before the listener below is attached, so this does not trigger
        // switchAccountType. The explicit call on the next line does that.
        if(isPhoneAccount){
            RadioButtonSignPhone.setChecked(true);
        }else{
            RadioButtonSignEmail.setChecked(true);
        }
        switchAccountType(isPhoneAccount);
        // switchAccountType clears both inputs, so the saved credentials must be restored after it
        // or they would be wiped.
        showUserInfo();
        checkboxLogin.setChecked(rememberAccount);
        // Each toggle updates the mode and clears the inputs through switchAccountType. An id that
        // matches neither button leaves isPhoneAccount unchanged but still clears the inputs.
        RadioGroupLoginAccount.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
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

        Utils.setEditTextInhibitInputSpace(etLoginPassword);
        Utils.setEditTextInhibitInputSpace(etLoginPhonenumber);
        // Results are delivered on the main thread because the handler writes to views and starts
        // a login. A FinishSignIn action first refills the saved credentials and then logs in with
        // them.
        subscription=RxBus.getInstance().toObservable(ActionData.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ActionData>() {
                @Override
                public void accept(ActionData actionData) throws Exception {
                    if ("FinishSignIn".equals(actionData.getAction())){
                        showUserInfo();
                        login();
                    }
                }
            });
    }
    String token;
    String uid;

    /**
     * Restores the saved country code and, only when remember-me is on, the saved account and
     * password. For the button text, the code is split at the dash and leading zeros are dropped:
     * "0086-" becomes "0086", then "86", then "+86". The restored password is what updateUserInfo
     * saved, which is already the 32-character MD5, so sentPassword sends it unchanged on the next
     * login.
     */
    private void showUserInfo() {
                countryCode  = SharedPreferenceUtils.getString("KEY_countryCode_02", getString(R.string.DefaultCountryCode));
                btLoginGetCountryCode.setText("+" + countryCode.split("-")[0].replaceFirst("^0+", ""));
                String local_phone  = SharedPreferenceUtils.getSpString("PHONE_02");
                boolean rememberAccount  = SharedPreferenceUtils.getBoolean("REMIND_PSD_02", false);
                if (rememberAccount) {
                    String psd = SharedPreferenceUtils.getSpString("PSD_02");
                    if (!TextUtils.isEmpty(local_phone)) {
                        etLoginPhonenumber.setText(local_phone);
                    }
                    if (!TextUtils.isEmpty(psd)) {
                        etLoginPassword.setText(psd);
                    }
                }
            }

    /**
     * A single ButterKnife handler serves all bound clicks and dispatches them by view id.
     */
    @OnClick({R.id.bt_login_getCountryCode, R.id.bt_login_login, R.id.tv_to_register,R.id.tv_login_forgetpassword,R.id.bt_login_type1,R.id.bt_login_type2,R.id.bt_login_type3})
    public void onClick(View view) {
        switch (view.getId()) {
            //国家代码
            case R.id.bt_login_getCountryCode:
                getCountryCode();
                break;
            //登录
            case R.id.bt_login_login:
                login();
                break;
            //注册
            case R.id.tv_to_register:
                startActivity(RegisterActivity.class);
                break;
            //忘记密码
            case R.id.tv_login_forgetpassword:
                startActivity(FindPasswordActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for GOOGLE_SIGN_IN is handled. The account is read back as the
        // last signed-in account rather than from the Intent, and a null account ends the handling
        // silently. A missing photo becomes an empty string, so finishThirdLogin will not use it
        // as a default avatar.
        if (resultCode == Activity.RESULT_OK && requestCode == GOOGLE_SIGN_IN) {
            account = GoogleSignIn.getLastSignedInAccount(getContext());
            if(account == null) return;
            String name = account.getDisplayName();
            String photoUrl = account.getPhotoUrl() == null? "" : account.getPhotoUrl().toString();
            FindUserInfo(account.getId(), "Google", photoUrl ,name);
        }
    }

    /**
     * Starts the Google sign-in flow and requests the email scope. The outcome comes back in
     * onActivityResult under GOOGLE_SIGN_IN.
     */
    private void signIn() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        Intent signInIntent = GoogleSignIn.getClient(getContext(), gso ).getSignInIntent();
        startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
    }

    /**
     * 获取国家代码
     */
    private void getCountryCode() {
        //国家列表
        CountryPage countryPage = new CountryPage();
        countryPage.setCountryId("1");
        countryPage.setTypeFace(Typeface.createFromAsset(getActivity().getAssets(), "SourceHanSansCN-Regular.ttf"));
        // The picked country arrives in this callback. The code changes only when the result is 1
        // and the id is non-null.
        countryPage.showForResult(getActivity(), null, new FakeActivity() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResult(HashMap<String, Object> data) {
                super.onResult(data);
                if (data != null) {
                    if (data != null && data.get("id") != null) {
                        String code = (String) data.get("id");
                        int result = (int) data.get("result");
                        if (result == 1) {
                            // The second entry of the returned array holds the dialing digits. For
                            // "86", the button shows "+86" and countryCode becomes "0086-". The
                            // choice is kept only in this field, so a later showUserInfo, which
                            // rereads KEY_countryCode_02, replaces it.
                            String[] country = SMSSDK.getCountry(code);
                            btLoginGetCountryCode.setText("+" + country[1]);

                            countryCode = "00" + country[1] + "-";

                        }
                    }
                }

            }

        });
    }

/**
 * Returns early when there is no network or either field is empty. Otherwise it builds the
 * request: phone mode sends countryCode plus the number under "phone", and email mode sends
 * "userEmail". The password is sent through sentPassword.
 */
private void login(){
    if(!NetWorkUtil.isNetworkConnected(getContext())){
        showToast(getResources().getString(R.string.Network_not_availa));
        return;
    }
    Log.i(TAG, "login: "+language);
    Log.i(TAG, "login: "+getResources().getConfiguration().locale.getLanguage());
    final String account=etLoginPhonenumber.getText().toString();
    final String pwd=etLoginPassword.getText().toString();
    if(TextUtils.isEmpty(pwd)||TextUtils.isEmpty(account)){
        showToast(getString(R.string.login_input_all));
        return;
    }
    Map<String, Object> params = new HashMap<>();
    if (isPhoneAccount) {
        params.put("phone", countryCode + account);
    }else{
        params.put("userEmail", account);
    }

    params.put("userpwd", sentPassword(pwd));

    // Called after every other key has been put, so whatever it adds is computed over the complete
    // map.
    NetWorkUtil.addSHA1(params);

    // The dialog stays up until finishLogin or onError dismisses it.
    showProgressDialog(getString(R.string.login_logining));
    NetWorkUtil.getInstance().getZallelinApi()
            .login(params)
            .flatMap(new Function<NetResultData<String>, ObservableSource<NetResultData<UserInfoQuery>>>() {

                @Override
                public ObservableSource<NetResultData<UserInfoQuery>> apply(
                        NetResultData<String> stringNetResultData) throws Exception {
                    // A msgCode of 1 chains straight into getUserInfo with the returned data
                    // string. Any other code becomes a NetWorkException carrying the localized
                    // text for that code, which ends up in onError below.
                    int msgCode = stringNetResultData.getMsgCode();
                    String result = NetWorkConast.getResult(msgCode,getContext());
                    if (msgCode == 1) {
                        return NetWorkUtil.getInstance().getZallelinApi().getUserInfo(stringNetResultData.getData());
                    }  else {
                        // 用来处理 登录失败的情况
                        throw new NetWorkException(result);
                    }
                }
            })

            .compose(SchedulersTransformer.<NetResultData<UserInfoQuery>>io2MainObservable())
            .subscribe(new Observer<NetResultData<UserInfoQuery>>() {

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(NetResultData<UserInfoQuery> netResultData) {
                    finishLogin(netResultData);
                }

                @Override
                public void onError(Throwable throwable) {
                    // A ConnectException shows the generic no-network text. Other errors show
                    // their own message, including the text of a NetWorkException thrown in
                    // flatMap.
                    disMissProgressDialog();
                    String msg = throwable.getMessage();
                     if (throwable instanceof ConnectException) {
                        msg = getString(R.string.Network_not_availa);
                    }
                    showToast(msg);
                }

                @Override
                public void onComplete() {
                }
            });
}
    /**
     * Provider defaults fill only blanks: a non-empty server nickname or avatar always wins, and
     * an empty provider value replaces nothing. With no data, the result goes to finishLogin
     * unchanged, which then reports its msgCode.
     */
    private void finishThirdLogin(NetResultData<UserInfoQuery> result , String defaultName, String defaultIcon) {
        if (result.getData() == null) {
            finishLogin(result);
            return;
        }
        String originIcon = result.getData().getAvatar();
        if(TextUtils.isEmpty(result.getData().getNikeName()) && !TextUtils.isEmpty(defaultName)) result.getData().setNikeName(defaultName);
        if(TextUtils.isEmpty(originIcon) && !TextUtils.isEmpty(defaultIcon)) result.getData().setAvatar(defaultIcon);
        finishLogin(result);
    }
    /**
     * Shared end of both login paths. Code 1 marks the session as logged in, stores the profile
     * when data is present, starts the next screen and finishes the host activity. Code 2 shows
     * the wrong-credentials text, and any other code shows the message NetWorkConast maps for it.
     */
    private void finishLogin(NetResultData<UserInfoQuery> netResultData) {
        disMissProgressDialog();
        int msgCode = netResultData.getMsgCode();
        String result = NetWorkConast.getResult(msgCode,getContext());
        if (msgCode == 1) {
            SharedPreferenceUtils.setSpBoolean("lOGIN_02",true);
            SharedPreferenceUtils.getBoolean("KEY_Is_First_02", true);
            if(netResultData.getData()!=null){
                updateUserInfo(netResultData.getData());
            }

            startActivity();
            getActivity().finish();
        } else {
            if (msgCode == 2) { //用户名/密码错误
                showToast(getResources().getString(R.string.login_loginfailed));
            }  else {
                showToast(result);
            }
        }
    }

    /**
     * Destinations are checked in order. A first login, or no bound devices, leads to
     * BindDeviceActivity. A stored user with no icon path leads to UserInfoSettingActivity.
     * Otherwise the user goes to MainActivity. Each destination is started with KEY_From_Login_02
     * set to true. The icon check depends on updateUserInfo having already stored uid_02 and a
     * UserInfo row for it.
     */
    private void startActivity(){
        boolean isFirstLogin =  SharedPreferenceUtils.getBoolean("KEY_Is_First_02", true);
        String uid = SharedPreferenceUtils.getSpString("uid_02");
        startActivity(isFirstLogin ?BindDeviceActivity.class :
                (BindDeviceInfoDaoManager.queryAllData().size() == 0 ?
                        BindDeviceActivity.class :(
                                TextUtils.isEmpty(UserInfoDaoManager.getUserByUid(""+uid).getIconPath())?UserInfoSettingActivity.class:(MainActivity.class))),
                "KEY_From_Login_02", true);
    }

    @Override
    public void switchAccountType(boolean isPhoneAccount) {
        super.switchAccountType(isPhoneAccount);
        etLoginPassword.setText("");
        etLoginPhonenumber.setText("");
        etLoginPhonenumber.setHint(isPhoneAccount?R.string.login_input_phone:R.string.login_input_email);
        btLoginGetCountryCode.setVisibility(isPhoneAccount?View.VISIBLE:View.GONE);
    }
    /** The password as the login sends it: its MD5, unless 32 characters show it is one already. */
    private static String sentPassword(String pwd) {
        // A typed password whose length is exactly 32 characters is therefore sent as is, without
        // hashing.
        return pwd.length() != 32 ? SHA1.md5Encoder(pwd) : pwd;
    }

    /**
     * Runs after a successful login. It records the uid for crash reports and in preferences, then
     * saves the remember-me flag, account type and typed account. Next it inserts or updates the
     * local UserInfo row, and last it starts the avatar download. PSD_02 receives the MD5 form
     * only when remember-me is checked, and an empty string otherwise.
     */
    private void updateUserInfo(UserInfoQuery info){
        String uid = info.getUid() + ""; // 把 uid 转换成字符
        CrashReport.setUserId(uid); // 上传错误日志
        SharedPreferenceUtils.setSpString("uid_02",uid);

        UserInfo userInfo=UserInfoDaoManager.getUserByUid(uid);
        String phone = etLoginPhonenumber.getText().toString();
        String psd = etLoginPassword.getText().toString();
        SharedPreferenceUtils.setSpBoolean("REMIND_PSD_02", checkboxLogin.isChecked());
        SharedPreferenceUtils.setSpBoolean("KEY_account_type_02",isPhoneAccount);

        SharedPreferenceUtils.setSpString("PHONE_02", phone);
        SharedPreferenceUtils.setSpString("PSD_02", checkboxLogin.isChecked() ? sentPassword(psd) : "");
        // Age is 25 when there is no birthday. Otherwise it is the current year minus the part
        // before the first dash. A birthday starting "1990-" gives the current year minus 1990.
        int age =25 ;
        if (!TextUtils.isEmpty(info.getBirthday())) {
             age = Integer.parseInt(info.getBirthday().split("-")[0]);
             age = Calendar.getInstance().get(Calendar.YEAR) - age;
        }
           // Gender is 0 for "male" or an empty value, and 1 for any other non-empty string.
           int gender=0;
        if(!TextUtils.isEmpty(info.getGender())){
            gender=info.getGender().equals("male")?0:1;
        }
        // Both branches set the same fields: a new row is inserted and an existing one is updated.
        // An empty server avatar leaves the icon path as it was, which is the value startActivity
        // tests to send the user to profile setup.
        if(userInfo == null){
            userInfo=new UserInfo();
            userInfo.setPhone(phone);
            userInfo.setUserpwd(psd);
            userInfo.setUserId(info.getUid()+"");
            userInfo.setAge(age);
            userInfo.setBirthday(info.getBirthday());
            userInfo.setHeight(info.getStature());
            if(!TextUtils.isEmpty(info.getAvatar())) userInfo.setIconPath(info.getAvatar());
            userInfo.setName(info.getNikeName());
            userInfo.setWeight(info.getWeight());
            userInfo.setGender(gender);
            UserInfoDaoManager.insertUser(userInfo);
        }else{
            userInfo.setPhone(phone);
            userInfo.setUserpwd(psd);
            userInfo.setUserId(info.getUid()+"");
            userInfo.setAge(age);
            userInfo.setBirthday(info.getBirthday());
            userInfo.setHeight(info.getStature());
            userInfo.setName(info.getNikeName());
            userInfo.setWeight(info.getWeight());
            if(!TextUtils.isEmpty(info.getAvatar())) userInfo.setIconPath(info.getAvatar());
            userInfo.setGender(gender);
            UserInfoDaoManager.updateUser(userInfo);
        }
        saveUserIcon(info.getAvatar());
    }
    // 个人头像名称,为“用户userid的MD5加密值”
    private void saveUserIcon(String url){
        // Downloads only for a non-empty URL. Because the observer runs on the main thread,
        // writeToDisk runs there too, and failures are only logged.
        if(TextUtils.isEmpty(url)) return;
        NetWorkUtil.getInstance().getZallelinApi().downloadIcon(url) .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    writeToDisk(responseBody);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i(TAG, "onError: " + throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Writes under ImageUtils.headPath, creating the directory first if it is absent. An existing
     * file whose length equals the body's content length counts as already downloaded and is kept.
     * Otherwise the stream is copied in 8192-byte chunks. The finally block closes the body and
     * the output stream, so a copy that fails partway still releases both.
     */
    private void writeToDisk(ResponseBody responseBody) throws IOException {
        File headDir = new File(ImageUtils.headPath);
        File iconFile = new File( ImageUtils.headPath +  ImageUtils.md5Encoder(NetWorkUtil.getUserId()));
        Log.i(TAG, "writeToDisk: " + ImageUtils.md5Encoder(NetWorkUtil.getUserId()));
        if (!headDir.exists()) {
            headDir.mkdirs();
        }
        if(iconFile.exists() && iconFile.length() == responseBody.contentLength()) return;
        FileOutputStream fos = null;
        try {
            int lenght = 8192;
            byte[] buffer = new byte[lenght];
            int len;
            fos = new FileOutputStream(iconFile);
            InputStream inputStream = responseBody.byteStream();
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fos.close();
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            responseBody.close();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the RxBus subscription so FinishSignIn events no longer trigger showUserInfo
        // and login on this fragment's views.
        unSubscribe(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


        /**
         * Returns at once when the open ID or platform name is blank. The thirdinfo lookup must
         * report msgCode 1 to chain into getUserInfo with its data, and any other code throws a
         * NetWorkException that reaches onError. The progress dialog opens on subscribe. On
         * success, the provider's username and icon are passed to finishThirdLogin as defaults.
         */
        public void FindUserInfo(String OpenID,String platName,String icon,String username){
            Log.i(TAG, "FindUserInfo: "+OpenID+" "+icon);
            if(TextUtils.isEmpty(OpenID) ||TextUtils.isEmpty(platName) ) return;
            Map<String, Object> params = new HashMap<>();
            params.put("openID", OpenID);
            params.put("platName", platName);
            NetWorkUtil.getInstance().getZallelinApi().thirdinfo(params)
                    .flatMap(new Function<GomoreInfo, ObservableSource<NetResultData<UserInfoQuery>>>() {
                        @Override
                        public ObservableSource<NetResultData<UserInfoQuery>> apply(GomoreInfo jsonResult) throws Exception {
                            int msgCode = jsonResult.getMsgCode();
                            String result = NetWorkConast.getResult(msgCode,getContext());
                            if(msgCode == 1 )
                                return NetWorkUtil.getInstance().getZallelinApi().getUserInfo(jsonResult.getData());
                            else throw new NetWorkException(result);
                        }
                    })
                    .compose(SchedulersTransformer.<NetResultData<UserInfoQuery>>io2MainObservable())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showProgressDialog(getString(R.string.wait));
                        }
                    })
                    .subscribe(new Observer<NetResultData<UserInfoQuery>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(NetResultData<UserInfoQuery> result) {
                            finishThirdLogin(result,username,icon);
                            disMissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "onError: "+e.getMessage());
                            disMissProgressDialog();
                            String msg = e.getMessage();
                            if (e instanceof ConnectException) {
                                msg = getString(R.string.Network_not_availa);
                            }
                            showToast(msg);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        }


/**
 * Fetches the profile for a known uid. Only msgCode 1 with data does anything: it creates the
 * local row if missing and copies across the avatar, birthday, gender and nickname, each only when
 * non-empty. The age comes from the birthday's year as in updateUserInfo. Weight and height are
 * always overwritten. It then marks the session as logged in and routes through startActivity.
 * Errors are ignored.
 */
private void GetInfo(String UID){
    NetWorkUtil.getInstance().getZallelinApi().getUserInfo(UID) .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NetResultData<UserInfoQuery>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(NetResultData<UserInfoQuery> jsonResult) {
            if(jsonResult.getMsgCode() == 1  && jsonResult.getData() !=null){
                UserInfo userInfo = UserInfoDaoManager.getUserByUid(UID);
                if(userInfo == null){
                    userInfo = new UserInfo();
                    userInfo.setUserId(UID);
                    UserInfoDaoManager.insertUser(userInfo);
                }
                if(!TextUtils.isEmpty(jsonResult.getData().getAvatar())){
                    userInfo.setIconPath(jsonResult.getData().getAvatar());
                }
                if(!TextUtils.isEmpty(jsonResult.getData().getBirthday())){
                    int age = Integer.parseInt(jsonResult.getData().getBirthday().split("-")[0]);
                    age = Calendar.getInstance().get(Calendar.YEAR) - age;
                    userInfo.setAge(age);
                    userInfo.setBirthday(jsonResult.getData().getBirthday());
                }
                if(!TextUtils.isEmpty(jsonResult.getData().getGender())){
                    int gender=jsonResult.getData().getGender().equals("male")?0:1;
                    userInfo.setGender(gender);
                }
                    if(!TextUtils.isEmpty(jsonResult.getData().getNikeName())){
                    userInfo.setName(jsonResult.getData().getNikeName());
                 }
                    userInfo.setWeight(jsonResult.getData().getWeight());
                    userInfo.setHeight(jsonResult.getData().getStature());
                    UserInfoDaoManager.updateUser(userInfo);
                    SharedPreferenceUtils.setSpBoolean("lOGIN_02",true);
                    SharedPreferenceUtils.setSpString("KEY_AUTH_USERID_02", uid);
                    startActivity();
                    getActivity().finish();
            }
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    });

}
    private void ShowDialog(String pkgName,String msg){
        // The dialog is built once and reused, so later calls keep the first message and package
        // name. It is shown only when it is not already showing, and OK passes pkgName to
        // Utils.GoAppShop.
        if(gpsDialog==null)
            gpsDialog = new AlertDialog.Builder(getActivity(),R.style.appalertdialog)
                    .setMessage(msg)
                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Utils.GoAppShop(pkgName,getActivity());
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel),null)
                    .create();
        if(!gpsDialog.isShowing())gpsDialog.show();

    }

    AlertDialog gpsDialog;
    private void changeUserAccount() {
    }
}
