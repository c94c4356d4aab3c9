/*
 * Runs a live workout screen that draws the GPS path on a map, times the session and shows band
 * readings. A foreground location client sends fixes to onLocationChanged, which filters them,
 * adds them to the record and the map line, and builds a GPS distance total with per-kilometre
 * splits. A one-second Rx timer advances countTime, and SET_STEP_MODEL callbacks turn cumulative
 * band totals into values for this session by subtracting the first nonzero reading. The map calls
 * activate, which starts location. A long press on the stop view ends the screen, and saves the
 * summary and track first only when at least 180 seconds have passed.
 */
package com.zallelin.jclifexd.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.DeviceBean;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.daoManager.GpsDataDaoManager;
import com.zallelin.jclifexd.daoManager.PathRecordDaoManager;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.GpsData;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ResolveData;
import com.zallelin.jclifexd.utils.SchedulersTransformer;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.TrackStopView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements LocationSource so the map pulls its my-location fixes from this activity, and
 * AMapLocationListener so the location client can deliver them here. The SensorEventListener
 * callbacks are empty.
 */
public class TrackActivity extends BaseActivity implements SensorEventListener,LocationSource,AMapLocationListener {

    private static final String TAG = "TrackActivity";
    @BindView(R.id.mapTrack)
    MapView mapTrack;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.rL_bar)
    RelativeLayout rLBar;
    @BindView(R.id.iv_finish)
    TrackStopView ivFinish;
    @BindView(R.id.bt_gpsrssi)
    Button btGpsrssi;
    @BindView(R.id.tv_track_distacne)
    TextView tvTrackDistacne;
    @BindView(R.id.bt_exercise_time)
    Button btExerciseTime;
    @BindView(R.id.bt_exercise_pace)
    Button btExercisePace;
    @BindView(R.id.bt_exercise_step)
    Button btExerciseStep;
    @BindView(R.id.bt_exercise_cal)
    Button btExerciseCal;
    @BindView(R.id.bt_exercise_heart)
    Button btExerciseHeart;
    @BindView(R.id.ll_track_run_0)
    LinearLayout llTrackRun0;
    @BindView(R.id.iv_start_location)
    ImageView ivStartLocation;
    @BindView(R.id.CoordinatorLayout)
    CoordinatorLayout CoordinatorLayout;
    @BindView(R.id.rl_bottom_sheet)
    LinearLayout rlBottomSheet;
    /**
     * Controls the stats bottom sheet; init sets it up and onViewClicked toggles it.
     */
    private BottomSheetBehavior<LinearLayout> behavior;
    /**
     * Collects every accepted fix; reDrawLine pushes its point list into the on-map polyline.
     */
    private PolylineOptions mPolyoptions;
    /**
     * Elapsed seconds, advanced by the timer. It feeds the time display, the kilometre splits, the
     * saved duration, getPace and the 180-second save threshold.
     */
    private int countTime;
    @BindView(R.id.iv_gps_rssi)
    ImageView ivGpsRssi;
    public static final String key_isChina = "key_isChina";
    public static final String key_ExerciseMode = "key_ExerciseMode";
    @BindArray(R.array.heartRange_array)
    String[] heartArray;
    private NumberFormat numberFormat;
    /**
     * Maximum heart rate, 220 minus age in years; for example, age 30 gives 190. Passed to
     * ResolveData.getHeartRange.
     */
    private int MHR;
    private PathRecord pathRecord;
    /**
     * Session deltas from the band: the current cumulative value minus the first nonzero value
     * seen in dataCallback.
     */
    private float activityCal;
    private float activityDistance;
    private final CharSequence NOTIFICATION_CHANNEL_NAME = "jclife";
    private NotificationManager notificationManager;
    /**
     * Makes sure the notification channel is created only once per activity instance, even if
     * buildNotification runs again.
     */
    private boolean isCreateChannel = false;
    /**
     * Builds the client only when none exists, so repeated calls from activate or the location
     * button do not stack clients. After deactivate nulls it, the next call starts over.
     * Background location with notification id 2001 keeps fixes arriving while the screen is
     * hidden.
     */
    private void startLocation() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationOption.setSensorEnable(true);
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
            mLocationClient.enableBackgroundLocation(2001, buildNotification());
        }
    }
    /**
     * Builds the notification that background location needs. From API 26 a channel is required;
     * its id is the package name.
     */
    private Notification buildNotification() {

        Notification.Builder builder = null;
        Notification notification = null;
        // Notification channels and the channel-aware Builder constructor exist only from API 26.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            String channelId = getPackageName();
            if(!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(getApplicationContext(), channelId);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.drawable.zallelin_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());
        // Builder.build() is available from API 16; older releases only offer getNotification().
        if(Build.VERSION.SDK_INT >= 16) {
            notification = builder.build();
        } else {
            return builder.getNotification();
        }
        return notification;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);
        ButterKnife.bind(this);
        setHiddenBack(true);
        // The map view must receive onCreate before init calls getMap on it.
        mapTrack.onCreate(savedInstanceState);
        init();
        heartList.clear();
        paceList.clear();
        pathRecordList.clear();
        ExerciseMode exerciseMode=new ExerciseMode();
        exerciseMode.setEnableStatus(1);
        // Enable status 1 is sent to the device when the screen opens; onDestroy later sends
        // status 4.
        sendData(SendCmdState.Set_EXERCISE_MODE,exerciseMode);
        countTime=0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    GpsData gpsData;
    private int position;
    /**
     * Sets up the record and gps data with the start time, the stop handler, max heart rate,
     * number formatting, the timer, the bottom sheet and the map, in that order.
     */
    private void init() {
        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        pathRecord=new PathRecord();
        pathRecord.setMDate(DateUtil.getFormatTimeString(new Date().getTime()));
        pathRecord.setExerciseMode(0);
        pathRecord.setAddress(address);
        ivFinish.setOnStopListener(new TrackStopView.onLongClickListener() {
            @Override
            public void onClick() {

            }

            @Override
            public void finish() {
                // Sessions shorter than 180 timer ticks (three minutes) are discarded without
                // saving; both branches close the screen.
                if(countTime >= 180) {
                    saveExerciseMode();
                    // Passes the fixes that pathRecord.addPoint gathered and the start time to
                    // saveRecord.
                    saveRecord(pathRecord.getmPathLinePoints(),pathRecord.getMDate());
                    ivFinish.cancel();
                    TrackActivity.this.finish();
                }else{
                    ivFinish.cancel();
                    TrackActivity.this.finish();
                }

            }
        });
        // MHR must be set before the first band callback, because dataCallback uses it.
        getMaxHr();
        position = getIntent().getIntExtra(key_ExerciseMode, 0);
        // No grouping and at most two fraction digits; for example, 1234.567 formats as "1234.57".
        // Used for the saved values and the values shown on screen.
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(2);
        gpsData=new GpsData();
        gpsData.setDate(DateUtil.getFormatTimeString(new Date().getTime()));
        // The first call flips enable to true and starts the timer.
        startCount();
        behavior = BottomSheetBehavior.from(rlBottomSheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {// 关闭状态
                    ivDown.setRotation(180);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {// 打开状态
                    ivDown.setRotation(0);
                }
                Log.i(TAG, "onStateChanged: ");
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.i(TAG, "onSlide: " + bottomSheet.getTop() + " ");
                // Moves the top bar up by the sheet's extra expanded height times the slide
                // offset; for example, height 600, peek 200 and offset 0.5 give -200.
                rLBar.setTranslationY(-(bottomSheet.getHeight() - behavior.getPeekHeight()) * slideOffset);
                lastTop = bottomSheet.getTop();
            }
        });
        // Expanding after a 50 ms delay lets the sheet be laid out before its state changes.
        ivDown.postDelayed(new Runnable() {
                               @Override
                               public void run() {
                                   behavior.setState(BottomSheetBehavior.STATE_EXPANDED);// 设置默认状态为展开
                               }
                           }
                , 50);
        ivDown.setRotation(0);
        initView();
        initPolyline();
        // Shows a middle signal level until the first fix sets a real one.
        ivGpsRssi.setImageLevel(2);
    }
    private void initPolyline() {
        mPolyoptions = new PolylineOptions();
        mPolyoptions.width(10f);
        mPolyoptions.color(Color.GREEN);
    }
    private void initView() {
        // Shows zero distance and zero pace before any data arrives.
        tvTrackDistacne.setText(ResolveData.getShowDistance(String.valueOf(0f)) + ResolveData.getDistanceLabel());
        String pace = ResolveData.getShowPace(this, DateUtil.getPaceTime(0)) + "\n " + ResolveData.getPaceLabel(this);
        btExercisePace.setText(pace);
        // The map is fetched and configured only once; setUpMap then causes the map to call
        // activate.
        if (mAMap == null) {
            mAMap = mapTrack.getMap();
            setUpMap();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        mapTrack.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops background location and removes its notification before the map is destroyed. The
        // timer is disposed so it stops updating views.
        mLocationClient.disableBackgroundLocation(true);
        mapTrack.onDestroy();
        unSubscribe(disposable);
        ExerciseMode exerciseMode=new ExerciseMode();
        exerciseMode.setEnableStatus(4);
        // Status 4 tells the device the exercise mode is ending.
        sendData(SendCmdState.Set_EXERCISE_MODE,exerciseMode);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapTrack.onSaveInstanceState(outState);
    }
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering this activity as the location source, with my-location enabled, makes the
        // map call activate and, on teardown, deactivate.
        mAMap.setLocationSource(this);
        mAMap.setMyLocationEnabled(true);
        mAMap.setMyLocationType(2);
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
    }
    private float pace;
    private Polyline mpolyline;
    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Ignores fixes after deactivate has cleared mListener. Only fixes with error code 0 are
        // used, and those of location type 6 or with accuracy of 300 or more are also dropped.
        if (mListener == null|| amapLocation == null)
            return;
        Log.i(TAG, "onLocationChanged: ");
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                if(amapLocation.getLocationType()==6)
                    return;
                if(amapLocation.getAccuracy()>=300)
                    return;
                int gpsAccuracyStatus=amapLocation.getGpsAccuracyStatus();
                //定位成功回调信息，设置相关消息
                mListener.onLocationChanged(amapLocation);
                LatLng passedLatLng=new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());

                pathRecord.addPoint(amapLocation);
                mAMap.animateCamera(CameraUpdateFactory.changeLatLng(passedLatLng));
                mPolyoptions.add(passedLatLng);
                String gpsText="";
                // Unknown or bad GPS status gives level 1 and shows the warning button; good gives
                // level 3 and hides it. Any other status leaves the text empty and the level
                // unchanged.
                if(gpsAccuracyStatus==AMapLocation.GPS_ACCURACY_UNKNOWN||gpsAccuracyStatus==AMapLocation.GPS_ACCURACY_BAD){
                    gpsText=getString(R.string.gps_low);
                    gpsRssi=1;
                    btGpsrssi.setVisibility(View.VISIBLE);
                }else if(gpsAccuracyStatus==AMapLocation.GPS_ACCURACY_GOOD) {
                    gpsText=getString(R.string.Gps_high);
                    gpsRssi=3;
                    btGpsrssi.setVisibility(View.GONE);
                }
                // Converts speed in metres per second to seconds per kilometre; for example, 2.5
                // m/s gives 400 s, shown as 6'40". At 0.5 m/s or slower the last pace stays on
                // screen.
                if(amapLocation.getSpeed()>0.5f){
                    pace = 1000 / amapLocation.getSpeed();
                    // The local pace string shadows the field, so the field is read through
                    // this.pace.
                    String pace = ResolveData.getShowPace(this, DateUtil.getPaceTime((int) this.pace)) + "\n " + ResolveData.getPaceLabel(this);
                    btExercisePace.setText(pace);
                }
                reDrawLine();

                // The first fix has no earlier point, so it only sets lastLng and adds no
                // distance.
                if(lastLng!=null){
                    double distanceBetween = AMapUtils.calculateLineDistance(lastLng, passedLatLng);
                    // Kilometre split: fires when this segment carries the GPS distance across the
                    // next 1000 m mark, and stores countTime minus the time at the previous mark. Only
                    // one mark is advanced per fix, even if a single jump spans more than 1000 m.
                    if(distance < indexDistance&&(distance + distanceBetween)>=indexDistance) {
                        // Worked example: with indexDistance at 1000 and distance at 980, a 30 m
                        // segment reaches 1010, so a split is stored and the next mark becomes
                        // 2000.
                        indexDistance += 1000;
                        paceStringList.add(countTime - indexPaceTime);
                        indexPaceTime = countTime;
                    }
                    // Metres measured from GPS points, kept apart from the band-reported
                    // activityDistance; dataCallback declares a local of the same name.
                    distance+=distanceBetween;
                }
                lastLng=passedLatLng;
                btGpsrssi.setText(gpsText);
                ivGpsRssi.setImageLevel(gpsRssi);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode()+ ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr",errText);
            }
        }
    }
    /**
     * Seconds taken for each completed kilometre, one entry per mark passed.
     */
    private List<Float> paceStringList=new ArrayList<>();
    /**
     * A polyline needs at least two points. It is added to the map once and then updated in place
     * with the full point list.
     */
    private void reDrawLine() {
        if (mPolyoptions.getPoints().size() > 1) {
            if (null != mpolyline) {
                mpolyline.setPoints(mPolyoptions.getPoints());
            } else {
                mpolyline = mAMap.addPolyline(mPolyoptions);
            }
        }

    }
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private AMap mAMap;
    private boolean enable;
    private Disposable disposable;

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
        startLocation();
    }
    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }
    /**
     * Loads the user, inserting a new one if none exists for the id, then takes the text before
     * the first "-" of the birthday as the birth year.
     */
    private void getMaxHr() {
        String userId = NetWorkUtil.getUserId();
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(userId);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setUserId(userId);
            UserInfoDaoManager.insertUser(userInfo);
        }
        String age = userInfo.getBirthday().split("-")[0];
        int maxAge = 220;
        int currAge = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(age);
        MHR = maxAge - currAge;

    }

    /**
     * Baselines captured from the first nonzero band reading; while a reading stays 0 its baseline
     * remains 0.
     */
    float oldCal, oldDistance;
    int oldStep = 0;
    List<Integer> paceList = new ArrayList<>();
    int lastTop;
    float distance=0;
    /**
     * indexDistance is the next kilometre mark in metres; indexPaceTime is countTime when the last
     * mark was passed.
     */
    float indexDistance=1000;
    float indexPaceTime=0;
    @OnClick({R.id.iv_down, R.id.iv_start_location, 2131296952})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before the switch runs.
        if (Utils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_down:
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {// 关闭状态
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    ivDown.setRotation(0);
                } else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {// 打开状态
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    ivDown.setRotation(180);
                }
                break;
            // Does nothing while a location client already exists.
            case R.id.iv_start_location:
                startLocation();
                break;
        }

    }
    /**
     * Copies the band deltas, average pace, average heart rate, steps and duration into
     * pathRecord, then inserts it inside an Observable using the shared scheduler transformer. A
     * failed insert is only logged.
     */
    private void saveExerciseMode() {
       pathRecord.setCalString(numberFormat.format(activityCal));
       pathRecord.setMDistance(numberFormat.format(activityDistance));
       pathRecord.setMAveragespeed(getPace());
       pathRecord.setHeart(GetAvgHeart());
       pathRecord.setMStep(String.valueOf(activityStep));
       pathRecord.setMDuration(String.valueOf(countTime));
        Observable
                .create(new ObservableOnSubscribe<String>() {

                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        PathRecordDaoManager.insertPathRecord(pathRecord);
                        e.onComplete();
                    }
                })
                .compose(SchedulersTransformer.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i(TAG, "onSubscribe: ");
                    }

                    @Override
                    public void onNext(String value) {
                        Log.i(TAG, "onNext: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: mode" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    LatLng lastLng;
    int gpsRssi;
    /**
     * Each call flips enable: on, it starts a timer that ticks immediately and then every second;
     * off, it disposes it. Ticks are observed on the main thread because they update a button.
     */
    public void startCount() {
        enable = !enable;
        if (enable) {
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long value) {
                            countTime++;

                            String time = DateUtil.getActivityTime(countTime);

                            btExerciseTime.setText(time);

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            disposable.dispose();
        }

    }
    @SuppressLint("SetTextI18n")
    int index=0;
    /**
     * SET_STEP_MODEL maps must carry numeric strings under heartValue, calories, totalSteps and
     * distance. Totals become session deltas; for example, a first totalSteps of 5000 sets oldStep
     * to 5000 and shows 0 steps, and a later 5120 shows 120.
     */
    @Override
    public void dataCallback(Map<String, String> map, SendCmdState state) {
        super.dataCallback(map, state);
        switch (state) {
            case SET_STEP_MODEL:
                String heartValue = map.get("heartValue");
                String calories = map.get("calories");
                int totalSteps = Integer.valueOf(map.get("totalSteps"));
                float distance = Float.valueOf(map.get("distance"));
                float cal = Float.valueOf(calories);
                if (oldStep == 0 && totalSteps != 0) {
                    oldStep = totalSteps;
                }
                activityStep = totalSteps - oldStep;
                if (oldCal == 0 && cal != 0) {
                    oldCal = cal;
                }
                activityCal = cal - oldCal;
                if (oldDistance == 0 && distance != 0) {
                    oldDistance = distance;
                }
                activityDistance = distance - oldDistance;
                String distanceValueStr = numberFormat.format(activityDistance);
                // A negative calorie delta is shown as 0.0, but activityCal itself keeps the
                // negative value.
                String kcalStr = activityCal < 0 ? "0.0" : numberFormat.format(activityCal);
                String hr = " " + getString(R.string.hr_laber);
                heartList.add(Integer.valueOf(heartValue));
                int heartRange = ResolveData.getHeartRange(Float.valueOf(heartValue), MHR);
                // An out-of-range result of -1 falls back to the first heart-range label, so
                // heartArray is never indexed at -1.
                if (heartRange==-1){
                    heartRange=0;
                }
                String heartRangeString = heartArray[heartRange];

                 tvTrackDistacne.setText(ResolveData.getShowDistance(distanceValueStr) + ResolveData.getDistanceLabel());
                btExerciseStep.setText(String.valueOf(activityStep));
                btExerciseHeart.setText(getHeartSpannable(heartValue + hr + " \n " + heartRangeString, heartRangeString));
                btExerciseCal.setText(getKcalSpannable(kcalStr + " \n " + getString(R.string.cal_laber)));
                break;

        }
    }
    /**
     * Does nothing when no address is stored or the list is empty. Otherwise it stores the track
     * string in the gpsData created in init.
     */
    protected void saveRecord(List<AMapLocation> list, String time) {

        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(address))
            return;
        if (null != list && list.size() > 0) {
            String pathlineSring = getPathLineString(list);
            gpsData.setPathLineString(pathlineSring);
            gpsData.setAddress(address);
            GpsDataDaoManager.insertPathRecord(gpsData);
        }
    }
    /**
     * Formats one fix as "latitude,longitude".
     */
    private String amapLocationToString(AMapLocation location) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(location.getLatitude()).append(",")
                .append(location.getLongitude());
        return stringBuffer.toString();
    }
    /**
     * 获取运动轨迹线
     */
    private String getPathLineString(List<AMapLocation> list) {
        if (null == list || list.size() == 0) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            AMapLocation aMapLocation = list.get(i);
            stringBuffer.append(amapLocationToString(aMapLocation));
            stringBuffer.append(";");
        }
        String pathLineStr = stringBuffer.toString();
        pathLineStr = pathLineStr.substring(0,
                pathLineStr.length() - 1);
        return pathLineStr;
    }

    int heartColor = Color.parseColor("#6C6C6C");
    /**
     * Colours the first occurrence of the calorie label with hintColor and leaves the number
     * uncoloured.
     */
    private Spannable getKcalSpannable(String content) {
         String cal = getString(R.string.cal_laber);
         int kcalIndex = content.indexOf(cal);

         int kcalLength = cal.length();

         Spannable spannable = new SpannableString(content);
         setColorSpannable(spannable, kcalIndex, kcalIndex + kcalLength, hintColor);

         return spannable;
     }

    List<PathRecord> pathRecordList = new ArrayList<>();

    /**
     * Divides whole seconds by the band distance delta and prints minutes and seconds; for
     * example, 1800 s over 5 gives 360, shown as 06'00". A zero distance gives 00'00" without
     * dividing.
     */
    private String getPace() {
         int pace = activityDistance == 0 ? 0 : (int) (countTime / activityDistance);
         int m = pace / 60;
         int s = pace % 60;
         return String.format("%02d", m) + "'" + String.format("%02d", s) + "\"";
     }

    int hintColor = Color.parseColor("#6C6C6C");
    //心率
    private Spannable getHeartSpannable(String content, String key) {
         String hr = getString(R.string.hr_laber);
         int keyIndex = content.indexOf(key);
         int hrIndex = content.indexOf(hr);

         int keyLength = key.length();
         int hrLength = hr.length();

         Spannable spannable = new SpannableString(content);

        setColorSpannable(spannable, keyIndex, keyIndex + keyLength, heartColor);
        setColorSpannable(spannable, hrIndex, hrIndex + hrLength, hintColor);
         return spannable;
     }


    /**
     * The true flag makes the size a dp value rather than pixels.
     */
    private void setSizeSpannable(Spannable spannable, int s, int e, int size) {
        spannable.setSpan(new AbsoluteSizeSpan(size, true), s, e, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void setColorSpannable(Spannable spannable, int s, int e, int color) {
        spannable.setSpan(new ForegroundColorSpan(color), s, e, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * The DeviceBean form of the callback is ignored here; band values arrive through the map
     * form.
     */
    @Override
    public void dataCallback(DeviceBean deviceBean, SendCmdState state) {

    }
    /**
     * The sensor callbacks do nothing.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
    }
    List<Integer> heartList = new ArrayList<>();
    private int activityStep;

    /**
     * Integer mean of every heart value received; for example, 70, 80 and 91 give 241 / 3 = 80. A
     * zero sum, including an empty list, returns "0", which avoids dividing by zero.
     */
    private String GetAvgHeart() {
         int heartnom = heartList.size();
         int heartcount = 0;
         for (int i = 0; i < heartnom; i++) {
             heartcount += heartList.get(i);
         }
         String ss;
         if (heartcount == 0) {
             ss = String.valueOf(0);
         } else {
             ss = heartcount / (heartnom) + "";
         }
         return ss;
     }

}
