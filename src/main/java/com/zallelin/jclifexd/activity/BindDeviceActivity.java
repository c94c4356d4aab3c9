/*
 * Runs the screen that finds and binds a Bluetooth LE device. It asks for fine location
 * permission, makes sure Bluetooth and location services are on, then scans for 10 seconds and
 * feeds each unbound device whose name passes the filter into a DeviceFragment picker. When the
 * user picks an address through onFragmentInteraction, the scan stops and BleManager connects. The
 * outcome comes back as BleData events on RxBus, which initData subscribes to on the main thread:
 * a descriptor-write event means the bind succeeded, so the screen routes onward, posts
 * BindFinishAction and closes, while a disconnect event resets the idle view. If nothing matches
 * before the timer fires, a DeviceNotFindFragment appears instead.
 */
package com.zallelin.jclifexd.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.fragment.DeviceFragment;
import com.zallelin.jclifexd.fragment.DeviceNotFindFragment;
import com.zallelin.jclifexd.model.BindDeviceInfo;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.model.ZallelinDevice;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.PermissionsUtil;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class BindDeviceActivity extends com.zallelin.jclifexd.activity.BaseActivity implements DeviceFragment.OnFragmentInteractionListener, DeviceNotFindFragment.OnFragmentInteractionListener {

    /**
     * Action posted on RxBus by sendBindFinishAction once a device connection completes, for other
     * subscribers to react to.
     */
    public static final String BindFinishAction = "BindFinishAction";
    public static final String DeviceRefreshAction = "DeviceRefreshAction";
    private static final String TAG = "BindViewDeviceActivity";
    /**
     * Request code passed with the system enable-Bluetooth prompt in enableBluetooth.
     */
    private static final int REQUEST_ENABLE_BT = 974;


    DeviceFragment fragment;
    @BindView(R.id.bind_device)
    ImageView BindViewDevice;
    @BindView(R.id.bt_bind_device)
    Button btBindDevice;
    @BindView(R.id.bt_device_title)
    Button btDeviceTitle;
    @BindView(R.id.tv_makesure)
    TextView tvMakesure;
    @BindView(R.id.tv_bind_tips)
    TextView tvBindTips;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.bt_skip)
    Button btSkip;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    Button btBindViewDeviceFinish;

    /**
     * Picker fragment for the current scan. It is null until the first matching device is found
     * and reset to null when a scan starts; the timeout relies on this to detect an empty scan.
     */
    DeviceFragment deviceFragment;
    ZallelinDevice zallelinDevice;

    private BluetoothAdapter mBluetoothAdapter;
    private Handler mHandler = new Handler();
    /**
     * True between startLeScan and either the timeout or startScan(false); onDestroy uses it to
     * stop a scan that is still running.
     */
    private boolean isScanning;
    /**
     * Snapshot of stored bound devices taken at scan start; isBind checks each result against it,
     * so a device bound during a scan is not excluded until the next scan.
     */
    private List<BindDeviceInfo> bindDeviceInfoList;

    /**
     * Name fragments that a scanned device's lowercased name is checked against in isContain.
     */
    @BindArray(R.array.fliter_name)
    String[] filteName;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Read from the launching intent; when true, a successful bind goes on to the next screen even
     * after the first run, and skip opens MainActivity.
     */
    boolean fromLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_device);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Asks for fine location before any search. requestEachCombined delivers one combined
     * Permission: granted starts the search, a denial that may still be explained shows a dialog
     * offering to ask again, and a permanent denial sends the user toward app settings.
     */
    private void requestPermissions() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    startSerchDevice();
                } else if (permission.shouldShowRequestPermissionRationale) {
                    showNeedPermission();
                    Log.d(TAG, permission.name + " is denied. More info should be provided.");
                } else {
                    showToEnable();
                }
            }
        });
    }

    /**
     * Request code for the location-settings screen opened by showEnableGps.
     */
    private int GPS_REQUEST_CODE = 330;

    /**
     * Not cancelable by tapping outside; the positive button loops back to requestPermissions, and
     * the negative one only closes the dialog.
     */
    private void showNeedPermission() {
        new AlertDialog.Builder(this, R.style.appalertdialog).setCancelable(false).setTitle(getString(R.string.permission_requierd))
                .setMessage(String.format(getString(R.string.permisson_neverask), "Gps"))
                .setPositiveButton(getString(R.string.require_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermissions();
                    }
                }).setNegativeButton(getString(R.string.require_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    /**
     * Opens this app's system details page so the user can grant the permission by hand after
     * choosing never to be asked again.
     */
    private void showToEnable() {
        new AlertDialog.Builder(this, R.style.appalertdialog).setCancelable(false).setTitle(R.string.Enable_Access_title).setMessage(R.string.access_content)
                .setPositiveButton(R.string.access_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton(R.string.access_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    /**
     * RxBus subscription made in initData; it is disposed in onDestroy so BleData events stop
     * reaching a finished activity.
     */
    private Disposable subscription;

    private void unsubscribe() {
        if (null != subscription && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Must run after ButterKnife.bind, because the subscriber touches bound views. The
     * subscription is made before the adapter check, so even when there is no adapter and the
     * screen finishes, onDestroy still has a subscription to dispose.
     */
    private void initData() {
        fromLogin=getIntent().getBooleanExtra("KEY_From_Login_02",false);
        ivLogo.setVisibility("com.zallelin.jclifexd".equals("com.zallelin.fomofit")?View.VISIBLE:View.GONE);
        // Events are observed on the main thread because the handler changes views and starts
        // activities.
        subscription = RxBus.getInstance().toObservable(BleData.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BleData>() {
            @Override
            public void accept(BleData BleData) throws Exception {
                String action = BleData.getAction();
                if ("com.zallelin.jclifexd.onDescriptorWrite".equals(action)) {
                    showToast(getString(R.string.connected_success));
                    btBindDevice.setVisibility(View.INVISIBLE);
                    tvMakesure.setVisibility(View.INVISIBLE);
                    tvBindTips.setVisibility(View.INVISIBLE);
                    tvSearch.setVisibility(View.GONE);
                    disMissProgressDialog();
                    // Only on the first run or when opened from login does success move on: to
                    // MainActivity when a stored user has an icon path, otherwise to
                    // UserInfoSettingActivity. Example: the user is found but the icon path is
                    // empty, so UserInfoSettingActivity opens.
                    if (isFirst|| fromLogin) {
                        // Clears the first-run flag, so later binds skip this onward routing
                        // unless fromLogin is set.
                        SharedPreferenceUtils.setSpBoolean("KEY_Is_First_02", false);
                        Class clazz = UserInfoSettingActivity.class;
                        UserInfo userInfo=UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
                        if(userInfo==null)
                            clazz=UserInfoSettingActivity.class;
                        else if(TextUtils.isEmpty(userInfo.getIconPath()))
                            clazz=UserInfoSettingActivity.class;
                        else  clazz=MainActivity.class;
                        startActivity(clazz);
                    }
                    // Posted before finishing, whether or not a next screen was opened.
                    sendBindFinishAction();
                    finish();
                } else if ("com.zallelin.jclifexd.ACTION_GATT_DISCONNECTED".equals(action)) {
                    showToast(getString(R.string.disonnected));
                    disMissProgressDialog();
                    // Returns the screen to its idle state so the bind button can start another
                    // attempt.
                    displayView(false);
                }
            }
        });
        ScreenUtils.setTitleTypeface(btDeviceTitle);
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();

        // With no Bluetooth adapter the screen closes before isFirst is read or permissions are
        // requested.
        if (mBluetoothAdapter == null) {
            finish();
            return;
        }
        // Defaults to true, so having no stored flag counts as a first run.
        isFirst = SharedPreferenceUtils.getBoolean("KEY_Is_First_02", true);
        requestPermissions();
    }

    private void sendBindFinishAction(){
        RxBus rxBus=RxBus.getInstance();
        BleData bleData=new BleData();
        bleData.setAction(BindFinishAction);
        rxBus.post(bleData);
    }


    private AnimationDrawable animationDrawable;

    @OnClick({R.id.bt_skip, R.id.bt_bind_device, R.id.iv_back, R.id.bind_device})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before dispatch. R.id.bind_device is routed here but has
        // no case, so tapping it does nothing.
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.bt_bind_device:
                requestPermissions();
                break;
            case R.id.bt_skip:
                 // On the first run, skip clears the flag and goes to user info setup; otherwise
                 // it opens MainActivity only when the screen was opened from login. Every branch
                 // closes this screen.
                 if (isFirst) {
                    SharedPreferenceUtils.setSpBoolean("KEY_Is_First_02", false);
                    startActivity(UserInfoSettingActivity.class);
                }else if(fromLogin){
                     startActivity(MainActivity.class);
                 }
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Checks Bluetooth first; if it is off, it prompts to enable it and returns without scanning.
     * Then it checks location services, and only with both on does the scan start and the
     * searching animation show.
     */
    private void startSerchDevice() {
        if (!mBluetoothAdapter.isEnabled()) {
            enableBluetooth();
        } else {
            if (PermissionsUtil.isLocServiceEnable(this)) {
                startScan(true);
                displayView(true);
            } else {
                showEnableGps();
            }
        }
    }

    /**
     * The positive button opens the system location settings with GPS_REQUEST_CODE; the negative
     * button passes a null listener and just dismisses the dialog.
     */
    private void showEnableGps() {
        new AlertDialog.Builder(this, R.style.appalertdialog).setTitle(R.string.open_gps_setting_title).setMessage(R.string.open_gps_setting_content).
                setNegativeButton(getString(R.string.access_no), null).setPositiveButton(getString(R.string.access_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_REQUEST_CODE);
            }
        }).setCancelable(false).show();
    }

    /**
     * true shows the animated searching state and hides the bind button; false stops the
     * animation, restores the static image and shows the bind button again.
     */
    private void displayView(boolean visible) {
        if (visible) {
            BindViewDevice.setImageResource(R.drawable.anim_binddevice);
            // The drawable set from anim_binddevice is cast to AnimationDrawable and kept, so the
            // false branch can stop it later; that branch skips the stop if no animation was ever
            // started.
            animationDrawable = (AnimationDrawable) BindViewDevice.getDrawable();
            animationDrawable.start();
        } else {
            if (animationDrawable != null) animationDrawable.stop();
            BindViewDevice.setImageResource(R.drawable.scan_device3);
        }
        btBindDevice.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        tvBindTips.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        tvSearch.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    private void showDeviceDialog() {
        DeviceFragment deviceFragment = new DeviceFragment();
        deviceFragment.show(getSupportFragmentManager(), "device");
    }

    private void enableBluetooth() {
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    /**
     * This method will be called when you choose a device in dialog
     *
     * @param address device address
     */
    @Override
    public void onFragmentInteraction(String address) {
        Log.i(TAG, "onFragmentInteraction: " + address);
        // Stops the scan and cancels its pending timeout first, so the not-found fragment cannot
        // appear after a device has been chosen.
        startScan(false);
        // With exactly one stored bound device, the chosen address is saved and connected
        // directly. Otherwise the address is saved and announced, and the current link is dropped
        // if one exists, or a connection is started if not.
        if (BindDeviceInfoDaoManager.queryAllData().size() == 1) {
            SharedPreferenceUtils.setSpString("ADDRESS_02", address);
            BleManager.getInstance().connectDevice(address);
            showProgressDialog(getString(R.string.connectting));
        } else {
            SharedPreferenceUtils.setSpString("ADDRESS_02", address);
            broadcastUpdate("ActionDeviceChange", address);
            if(BleManager.getInstance().isConnected()){
                BleManager.getInstance().disconnectDevice();
            }
            else{
                BleManager.getInstance().connectDevice(address,true);
            }

            // In this multi-device branch, when the screen was opened from login it also connects
            // and waits for the RxBus result; otherwise the screen closes right away.
            if(fromLogin) {
                BleManager.getInstance().connectDevice(address);
                showProgressDialog(getString(R.string.connectting));
            }else{
                finish();
            }

        }
    }

    /**
     * Posts the action with the address as its data to RxBus subscribers; onFragmentInteraction
     * uses it for ActionDeviceChange.
     */
    private void broadcastUpdate(String action, String address) {
        BleData BleData = new BleData();
        BleData.setAction(action);
        BleData.setData(address);
        RxBus.getInstance().post(BleData);
    }

    /**
     * Read from KEY_Is_First_02 in initData; it decides whether a successful bind or a skip goes
     * on to user info setup.
     */
    boolean isFirst;

    /**
     * Disposes the RxBus subscription and stops an active scan; startScan(false) also removes the
     * pending timeout callback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        unsubscribe();
        if (isScanning) {
            startScan(false);
        }
    }


    /**
     * True when the lowercased name contains any entry of filteName; with an empty array no name
     * matches. Example: a device named "Band-X" becomes "band-x" and matches an entry such as
     * "band".
     */
    private boolean isContain(String name) {
        boolean isContain = false;
        for (String fName : filteName) {
            if (name.toLowerCase().contains(fName)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    /**
     * Linear search of the stored list for an exact string match on the MAC address.
     */
    private boolean isBind(String address) {
        boolean isBind = false;
        for (BindDeviceInfo bindDeviceInfo : bindDeviceInfoList) {
            if (bindDeviceInfo.getMacAddress().equals(address)) {
                isBind = true;
                break;
            }
        }
        return isBind;
    }

    /**
     * Scan results are reposted to the UI thread, because handling them creates fragments and
     * updates the picker list.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, final int rssi, byte[] scanRecord) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String name = device.getName();
                            // A missing name becomes a placeholder, so the filter and the fragment
                            // never get a null or empty name.
                            if (TextUtils.isEmpty(name)) name = "Unkown Device";
                            if (isBind(device.getAddress())) {
                                return;
                            }
                            // Bound devices were already skipped above; here a device is kept if
                            // its name passes the filter or contains "dfu". The first hit creates
                            // and adds the picker, and every hit, including that first one, goes
                            // to addDevice.
                            if (isContain(name) || name.toLowerCase().contains("dfu")) {
                                if (deviceFragment == null) {
                                    deviceFragment = DeviceFragment.newInstance(device, rssi, name);
                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                    transaction.add(deviceFragment, "device");
                                    // commitAllowingStateLoss lets the add go through even if the
                                    // activity's state has already been saved.
                                    transaction.commitAllowingStateLoss();
                                }
                                deviceFragment.addDevice(device, rssi, name);
                            }
                        }
                    });
                }
            };

    /**
     * start=true reloads the bound devices, clears the picker and schedules a 10-second stop
     * before scanning; on timeout the idle view returns and DeviceNotFindFragment shows if nothing
     * matched. start=false stops the scan and removes every pending Handler callback, including
     * that timeout.
     */
    private void startScan(boolean start) {
        if (start) {
            bindDeviceInfoList = BindDeviceInfoDaoManager.queryAllData();
            deviceFragment = null;
            // mHandler was created with the activity on the main thread, so this timeout runs
            // there and may touch views.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    isScanning = false;
                    displayView(false);
                    if (deviceFragment == null) {
                        showNotFindDevice();
                    }
                }
            }, 10000);

            mBluetoothAdapter.startLeScan(mLeScanCallback);
            isScanning = true;
        } else {
            Log.i(TAG, "startScan: false");
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            // A null token removes all pending callbacks and messages on mHandler.
            mHandler.removeCallbacksAndMessages(null);
            isScanning = false;
        }
    }

    DeviceNotFindFragment deviceNotFindFragment;

    private void showNotFindDevice() {
        // The timeout can fire after the activity is destroyed; in that case no fragment is added.
        if (isDestroyed()) return;
        deviceNotFindFragment = new DeviceNotFindFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(deviceNotFindFragment, "deviceNotFind");
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void dataCallback(Map<String, String> map, final SendCmdState type) {
        super.dataCallback(map, type);
        switch (type) {
            case READ_VERSION:
                String verison = map.get("Version");

                break;
        }
    }


    /**
     * The no-argument listener callback restarts the full permission, Bluetooth and location
     * checks.
     */
    @Override
    public void onFragmentInteraction() {
        requestPermissions();
    }
}
