/*
 * Lets the user add, edit or delete one SOS contact. init reads an optional SosContact.DataBean
 * from the intent extras under CONTACT. Without one the screen adds a new contact and delete is
 * disabled; with one, the stored phone is split on "-" into prefix and local number to fill the
 * inputs. The edit button goes through addOrUpdate to addContact or updateContact, which prepend
 * countryCode to the typed number and call the API, while delete sends only the contact id. A
 * response with msgCode 1 finishes with RESULT_OK; other codes show the server message.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.countrylibrary.CountryPage;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.SosContact;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.EditTextWithDelete;
import com.mob.tools.FakeActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class AddContactActivity extends BaseActivity {

    @BindView(R.id.bt_feed_back)
    ImageView btFeedBack;
    @BindView(R.id.account_space)
    Space accountSpace;
    @BindView(R.id.bt_login_getCountryCode)
    Button btLoginGetCountryCode;
    @BindView(R.id.et_phonenumber)
    EditTextWithDelete etPhonenumber;
    @BindView(R.id.VIEW)
    View VIEW;
    @BindView(R.id.et_remake)
    EditTextWithDelete etRemake;
    @BindView(R.id.rl_input)
    RelativeLayout rlInput;
    @BindView(R.id.bt_delete)
    Button btDelete;
    @BindView(R.id.bt_edit)
    Button btEdit;
    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.title)
    RelativeLayout title;


    /**
     * Intent extra key for the contact to edit; a missing or null value means a new contact is
     * being added.
     */
    public static final String CONTACT = "CONTACT";

    /**
     * Holds the local number after init, but is overwritten with the full prefixed number just
     * before a request.
     */
    String phone = "";
    String remake = "";
    /**
     * Kept as "00", dialing code and "-", so countryCode plus the local number rebuilds the
     * "prefix-number" form that init splits.
     */
    String countryCode = "0086-";
    /**
     * Null when adding; its presence selects update in addOrUpdate and leaves delete enabled.
     */
    private SosContact.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        // Binding must follow setContentView and precede init, since init uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        ScreenUtils.setTitleTypeface(btTitle);
        Bundle bundle = getIntent().getExtras();
        dataBean = (SosContact.DataBean) bundle.get(CONTACT);
        // With no contact there is nothing to delete, so the button is disabled.
        if (dataBean == null) {
            btDelete.setEnabled(false);
        } else {
            // Example: stored phone "0086-12345678" gives phone "12345678", countryCode "0086-"
            // and button text "+86", since substring(2) drops the leading "00". The stored value
            // must contain "-", or index 1 is out of range.
            phone = dataBean.getPhone().split("-")[1];
            countryCode = dataBean.getPhone().split("-")[0] + "-";
            btLoginGetCountryCode.setText("+" + dataBean.getPhone().split("-")[0].substring(2));
            etPhonenumber.setText(phone);
            remake = (String) dataBean.getRemake();
            // An empty or null remark leaves the remark input as laid out.
            if (!TextUtils.isEmpty(remake)) {
                etRemake.setText(remake);
            }
        }
    }

    @OnClick({R.id.bt_delete, R.id.bt_edit, R.id.bt_feed_back, R.id.bt_login_getCountryCode})
    public void onViewClicked(View view) {
        // A click that Utils.isFastClick reports as too soon after the last one is ignored.
        if (Utils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.bt_feed_back:
                // Back reports RESULT_CANCELED so the caller can tell nothing changed.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.bt_edit:
                addOrUpdate();
                break;
            case R.id.bt_delete:
                deleteContact();
                break;
            case R.id.bt_login_getCountryCode:
                getCountryCode();
                break;
        }
    }

    private void addOrUpdate() {
        if (dataBean == null)
            addContact();
        else
            updateContact();
    }

    private void updateContact() {
        // This local shadows the field; an empty number returns without a request, while an empty
        // remark is still sent.
        String phone = etPhonenumber.getText().toString();
        remake = etRemake.getText().toString();
        if (TextUtils.isEmpty(phone))
            return;
        // Example: "0086-" plus "12345678" gives "0086-12345678", the same form init parses.
        this.phone = countryCode + phone;
        String userid = NetWorkUtil.getUserId();
        // The signed-in user's id and locally stored name go with every add or edit.
        String name = UserInfoDaoManager.getUserByUid(userid).getName();
        // The id of the contact being edited picks the server record to change.
        String addId = String.valueOf(dataBean.getId());
        showProgressDialog(getResources().getString(R.string.wait));
        NetWorkUtil.getInstance().getZallelinApi().editContact(addId, userid, name, this.phone, remake)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull SosContact sosContact) {
                        disMissProgressDialog();
                        // Only msgCode 1 counts as success: the result is RESULT_OK and the screen
                        // closes; otherwise the server's msgInfo is shown and the user can try
                        // again.
                        if (sosContact.getMsgCode() == 1) {
                            showToast(getString(R.string.Successful));
                            setResult(RESULT_OK);
                            finish();
                        } else
                            showToast(sosContact.getMsgInfo());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure only the dialog closes; no message is shown and the screen
                        // stays open.
                        disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as updateContact but without a contact id.
     */
    private void addContact() {
        String phone = etPhonenumber.getText().toString();
        if (TextUtils.isEmpty(phone))
            return;
        this.phone = countryCode + phone;
        remake = etRemake.getText().toString();
        String userid = NetWorkUtil.getUserId();
        String name = UserInfoDaoManager.getUserByUid(userid).getName();
        showProgressDialog(getResources().getString(R.string.wait));
        // The request has the same shape as the edit call minus the id, and its responses are
        // handled the same way.
        NetWorkUtil.getInstance().getZallelinApi().addContact(userid, name, this.phone, remake)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull SosContact sosContact) {
                        disMissProgressDialog();
                        if (sosContact.getMsgCode() == 1) {
                            showToast(getString(R.string.Successful));
                            setResult(RESULT_OK);
                            finish();
                        } else
                            showToast(sosContact.getMsgInfo());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void deleteContact() {
        // Reachable only with a non-null dataBean, because init disables the delete button in add
        // mode.
        int addId = dataBean.getId();
        showProgressDialog(getResources().getString(R.string.wait));
        NetWorkUtil.getInstance().getZallelinApi().deleteContact(String.valueOf(addId))
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull SosContact sosContact) {
                        disMissProgressDialog();
                        if (sosContact.getMsgCode() == 1) {
                            showToast(getString(R.string.Successful));
                            setResult(RESULT_OK);
                            finish();
                        } else
                            showToast(sosContact.getMsgInfo());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        disMissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getCountryCode() {
        CountryPage countryPage = new CountryPage();
        countryPage.setCountryId("42");
        countryPage.showForResult(this, null, new FakeActivity() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResult(HashMap<String, Object> data) {
                super.onResult(data);
                // The picker returns the chosen country's id under "id"; element 1 of
                // SMSSDK.getCountry's array is used as the dialing code. Example: "86" gives
                // button text "+86" and countryCode "0086-".
                String country = (String) data.get("id");
                String[] received = SMSSDK.getCountry(country);
                btLoginGetCountryCode.setText("+" + received[1]);
                countryCode = "00" + received[1] + "-";
            }
        });
    }


}
