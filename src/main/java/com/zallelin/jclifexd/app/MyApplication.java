/*
 * Sets up the app only in its main process: BLE, database, SDKs, crash reporting and a Bluetooth
 * on/off receiver. At launch it then reconnects to the saved device, unless a DFU address is
 * stored. It remembers the last resumed activity so that overlay views can be added to or removed
 * from that activity's decor view. It also rescales display density to a 401 dp design width, and
 * on a configuration change it sends the phone language to the device over BLE. The receiver
 * reconnects 600 ms after Bluetooth turns on and closes the connection when it turns off.
 */
package com.zallelin.jclifexd.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclifexd.model.BindDeviceInfo;
import com.zallelin.jclifexd.model.Device1810;
import com.zallelin.jclifexd.model.ZallelinDevice;
import com.zallelin.jclifexd.utils.DbManager;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {


    private static final String TAG = "MyApplication";



    /**
     * This is set only when the main-process branch of onCreate runs, so instance() returns null
     * in other processes and before onCreate.
     */
    private static MyApplication instance;
    public static ZallelinDevice zallelinDevice;
    private ListenerReceiver receiver;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate: "+getPidName());
        // Application.onCreate runs in every process of the app. Comparing the process name with
        // the package name limits setup to the main process, and an empty name, meaning no match
        // was found, also skips it.
        if(!TextUtils.isEmpty(getPidName())&&getPidName().equals(getPackageName())) {
            instance = this;
            registerReceiver();
            registerActivityLifecycleCallbacks(this);
            BleManager.init(this);
            DbManager.init(this);
            MobSDK.init(this);
            SharedPreferenceUtils.init(this);

            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("ROBOTO-REGULAR_2.TTF")
                    .build()
            );

            CrashReport.initCrashReport(getApplicationContext(), getString(R.string.bugly_id), false);
            // A stored DFU address makes onCreate return before the automatic reconnect further
            // down.
            String dfuAddress = SharedPreferenceUtils.getSpString("KEY_DFU_ADDRESS_02");
            String uid  = SharedPreferenceUtils.getSpString("uid_02");
            if(!TextUtils.isEmpty(uid)){
                CrashReport.setUserId(uid);
            }
            if (!TextUtils.isEmpty(dfuAddress))
                return;

            String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
            // A connection is attempted at launch only when a device address has been saved.
            if (!TextUtils.isEmpty(address))
                BleManager.getInstance().connectDevice(address);

        }
    }

    public static MyApplication instance() {
        return instance;
    }
    /**
     * Scans the running processes for this pid, where the last match wins. It returns an empty
     * string if no process matches.
     */
    private String getPidName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    /**
     * Returns a plain Device1810 when no address is saved or the database holds no bound record
     * for it. Otherwise it calls the name-based overload, which also returns a Device1810.
     */
    public static ZallelinDevice getZallelinDevice(){
        Device1810 jsDevice = new Device1810();
        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if(TextUtils.isEmpty(address))
            return jsDevice;
        BindDeviceInfo bindDeviceInfo=BindDeviceInfoDaoManager.queryData(address);
        if(bindDeviceInfo==null)
            return jsDevice;


        return getZallelinDevice(bindDeviceInfo.getDeviceName());
    }

    /**
     * The name is ignored, so every call returns a new Device1810.
     */
    public static ZallelinDevice getZallelinDevice(String deviceName) {

         return new Device1810();

    }


    /**
     * The filter holds only the adapter state-change action, which ListenerReceiver handles.
     */
    private void registerReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        receiver = new ListenerReceiver();
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.i(TAG, "onTerminate: ");
    }




    /**
     * Returns the manifest versionName, or an empty string when the package lookup throws.
     */
    public static String getAppVersion(Context context) {
        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Holds the last resumed activity and is never cleared on pause or destroy. For that reason
     * showView and hideView check isFinishing before using it.
     */
    Activity activity;
    @Override
    public void onActivityResumed(Activity activity) {
         this.activity=activity;
        Log.i(TAG, "onActivityResumed: "+activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    public Activity getShowActivity(){
        return activity;

    }

    /**
     * Does nothing when no activity has resumed yet or the last resumed one is finishing.
     */
    public  void showView(View view){

        //设置在发现该层级之前我们应该保证Activity已经处于存活状态，这样才能
        if (activity != null && !activity.isFinishing()) {
            ((ViewGroup)activity.getWindow().getDecorView()).addView(view);
        }
    }

    public  void hideView(View view){
        //设置在发现该层级之前我们应该保证Activity已经处于存活状态，这样才能
        if (activity != null && !activity.isFinishing()) {
            // The indexOfChild check makes hiding a view that was never added, or was already
            // removed, a no-op.
            ViewGroup rootView  = (ViewGroup)activity.getWindow().getDecorView();
            //如果当前View已经绑定到Activity上，那么我们就将它移除掉
            if(rootView.indexOfChild(view) != -1){
                rootView.removeView(view);
            }
        }

    }
    /**
     * Zero marks that the system densities have not been captured yet.
     */
    private float mNonCompatDensity=0f;                   //系统默认的像素密度
    private float mNonCompatScaledDensity;                //系统默认和字体大小的缩放比例。
    /**按401dp的设计宽度重新计算应用和Activity的像素密度*/
    public void setAppOrientation(@NonNull Activity activity, final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        // The system values are captured only on the first call. Later calls would read metrics
        // that this method has already overwritten.
        if (mNonCompatDensity == 0) {
            mNonCompatDensity = appDisplayMetrics.density;
            mNonCompatScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Re-reads scaledDensity when the font scale changes, so the ratio applied
                    // below follows the user's font size.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        mNonCompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }

        // For example, a width of 1080 px gives a density of about 2.693 and a densityDpi of
        // (int)(160 × 2.693) = 430. With a system density of 3.0 and scaledDensity of 3.3, the
        // ratio is 1.1, so scaledDensity becomes about 2.963.
        final float targetDensity = appDisplayMetrics.widthPixels / 401f;
        final float targetScaledDensity = targetDensity * (mNonCompatScaledDensity / mNonCompatDensity);
        final int targetDensityDpi = (int) (160 * targetDensity);


        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity's metrics are patched as well, since views inflated in the activity read
        // its own resources rather than the application's.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Returns early when no shared preferences are available, before getZallelinDevice reads
        // the saved address.
        if(SharedPreferenceUtils.getSharedPreferences()==null)return;


        // Sends the result of Utils.isZh to the device so that its language follows the phone's
        // locale after the change.
        if(getZallelinDevice().needSetDeviceLanguage()){
            BleManager.getInstance().writeValue(SingleDealData.setDeviceLanguage(Utils.isZh(MyApplication.this)));
        }

    }

    class ListenerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Defaulting to ERROR means a missing extra falls through to the default branch
                // and is ignored.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        // The address is checked inside the delayed task, so the reconnect happens
                        // only if an address is still saved 600 ms later. The Handler posts to the
                        // thread running onReceive.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String address  = SharedPreferenceUtils.getSpString("ADDRESS_02");
                                if(!TextUtils.isEmpty(address))
                                    BleManager.getInstance().reConnect();
                            }
                        }, 600);
                        Log.i(TAG, "onReceive: 开启蓝牙");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        // Turning Bluetooth off disconnects and closes any connection that
                        // BleManager holds.
                        BleManager.getInstance().disconnectDeviceAndClose();
                        Log.i(TAG, "onReceive: 关闭蓝牙");
                        break;
                    default:

                        break;
                }
            }
        }
    }
}
