/*
 * Shows the signed-in user's profile rows and, when the current device needs SOS, a collapsible
 * list of emergency contacts. init loads UserInfo for NetWorkUtil.getUserId() into a
 * UserInfoAdapter titled from the userinfo_title array, and onResume reloads it each time the
 * screen returns. getAllContact fetches contacts and replaces the contact adapter on every
 * response. Tapping a contact opens AddContactActivity for a result, and a RESULT_OK return
 * fetches the list again. Tapping a profile row opens HeartTipsActivity or UserInfoSettingActivity
 * depending on the position.
 */
package com.zallelin.jclifexd.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.ContactAdapter;
import com.zallelin.jclifexd.adapter.RecyclerViewBaseAdapter;
import com.zallelin.jclifexd.adapter.UserInfoAdapter;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.ZallelinDevice;
import com.zallelin.jclifexd.model.SosContact;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserInfoActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener, ContactAdapter.onItemClickListener {
    private static final String TAG = "UserInfoActivity";

    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.RecyclerView_userinfo)
    RecyclerView RecyclerViewUserinfo;

    @BindArray(R.array.userinfo_title)
    String[] arraySetting;


    /**
     * Set once in init; getAllContact uses it for every fetch.
     */
    private String uid;
    /**
     * Starts true to match the visible list; showContact flips it on each bt_contact tap.
     */
    boolean isShowContact = true;
    private UserInfoAdapter userInfoAdapter;

    @BindView(R.id.bt_contact)
    Button btContact;
    @BindView(R.id.RecyclerView_contact)
    RecyclerView RecyclerViewContact;
    ContactAdapter contactAdapter;
    /**
     * Request code sent with the contact edit screen and checked in onActivityResult to decide
     * whether to reload.
     */
    private static final int requested_edit = 1223;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        init();
    }


    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        uid = NetWorkUtil.getUserId();
        // Loaded here so the adapter exists before onResume, which runs after onCreate and calls
        // setUserInfo on it.
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(uid);
        userInfoAdapter = new UserInfoAdapter(userInfo, this);
        userInfoAdapter.setTitles(arraySetting);
        userInfoAdapter.setOnItemClickListener(this);
        RecyclerViewUserinfo.setAdapter(userInfoAdapter);
        RecyclerViewUserinfo.setLayoutManager(linearLayoutManager);

        // The title typeface is applied only when Utils.IsRussian returns false.
        if (!Utils.IsRussian(this)) {
            ScreenUtils.setTitleTypeface(btGoalBack);
        }

        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        // needSos decides visibility here and, below, whether the contact list gets a layout
        // manager and a fetch at all.
        if (zallelinDevice.needSos()) {
            RecyclerViewContact.setVisibility(View.VISIBLE);
            btContact.setVisibility(View.VISIBLE);
        } else {
            RecyclerViewContact.setVisibility(View.GONE);
            btContact.setVisibility(View.GONE);

        }

        if (zallelinDevice.needSos()) {
            LinearLayoutManager linearLayoutManagerContact = new LinearLayoutManager(this);
            linearLayoutManagerContact.setOrientation(LinearLayoutManager.VERTICAL);
            RecyclerViewContact.setLayoutManager(linearLayoutManagerContact);
            getAllContact();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches only when the edit screen started with requested_edit returns RESULT_OK; a
        // cancelled edit keeps the current list.
        if (requested_edit == requestCode && RESULT_OK == resultCode) {
            getAllContact();
        }

    }

    private void getAllContact() {
        // Each onNext builds a new ContactAdapter from the response's data and installs it,
        // dropping any previous one. Errors are only logged, so the last list stays on screen.
        NetWorkUtil.getInstance().getZallelinApi().getAllContact(uid)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SosContact sosContact) {
                        Log.i(TAG, "onNext: ");
                        List<SosContact.DataBean> data = sosContact.getData();
                        contactAdapter = new ContactAdapter(data);
                        contactAdapter.setOnContactClickListener(UserInfoActivity.this);
                        RecyclerViewContact.setAdapter(contactAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the same store on every resume, so changes saved while the user was away
        // show up.
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        userInfoAdapter.setUserInfo(userInfo);
    }

    @OnClick({R.id.iv_back, R.id.bt_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_contact:
                showContact();
                break;
        }
    }

    private void showContact() {
        // Flip first, then set visibility and the arrow icon from the new state: the down icon
        // shows while the list is visible.
        isShowContact = !isShowContact;
        RecyclerViewContact.setVisibility(isShowContact ? View.VISIBLE : View.GONE);
        Drawable drawable = getResources().getDrawable(isShowContact ? R.drawable.down_contact : R.drawable.up_contact);
        // setCompoundDrawables draws a drawable at its own bounds, so they must be set first or
        // the icon has zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btContact.setCompoundDrawables(null, null, drawable, null);
    }


    @Override
    public void onItemClick(int position) {
        // Row 7 opens HeartTipsActivity with TipsType 6 instead of a settings mode.
        if (position == 7) {
            Intent intent = new Intent(this, HeartTipsActivity.class);
            intent.putExtra("TipsType", 6);
            startActivity(intent);
            return;
        }

        // Row 3 opens nothing.
        if (position == 3) {
            return;
        }

        // 第3项不对应设置页，其后的位置前移一位
        if (position > 3) {
            // Example: row 4 opens mode 3 and row 6 opens mode 5, while rows 0 to 2 keep their
            // numbers.
            position = position - 1;
        }
        Intent intent = new Intent(this, UserInfoSettingActivity.class);
        // UserInfoSettingActivity receives the mode under "userinfo_mode".
        intent.putExtra("userinfo_mode", position);
        startActivity(intent);
    }


    @Override
    public void onItemClick(SosContact.DataBean dataBean) {
        Intent intent = new Intent(this, AddContactActivity.class);
        Bundle bundle = new Bundle();
        // The tapped contact travels serialized under "CONTACT"; the edit screen's result returns
        // to onActivityResult.
        bundle.putSerializable("CONTACT", dataBean);
        intent.putExtras(bundle);
        startActivityForResult(intent, requested_edit);
    }
}
