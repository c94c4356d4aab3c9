/*
 * Hosts the app's main screen. A bottom radio group swaps tab fragments in one container, and the
 * activity drives the paired wearable over Bluetooth and reacts to its replies. On start it
 * connects, or first offers to resume a pending firmware update. A chain of dataCallback cases
 * then pulls history one stage at a time: step totals, step details, sleep, static and dynamic
 * heart rate, HRV, sport sessions, then GPS or temperature. Each stage buffers packets in a list
 * field until the device marks it finished, asks for the next stage and saves the buffer to the
 * local database and the server. The activity also forwards SMS and call state to the device,
 * obeys device commands (find phone, reject or answer a call, SOS with location), and compares
 * firmware and resource versions to decide whether to update or keep syncing.
 */
package com.zallelin.jclifexd.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.telecom.TelecomManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.internal.telephony.ITelephony;
import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.GetData;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.blesdk.model.StepModel;
import com.zallelin.jclifexd.NetWork.NetWorkException;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.BodyFatDaoManager;
import com.zallelin.jclifexd.daoManager.GpsDataDaoManager;
import com.zallelin.jclifexd.daoManager.HealthDataDaoManager;
import com.zallelin.jclifexd.daoManager.HeartDataDaoManager;
import com.zallelin.jclifexd.daoManager.NotifyDataDaoManager;
import com.zallelin.jclifexd.daoManager.PathRecordDaoManager;
import com.zallelin.jclifexd.daoManager.SleepDataDaoManager;
import com.zallelin.jclifexd.daoManager.StepDataDaoManager;
import com.zallelin.jclifexd.daoManager.StepDetailDataDaoManager;
import com.zallelin.jclifexd.daoManager.TempHistoryDataDaoManager;
import com.zallelin.jclifexd.fragment.BodyFatFragment;
import com.zallelin.jclifexd.fragment.EcgFragment;
import com.zallelin.jclifexd.fragment.EcgHistoryFragment;
import com.zallelin.jclifexd.fragment.ExerciseFragment;
import com.zallelin.jclifexd.fragment.HealthFragment;
import com.zallelin.jclifexd.fragment.Heart1810Fragment;
import com.zallelin.jclifexd.fragment.HomePageFragment;
import com.zallelin.jclifexd.fragment.SettingFragment;
import com.zallelin.jclifexd.model.BleData;
import com.zallelin.jclifexd.model.BodyFatData;
import com.zallelin.jclifexd.model.Device1810;
import com.zallelin.jclifexd.model.Device181003;
import com.zallelin.jclifexd.model.Device1810G;
import com.zallelin.jclifexd.model.Device1810xa;
import com.zallelin.jclifexd.model.Device1936;
import com.zallelin.jclifexd.model.GpsData;
import com.zallelin.jclifexd.model.HealthData;
import com.zallelin.jclifexd.model.HeartData;
import com.zallelin.jclifexd.model.ZallelinDevice;
import com.zallelin.jclifexd.model.NetResultData;
import com.zallelin.jclifexd.model.NotificationData;
import com.zallelin.jclifexd.model.NotifyData;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.model.PathRecorderror;
import com.zallelin.jclifexd.model.SleepData;
import com.zallelin.jclifexd.model.SosContact;
import com.zallelin.jclifexd.model.StepData;
import com.zallelin.jclifexd.model.StepDataerror;
import com.zallelin.jclifexd.model.StepDetailData;
import com.zallelin.jclifexd.model.TemperatureHistoryData;
import com.zallelin.jclifexd.model.UpdateData;
import com.zallelin.jclifexd.model.UploadData;
import com.zallelin.jclifexd.model.UploadGpsData;
import com.zallelin.jclifexd.utils.AppUpdateUtils;
import com.zallelin.jclifexd.utils.BleSendSingleton;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.DfuUtil;
import com.zallelin.jclifexd.utils.ImageUtils;
import com.zallelin.jclifexd.utils.NotificationListener;
import com.zallelin.jclifexd.utils.PermissionsUtil;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.RxBus;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.StatusBarUtil;
import com.zallelin.jclifexd.utils.UploadUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.utils.ZipUtils;
import com.zallelin.jclifexd.view.TipsDialog;

import ezy.assist.compat.SettingsCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

/**
 * Receives single location fixes for SOS requests and callbacks from the settings fragment.
 * Bluetooth replies arrive through the two dataCallback overrides inherited from BaseActivity, one
 * for single replies and one for paged history.
 */
public class MainActivity extends BaseActivity implements AMapLocationListener, SettingFragment.OnFragmentInteractionListener {
    private static final String TAG = "MainActivity";

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Views injected by ButterKnife.bind in onCreate. They stay null until that call, so init and
     * the receiver must not run earlier.
     */
    @BindView(R.id.RadioButton_exercise)
    RadioButton RadioButtonExercise;
    @BindView(R.id.RadioButton_health)
    RadioButton RadioButtonHealth;
    @BindView(R.id.RadioButton_homePage)
    RadioButton RadioButtonHomePage;
    @BindView(R.id.RadioButton_more)
    RadioButton RadioButtonMore;
    @BindView(R.id.RadioButton_setting)
    RadioButton RadioButtonSetting;
    @BindView(R.id.RadioGroup_home)
    RadioGroup RadioGroupHome;
    @BindView(R.id.frameLayout_content)
    FrameLayout frameLayoutContent;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Sync buffers. Each gathers the data maps of every packet in its stage and is emptied when
     * the matching save method's database insert completes, or by clearData on disconnect. list
     * holds daily step totals and listDetail holds per-record step details.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    private List<Map<String, String>> listDetail = new ArrayList<>();

    /**
     * Body fat results. Only the Device1936 path requests them, and they are cleared after
     * BodyFatDaoManager stores them.
     */
    private List<Map<String, String>> listBodyFat = new ArrayList<>();

    /**
     * Sleep, static heart rate, temperature history, dynamic heart history and HRV buffers. They
     * are filled by GET_SLEEP_DETAIL, GET_ONCE_HEARTDATA, GetTempData, GET_HEART_DATA and
     * GET_HRV_DATA respectively.
     */
    private List<Map<String, String>> listSleep = new ArrayList<>();
    private List<Map<String, String>> listHeart = new ArrayList<>();
    private List<Map<String, String>> listTempHistory = new ArrayList<>();
    private List<Map<String, String>> listHistoryHeart = new ArrayList<>();
    private List<Map<String, String>> listHrv = new ArrayList<>();

    private Vibrator vibrator;
    /**
     * Last battery percentage from a READ_DEVICE_BATTERY reply. While it is still null, a newly
     * created settings fragment gets an empty battery text, and showUpdateDialog passes null as
     * the battery extra.
     */
    private Integer batteryValue;


    /**
     * Newest stored record time for each data type, read from the DAOs when SEND_DEVICE_Time is
     * answered. They are passed into the date-based history requests and compared with the first
     * record of a packet when a stage pages past 50 packets. An empty value means nothing is
     * stored yet, and the paging check then continues without comparing.
     */
    String lastDetailTime;
    private String lastStaticHrTime;
    String lastSleepTime;
    String lastHeartTime;
    private String lastDymHrTime;
    private String lastGpsTime;
    private String lastTempDate;

    private EcgFragment ecgFragment;
    private HealthFragment healthFragment;
    /**
     * Public and static so other classes can read it. It holds 200 until a GET_DEVICE_Time reply
     * replaces it with the device's KPhoneDataLength value.
     */
    public static int phoneDataLength = 200;

    private ExerciseFragment exerciseFragment;
    private SettingFragment settingFragment;
    private HomePageFragment homePageFragment;
    EcgHistoryFragment ecgHistoryFragment;
    Heart1810Fragment heart1810Fragment;
    /**
     * These ids double as fragment tags through String.valueOf and as startTransaction arguments.
     * The values 3, 6, 7 and 8 are used as literals for the health, heart, ECG history and body
     * fat fragments.
     */
    private static final int FRAGMENT_HOME = 1;
    private static final int FRAGMENT_EXERCISE = 2;
    private static final int FRAGMENT_SETTING = 4;
    private static final int FRAGMENT_ECG = 5;
    /**
     * Registered in registerReceiver during onCreate and unregistered in onDestroy, so it lives
     * exactly as long as the activity.
     */
    private ListenerReceiver receiver;
    /**
     * Read by the receiver for the current call state when a PHONE_STATE broadcast arrives.
     */
    private TelephonyManager tm;

    private AlertDialog  ringAlertDialog;
    private AlertDialog  OverlaysDialog;
    /**
     * Subscription of the find-phone countdown. startCountDownTimer starts a new one only when
     * this is null or already disposed, so at most one countdown runs at a time.
     */
    Disposable disposableFindPhone;
    private Ringtone ringtone;
    /**
     * When true, the next startConnect waits 1500 ms before connecting. It is reset to false once
     * that connect runs.
     */
    private boolean isNeedDelay;
    /**
     * Set when the device answers SEND_DEVICE_Time and cleared by enableActivityData(true) at the
     * end of a sync. While it is set, readBatteryAndVersion returns early and queues no commands.
     */
    private boolean isSyc;
    /**
     * RxBus subscription for push notification data, disposed in onDestroy.
     */
    private Disposable subscription;
    private FragmentManager fragmentManager;
    /**
     * Fragments added through addFragmentTag, or the fragments restored by the fragment manager
     * after recreation. hideFragment hides every entry, and findFragment scans the entries in
     * order by tag.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    String deviceVersion;
    private String deviceAddress;
    /**
     * Sport session and GPS accumulators that span several packets. listHealth gathers the points
     * of one GPS track until a packet marks a track start. dataListSportType collects upload
     * entries for sport sessions and is copied and cleared before each upload.
     */
    List<PathRecord> pathRecordList = new ArrayList<>();
    List<GpsData> gpsDataList = new ArrayList<>();
    List<UploadGpsData.DataTotalBean.DataDetailBean> listHealth = new ArrayList<>();
    List<UploadData.DataTotalBean> dataListSportType = new ArrayList<>();
    /**
     * Time of the last app version query. Because it starts at 0, the first checkAppVersion call
     * always queries.
     */
    long checkAppTime;
    /**
     * Results of the most recent date comparison made when the detail, sleep or static heart stage
     * reaches 50 packets.
     */
    boolean isDetailBefore;
    boolean isSleepBefore;
    boolean isHeartBefore;
    /**
     * Tab currently shown. Starting at -1 lets the first startTransaction(FRAGMENT_HOME) pass the
     * duplicate check.
     */
    int selectedFragmentId = -1;
    /**
     * Model number of the current device. onResume refreshes it from MyApplication.
     */
    String deviceType = ZallelinDevice.device_1755;
    /**
     * Static flag set when the device reports it entered ECG mode; it is public so other classes
     * can read it.
     */
    public static boolean enterEcg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // If the helper cannot switch the status bar to dark icons, the bar gets the ARGB colour
        // 0x55000000, a partly transparent black, instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        ExerciseRecordListActivity.needAutoSyc = true;
        // Must run before init, because init installs a listener on RadioGroupHome and the other
        // bound views are used from then on.
        ButterKnife.bind(this);

