/*
 * Screen for per-item notification switches plus a master switch, all stored through
 * NotifyDataDaoManager. onCreate binds views, requests permissions and loads one record for each
 * entry of notifyArray by index. init then wires the master switch, kept in record 99, and the
 * list adapter. Turning the master on checks whether this package is an enabled notification
 * listener in secure settings and, if not, offers the system access screen. Any master change
 * saves record 99 and gives every indexed record the same state. onResume unchecks the master when
 * access is missing, and the listener then disables every item too.
 */
package com.zallelin.jclifexd.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.NotifyDataAdapter;
import com.zallelin.jclifexd.daoManager.NotifyDataDaoManager;
import com.zallelin.jclifexd.model.NotifyData;
import com.zallelin.jclifexd.utils.PermissionsUtil;
import com.zallelin.jclifexd.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class NotifySettingActivity extends BaseActivity {
    @BindView(R.id.text_item_other)
    TextView textItemOther;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.button_notify_name)
    TextView buttonNotifyName;
    @BindView(R.id.switch_notify_all)
    SwitchCompat switchNotifyAll;
    @BindView(R.id.RecyclerView_notify)
    RecyclerView RecyclerViewNotify;
    /**
     * The length of this array sets how many indexed records are loaded and updated: 0 to
     * length-1.
     */
    @BindArray(R.array.notify_array)
    String[] notifyArray;
    @BindArray(R.array.notify_array_listener)
    String[] notifyArrayListener;
    private NotifyDataAdapter notifyDataAdapter;
    /**
     * Built once by initData and handed to the adapter; later refreshes pass a fresh list instead.
     */
    private List<NotifyData> notifyDataList;

    /**
     * Intent action that opens the system screen for granting notification access.
     */
    private static final String ACTION_NOTIFICATION_LISTENER_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";
    /**
     * Secure-settings key whose value lists the enabled listener components, separated by ':'.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_setting);
        ButterKnife.bind(this);
        // initData must run before init, because init passes notifyDataList to the adapter.
        requestPermissions();
        initData();
        init();
    }

    private void requestPermissions() {
        // ANSWER_PHONE_CALLS exists only from API 26 (O), so older versions request just
        // READ_CONTACTS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PermissionsUtil.requestPermissions(this, null, Manifest.permission.READ_CONTACTS, Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS);
        } else {
            PermissionsUtil.requestPermissions(this, null, Manifest.permission.READ_CONTACTS);
        }

    }

    private void initData() {
        notifyDataList = new ArrayList<>();
        // The loop index is the record key: with five entries, records 0 to 4 are read in array
        // order.
        for (int i = 0; i < notifyArray.length; i++) {
            notifyDataList.add(getNotifyData(i));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When access is missing and the switch is checked, unchecking it fires the listener,
        // which saves false and disables every item; an already unchecked switch fires nothing.
        if (!isEnabled()) {
            switchNotifyAll.setChecked(false);
        }
    }

    private NotifyData getNotifyData(int resultIndex) {
        return NotifyDataDaoManager.getNotifyData(resultIndex);
    }

    private void init() {
        // Record 99 holds the master state apart from the indexed item records; it is final so the
        // listener below can capture it.
        final NotifyData notifyData = getNotifyData(99);
        // The stored state is applied before the listener is attached, so this first set does not
        // save or overwrite every item.
        switchNotifyAll.setChecked(notifyData.getEnable());
        switchNotifyAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The dialog does not block the save below: the state is stored as checked
                    // right away, and cancelling unchecks it again.
                    if (!isEnabled()) {
                        showConfirmDialog();
                    }
                }
                notifyData.setEnable(isChecked);
                NotifyDataDaoManager.updateNotifyData(notifyData);
                // Every master change, on or off, is copied to all item records.
                updateNotify(isChecked);
            }
        });
        btGoalBack.setText(R.string.Message);
        ScreenUtils.setTitleTypeface(btGoalBack);
        ivShare.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        notifyDataAdapter = new NotifyDataAdapter(notifyDataList);
        RecyclerViewNotify.setAdapter(notifyDataAdapter);
        RecyclerViewNotify.setLayoutManager(linearLayoutManager);
    }

    private void updateNotify(boolean isChecked) {
        // Each record is read again from the store, given the new state, saved and collected; for
        // example, turning the master off with three entries writes records 0, 1 and 2 as
        // disabled.
        List<NotifyData> newNotifyDataList = new ArrayList<>();
        for (int i = 0; i < notifyArray.length; i++) {
            NotifyData notifyData = getNotifyData(i);
            notifyData.setEnable(isChecked);
            newNotifyDataList.add(notifyData);
            NotifyDataDaoManager.updateNotifyData(notifyData);
        }
        // The adapter gets the new list, so the item switches show the new state.
        notifyDataAdapter.updateDate(newNotifyDataList);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private boolean isEnabled() {
        String pkgName = getPackageName();
        // Missing or empty means no listeners are enabled, and the method returns false.
        final String flat = Settings.Secure.getString(getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that do not parse as a component name are skipped; a match on the
                // package name alone is enough.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * dialog提示设置权限
     */
    private void showConfirmDialog() {
        new AlertDialog.Builder(this, R.style.appalertdialog)
                .setMessage(getString(R.string.enable_notifcation_tips))
                .setTitle(getString(R.string.enable_notify_title))
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the system settings screen; onResume checks access again
                                // when the user returns.
                                openNotificationAccess();
                            }
                        })
                .setNegativeButton(android.R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Unchecking fires the switch listener with false, which saves the
                                // master as off and disables every item.
                                switchNotifyAll.setChecked(false);
                            }
                        })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * 打开通知栏设置页面
     */
    private void openNotificationAccess() {
        startActivity(new Intent(ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

}
