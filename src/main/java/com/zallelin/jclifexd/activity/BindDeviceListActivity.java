/*
 * Shows the bound devices from the local store in a vertical list and moves the one whose MAC
 * address matches the "ADDRESS_02" preference to the top. The list is rebuilt on each resume and
 * on Bluetooth events that arrive as BleData through RxBus. A device-change event stores the
 * target address and raises isChange, and the disconnect event that follows uses that flag to
 * connect to the stored address once; a descriptor-write event then closes the progress dialog.
 * While checkVersion is set, a list build sends a version-read command, and dataCallback hands the
 * reply to the current adapter.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.adapter.BindDeviceInfoAdapter;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclifexd.model.BindDeviceInfo;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class BindDeviceListActivity extends BaseActivity {
    private static final String TAG = "BindDeviceListActivity";
    @BindView(R.id.bt_device_title)
    Button btDeviceTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.RecyclerView_bindDeviceInfo)
    RecyclerView RecyclerViewBindDeviceInfo;
    /**
     * Replaced on every showBindDeviceList call, so dataCallback updates whichever adapter is
     * attached to the RecyclerView at that moment.
     */
    BindDeviceInfoAdapter bindDeviceInfoAdapter;
    @BindView(R.id.tv_appVersion)
    TextView tvAppVersion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        initData();
        ScreenUtils.setTitleTypeface(btDeviceTitle);
    }

    private void initData() {
        tvAppVersion.setText(getString(R.string.App_Version)+" V"+MyApplication.getAppVersion(this));
        // Events are moved to the main thread because onNext shows toasts and dialogs and rebuilds
        // the RecyclerView.
        RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BleData>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Kept so onDestroy can dispose this subscription and stop events reaching a
                // destroyed activity.
                subscription = disposable;
            }

            @Override
            public void onNext(BleData bleData) {
                String action = bleData.getAction();
                if ("com.zallelin.jclifexd.onDescriptorWrite".equals(action)) {
                    showToast(getString(R.string.connected_success));
                    disMissProgressDialog();
                    showBindDeviceList();
                } else if ("com.zallelin.jclifexd.ACTION_GATT_DISCONNECTED".equals(action)) {
                    // isChange is only raised by the device-change branch, so only a disconnect
                    // that follows a switch triggers a reconnect; clearing it stops later
                    // disconnects from reconnecting too.
                    if (isChange) {
                        BleManager.getInstance().connectDevice(connectAddress, true);
                        isChange = false;
                    }
                } else if (ActionDeviceChange.equals(action)) {
                    // The flag and address are set before the old device disconnects; the progress
                    // dialog stays up until the descriptor-write event dismisses it.
                    isChange = true;
                    connectAddress = bleData.getData();
                    showProgressDialog(getString(R.string.Switching_device));
                    showBindDeviceList();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here picks up any change to the stored devices made while this screen was in
        // the background, and it is the first list build, since onCreate does not build the list.
        showBindDeviceList();
    }
    @Override
    protected void dfuLater(){
        super.dfuLater();
        checkVersion=false;
    }
    private Disposable subscription;
    public static final String ActionDeviceClear="actionDeviceClear";
    /**
     * Matched in onNext; the event's data is taken as the MAC address to connect to after the
     * current device disconnects.
     */
    public static final String ActionDeviceChange="ActionDeviceChange";
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The broadcast goes out before the subscription is disposed.
        RxBus.getInstance().sendAction("ChangeDevice");
        unSubscribe(subscription);
    }
    boolean isChange=false;
    String connectAddress;
    private void showBindDeviceList(){
        List<BindDeviceInfo> bindDeviceInfoList = BindDeviceInfoDaoManager.queryAllData();
        String ADDRESS_02=SharedPreferenceUtils.getSpString("ADDRESS_02");
        if(!TextUtils.isEmpty(ADDRESS_02)){
            BindDeviceInfo searchInfo=null;
            // The loop has no break, so if several entries share the address, the last one is
            // moved.
            for(BindDeviceInfo info:bindDeviceInfoList){
                if(ADDRESS_02.equals(info.getMacAddress())){
                    searchInfo=info;
                }
            }
            if(searchInfo!=null){
                // The list is reordered by removing the entry and reinserting it at index 0, for
                // example [A, B, C] with C matching becomes [C, A, B].
                bindDeviceInfoList.remove(searchInfo);
                bindDeviceInfoList.add(0,searchInfo);
            }
        }
        // A new adapter and layout manager are created on every call.
        bindDeviceInfoAdapter = new BindDeviceInfoAdapter(bindDeviceInfoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerViewBindDeviceInfo.setLayoutManager(linearLayoutManager);
        RecyclerViewBindDeviceInfo.setAdapter(bindDeviceInfoAdapter);
        //read version
        if(checkVersion){
            Log.i(TAG, "showBindDeviceList: checkversion");
            sendData(SendCmdState.READ_VERSION);
            checkVersion=false;
        }
    }
    @OnClick({R.id.iv_back, R.id.bt_skip})
    public void onViewClicked(View view) {
        // Clicks that come too soon after the previous one are dropped.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_skip:
                startActivity(BindDeviceActivity.class);
                break;
            default:
                break;
        }
    }
    @Override
    public void dataCallback(Map<String, String> parsedData, SendCmdState cmdState) {
        // The base class handles the reply first, then only READ_VERSION is used here.
        super.dataCallback(parsedData,cmdState);
        switch (cmdState) {
            case READ_VERSION:
                // The reply map is read under the "Version" key and passed to the adapter as it
                // is.
                String linkCurrentVersion=parsedData.get("Version");
                bindDeviceInfoAdapter.updateVersion(linkCurrentVersion);
                break;
            default:
                break;
        }
    }
    /**
     * Starts true so that the first list build requests the device version.
     */
    boolean checkVersion=true;
}