        // Re-registers the notification listener before anything else in start-up.
        toggleNotificationListenerService();
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the earlier fragments with their id
        // tags. Adopting its list lets findFragment return them instead of stacking new copies in
        // the container.
        if (savedInstanceState != null) {
            this.fragmentList = fragmentManager.getFragments();
            for (Fragment f : this.fragmentList) {
                Log.i(TAG, "onCreate: f " + f.getClass().getSimpleName());
            }

        }
        // Order of start-up: permissions, the first tab and the tab listener, then the broadcast
        // receiver, then the device connection, then the once-a-day app version check.
        init();
        registerReceiver();
        Connect();
        checkAppVersion();

        // Posts push notifications delivered over RxBus. Work is subscribed on the io scheduler,
        // and delivery happens on the main thread.
        subscription = RxBus.getInstance().toObservable(NotificationData.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NotificationData>() {
                    @Override
                    public void accept(NotificationData data) throws Exception {

                        String action = data.getAction();
                        switch (action) {
                            case "JPushInterface":
                                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                // The notification type decides the id passed to notify. "audit"
                                // gets 0 and every other type gets 1, so a new notification
                                // replaces the previous one of the same kind.
                                int channelType = !data.getType().equals("audit") ? 1 : 0;
                                Notification notification = Utils.myNotification(MainActivity.this, data);
                                manager.notify(channelType, notification);
                                break;

                        }


                    }
                });
    }

    /**
     * Asks the location client for one high-accuracy fix. The client is created once and reused
     * for later SOS requests, and onLocationChanged turns the fix into an SOS request.
     */
    private void initLocation() {
        Log.i(TAG, "initLocation: ");

        if (aMapLocationClient == null) {
            aMapLocationClient = new AMapLocationClient(this);
            aMapLocationClient.setLocationListener(this);
        }

        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setOnceLocation(true);
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClient.setLocationOption(aMapLocationClientOption);
        aMapLocationClient.startLocation();
    }

    /**
     * Called by the location client with the fix from initLocation. Its coordinates go straight to
     * sendSos.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.i(TAG, "onLocationChanged: ");
        sendSos(location.getLatitude(), location.getLongitude());
    }

    private AMapLocationClient aMapLocationClient;

    /**
     * Re-reads the paired address and device model every time the screen returns. deviceType and
     * the home icon then match a device chosen in another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        deviceType = zallelinDevice.getDeviceNo();
        ivMore.setImageResource(zallelinDevice.getHomeIconId());


    }

    /**
     * Disables and then re-enables the NotificationListener component. This makes the system drop
     * and re-create its binding to the listener. DONT_KILL_APP keeps the app process alive during
     * both changes.
     */
    private void toggleNotificationListenerService() {
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, NotificationListener.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(this, NotificationListener.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Queues the battery and version reads, then calls offerData() with no arguments, the same
     * pattern enableActivityData uses after queuing commands. Nothing is sent while a sync is
     * running or the device is disconnected.
     */
    @Override
    public void readBatteryAndVersion() {
        if (isSyc) {
            return;
        }
        if(BleManager.getInstance().isConnected()){
            offerData(SendCmdState.READ_DEVICE_BATTERY);
            offerData(SendCmdState.READ_VERSION);
            offerData();
        }
    }

    /**
     * 注册广播接受者
     */
    private void registerReceiver() {
        //注册广播接收者，接收消息
        IntentFilter intentFilter = new IntentFilter();
        //监听短信
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        //监听电话
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        // Bluetooth on and off changes let the receiver reconnect or close the device link.
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        receiver = new ListenerReceiver();
        registerReceiver(receiver, intentFilter);
    }


    /**
     * Forwards a phone event to the device only when the stored NotifyData row for that event is
     * enabled. The id is 1 for SMS and 0 for calls, as the receiver passes them.
     */
    private void sendNotify(Notifier notifier, long duration) {
        NotifyData notifyData = getNotifyData(duration);
        if (!notifyData.isEnable()) return;
        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.SET_NOTIFIER, notifier));

    }

    /**
     * Looks up the per-event notification switch by id through NotifyDataDaoManager.
     */
    private NotifyData getNotifyData(long id) {
        return NotifyDataDaoManager.getNotifyData(id);
    }

    private boolean checkDialogPermission() {
        boolean result = true;
        boolean canDrawOverlays = SettingsCompat.canDrawOverlays(this);
        if (!canDrawOverlays) {
            result = false;
            if (OverlaysDialog == null) {
                OverlaysDialog = new AlertDialog.Builder(this,R.style.appalertdialog)
                        .setMessage(R.string.check_dialog_tips)
                        .setPositiveButton(R.string.require_allow, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                // 如果有系统 Activity 可以处理这个请求，才进行跳转
                                if (getPackageManager().
                                        queryIntentActivities(intent,
                                                PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                                    startActivity(intent);
                                } else {
                                    SettingsCompat.manageDrawOverlays(MainActivity.this);
                                }

                            }
                        }).setNegativeButton(R.string.cancel, null).setCancelable(false).create();
            }
            if (!OverlaysDialog.isShowing()) OverlaysDialog.show();
        }
        return result;
    }

    /**
     * Runs the permission request, caches the TelephonyManager for the receiver, shows the home
     * tab and maps radio buttons to fragment ids.
     */
    private void init() {
        checkStoragePermissions();
        tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        startTransaction(FRAGMENT_HOME);
        RadioGroupHome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                ivMore.setSelected(false);
                // An id that no case handles leaves 0, which startTransaction rejects. The health
                // button maps to 6, the Heart1810Fragment. The more button returns before any
                // transaction, so the current tab stays on screen.
                int fragmentIndex = 0;
                switch (i) {
                    case R.id.RadioButton_exercise:
                        fragmentIndex = 2;
                        break;
                    case R.id.RadioButton_homePage:
                        fragmentIndex = 1;
                        break;
                    case R.id.RadioButton_setting:
                        fragmentIndex = 4;
                        break;
                    case R.id.RadioButton_health:
                        fragmentIndex = 6;
                        break;
                    case R.id.RadioButton_more:
                        return;
                }
                Log.i(TAG, "onCheckedChanged: "+i);
                startTransaction(fragmentIndex);
            }
        });
    }



    /**
     * Requests storage, contacts, SMS, phone state and call permissions on API 23 and later. When
     * a permission is granted, the home fragment reloads the user info, if that fragment exists.
     * Refusals are ignored.
     */
    private void checkStoragePermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
                @Override
                public void granted(String string) {
                    HomePageFragment homePageFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
                    if (homePageFragment != null) {
                        homePageFragment.updateUserInfo();
                    }
                }

                @Override
                public void disallow(String string) {

                }

                @Override
                public void NeverAskAgain() {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CONTACTS,
                    Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
                    Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE
                    , Manifest.permission.CALL_PHONE
                    , Manifest.permission.ANSWER_PHONE_CALLS
            );
        }
    }


    /**
     * Shows the fragment for an id, creating and tagging it on first use. Ids below 1 and the tab
     * already shown are ignored. For example, startTransaction(4) on first use hides every listed
     * fragment, builds SettingFragment with deviceVersion and a text such as "85 %", adds it with
     * tag "4" and records 4 as selected.
     */
    protected void startTransaction(int selectedFragmentId) {
        if (selectedFragmentId < 1 || selectedFragmentId == this.selectedFragmentId) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有的Fragment
        hideFragment(transaction);

        // A fragment found by tag is only shown again, so its state and views survive tab
        // switches.
        Fragment fragment = findFragment(selectedFragmentId);
        if (fragment != null) {
            Log.i(TAG, "startTransaction: " + fragment.getClass().getSimpleName());
            transaction.show(fragment);
        } else {
            switch (selectedFragmentId) {
                case FRAGMENT_HOME:
                    fragment = new HomePageFragment();
                    break;
                case FRAGMENT_EXERCISE:
                    fragment = new ExerciseFragment();
                    break;
                case 3:
                    fragment = new HealthFragment();
                    break;
                case FRAGMENT_SETTING:
                    // The settings fragment receives the version and battery known at creation.
                    // Later values reach it through updateBattery and updateVersion.
                    fragment = SettingFragment.newInstance(deviceVersion, batteryValue == null ? "" : (batteryValue + " %"));
                    break;
                case FRAGMENT_ECG:
                    Log.i(TAG, "startTransaction: ecg");
                    fragment = new EcgFragment();
                    break;
                case 6:
                    fragment = new Heart1810Fragment();
                    break;
                case 7:
                    fragment = new EcgHistoryFragment();
                    break;
                case 8:
                    fragment = new BodyFatFragment();
                    break;
            }

            // Ids with no case leave the fragment null, and it is still added to the list and the
            // transaction.
            addFragmentTag(transaction, selectedFragmentId, fragment);
        }

        // commitAllowingStateLoss lets this commit after the activity has saved its state, for
        // example when a Bluetooth reply such as EnterEcg arrives in the background, without
        // throwing IllegalStateException.
        transaction.commitAllowingStateLoss();
        this.selectedFragmentId = selectedFragmentId;

    }

    /**
     * 添加Fragment，加入标志
     *
     * @param transaction
     * @param selectedFragmentId
     * @param fragment
     */
    private void addFragmentTag(FragmentTransaction transaction, int selectedFragmentId, Fragment fragment) {
        // Records the fragment so hideFragment and findFragment can see it, and tags it with the
        // id in text so findFragment can match it.
        fragmentList.add(fragment);
        transaction.add(R.id.frameLayout_content, fragment, String.valueOf(selectedFragmentId));
    }

    /**
     * 隐藏已经创建的Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        //隐藏已经添加的Fragment
        for (Fragment f : fragmentList) {
            // Every tracked fragment is hidden before the chosen one is shown or added, so only
            // one tab is visible.
            transaction.hide(f);
        }
    }

    /**
     * 查找Fragment
     *
     * @param selectedFragmentId
     * @return
     */
    private Fragment findFragment(int selectedFragmentId) {
        // Matches a fragment by comparing its tag with the id in text. The scan stops at the first
        // fragment without a tag and returns null there, even if a later entry would match.
        Fragment rtnFragment = null;
        for (Fragment f : fragmentList) {
            String tag = f.getTag();
            if (TextUtils.isEmpty(tag)) {
                return rtnFragment;
            }
            if (tag.equals(String.valueOf(selectedFragmentId))) {
                rtnFragment = f;
                break;
            }
        }
        return rtnFragment;

    }

    private void showHealthFragment(FragmentTransaction transaction) {
        if (deviceType.equals(ZallelinDevice.device_1755)) {
            if (healthFragment == null) {
                healthFragment = new HealthFragment();
                transaction.add(R.id.frameLayout_content, healthFragment);
            } else {
                transaction.show(healthFragment);
            }
        } else if (deviceType.equals(ZallelinDevice.device_1790)) {
            if (ecgHistoryFragment == null) {
                ecgHistoryFragment = new EcgHistoryFragment();
                transaction.add(R.id.frameLayout_content, ecgHistoryFragment);
            } else {
                transaction.show(ecgHistoryFragment);
            }
        } else if (deviceType.equals(ZallelinDevice.device_1810) || deviceType.equals(ZallelinDevice.device_1810_03)) {
            if (heart1810Fragment == null) {
                heart1810Fragment = new Heart1810Fragment();
                transaction.add(R.id.frameLayout_content, heart1810Fragment);
            } else {
                transaction.show(heart1810Fragment);
            }
        }

    }

    private int getFragmentHealthId() {

       return  MyApplication.getZallelinDevice().getFragmentHealthId();
    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * Turns SMS, call-state and Bluetooth adapter broadcasts into device notifications or
     * connection changes. It runs on the main thread, as dynamically registered receivers do by
     * default.
     */
    class ListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each SMS PDU in the "pdus" extra becomes a separate type 1 notifier whose text is
            // the sender followed directly by the body. A message split across several PDUs
            // therefore reaches the device as several notifications.
            if (action.equals("android.provider.Telephony.SMS_RECEIVED")) {
                Bundle bundle = intent.getExtras();
                Object objects[] = (Object[]) bundle.get("pdus");
                SmsMessage messages;
                Notifier notifier = new Notifier();
                ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
                // The notifier type comes from the current device model when one is set; otherwise
                // the Notifier default is kept.
                if (zallelinDevice != null) {
                    notifier.setNotifierType(zallelinDevice.getNotifierType());
                }
                for (Object object : objects) {
                    messages = SmsMessage.createFromPdu((byte[]) object);
                    String displayOriginatingAddress = messages.getDisplayOriginatingAddress();
                    String displayMessageBody = messages.getDisplayMessageBody();
                    notifier.setInfo(displayOriginatingAddress + displayMessageBody);
                    notifier.setType(1);
                    sendNotify(notifier, 1);
                }
            } else if (action.equals("android.intent.action.PHONE_STATE")) {
                // The call state is read from the cached TelephonyManager rather than from the
                // intent. Ringing is sent as type 0, and any other state (idle or off-hook) as
                // 255.
                int callState = tm.getCallState();
                int type = 0;
                if (callState != TelephonyManager.CALL_STATE_RINGING) {
                    type = 255;
                }
                String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                Log.i(TAG, "onReceive: " + number);
                Notifier notifier = new Notifier();
                ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
                if (zallelinDevice != null) {
                    notifier.setNotifierType(zallelinDevice.getNotifierType());
                }
                // An empty incoming number gives an empty name without a contact lookup. Otherwise
                // ResolveData.getPeople resolves the number, and the result goes to the device as
                // the notifier text.
                String name = TextUtils.isEmpty(number) ? "" : ResolveData.getPeople(number, MainActivity.this);
                notifier.setInfo(name);
                notifier.setType(type);
                sendNotify(notifier, 0);



            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:

                        // Reconnects 600 ms after the adapter reports ON, posted through the radio
                        // group's handler so it runs on the main thread. It is skipped when no
                        // device address is saved.
                        RadioGroupHome.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(SharedPreferenceUtils.getSpString("ADDRESS_02"))) {
                                    BleManager.getInstance().reConnect();
                                }
                            }
                        }, 600);
                        Log.i(TAG, "onReceive: 开启蓝牙");
                        break;

                    // When the adapter turns off, the link is torn down at once instead of waiting
                    // for the connection to fail.
                    case BluetoothAdapter.STATE_OFF:
                        BleManager.getInstance().disconnectDeviceAndClose();
                        Log.i(TAG, "onReceive: 关闭蓝牙");
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Handles single replies from the device. The base class sees each reply first, then this
     * switch moves the sync chain forward or updates the screens.
     */
    @Override
    public void dataCallback(Map<String, String> dataCallBackMap, SendCmdState sendCmdState) {
        super.dataCallback(dataCallBackMap, sendCmdState);
        switch (sendCmdState) {

            // The device entered ECG mode. The event goes out on RxBus, the bottom tabs are
            // unchecked so none looks active, and the ECG fragment is shown with its chart
            // visible.
            case EnterEcg:
                BleData bleData = new BleData();
                bleData.setAction("EnterEcg");
                RxBus.getInstance().post(bleData);
                enterEcg = true;
                RadioGroupHome.clearCheck();
                startTransaction(FRAGMENT_ECG);
                EcgFragment ecgFragment = (EcgFragment) findFragment(FRAGMENT_ECG);
                if (ecgFragment != null) {
                    ecgFragment.changeChartVisibility(true);
                }
                break;

            case GET_GOAL:
                // Stores the device's step goal. A missing or non-numeric "stepGoal" makes
                // Integer.parseInt throw.
                SharedPreferenceUtils.setSpInteger("KEY_Step_goal_02", Integer.parseInt(dataCallBackMap.get("stepGoal")));
                break;

            case READ_DEVICE_BATTERY:

                // For a reply of "85", batteryValue becomes 85 and the text becomes "85 %".
                // Stripping the suffix again gives 85 for the low-battery check, and the text is
                // shown in the settings fragment if it exists.
                String battery = dataCallBackMap.get("battery");
                batteryValue = Integer.valueOf(battery);
                battery = battery + " %";

                checkBattery(Integer.valueOf(battery.replace(" %", "")));

                settingFragment = (SettingFragment) findFragment(FRAGMENT_SETTING);
                if (settingFragment != null) {
                    settingFragment.updateBattery(battery);
                }
                break;
            case SEND_DEVICE_Time:
                // The device accepted the phone's time, so a sync is starting. isSyc is set, and
                // the newest stored record times are loaded so the following history requests can
                // start from them.
                isSyc = true;
                lastDetailTime = StepDetailDataDaoManager.getLastInsertDataTime();
                lastSleepTime = SleepDataDaoManager.getLastInsertDataTime();
                lastStaticHrTime = HeartDataDaoManager.getLastStaticHeartDataTime();
                lastDymHrTime = HeartDataDaoManager.getLastDymicHeartDataTime();
                lastGpsTime = GpsDataDaoManager.getLastInsertDataTime();
                if (gpsSendTime) {
                    gpsSendTime = false;
                    return;
                }

                break;

            case READ_VERSION:
                // Keeps the firmware version for the settings fragment and checks with the server
                // whether a newer one exists.
                deviceVersion = dataCallBackMap.get("Version");
                queryDeviceVersion(deviceVersion);
                break;
            case SET_STEP_MODEL:
                // Step model replies carry live activity data. The home fragment and the heart
                // fragment with tag 6 are refreshed when they exist, and both fields are
                // reassigned from the lookup.
                homePageFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
                heart1810Fragment = (Heart1810Fragment) findFragment(6);
                if (homePageFragment != null) {
                    homePageFragment.updateActivityData(dataCallBackMap);
                }
                if (heart1810Fragment != null) {
                    heart1810Fragment.updateHeartData(dataCallBackMap);
                }
                break;
            case GET_DEVICE_Time:
                // Device time carries the GPS data time, the phone data length and the time zone.
                // The device model sets the HRV and activity lengths used by ResolveUtil's
                // parsing. Models that need GPS updates check the GPS data age first; other models
                // go straight to the step history.
                String kGpsTime = dataCallBackMap.get("KGpsTime");
                String kTimeZone = dataCallBackMap.get("KTimeZone");
                phoneDataLength = Integer.parseInt(dataCallBackMap.get("KPhoneDataLength"));
                ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
                ResolveUtil.hrvLength = zallelinDevice.getHrvLength();
                ResolveUtil.activityLength = zallelinDevice.getActivityLength();
                if (zallelinDevice.isNeedGpsUpdate()) {
                    checkGpsUpdate(kGpsTime);
                } else {
                    BleSendSingleton.getInstance().getStepData();
                }


                break;
            case CHECK_RESUPDATE:
                // Both flags must be "1" to open the model's resource update screen. With check0
                // at 1 and check1 at any other value, the sync continues with a device time
                // request. When check0 is not 1, nothing follows from this reply.
                String kGpsResCheck0 = dataCallBackMap.get("KGpsResCheck0");
                String kGpsResCheck1 = dataCallBackMap.get("KGpsResCheck1");
                int check0 = Integer.parseInt(kGpsResCheck0);
                int check1 = Integer.parseInt(kGpsResCheck1);


                if (check0 == 1) {
                    if (check1 == 1) {
                        startActivity(MyApplication.getZallelinDevice().toResActivity());
                    } else {
                        BleSendSingleton.getInstance().getDeviceTime();
                    }
                }


                break;
            case Function:
                // Only one action runs per reply, checked in this order: find phone (a present key
                // is enough, even if empty), then reject a call, then answer a call (these two
                // need non-empty values).
                String kFunction_findPhone = dataCallBackMap.get("KFunction_FindPhone");
                String kFunction_reject_tel = dataCallBackMap.get("KFunction_reject_tel");
                String kFunction_telJSetting = dataCallBackMap.get("KFunction_tel");
                if (kFunction_findPhone != null) {
                    startPlayMusic();
                } else if (!TextUtils.isEmpty(kFunction_reject_tel)) {
                    rejectPhone();
                } else if (!TextUtils.isEmpty(kFunction_telJSetting)) {
                    answerPhone();
                }
                break;
            case Sos:
                // SOS first fetches one location fix. The server request goes out only when
                // onLocationChanged fires.
                initLocation();
                break;
        }
    }

    /**
     * Sends the firmware version without dots together with the user id and the model's update
     * number. A response code of 1052 is treated as carrying an update URL and version, and any
     * other code means there is no update. The result is shown in the settings fragment. Only
     * while BleSendSingleton reports a sync does the sync continue, through the update screen or
     * checkUpdateFile.
     */
    private void queryDeviceVersion(String deviceVersion) {
        Log.i(TAG, "queryDeviceVersion: "+deviceVersion);
        // The parameter hides the field of the same name, so removing dots here leaves the stored
        // deviceVersion unchanged. For example, "1.2.3" is sent as "123".
        deviceVersion = deviceVersion.replace(".", "");
        Map<String, String> map = new HashMap<>();
        map.put("version", deviceVersion);
        map.put("uid", NetWorkUtil.getUserId());
        map.put("type", MyApplication.getZallelinDevice().getUpdateNo());
        NetWorkUtil.getInstance().getZallelinApi().queryDeviceVersion(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdateData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpdateData updateData) {
                        int msgCode = updateData.getMsgCode();
                        SettingFragment settingFragment = (SettingFragment) findFragment(FRAGMENT_SETTING);
                        if (msgCode == 1052) {
                            String url = updateData.getData().getUrl();
                            String version = updateData.getData().getVersion();
                            if (settingFragment != null) {
                                settingFragment.changeUpdateStatus(true);
                                settingFragment.updateVersion(url, version);
                            }
                            // When no sync is running, the version result only updates the
                            // settings screen and no update screen opens.
                            if (!BleSendSingleton.getInstance().isSync()) return;
                            showUpdateDialog(url, version);
                        } else {
                            if (settingFragment != null) {
                                settingFragment.changeUpdateStatus(false);
                            }
                            if (!BleSendSingleton.getInstance().isSync()) return;
                            checkUpdateFile();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed query must not stop the sync, so it goes on through
                        // checkUpdateFile as if there were no firmware update.
                        disMissProgressDialog();
                        checkUpdateFile();
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the firmware update screen with the download URL, the target version and the last
     * battery value. batteryValue may be null if no battery reply has arrived.
     */
    private void showUpdateDialog(String url, String version) {
        Intent intent = new Intent(this, FileUpdateActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_version", version);
        intent.putExtra("key_battery", batteryValue);
        startActivity(intent);
    }

    /**
     * Posts the user id and the coordinates as text to the SOS endpoint. The reply body is
     * ignored, and only a failure is reported to the user as a toast.
     */
    private void sendSos(double latitude, double longitude) {
        String uid = NetWorkUtil.getUserId();
        NetWorkUtil.getInstance().getZallelinApi().sendSos(uid, String.valueOf(latitude), String.valueOf(longitude)).compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SosContact sosContact) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(getString(R.string.sos_send_failed));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Ends the ringing or active call for the device's reject command. From API 28,
     * TelecomManager.endCall is used after ANSWER_PHONE_CALLS is granted, and the permission is
     * checked again before the call. Older systems reach the hidden ITelephony interface through
     * reflection.
     */
    private void rejectPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
                @Override
                public void granted(String permission) {
                    TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
                    if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    telecomManager.endCall();
                }

                @Override
                public void disallow(String permission) {

                }

                @Override
                public void NeverAskAgain() {

                }
            }, Manifest.permission.ANSWER_PHONE_CALLS);

        } else {
            try {
                Method getITelephonyMethod = null;
                // ServiceManager.getService is looked up by reflection with TELEPHONY_SERVICE as
                // the name, and the binder it returns is wrapped as ITelephony. Any reflection or
                // remote failure is only printed, and the call continues to ring.
                getITelephonyMethod = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
                IBinder binder = (IBinder) getITelephonyMethod.invoke(null, TELEPHONY_SERVICE);
                ITelephony service = ITelephony.Stub.asInterface(binder);
                try {
                    service.endCall();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Answers the ringing call. API 26 and later invoke TelecomManager.acceptRingingCall by
     * reflection. Older systems simulate a headset hook press: a down and up event through
     * AudioManager from API 19, or the shell input command before that.
     */
    private void answerPhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
            try {
                Class<?> aClass = Class.forName("android.telecom.TelecomManager");
                Method acceptRingingCall = aClass.getMethod("acceptRingingCall");
                acceptRingingCall.invoke(telecomManager);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return;
        } else {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            long eventTime = SystemClock.uptimeMillis();
            KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
            KeyEvent keyEvent2 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                audioManager.dispatchMediaKeyEvent(keyEvent);
                audioManager.dispatchMediaKeyEvent(keyEvent2);
            } else {
                try {
                    // Runs the shell command "input keyevent" with the headset hook key code. An
                    // IOException is only printed.
                    Runtime.getRuntime().exec("input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts the find-phone alarm unless the user turned it off (the default is on). It plays the
     * default ringtone, vibrates in a loop and shows a dialog that cannot be cancelled. Repeated
     * commands restart the countdown but do not open a second dialog or start a second ringtone.
     */
    private void startPlayMusic() {

        boolean findPhone = SharedPreferenceUtils.getBoolean("KEY_Find_Phone", true);
        if (!findPhone) {
            return;
        }
        // The countdown is refreshed before the dialog check, so each repeated command keeps the
        // alarm running for another two seconds.
        startCountDownTimer();
        if (ringAlertDialog != null && ringAlertDialog.isShowing()) {
            return;
        }
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        ringtone = RingtoneManager.getRingtone(this, uri);
        ringtone.play();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Waits 200 ms, vibrates 300 ms, pauses 300 ms, then repeats from index 0 until
        // stopPlayMusic cancels it.
        vibrator.vibrate(new long[]{200, 300, 300}, 0);
        // The dialog is built on the activity MyApplication reports as showing, so it appears even
        // when another screen is in front.
        ringAlertDialog = new AlertDialog.Builder(MyApplication.instance().getShowActivity())
                .setMessage(getString(R.string.Find_Phone))
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming stops the countdown and the alarm, then sends Back_HOME to
                        // the device.
                        unSubscribe(disposableFindPhone);
                        stopPlayMusic();
                        sendData(SendCmdState.Back_HOME);
                    }
                }).create();
        ringAlertDialog.setCancelable(false);
        ringAlertDialog.show();
    }


    private long findPhoneTime;

    /**
     * Stores the time of the latest find-phone command and, if none is running, starts a
     * one-second ticker on the main thread that ends the alarm once commands stop arriving.
     */
    private void startCountDownTimer() {
        findPhoneTime = System.currentTimeMillis();
        if (disposableFindPhone != null && !disposableFindPhone.isDisposed()) return;
        Observable
                .interval(1, TimeUnit.SECONDS)
                .compose(SchedulersTransformer.io2MainObservable())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableFindPhone = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ends the alarm when two seconds pass without a new command. For example,
                        // a last command at t and ticks at t+1 s and t+2 s: the t+2 s tick sees
                        // 2000 ms, dismisses the dialog, stops sound and vibration, and disposes
                        // the ticker.
                        if (System.currentTimeMillis() - findPhoneTime >= 2000) {
                            if (ringAlertDialog != null && ringAlertDialog.isShowing())
                                ringAlertDialog.dismiss();
                            stopPlayMusic();
                            disposableFindPhone.dispose();
                        }
                        Log.i(TAG, "onNext: " + aLong);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Stops only what is active. The null checks cover the case where no alarm has started yet, as
     * in onDestroy.
     */
    private void stopPlayMusic() {
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    private AlertDialog gpsDialog;

    /**
     * Offers a GPS data update when the device's GPS data time is more than six days old.
     * Otherwise, or when the user picks "later", the sync goes on with the step history. The
     * dialog is built once and reused.
     */
    private void checkGpsUpdate(String kGpsTime) {
        Log.i(TAG, "checkGpsUpdate: " + kGpsTime);
        long date = DateUtil.getDateLong(kGpsTime);
        long time = System.currentTimeMillis();
        // Six days is 6*24*60*60*1000 = 518,400,000 ms, which still fits in an int before being
        // compared with the long difference.
        if (time - date > 6 * 24 * 60 * 60 * 1000) {
            if (gpsDialog == null) {
                gpsDialog = new AlertDialog.Builder(this,R.style.appalertdialog).setMessage(R.string.Find_New_gps_version)
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                String path = "http://www.vendor.example/files/1755/gps/cep_pak.bin";
                                checkStoragePermissions(path);
                            }
                        }).setNegativeButton(getString(R.string.later), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                BleSendSingleton.getInstance().getStepData();
                            }
                        }).setCancelable(false).create();
            }
            if (!gpsDialog.isShowing()) gpsDialog.show();
        } else {
            BleSendSingleton.getInstance().getStepData();
        }
    }

    /**
     * Downloads the GPS file only after storage permission is granted. A refusal resumes the sync
     * through sendTime, and "never ask again" does nothing.
     */
    private void checkStoragePermissions(final String path) {
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String permission) {
                downLoadUpdatePath(path);
            }

            @Override
            public void disallow(String permission) {
                sendTime();
            }

            @Override
            public void NeverAskAgain() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Asks the server for the GPS file location, then downloads that file and writes it to disk on
     * the io scheduler. When the stream completes, the update screen opens with the file name. A
     * download of zero length or an error shows a network message and resumes the sync through
     * sendTime. Without a network connection, only a toast is shown.
     */
    private void downLoadUpdatePath(String path) {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        NetWorkUtil
                .getInstance()
                .getZallelinApi()
                .downLoadGpsFile()
                .flatMap(new Function<NetResultData, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(NetResultData netResultData) throws Exception {
                        // The file name is the last path segment of the returned path. For
                        // example, "a/b/c.bin" gives "c.bin", which is then used for the file on
                        // disk and for GpsUpdateActivity.
                        String path = (String) netResultData.getData();
                        String[] split = path.split("/");
                        gpsFilePath = split[split.length - 1];
                        return NetWorkUtil.getInstance().getZallelinApi().downloadPath(path);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The length is recorded before writing so onComplete can tell an empty
                        // download apart. An IOException is rethrown as NetWorkException, which
                        // makes the stream call onError.
                        gpsFileLength = responseBody.contentLength();
                        try {

                            writeToDisk(gpsFilePath, responseBody);
                        } catch (IOException e) {
                            throw new NetWorkException(e.getMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {


                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.i(TAG, "onError: " + throwable.getMessage());
                        disMissProgressDialog();
                        ScreenUtils.showSetSuccessFul(frameLayoutContent, getString(R.string.network_bad));
                        sendTime();

                    }

                    @Override
                    public void onComplete() {
                        // gpsFileLength is the Content-Length. A length of 0 counts as a failed
                        // download, and the sync resumes instead of starting the GPS update.
                        if (gpsFileLength == 0) {
                            ScreenUtils.showSetSuccessFul(frameLayoutContent, getString(R.string.network_bad));
                            sendTime();
                        } else {
                            startActivity(GpsUpdateActivity.class, "gpsFile", gpsFilePath);
                        }

                    }
                });


    }

    private long gpsFileLength;
    private String gpsFilePath;

    /**
     * Copies the response body into the update directory under the given name, creating the
     * directory first if needed, in 8 KB chunks.
     */
    private void writeToDisk(String filePath, ResponseBody body) throws IOException {
        String path = ImageUtils.UPDATEPATH;
        final File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(path, filePath);
        byte[] bytes = new byte[1024 * 8];
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        InputStream inputStream = body.byteStream();
        try {
            int len;
            while ((len = inputStream.read(bytes)) != -1) {
                fileOutputStream.write(bytes, 0, len);
            }
            fileOutputStream.flush();
        } finally {
            try {
                fileOutputStream.close();
            } finally {
                inputStream.close();
            }
        }

    }


    /**
     * Handles paged history. Each stage appends its packet to a buffer. On the device's finish
     * flag, it requests the next stage and then saves the buffer. Stages with paging re-request
     * with id 2 after 50 packets, and the first request of each stage passes id 0.
     */
    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState sendCmdState) {
        super.dataCallback(deviceBean, sendCmdState);
        boolean isFinish;
        switch (sendCmdState) {
            case GET_STEP_DATA:

                isFinish = deviceBean.isFinish();
                list.addAll(deviceBean.getDataList());

                if (isFinish) {
                    // Device1936 inserts the body fat stage between step totals and step details;
                    // other models go straight to step details.
                    if (MyApplication.getZallelinDevice() instanceof Device1936) {
                        getBodyResult(0);
                    } else {
                        getDetailData(0, lastDetailTime);
                    }
                    saveStepData();
                }
                break;
            case GET_STEP_DETAIL:

                isFinish = deviceBean.isFinish();
                listDetail.addAll(deviceBean.getDataList());
                // After every 50 packets, the first record of the current packet is compared with
                // lastDetailTime. If nothing is stored yet or DateUtil.beforeData holds, another
                // batch is requested with id 2. Otherwise the stage ends early: sleep is requested
                // and the details are saved.
                detailCount++;
                if (isFinish) {
                    detailCount = 0;
                    getSleepData(0, lastSleepTime);
                    saveStepDetailData();
                } else {
                    if (detailCount == 50) {
                        detailCount = 0;
                        String detailDate = (String) deviceBean.getDataList().get(0).get("detailDate");
                        isDetailBefore = TextUtils.isEmpty(lastDetailTime) ? true : DateUtil.beforeData(lastDetailTime, detailDate);
                        if (isDetailBefore) {
                            getDetailData(2, lastDetailTime);
                        } else {
                            getSleepData(0, lastSleepTime);
                            saveStepDetailData();
                        }
                    }
                }

                break;
            case GET_SLEEP_DETAIL:

                isFinish = deviceBean.isFinish();
                listSleep.addAll(deviceBean.getDataList());
                // Same 50-packet paging as the detail stage, checked against lastSleepTime with
                // the sleepDate of the packet's first record. Ending early moves on to static
                // heart rate.
                sleepCount++;
                if (isFinish) {
                    sleepCount = 0;
                    getOnceHeartData(0, lastStaticHrTime);
                    saveSleepData();
                } else {
                    if (sleepCount == 50) {
                        sleepCount = 0;
                        String sleepDate = (String) deviceBean.getDataList().get(0).get("sleepDate");
                        isSleepBefore = TextUtils.isEmpty(lastSleepTime) ? true : DateUtil.beforeData(lastSleepTime, sleepDate);
                        if (isSleepBefore) {
                            getSleepData(2, lastSleepTime);
                        } else {
                            getOnceHeartData(0, lastStaticHrTime);
                            saveSleepData();
                        }
                    }
                }

                break;

            case GET_ONCE_HEARTDATA:

                isFinish = deviceBean.isFinish();
                listHeart.addAll(deviceBean.getDataList());
                // heartCount is shared with GET_HEART_DATA. Both the finish path and the
                // early-exit path reset it to 0, so the dynamic heart stage starts counting from
                // zero.
                heartCount++;
                if (isFinish) {
                    heartCount = 0;
                    getHeartHistoryData(0, lastDymHrTime);
                    saveHeartData();
                } else {
                    if (heartCount == 50) {
                        heartCount = 0;
                        String heartDate = (String) deviceBean.getDataList().get(0).get("onceHeartDate");
                        isHeartBefore = TextUtils.isEmpty(lastStaticHrTime) ? true : DateUtil.beforeData(lastStaticHrTime, heartDate);
                        if (isHeartBefore) {
                            getOnceHeartData(2, lastStaticHrTime);
                        } else {
                            getHeartHistoryData(0, lastDymHrTime);
                            saveHeartData();
                        }
                    }
                }
                break;

            case GET_HEART_DATA:
                isFinish = deviceBean.isFinish();
                listHistoryHeart.addAll(deviceBean.getDataList());
                // Dynamic heart history pages every 50 packets with no date comparison. It
                // continues until the device sets the finish flag, then HRV is requested.
                heartCount++;
                if (isFinish) {
                    heartCount = 0;
                    getHrvData();
                    saveHeartHistoryData();
                } else {
                    if (heartCount == 50) {
                        heartCount = 0;
                        getHeartHistoryData(2, lastDymHrTime);
                    }
                }


                break;

            // HRV ends the health part of the chain. The data is saved, sport sessions are
            // requested, isSyc is cleared and live step data is re-enabled, and the home screen
            // and RxBus listeners are told that saving finished.
            case GET_HRV_DATA://获取健康精力数据结束

                isFinish = deviceBean.isFinish();
                listHrv.addAll(deviceBean.getDataList());
                if (isFinish) {
                    saveHealthHistoryData();
                    getSportData(0);
                    enableActivityData(true);
                    HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
                    if (homeFragment != null) {
                        homeFragment.saveFinish();
                    }
                    RxBus.getInstance().sendAction("SyncGpsDataFinish");
                }

                break;
            // Sport session records become PathRecords for the database and upload entries. The
            // upload detail order is mode, heart rate, duration, steps, speed in seconds, calories
            // and distance. The PathRecord keeps the sportModelSpeed value as its average speed.
            case GET_SPORTMODEL_DATA:

                isFinish = deviceBean.isFinish();
                String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
                for (Map<String, String> map : deviceBean.getDataList()) {
                    UploadData.DataTotalBean dataTotalBean = new UploadData.DataTotalBean();
                    List<String> listDetailData = new ArrayList<>();
                    PathRecord pathRecord = new PathRecord();

                    String date = map.get("sportModelDate");
                    String exerciseModelString = map.get("sportModel");
                    String heartString = map.get("sportModelHeart");
                    String exerciseTimeString = map.get("sportModelTime");
                    String mStepString = map.get("sportModelSteps");
                    String avgSpeedString = map.get("sportModelSpeed");
                    String exercisespeed = map.get("KSportSpeedSeconds");
                    String calString = map.get("sportModelCalories");
                    String distanceString = map.get("sportModelDistance");
                    pathRecord.setMDate(date);
                    pathRecord.setExerciseMode(Integer.valueOf(exerciseModelString));
                    pathRecord.setCalString(calString);
                    pathRecord.setMDistance(distanceString);
                    pathRecord.setMAveragespeed(avgSpeedString);
                    pathRecord.setHeart(heartString);
                    pathRecord.setMStep(mStepString);
                    pathRecord.setMDuration(exerciseTimeString);
                    pathRecord.setAddress(address);
                    pathRecordList.add(pathRecord);

                    listDetailData.add(exerciseModelString);
                    listDetailData.add(heartString);
                    listDetailData.add(exerciseTimeString);
                    listDetailData.add(mStepString);
                    listDetailData.add(exercisespeed);
                    listDetailData.add(calString);
                    listDetailData.add(distanceString);
                    // The "20" prefix is added to the device date in every upload entry built in
                    // this class, but PathRecord keeps the date as the device sent it.
                    dataTotalBean.setTime("20" + date);
                    dataTotalBean.setDataDetail(listDetailData);
                    dataListSportType.add(dataTotalBean);
                }
                // On finish, the collected sessions are uploaded from a copy with flag 0 and the
                // upload list is cleared. saveExerciseMode copies pathRecordList at call time, so
                // clearing that list afterwards does not change what it stores.
                if (isFinish) {
                    UploadData uploadData = UploadUtils.getUploadData(address, "sportTypeData");
                    uploadData.setDataTotal(new ArrayList<>(dataListSportType));
                    dataListSportType.clear();
                    UploadUtils.uploadDatapath(uploadData, new ArrayList<>(pathRecordList), 0);
                    saveExerciseMode();
                    // Models needing GPS updates fetch GPS tracks next. Device1810G instead
                    // requests temperature history from the newest stored temperature time. Any
                    // other model has no further stage here.
                    if (MyApplication.getZallelinDevice().isNeedGpsUpdate()) {
                        getGpsData(0);
                    } else {
                        if (MyApplication.getZallelinDevice() instanceof Device1810G) {
                            TemperatureHistoryData lastTemperatureHistoryData = TempHistoryDataDaoManager.getLastTemperatureHistoryData();
                            if (lastTemperatureHistoryData != null) {
                                lastTempDate = lastTemperatureHistoryData.getTime();
                            }
                            Log.i(TAG, "dataCallback: " + lastTempDate);
                            BleManager.getInstance().writeValue(SingleDealData.getTempHistoryData(0, lastTempDate));

                        }
                    }
                    // Sessions stored as error records are uploaded again with flag 1. They reuse
                    // pathRecordList and dataListSportType after clearing them, and their dates
                    // are used as stored, without the "20" prefix.
                    List<PathRecorderror> errorRecord = PathRecordDaoManager.getAllErrorPathRecord();
                    if (errorRecord != null && errorRecord.size() > 0) {
                        pathRecordList.clear();
                        dataListSportType.clear();
                        for (int i = 0; i < errorRecord.size(); i++) {
                            UploadData.DataTotalBean dataTotalBean = new UploadData.DataTotalBean();
                            List<String> listDetail = new ArrayList<>();
                            PathRecord pathRecord = new PathRecord();
                            pathRecord.setMDate(errorRecord.get(i).getMDate());
                            pathRecord.setExerciseMode(errorRecord.get(i).getExerciseMode());
                            pathRecord.setCalString(errorRecord.get(i).getCalString());
                            pathRecord.setMDistance(errorRecord.get(i).getMDistance());
                            pathRecord.setMAveragespeed(errorRecord.get(i).getMAveragespeed());
                            pathRecord.setHeart(errorRecord.get(i).getHeart());
                            pathRecord.setMStep(errorRecord.get(i).getMStep());
                            pathRecord.setMDuration(errorRecord.get(i).getMDuration());
                            pathRecord.setAddress(address);
                            pathRecordList.add(pathRecord);

                            listDetail.add(errorRecord.get(i).getExerciseMode() + "");
                            listDetail.add(errorRecord.get(i).getHeart());
                            listDetail.add(errorRecord.get(i).getMDuration());
                            listDetail.add(errorRecord.get(i).getMStep());
                            listDetail.add(errorRecord.get(i).getMAveragespeed());
                            listDetail.add(errorRecord.get(i).getCalString());
                            listDetail.add(errorRecord.get(i).getMDistance());
                            dataTotalBean.setTime(errorRecord.get(i).getMDate());
                            dataTotalBean.setDataDetail(listDetail);
                            dataListSportType.add(dataTotalBean);
                        }
                        UploadData uploadData1 = UploadUtils.getUploadData(address, "sportTypeData");
                        uploadData1.setDataTotal(new ArrayList<>(dataListSportType));
                        dataListSportType.clear();
                        UploadUtils.uploadDatapath(uploadData1, new ArrayList<>(pathRecordList), 1);
                    }

                }


                break;

            // GPS packets hold comma-separated latitudes and longitudes sampled one second apart.
            // Points build up in listHealth until a packet marks a track start, and then that
            // track is uploaded. Raw packets are also stored as GpsData rows.
            case GET_GPS_DATA:
                isFinish = deviceBean.isFinish();
                for (Map<String, String> data : deviceBean.getDataList()) {
                    String time = data.get("locationTIme");
                    // With no stored GPS time every packet counts as new. Otherwise
                    // DateUtil.beforeData compares lastGpsTime with this packet's time.
                    boolean beforeTime = true;
                    if (!TextUtils.isEmpty(lastGpsTime)) {
                        beforeTime = DateUtil.beforeData(lastGpsTime, time);
                    }
                    int index = Integer.parseInt(data.get("KDataID"));
                    int total = Integer.parseInt(data.get("KDataIndex"));
                    String latitude = data.get("locationLatitude");
                    String longitude = data.get("locationLongitude");
                    String KIsLocationStart = data.get("KIsLocationStart");

                    // The two arrays are paired by index, so both strings are expected to have the
                    // same number of values.
                    String[] latitudeArr = latitude.split(",");
                    String[] longitudeArr = longitude.split(",");
                    for (int i = 0; i < latitudeArr.length; i++) {
                        UploadGpsData.DataTotalBean.DataDetailBean dataDetailBean = new UploadGpsData.DataTotalBean.DataDetailBean();
                        // Point i gets the packet time plus i seconds. For example, the third
                        // value (i = 2) is stamped two seconds after the packet time.
                        String gpsDateLong = DateUtil.getFormatTimeString(DateUtil.getGpsDateLong(time) + i * 1000);
                        dataDetailBean.setGpsDate("20" + gpsDateLong);
                        dataDetailBean.setLatitude(latitudeArr[i]);
                        dataDetailBean.setLongitude(longitudeArr[i]);
                        listHealth.add(dataDetailBean);
                    }
                    String address1 = SharedPreferenceUtils.getSpString("ADDRESS_02");
                    // A start mark closes the collected track. Its points are copied into one
                    // upload entry stamped with this packet's time, sent with flag 0, and
                    // listHealth restarts empty.
                    if ("1".equals(KIsLocationStart)) {
                        UploadGpsData uploadGpsData = UploadUtils.getUploadGpsData(address1);
                        UploadGpsData.DataTotalBean dataTotalBean = new UploadGpsData.DataTotalBean();
                        dataTotalBean.setTime("20" + time);
                        dataTotalBean.setDataDetail(new ArrayList<>(listHealth));
                        List<UploadGpsData.DataTotalBean> list = new ArrayList<>();
                        list.add(dataTotalBean);
                        uploadGpsData.setDataTotal(list);
                        UploadUtils.uploadGpsData(uploadGpsData, 0);
                        listHealth.clear();
                    }

                    GpsData gpsData = new GpsData();
                    gpsData.setDate(time);
                    gpsData.setAddress(address1);
                    gpsData.setLatitudeString(latitude);
                    gpsData.setLongitudeString(longitude);
                    gpsDataList.add(gpsData);

                    // (index + 1) % total == 0 marks the last packet of a batch. For example, with
                    // total 10, index 9 gives 10 % 10 == 0. If the data is still new, the next
                    // batch is requested with id 2. Otherwise the points are saved, the sync is
                    // closed and the method returns, skipping any later records of this packet.
                    if ((index + 1) % total == 0) {

                        if (beforeTime) {
                            getGpsData(2);
                        } else {

                            saveGpsData(gpsDataList);
                            enableActivityData(true);
                            return;
                        }
                    }
                }
                if (isFinish) {
                    enableActivityData(true);
                    saveGpsData(gpsDataList);
                }
                break;

            // Body fat results page every 50 packets without a date check. On finish, the chain
            // continues with step details from lastDetailTime.
            case GET_BODYFAT_RESULT:

                isFinish = deviceBean.isFinish();
                bodyFatCount++;
                listBodyFat.addAll(deviceBean.getDataList());
                if (isFinish) {
                    bodyFatCount = 0;
                    getDetailData(0, lastDetailTime);
                    saveBodyFatData();
                } else {
                    if (bodyFatCount == 50) {
                        bodyFatCount = 0;
                        getBodyResult(2);
                    }
                }
                break;

            // Temperature history is the last stage for Device1810G. It pages every 50 packets
            // using lastTempDate, and on finish it ends the sync and stores the readings.
            case GetTempData:
                isFinish = deviceBean.isFinish();
                listTempHistory.addAll(deviceBean.getDataList());
                tempCount++;
                if (isFinish) {
                    tempCount = 0;

                    enableActivityData(true);
                    saveTempHistoryData();
                } else {
                    if (tempCount == 50) {
                        tempCount = 0;
                        BleManager.getInstance().writeValue(SingleDealData.getTempHistoryData(2, lastTempDate));
                    }
                }


                break;
        }
    }

    /**
     * Copies the points before inserting them asynchronously, so new packets can keep filling
     * gpsDataList. When the insert completes, the buffer is cleared, lastGpsTime is reloaded from
     * the database, the progress dialog closes and listeners and the home fragment are told
     * syncing finished.
     */
    private void saveGpsData(final List<GpsData> list) {
        Log.i(TAG, "saveGpsData: ");
        final List<GpsData> data = new ArrayList<>();
        data.addAll(list);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                GpsDataDaoManager.insertPathRecord(data);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "onSubscribe: ");
            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: gps save " + e.getLocalizedMessage());

            }

            @Override
            public void onComplete() {
                gpsDataList.clear();
                Log.i(TAG, "onComplete: gps ");
                disMissProgressDialog();
                RxBus.getInstance().sendAction("SyncGpsDataFinish");
                lastGpsTime = GpsDataDaoManager.getLastInsertDataTime();
                HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
                if (homeFragment != null) {
                    homeFragment.saveFinish();
                }
            }
        });
    }

    /**
     * Requests GPS data newer than lastGpsTime; id 0 starts the transfer and id 2 asks for the
     * next batch, as callers here pass them.
     */
    private void getGpsData(int id) {
        byte[] bytes = SingleDealData.GetGpsDataWithDate(id, lastGpsTime);
        writeData(bytes);
        return;
    }

    /**
     * Stores the collected sport sessions through SchedulersTransformer.applySchedulers. When
     * done, it clears pathRecordList and broadcasts "SyncGpsDataFinish".
     */
    private void saveExerciseMode() {
        final List<PathRecord> records = new ArrayList<>(pathRecordList);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                PathRecordDaoManager.insertPathRecord(records);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.i(TAG, "onSubscribe: ");
            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: mode" + e.getMessage());
            }

            @Override
            public void onComplete() {
                pathRecordList.clear();
                RxBus.getInstance().sendAction("SyncGpsDataFinish");
            }
        });
    }


    /**
     * Converts each buffered body fat map into a BodyFatData row tagged with the current device
     * address, inserts the rows asynchronously and clears listBodyFat when the insert completes.
     */
    private void saveBodyFatData() {
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        List<BodyFatData> data = new ArrayList<>();
        for (Map<String, String> map : listBodyFat) {

            BodyFatData bodyFatData = new BodyFatData();
            String date = map.get("BodyFatDate");
            String bfp = map.get("BodyFatPercentage");
            String slm = map.get("BodyFatSlm");
            String bwp = map.get("BodyFatBwp");
            String bmc = map.get("BodyFatBmc");
            String pp = map.get("BodyFatPP");
            String vfr = map.get("BodyFatVFR");
            String sbw = map.get("BodyFatSBW");
            String bmi = map.get("BodyFatBMI");
            String mc = map.get("BodyFatMC");
            String fc = map.get("BodyFatControl");
            String wc = map.get("BodyFatWC");
            String bmr = map.get("BodyFatBMR");
            String body_age = map.get("BodyFatBody_age");
            String sbc = map.get("BodyFatSBC");

            bodyFatData.setAddress(deviceAddress);
            bodyFatData.setDate(date);
            bodyFatData.setBfp(bfp);
            bodyFatData.setSlm(slm);
            bodyFatData.setBwp(bwp);
            bodyFatData.setBmc(bmc);
            bodyFatData.setPp(pp);
            bodyFatData.setVfr(vfr);
            bodyFatData.setSbw(sbw);
            bodyFatData.setBmi(bmi);
            bodyFatData.setMc(mc);
            bodyFatData.setFc(fc);
            bodyFatData.setWc(wc);
            bodyFatData.setBmr(bmr);
            bodyFatData.setBody_age(body_age);
            bodyFatData.setSbc(sbc);
            data.add(bodyFatData);
        }


        final List<BodyFatData> bodyFatDataList = data;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                BodyFatDaoManager.insertData(bodyFatDataList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                listBodyFat.clear();
            }
        });

    }

    /**
     * After the base class switches device, the home fragment refreshes for the new device if it
     * exists.
     */
    @Override
    protected void changeDevice() {
        super.changeDevice();
        HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
        if (homeFragment != null) {
            homeFragment.changeDevice();
        }

    }

    /**
     * Starts the sync chain in BleSendSingleton after a short delay: none for the 1755 model and
     * 600 ms for the others.
     */
    private void startSycData() {
        long delay = MyApplication.getZallelinDevice().getDeviceNo().equals(ZallelinDevice.device_1755) ? 0 : 600;
        Observable.timer(delay, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Long aLong) {

                BleSendSingleton.getInstance().startSycData();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }


        });

    }

    /**
     * Each heartData string holds per-minute values separated by spaces. Zeros are skipped, but
     * their index still advances so later times stay aligned. For example, "72 0 75" stores 72 at
     * the record time and 75 two minutes later. Rows are stored with mode 1, and the non-zero
     * values are uploaded as dynamic heart rate.
     */
    private void saveHeartHistoryData() {
        List<HeartData> list = new ArrayList<>();
        list.clear();
        // deviceAddress is not re-read here. It holds the value saveHeartData set in the stage
        // just before.
        UploadData uploadData = UploadUtils.getUploadData(deviceAddress, "dynamicHeartRateData");
        List<UploadData.DataTotalBean> list1 = new ArrayList<>();
        uploadData.setDataTotal(list1);
        for (Map<String, String> map : listHistoryHeart) {
            UploadData.DataTotalBean dataTotal = new UploadData.DataTotalBean();
            List<String> listDetail = new ArrayList<>();
            String date = map.get("heartDate");
            String heartData = map.get("heartData");
            String[] split = heartData.split(" ");
            long defaultLongMi = DateUtil.getGpsDateLong(date);

            for (int i = 0; i < split.length; i++) {

                int heart = Integer.valueOf(split[i]);
                String time = DateUtil.getFormatTimeString(defaultLongMi + i * 1000 * 60L);
                if (heart == 0) {
                    continue;
                }
                HeartData bloodData = new HeartData();
                bloodData.setAddress(deviceAddress);
                bloodData.setHeart(heart);
                bloodData.setTime(time);
                list.add(bloodData);
                bloodData.setMode(1);
                listDetail.add(String.valueOf(heart));
            }
            dataTotal.setTime("20" + date);
            dataTotal.setDataDetail(listDetail);
            list1.add(dataTotal);
        }
        UploadUtils.uploadData(uploadData);


        final List<HeartData> historyList = list;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                HeartDataDaoManager.insertData(historyList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                // Once stored, the buffer is cleared and UploadUtils builds its heart data request
                // from this activity.
                listHistoryHeart.clear();
                UploadUtils.createHeartDataForRequest(MainActivity.this);
            }
        });
    }

    /**
     * Stores HRV records whose time is not already in the database, and uploads the same new
     * records. The upload detail order is HRV, blood value, heart rate, tiredness, high pressure,
     * low pressure. Mood and breath values are saved only when present and are not uploaded.
     */
    private void saveHealthHistoryData() {
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        List<HealthData> list = new ArrayList<>();
        List<HealthData> originalList = HealthDataDaoManager.queryAllData();
        List<String> listAllHealthData = new ArrayList<>();
        for (HealthData healthData : originalList) {
            listAllHealthData.add(healthData.getTime());
        }
        UploadData uploadData = UploadUtils.getUploadData(deviceAddress, "hrvData");
        List<UploadData.DataTotalBean> list1 = new ArrayList<>();
        uploadData.setDataTotal(list1);
        for (Map<String, String> map : listHrv) {
            UploadData.DataTotalBean dataTotal = new UploadData.DataTotalBean();
            List<String> listDetail = new ArrayList<>();
            String date = map.get("hrvDate");
            // Duplicates are skipped before any entry is built, so records already stored are
            // neither inserted nor uploaded again.
            if (listAllHealthData.contains(date)) continue;
            String hrv = map.get("hrvValue");
            String bloodData = map.get("hrvBloodValue");
            String heart = map.get("hrvHeartValue");
            String tired = map.get("hrvTired");
            String maxPressure = map.get("KHrvBloodHighPressure");
            String mixPressure = map.get("KHrvBloodLowPressure");
            String moodValue = map.get("KHrvMoodValue");
            String breathValue = map.get("KHrvBreathRate");


            HealthData bloodData1 = new HealthData();
            bloodData1.setAddress(deviceAddress);
            bloodData1.setTime(date);
            // A missing or non-numeric value among the required HRV fields makes Integer.valueOf
            // throw and stops this save.
            bloodData1.setHrv(Integer.valueOf(hrv));
            bloodData1.setHighBloodPressure(Integer.valueOf(maxPressure));
            bloodData1.setLowBloodPressure(Integer.valueOf(mixPressure));
            bloodData1.setPressure(Integer.valueOf(tired));
            bloodData1.setHeartRate(Integer.valueOf(heart));
            bloodData1.setBloodValue(Integer.valueOf(bloodData));
            if (!TextUtils.isEmpty(moodValue)) {
                bloodData1.setMoodValue(Integer.valueOf(moodValue));

            }
            if (!TextUtils.isEmpty(breathValue)) {
                bloodData1.setBreathValue(Integer.valueOf(breathValue));

            }

            list.add(bloodData1);
            listDetail.add(hrv);
            listDetail.add(bloodData);
            listDetail.add(heart);
            listDetail.add(tired);
            listDetail.add(maxPressure);
            listDetail.add(mixPressure);
            dataTotal.setTime("20" + date);
            dataTotal.setDataDetail(listDetail);
            list1.add(dataTotal);
        }
        UploadUtils.uploadData(uploadData);

        final List<HealthData> hrvlist = list;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                HealthDataDaoManager.insertData(hrvlist);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                listHrv.clear();

            }
        });
    }

    /**
     * Stores each static heart reading as a mode 0 HeartData row and uploads it as a one-value
     * entry. Readings of 0 are skipped in both, and a non-numeric value makes parseInt throw.
     */
    private void saveHeartData() {
        List<HeartData> list = new ArrayList<>();
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        UploadData uploadData = UploadUtils.getUploadData(deviceAddress, "staticHeartRateData");
        List<UploadData.DataTotalBean> list1 = new ArrayList<>();
        uploadData.setDataTotal(list1);
        for (Map<String, String> map : listHeart) {
            UploadData.DataTotalBean dataTotal = new UploadData.DataTotalBean();
            List<String> listDetail = new ArrayList<>();
            String date = map.get("onceHeartDate");
            String onceHeartValue = map.get("onceHeartValue");
            int heart = Integer.parseInt(onceHeartValue);
            if (heart == 0) continue;

            HeartData bloodData = new HeartData();
            bloodData.setAddress(deviceAddress);
            bloodData.setHeart(heart);
            bloodData.setMode(0);
            bloodData.setTime(date);
            list.add(bloodData);
            listDetail.add(String.valueOf(heart));
            dataTotal.setTime("20" + date);
            dataTotal.setDataDetail(listDetail);
            list1.add(dataTotal);
        }
        UploadUtils.uploadData(uploadData);


        final List<HeartData> staticHeartlist = list;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                HeartDataDaoManager.insertData(staticHeartlist);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                listHeart.clear();

            }

        });
    }

    /**
     * Stores non-zero temperature readings as TemperatureHistoryData rows for the current device.
     * Unlike the other stages, nothing is uploaded to the server.
     */
    private void saveTempHistoryData() {
        List<TemperatureHistoryData> list = new ArrayList<>();
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        for (Map<String, String> map : listTempHistory) {
            List<String> listDetail = new ArrayList<>();
            String date = map.get("KDate");
            String onceHeartValue = map.get("KTemp");
            float temp = Float.parseFloat(onceHeartValue);
            if (temp == 0) continue;
            TemperatureHistoryData bloodData = new TemperatureHistoryData();
            bloodData.setAddress(deviceAddress);
            bloodData.setTempValue(temp);
            bloodData.setTime(date);
            list.add(bloodData);
            listDetail.add(String.valueOf(temp));
        }


        final List<TemperatureHistoryData> staticHeartlist = list;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                TempHistoryDataDaoManager.insertData(staticHeartlist);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                listTempHistory.clear();

            }

        });
    }

    /**
     * Each sleepQuantity string holds values separated by spaces, taken five minutes apart from
     * the record's start. For example, the fourth value (i = 3) is stamped 15 minutes after the
     * start. Every value is stored, zeros included, and every value is uploaded.
     */
    private void saveSleepData() {
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        UploadData uploadData = UploadUtils.getUploadData(deviceAddress, "detailSleepData");
        List<UploadData.DataTotalBean> list1 = new ArrayList<>();
        uploadData.setDataTotal(list1);

        List<SleepData> list = new ArrayList<>();
        for (Map<String, String> map : listSleep) {
            UploadData.DataTotalBean dataTotal = new UploadData.DataTotalBean();
            List<String> listDetail = new ArrayList<>();
            String date = map.get("sleepDate");
            long defaultLongMi = DateUtil.getDefaultLongMi(date);
            String sleepQuantity = map.get("sleepQuantity");
            String[] split = sleepQuantity.split(" ");

            for (int i = 0; i < split.length; i++) {
                SleepData bloodData = new SleepData();
                bloodData.setAddress(deviceAddress);
                bloodData.setDateString(split[i]);
                bloodData.setTime(DateUtil.getFormatTimeString(defaultLongMi + i * 5 * 60 * 1000L));
                list.add(bloodData);
                listDetail.add(split[i]);

            }
            dataTotal.setTime("20" + date);
            dataTotal.setDataDetail(listDetail);
            list1.add(dataTotal);
        }
        UploadUtils.uploadData(uploadData);

        final List<SleepData> sleepList = list;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                SleepDataDaoManager.insertData(sleepList);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                listSleep.clear();

            }

        });
    }


    /**
     * enable true closes a sync: it clears isSyc and BleSendSingleton's state. The step goal read
     * and the step model switch are then queued and sent with offerData().
     */
    private void enableActivityData(boolean enable) {
        if (enable) {
            isSyc = false;
            BleSendSingleton.getInstance().clean();
        }
        StepModel stepModel = new StepModel();
        stepModel.setStepState(enable);
        offerData(SendCmdState.GET_GOAL);
        offerData(SendCmdState.SET_STEP_MODEL, stepModel);
        offerData();
    }

    /**
     * The request builders below turn a stage id and the last stored time into a command from
     * SingleDealData and write it to the device.
     */
    private void getDetailData(int id, String lastDate) {
        byte[] bytes = SingleDealData.getDetailDataWithDate(id, lastDate);
        writeData(bytes);
    }

    private void getBodyResult(int id) {
        byte[] bytes = SingleDealData.getBodyFatResult(id);
        writeData(bytes);
    }

    private void getSleepData(int id, String lastDate) {
        byte[] bytes = SingleDealData.getSleepDataWithDate(id, lastDate);
        writeData(bytes);
    }

    private void getOnceHeartData(int id, String lastDate) {
        byte[] bytes = SingleDealData.getStaticHeartDataWithDate(id, lastDate);
        writeData(bytes);

    }

    private void getHeartHistoryData(int id, String lastDate) {
        byte[] bytes = SingleDealData.getHeartDataWithDate(id, lastDate);
        writeData(bytes);
    }

    /**
     * HRV is requested with an empty GetData instead of a stored time, so this stage has no date
     * filter on the phone's side.
     */
    private void getHrvData() {
        GetData getData = new GetData();
        sendData(SendCmdState.GET_HRV_DATA, getData);
    }

    /**
     * Converts the step totals into StepData rows and upload entries. The upload detail order is
     * steps, time, distance, calories, goal and exercise time. The rows are passed to the upload
     * helper with flag 0 and are also inserted locally.
     */
    private void saveStepData() {
        List<StepData> list1 = new ArrayList<>();
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        UploadData uploadData = UploadUtils.getUploadData(deviceAddress, "totalSportData");
        List<UploadData.DataTotalBean> list2 = new ArrayList<>();

        for (Map<String, String> map : list) {
            UploadData.DataTotalBean dataTotal = new UploadData.DataTotalBean();
            List<String> listDetail = new ArrayList<>();

            StepData stepData = new StepData();
            stepData.setAddress(deviceAddress);
            String historyTime = map.get("historyTime");
            String step = map.get("historySteps");
            String historyDistance = map.get("historyDistance");
            String historyCalories = map.get("historyCalories");
            String historyGoal = map.get("historyGoal");
            String historyDate = map.get("historyDate");
            String historyExerciseTime = map.get("KHistoryExerciseTime");
            stepData.setDate(historyDate);
            stepData.setTime(historyTime);
            stepData.setStep(step);
            stepData.setDistance(historyDistance);
            stepData.setCal(historyCalories);
            stepData.setGoal(historyGoal);
            stepData.setExerciseTime(historyExerciseTime);
            list1.add(stepData);
            listDetail.add(step);
            listDetail.add(historyTime);
            listDetail.add(historyDistance);
            listDetail.add(historyCalories);
            listDetail.add(historyGoal);
            listDetail.add(historyExerciseTime);
            dataTotal.setTime("20" + historyDate);
            dataTotal.setDataDetail(listDetail);
            list2.add(dataTotal);

        }
        uploadData.setDataTotal(list2);
        UploadUtils.uploadData(uploadData, list1, 0);

        final List<StepData> alist = list1;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                StepDataDaoManager.insertData(alist);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                // Inside the observer, list refers to the step totals field, so the buffer empties
                // only after the insert completes.
                list.clear();
            }

        });
    }

    private void uploadErrorData() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                List<StepDataerror> list = StepDataDaoManager.queryAllErrorData();
                List<StepData> list1 = new ArrayList<>();
                Log.i(TAG, "subscribe: " + list.size());
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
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

    /**
     * Converts step detail maps into StepDetailData rows. The per-minute steps string is split
     * into separate upload values, while the row keeps the whole string. After the insert
     * completes, the buffer is cleared and UploadUtils builds its step data request.
     */
    private void saveStepDetailData() {
        List<StepDetailData> list1 = new ArrayList<>();
        deviceAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        UploadData uploadData = UploadUtils.getUploadData(deviceAddress, "detailSportData");
        List<UploadData.DataTotalBean> list2 = new ArrayList<>();
        uploadData.setDataTotal(list2);
        for (Map<String, String> map : listDetail) {
            UploadData.DataTotalBean dataTotal = new UploadData.DataTotalBean();
            // This local shadows the listDetail field inside the loop. The clear in onComplete
            // runs on the field.
            List<String> listDetail = new ArrayList<>();

            StepDetailData stepData = new StepDetailData();
            stepData.setAddress(deviceAddress);
            String detailDate = map.get("detailDate");
            String detailSteps = map.get("detailSteps");
            String detailDistance = map.get("detailDistance");
            String detailCalories = map.get("detailCalories");
            String detailMinterStep = map.get("detailMinterStep");
            String[] split = detailMinterStep.split(" ");
            for (String bb : split) {
                listDetail.add(bb);
            }
            stepData.setDate(detailDate);
            stepData.setStep(detailSteps);
            stepData.setDistance(detailDistance);
            stepData.setCal(detailCalories);
            stepData.setMinterStep(detailMinterStep);

            list1.add(stepData);

            dataTotal.setTime("20" + detailDate);
            dataTotal.setDataDetail(listDetail);
            list2.add(dataTotal);
        }
        UploadUtils.uploadData(uploadData);

        final List<StepDetailData> alist = list1;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                Log.i(TAG, "subscribe: insertstep");
                StepDetailDataDaoManager.insertData(alist);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.applySchedulers()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.i(TAG, "onError: " + e.getMessage());
            }

            @Override
            public void onComplete() {
                listDetail.clear();
                UploadUtils.createDataForRequest(MainActivity.this);
            }

        });
    }

    /**
     * If a firmware update was left unfinished (a DFU address is saved), the user is first asked
     * whether to resume it. Otherwise a paired address is needed; when Bluetooth is on, a live
     * link starts syncing and a missing link starts a connect.
     */
    private void Connect() {
        String SaveBeforeAddress = SharedPreferenceUtils.getSpString("KEY_DFU_ADDRESS_02");
        if (!TextUtils.isEmpty(SaveBeforeAddress)) {

            showContinueDfuDialog();
        } else {

            String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
            if (TextUtils.isEmpty(address)) {
                showToast(getString(R.string.not_pair_device));
                return;
            }
            if (isBleEnable()) {
                if (BleManager.getInstance().isConnected()) {
                    startSycData();
                } else {
                    startConnect(address);
                }
            }
        }


    }

    /**
     * Confirming resumes the firmware update through enterOta. Cancelling clears the saved DFU
     * address and then follows the same path as Connect: a toast without a paired device,
     * otherwise a sync or a connect.
     */
    private void showContinueDfuDialog() {


        TipsDialog tipsDialog = new TipsDialog(this, R.style.zallelinDialog_style);
        tipsDialog.setTitle(getString(R.string.Caution));
        tipsDialog.setContent(getString(R.string.dfu_continue_content));
        tipsDialog.setConfimText(getString(R.string.ok));
        tipsDialog.setTipsConfimListener(new TipsDialog.TipsConfimListener() {
            @Override
            public void onConfim() {
                enterOta();
            }
        }).setTipsCancelListener(new TipsDialog.TipsCancelListener() {
            @Override
            public void onCancel() {

                SharedPreferenceUtils.setSpString("KEY_DFU_ADDRESS_02", "");
                String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
                if (TextUtils.isEmpty(address)) {
                    showToast(getString(R.string.not_pair_device));
                    return;
                }
                if (isBleEnable()) {
                    if (BleManager.getInstance().isConnected()) {
                        startSycData();
                    } else {
                        startConnect(address);
                    }
                }

            }
        });
        tipsDialog.show();

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Log.i(TAG, "onSaveInstanceState: ");

    }

    /**
     * Queries the app version at most once per 24 hours (86,400,000 ms) for this activity
     * instance, since checkAppTime is an instance field.
     */
    private void checkAppVersion() {

        if (System.currentTimeMillis() - checkAppTime < 24 * 60 * 60 * 1000) return;
        AppUpdateUtils.queryAppVersion(this);
        checkAppTime = System.currentTimeMillis();

    }

    /**
     * Shows the connecting dialog, then connects after 0 ms or 1500 ms, depending on isNeedDelay.
     * onConnect or onDisconnect closes the dialog again.
     */
    private void startConnect(final String address) {
        long delay = isNeedDelay ? 1500 : 0;
        showProgressDialog(getString(R.string.connectting));
        Observable.timer(delay, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Long aLong) {

                isNeedDelay = false;
                BleManager.getInstance().connectDevice(address);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }


        });

    }


    /**
     * Releases what onCreate and later calls started: the find-phone ticker, the receiver, the
     * push subscription, the alarm and the location client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe(disposableFindPhone);
        unregisterReceiver(receiver);
        if (subscription != null && !subscription.isDisposed()) subscription.dispose();
        stopPlayMusic();
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
    }

    /**
     * After a connection, the progress dialog closes, syncing starts through
     * otaSuccessGetDeviceTime and the home fragment shows the connected state.
     */
    @Override
    protected void onConnect() {
        super.onConnect();
        disMissProgressDialog();
        otaSuccessGetDeviceTime();
        HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
        if (homeFragment != null) {
            homeFragment.updateConnectStatus(true);
        }


    }

    private Dialog batteryDialog;

    /**
     * Closes dialogs tied to the link, clears the sync buffers and counters, and tells the home,
     * ECG, settings and heart fragments that the device is gone.
     */
    @Override
    protected void onDisconnect() {
        super.onDisconnect();
        disMissProgressDialog();
        disMissDialog(gpsDialog);
        if (batteryDialog != null) {
            batteryDialog.dismiss();
        }
        clearData();
        HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
        EcgFragment ecgChartFragment = (EcgFragment) findFragment(FRAGMENT_ECG);
        SettingFragment setFragment = (SettingFragment) findFragment(FRAGMENT_SETTING);
        Heart1810Fragment heartFragment = (Heart1810Fragment) findFragment(6);
        if (homeFragment != null) {
            homeFragment.updateConnectStatus(false);
        }
        if (ecgChartFragment != null) {
            ecgChartFragment.changeChartVisibility(false);
        }
        if (setFragment != null) {
            setFragment.changeUpdateStatus(false);
        }
        if (heartFragment != null) {
            heartFragment.onDisconnect();
        }


    }

    /**
     * Resets the step, detail, sleep, static heart, heart history and HRV buffers and their three
     * paging counters. This way a sync cut off by disconnection does not mix its partial packets
     * into the next one.
     */
    private void clearData() {
        list.clear();
        listDetail.clear();
        listSleep.clear();
        listHeart.clear();
        listHistoryHeart.clear();
        listHrv.clear();
        detailCount = 0;
        sleepCount = 0;
        heartCount = 0;
    }

    /**
     * Packet counters for the paged stages. Each reaches 50 before a follow-up request, and each
     * is reset when its stage finishes.
     */
    int detailCount = 0;
    int sleepCount = 0;
    int heartCount = 0;
    int tempCount = 0;
    private boolean gpsSendTime;
    int bodyFatCount = 0;
    private long batteryAlertTime;

    @Override
    protected void startOta() {
        super.startOta();
        enterOta();
    }

    /**
     * After a successful firmware update, the user sees a message and the same address is
     * connected again with the true flag. isOtaSuccess makes the next sync wait three seconds.
     */
    @Override
    protected void otaSuccess() {
        super.otaSuccess();
        ScreenUtils.showSetSuccessFul(RadioGroupHome, getString(R.string.Update_success));
        isOtaSuccess = true;
        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        BleManager.getInstance().connectDevice(address, true);
    }

    boolean isOtaSuccess;

    /**
     * Starts syncing after a timer: three seconds right after a firmware update, none otherwise.
     * Observable.timer emits once and then completes, so onComplete clears the flag and starts the
     * sync.
     */
    private void otaSuccessGetDeviceTime() {
        Observable.timer(isOtaSuccess ? 3 : 0, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Long aLong) {
                Log.i(TAG, "onNext: ");
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {
                Log.i(TAG, "onComplete: ");
                isOtaSuccess = false;
                startSycData();
            }


        });

    }

    @Override
    protected void otaFailed() {
        super.otaFailed();
        showOtaSuccess(false);
    }

    @Override
    protected void changeGoal() {
        super.changeGoal();
        HomePageFragment homeFragment = (HomePageFragment) findFragment(FRAGMENT_HOME);
        if (homeFragment != null) {
            homeFragment.updateGoal();
        }

    }

    /**
     * Resource files only apply to models other than Device1810 and Device181003, and only when a
     * resource path is saved. In every other case, or if storage permission is refused, the sync
     * continues with a device time request.
     */
    private void checkUpdateFile() {
        String spString = SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH_02");
        Log.i(TAG, "checkUpdateFile: " + spString);
        ZallelinDevice zallelinDevice = MyApplication.getZallelinDevice();
        if ((zallelinDevice instanceof Device1810) || (zallelinDevice instanceof Device181003)|| TextUtils.isEmpty(spString)) {
            BleSendSingleton.getInstance().getDeviceTime();

        } else {
            PermissionsUtil.requestPermissions(MainActivity.this, new PermissionsUtil.PermissionListener() {
                @Override
                public void granted(String permission) {
                    startCheckFile(spString);
                }

                @Override
                public void disallow(String permission) {
                    BleSendSingleton.getInstance().getDeviceTime();
                }

                @Override
                public void NeverAskAgain() {

                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void dfuLater() {
        super.dfuLater();
        checkUpdateFile();
    }

    /**
     * Sends the device a 26-byte header describing color565.bin. Bytes 2 to 5 hold the file length
     * low byte first, the MD5 bytes from the text file start at byte 6, bytes 22 and 23 hold the
     * file's CRC16, and bytes 24 and 25 hold a CRC16 over the first 24 bytes. If either file is
     * missing, it falls back to a device time request.
     */
    private void startCheckFile(String filepath) {

        File color = new File(filepath + "color565.bin");

        if (!color.exists()) {
            BleSendSingleton.getInstance().getDeviceTime();
            return;
        }
        byte[] updateBytes = ZipUtils.readFile(color);
        String md5Data = ZipUtils.loadFromSDFile(filepath + "color565MD5.txt");
        if (TextUtils.isEmpty(md5Data)) {
            BleSendSingleton.getInstance().getDeviceTime();
            return;
        }
        byte[] bytes = ZipUtils.getMd5Byte(md5Data.trim());
        int lenght = updateBytes.length;
        int crc = ResolveData.CalcCRC16(updateBytes, updateBytes.length);
        byte[] rtnBytes = new byte[26];
        rtnBytes[0] = (byte) 0x90;
        rtnBytes[1] = 0x01;
        // The length is split low byte first. For example, 70000 (0x00011170) fills bytes 2 to 5
        // with 0x70, 0x11, 0x01, 0x00.
        rtnBytes[2] = (byte) (lenght & 0xff);
        rtnBytes[3] = (byte) ((lenght >> 8) & 0xff);
        rtnBytes[4] = (byte) ((lenght >> 16) & 0xff);
        rtnBytes[5] = (byte) ((lenght >> 24) & 0xff);
        System.arraycopy(bytes, 0, rtnBytes, 6, bytes.length);
        rtnBytes[22] = (byte) (crc & 0xff);
        rtnBytes[23] = (byte) ((crc >> 8) & 0xff);
        int calcCRC16 = ResolveData.CalcCRC16(rtnBytes, 24);
        rtnBytes[24] = (byte) (calcCRC16 & 0xff);
        rtnBytes[25] = (byte) ((calcCRC16 >> 8) & 0xff);
        BleManager.getInstance().writeValue(rtnBytes);
    }


    /**
     * Reports the firmware update result in a dialog. After a success, the settings fragment also
     * drops its update badge, if that fragment exists.
     */
    public void showOtaSuccess(boolean success) {
        String message = getString(success ? R.string.Update_success : R.string.Updated_failed);
        if (success && settingFragment != null) {
            settingFragment.changeUpdateStatus(false);
        }
        AlertDialog dialog = new AlertDialog.Builder(this,R.style.appalertdialog)
                .setTitle(getString(R.string.Firmware_Update))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.Confirm), null)
                .create();
        dialog.show();
    }

    /**
     * Warns at 20 percent or less, at most once per 30 minutes (1,800,000 ms). Because
     * batteryAlertTime starts at 0, the first low reading always warns. The dialog is built once,
     * full screen width with a transparent background.
     */
    private void checkBattery(int battery) {
        if (battery > 20) return;
        if (System.currentTimeMillis() - batteryAlertTime < 1000 * 60 * 30) return;
        if (batteryDialog == null) {
            batteryDialog = new Dialog(this);
            batteryDialog.setContentView(R.layout.dialog_alert_battery);
            batteryDialog.findViewById(R.id.bt_lowbattery_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    batteryDialog.dismiss();
                }
            });
            batteryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            batteryDialog.getWindow().getAttributes().width = ScreenUtils.getScreenWidth(this);
        }
        batteryAlertTime = System.currentTimeMillis();
        batteryDialog.show();
    }

    /**
     * Starts the firmware update when Bluetooth is on and a resource path is saved. The 1810
     * family of models gets the path as it is, and other models get the path with "firmware.zip"
     * appended.
     */
    protected void enterOta() {

        if (!isBleEnable()) return;
        String spString = SharedPreferenceUtils.getSpString("KEY_RES_FILEPATH_02");
        if (TextUtils.isEmpty(spString)) return;
        if (MyApplication.getZallelinDevice() instanceof Device1810 || MyApplication.getZallelinDevice() instanceof Device181003
                || MyApplication.getZallelinDevice() instanceof Device1810xa) {
            DfuUtil.startDfu(this, spString);
        } else {
            DfuUtil.startDfu(this, spString + updateFileName);
        }

    }

    private String updateFileName = "firmware.zip";

}
