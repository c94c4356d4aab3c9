/*
 * Runs a live workout screen that follows the user on a Google map and exchanges workout data with
 * a paired BLE device. The flow starts in onCreate, which builds the location request and calls
 * init; init creates the PathRecord and GpsData and starts a one-second timer. When the map is
 * ready, onMapReady calls startLocation. Each fix then goes through handleLocation, which draws
 * the route, adds up the GPS distance, updates the pace and adds the point to the PathRecord. On
 * each tick the timer sends distance, pace and GPS level to the device. Device readings reach
 * dataCallback, which turns the running totals into amounts counted since the workout began.
 */
package com.zallelin.jclifexd.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.GpsDataDaoManager;
import com.zallelin.jclifexd.daoManager.PathRecordDaoManager;
import com.zallelin.jclifexd.daoManager.UserInfoDaoManager;
import com.zallelin.jclifexd.model.GpsData;
import com.zallelin.jclifexd.model.PathRecord;
import com.zallelin.jclifexd.model.UserInfo;
import com.zallelin.jclifexd.utils.CoordinateUtil;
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

public class TrackGoogleActivity extends BaseActivity implements SensorEventListener, OnMapReadyCallback, LocationSource {
    private static final String TAG = "TrackGoogleActivity";
    public static final String key_ExerciseMode = "key_ExerciseMode";
    @BindView(R.id.CoordinatorLayout)
    CoordinatorLayout CoordinatorLayout;

    @BindView(R.id.ll_track_run_0)
    LinearLayout llTrackRun0;
    @BindView(R.id.ll_track_run_1)
    LinearLayout llTrackRun1;

    @BindView(R.id.tv_track_distacne)
    TextView tvTrackDistacne;


    @BindView(R.id.iv_start_location)
    ImageView ivStartLocation;
    @BindView(R.id.iv_finish)
    TrackStopView ivFinish;

    @BindView(R.id.bt_gpsrssi)
    Button btGpsrssi;
    @BindView(R.id.bt_exercise_time)
    Button btExerciseTime;
    @BindView(R.id.bt_exercise_cal)
    Button btExerciseCal;
    @BindView(R.id.bt_exercise_step)
    Button btExerciseStep;
    @BindView(R.id.bt_exercise_heart)
    Button btExerciseHeart;
    @BindView(R.id.bt_exercise_pace)
    Button btExercisePace;
    /**
     * Never read or written by the code shown; getPathListString is the only helper that would
     * format such a list.
     */
    private List<Float> paceStringList = new ArrayList<>();
    int heartColor = Color.parseColor("#6C6C6C");
    int hintColor = Color.parseColor("#6C6C6C");
    /**
     * oldStep, oldCal and oldDistance hold the first nonzero totals the device reports, so the
     * screen shows amounts since the start rather than the device's running totals.
     */
    int oldStep = 0;
    List<Integer> stepList = new ArrayList<>();
    List<Integer> heartList = new ArrayList<>();

    private NumberFormat numberFormat;
    private int lastTotalSteps;
    private float activityDistance;
    private float activityCal;
    private int activityStep;
    private PathRecord pathRecord;
    float oldCal;
    float oldDistance;
    /**
     * Elapsed workout seconds, advanced once per timer tick; it feeds the pace, the saved duration
     * and the 180-second save threshold.
     */
    private int countTime;
    /**
     * Maximum heart rate, 220 minus the user's age, set by getMaxHr and used to pick the
     * heart-rate zone label.
     */
    private int MHR;
    @BindView(R.id.iv_gps_rssi)
    ImageView ivGpsRssi;
    @BindArray(R.array.heartRange_array)
    String[] heartArray;


    @BindView(R.id.rl_bottom_sheet)
    LinearLayout rlBottomSheet;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    private BottomSheetBehavior<LinearLayout> behavior;

    int lastTop = 0;

    GpsData gpsData;

    /**
     * Timer on/off flag toggled by startCount; it starts false, so the single call from init turns
     * the timer on.
     */
    private boolean enable;
    private Disposable disposable;


    @BindView(R.id.rL_bar)
    RelativeLayout rLBar;
    /**
     * Route length in metres, summed from GPS fixes in reDrawLine; activityDistance is the
     * separate device-reported distance.
     */
    float distance = 0;
    float indexDistance = 1000;
    float indexPaceTime = 0;
    /**
     * Exercise mode index from the launching intent; it chooses which run rows are visible and is
     * mapped to the device's mode in startExercise.
     */
    private int position;
    /**
     * Every converted fix so far, in order; the whole list is passed to each new polyline.
     */
    List<LatLng> mOriginLatLngList = new ArrayList<>();
    int gpsRssi;


    int step = 0;


    GoogleMap googleMap;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient fusedLocationClient;
    LatLng lastLng;
    OnLocationChangedListener onLocationChangedListener;
    /**
     * Seconds per kilometre from the last GPS speed above 0.5 m/s; it stays at its last value
     * while the user is slow or still.
     */
    private float pace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_track_google);
        ButterKnife.bind(this);
        setHiddenBack(true);

        //获取地图控件引用
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapTrack);
        // onMapReady fires later, and location tracking only starts from there, so no fixes are
        // handled before the map exists.
        supportMapFragment.getMapAsync(this);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // Asks for updates about every second, and accepts them every 500 ms if they come sooner,
        // at high accuracy.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1 * 1000);
        locationRequest.setFastestInterval(500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


        // These resets must come before init, because init starts the timer that reads the lists
        // and counters.
        stepList.clear();
        heartList.clear();
        oldStep = 0;
        oldCal = 0f;
        oldDistance = 0f;

        countTime = 0;


        init();
    }


    private void saveExerciseMode() {

        // The values are copied into the record before the insert is queued, so the saved record
        // holds the totals at the moment of the press.
        pathRecord.setCalString(numberFormat.format(activityCal));
        pathRecord.setMDistance(numberFormat.format(activityDistance));
        pathRecord.setMAveragespeed(getPace());
        pathRecord.setHeart(GetAvgHeart());
        pathRecord.setMStep(String.valueOf(activityStep));
        pathRecord.setMDuration(String.valueOf(countTime));

        // The insert runs inside the observable on the schedulers chosen by SchedulersTransformer;
        // the emitter only completes, so onNext never runs and a failure is only logged.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                PathRecordDaoManager.insertPathRecord(pathRecord);
                emitter.onComplete();
            }
        }).compose(SchedulersTransformer.<String>applySchedulers()).subscribe(new Observer<String>() {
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
            }
        });


    }

    /**
     * 计算平均心率
     */
    private String GetAvgHeart() {
        // Integer average: readings of 70, 80 and 91 add up to 241, and 241 / 3 gives "80". An
        // empty list leaves heart at 0, which returns "0" and avoids dividing by zero.
        int heart = 0;
        int size = heartList.size();
        for (int i = 0; i < size; i++) {
            heart += heartList.get(i);
        }
        return heart == 0 ? String.valueOf(0) : (heart / size) + "";
    }

    private String getPace() {
        // Seconds per unit of device distance, for example 1800 s over 5 gives 360, which prints
        // as "06'00\"". A zero distance gives 0, which prints as "00'00\"".
        int v = activityDistance == 0 ? 0 : (int) (countTime / activityDistance);
        int m = v / 60;
        int s = v % 60;
        return String.format("%02d", m) + "'" + String.format("%02d", s) + "\"";

    }


    /**
     * Fixes that arrive before the map is ready are dropped, not queued.
     */
    private void handleLocation(Location location) {
        Log.i(TAG, "handleLocation: ");
        if (googleMap == null) {
            return;
        }
        // The fix is converted with CoordinateUtil.transformFromWGSToGCJGoogle and written back
        // into the Location itself, so the map's location dot and the saved AMapLocation both get
        // the converted coordinates.
        LatLng latLng = CoordinateUtil.transformFromWGSToGCJGoogle(location.getLatitude(), location.getLongitude(), false);
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        if (onLocationChangedListener != null) {
            onLocationChangedListener.onLocationChanged(location);
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));

        // The route and distance are updated before the point is stored, and all of them use the
        // same converted LatLng.
        reDrawLine(latLng);

        updatePace(location.getSpeed());
        pathRecord.addPoint(new AMapLocation(location));


    }

    private void updatePace(float speed) {
        // Speed is in metres per second. Speeds of 0.5 or less are skipped, so a standing user
        // keeps the last pace instead of getting a huge or infinite one. At 2.5 m/s the pace is
        // 1000 / 2.5 = 400 s per km.
        if (speed > 0.5) {
            pace = 1000 / speed;
            String paceText = ResolveData.getShowPace(TrackGoogleActivity.this, DateUtil.getPaceTime((int) pace)) + "\n " + ResolveData.getPaceLabel(TrackGoogleActivity.this);
            btExercisePace.setText(paceText);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }


    private void init() {
        ivFinish.setOnStopListener(new TrackStopView.onLongClickListener() {
            @Override
            public void finish() {
                // The timer ticks once per second, so 180 means three minutes. Shorter workouts
                // close without saving anything.
                if (countTime >= 180) {
                    saveExerciseMode();
                    // The second argument is the record's start-time string, which saveRecord
                    // takes as its duration parameter.
                    saveRecord(pathRecord.getmPathLinePoints(), pathRecord.getMDate());
                    saveData();
                } else {
                    TrackGoogleActivity.this.finish();
                }
            }

            @Override
            public void onClick() {

            }
        });
        getMaxHr();
        position = getIntent().getIntExtra(key_ExerciseMode, 0);
        // Position 0 shows both run rows; every other position, including 9, hides them.
        if (position == 0) {
            llTrackRun0.setVisibility(View.VISIBLE);
            llTrackRun1.setVisibility(View.VISIBLE);
        } else if (position == 9) {
            llTrackRun0.setVisibility(View.GONE);
            llTrackRun1.setVisibility(View.GONE);
        } else {
            llTrackRun0.setVisibility(View.GONE);
            llTrackRun1.setVisibility(View.GONE);
        }
        // No grouping and at most two decimals, so 1234.567 formats as "1234.57". The decimal
        // separator follows the default locale.
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(2);
        // The device address saved under "ADDRESS_02" is stored on the record; saveRecord reads
        // the same key and skips GpsData when it is empty.
        String devicesAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        pathRecord = new PathRecord();
        pathRecord.setMDate(DateUtil.getFormatTimeString(new Date().getTime()));
        pathRecord.setExerciseMode(0);
        pathRecord.setAddress(devicesAddress);

        gpsData = new GpsData();
        gpsData.setDate(DateUtil.getFormatTimeString(new Date().getTime()));


        // Starting the timer here sends the first exercise-mode command with status 1, because
        // countTime is still 0.
        startCount();


        behavior = BottomSheetBehavior.from(rlBottomSheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ivDown.setRotation(180);
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ivDown.setRotation(0);
                }
                Log.i(TAG, "onStateChanged: ");
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Moves the bar up as the sheet opens. With a height of 600, a peek of 200 and an
                // offset of 0.5, it shifts by -200.
                rLBar.setTranslationY(-(bottomSheet.getHeight() - behavior.getPeekHeight()) * slideOffset);
                lastTop = bottomSheet.getTop();
            }
        });

        // The 50 ms delay lets the sheet be laid out before it is asked to expand.
        ivDown.postDelayed(new Runnable() {
            @Override
            public void run() {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }, 50);


        ivDown.setRotation(0);

        initView();
        ivGpsRssi.setImageLevel(2);
    }


    private void saveData() {
        finish();


    }


    /**
     * 保存运动数据
     */
    protected void saveRecord(final List<AMapLocation> pathline, String duration) {
        // Route points are stored only when a device address exists and at least one fix was
        // recorded. This insert runs on the calling thread, while saveExerciseMode queues its own
        // insert.
        final String devicesAddress = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if (TextUtils.isEmpty(devicesAddress)) {
            return;
        }
        if (pathline != null && pathline.size() > 0) {
            String pathlinestring = getPathLineString(pathline);
            gpsData.setPathLineString(pathlinestring);
            gpsData.setAddress(devicesAddress);
            GpsDataDaoManager.insertPathRecord(gpsData);
        }
    }

    private void initView() {
        String show = ResolveData.getShowDistance(String.valueOf(0f));
        tvTrackDistacne.setText(show + ResolveData.getDistanceLabel());
        String paceText = ResolveData.getShowPace(this, DateUtil.getPaceTime(0)) + "\n " + ResolveData.getPaceLabel(this);
        btExercisePace.setText(paceText);


    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe(disposable);
        ExerciseMode exerciseMode = new ExerciseMode();
        exerciseMode.setEnableStatus(4);
        sendData(SendCmdState.Set_EXERCISE_MODE, exerciseMode);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * 画线
     */
    private void reDrawLine(LatLng latLng) {
        // Each fix adds a new polyline made from the full list of points so far, drawn over the
        // earlier ones.
        mOriginLatLngList.add(latLng);

        googleMap.addPolyline(new PolylineOptions()
                .color(0xff00ff00)
                .clickable(true)
                .addAll(mOriginLatLngList));

        // The first fix only sets lastLng. Each later fix adds the distance in metres from the
        // previous point, as given by Location.distanceBetween.
        if (lastLng != null) {
            float[] results = new float[1];
            Location.distanceBetween(lastLng.latitude, lastLng.longitude, latLng.latitude, latLng.longitude, results);
            distance += results[0];
        }
        lastLng = latLng;
    }


    /**
     * 最大心率
     */
    private void getMaxHr() {
        String uid = NetWorkUtil.getUserId();
        UserInfo user = UserInfoDaoManager.getUserByUid(uid);
        if (user == null) {
            user = new UserInfo();
            user.setUserId(uid);
            UserInfoDaoManager.insertUser(user);
        }

        // Only the part before the first '-' is read, as the birth year. An age of 30 gives an MHR
        // of 190.
        String birth = user.getBirthday().split("-")[0];
        int age = Integer.parseInt(birth);
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        int old = nowYear - age;
        MHR = 220 - old;
    }


    @OnClick({R.id.iv_start_location, R.id.iv_down})
    public void onViewClicked(View view) {
        // Taps that come too close together are ignored, so a double tap cannot toggle the sheet
        // twice.
        if (Utils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_start_location:
                startLocation();
                break;
            case R.id.iv_down:
                // Only the collapsed and expanded states toggle; a tap while the sheet is dragging
                // or settling does nothing.
                if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    ivDown.setRotation(0);
                } else if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    ivDown.setRotation(180);
                }

                break;
        }
    }

    private void startExercise(int status) {
        ExerciseMode exerciseMode = new ExerciseMode();
        exerciseMode.setEnableStatus(status);
        // getExerciseMode maps the screen's position index to the value the device expects.
        int exerciseMode1 = exerciseMode.getExerciseMode(position);

        exerciseMode.setExerciseMode(exerciseMode1);
        // The mode command is passed to offerData, and then offerData is called again with no
        // arguments.
        offerData(SendCmdState.Set_EXERCISE_MODE, exerciseMode);
        offerData();

    }


    public void startCount() {
        enable = !enable;
        // Turning the timer on sends 1 if no time has been counted yet and 3 if it resumes.
        // Turning it off sends 2.
        int status = enable ? (countTime == 0 ? 1 : 3) : 2;

        startExercise(status);
        if (enable) {
            // The first tick fires at once, so countTime is already 1 at the start. Ticks are
            // handled on the main thread, so they can update views.
            Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Observer<Long>() {
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {

                            countTime++;

                            // Every fifth second a step sample is taken. The first entry is the
                            // raw step count. After that, lastTotalSteps is the sum of all earlier
                            // entries, so each new entry is the steps taken since the last sample.
                            // For example, step counts of 10, 25 and 40 give entries of 10, 15 and
                            // 15.
                            if (countTime != 0 && countTime % 5 == 0) {

                                if (stepList.size() == 0) {
                                    stepList.add(step);
                                } else {
                                    float i = stepList.get(stepList.size() - 1);
                                    lastTotalSteps += i;

                                    Log.i(TAG, "onNext: " + i + " " + step + " " + (step - lastTotalSteps));
                                    stepList.add(step - lastTotalSteps);
                                }
                            }
                            String activityTime = DateUtil.getActivityTime(countTime);

                            btExerciseTime.setText(activityTime);
                            // Converts the GPS distance from metres to kilometres, and sends it
                            // with the pace truncated to whole seconds, once per tick.
                            sendHeartPackage(distance / 1000, (int) pace, gpsRssi);


                        }

                        public void onError(Throwable e) {

                        }

                        public void onComplete() {

                        }
                    });
        } else {
            // The interval's Disposable, saved in onSubscribe, is what stops the ticking here.
            disposable.dispose();
        }


    }

    private String amapLocationToString(AMapLocation amapLocation) {
        StringBuffer locationJson = new StringBuffer();
        locationJson.append(amapLocation.getLatitude()).append(",")
                .append(amapLocation.getLongitude());
        return locationJson.toString();
    }


    private String getPathListString(List<Float> pathLine) {
        if (pathLine == null || pathLine.size() == 0) {
            return "";
        }
        StringBuffer pathline = new StringBuffer();
        for (Float distance : pathLine) {
            pathline.append(String.valueOf(distance)).append(",");
        }
        String pathLineStr = pathline.toString();
        // Removes the trailing comma, so values of 1.5 and 2.0 give "1.5,2.0".
        pathLineStr = pathLineStr.substring(0, pathLineStr.length() - 1);
        return pathLineStr;
    }

    /**
     * Each point becomes "lat,lng", and points are separated by ';', for example
     * "1.0,2.0;3.0,4.0". An empty or null list gives "".
     */
    private String getPathLineString(List<AMapLocation> pathLine) {
        if (pathLine == null || pathLine.size() == 0) {
            return "";
        }
        StringBuffer pathline = new StringBuffer();
        for (int i = 0; i < pathLine.size(); i++) {
            String amapLocation = amapLocationToString(pathLine.get(i));
            pathline.append(amapLocation);
            pathline.append(";");

        }
        String pathLineStr = pathline.toString();
        pathLineStr = pathLineStr.substring(0, pathLineStr.length() - 1);
        return pathLineStr;
    }


    private Spannable getKcalSpannable(String format) {
        String cal_laber = getString(R.string.cal_laber);
        // Colours the first occurrence of the calorie label in the hint colour.
        int kcalIndex = format.indexOf(cal_laber);
        int kcalLegth = kcalIndex + cal_laber.length();
        SpannableString spanCalorie = new SpannableString(format);
        setColorSpannable(spanCalorie, kcalIndex, kcalLegth, hintColor);
        return spanCalorie;
    }

    private Spannable getHeartSpannable(String format, String range) {
        String hr_laber = getString(R.string.hr_laber);
        // The zone name and the heart-rate label each get their own colour span. Each span covers
        // the first occurrence of its text in the string.
        int rangeIndex = format.indexOf(range);
        int reangeLength = rangeIndex + range.length();
        int kcalIndex = format.indexOf(hr_laber);
        int kcalLegth = kcalIndex + hr_laber.length();
        SpannableString spanCalorie = new SpannableString(format);
        setColorSpannable(spanCalorie, rangeIndex, reangeLength, heartColor);
        setColorSpannable(spanCalorie, kcalIndex, kcalLegth, hintColor);
        return spanCalorie;
    }

    private void setColorSpannable(Spannable spanCalorie, int start, int end, int color) {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spanCalorie.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }


    @Override
    public void dataCallback(Map<String, String> data, SendCmdState state) {
        super.dataCallback(data, state);
        switch (state) {
            case SET_STEP_MODEL:
                {
                    String heartValue = data.get("heartValue");
                    String calories = data.get("calories");
                    int totalSteps = Integer.valueOf(data.get("totalSteps"));
                    float distance = Float.valueOf(data.get("distance"));

                    float cal = Float.valueOf(calories);

                    // The first nonzero total becomes the baseline. For example, reports of 5000
                    // and then 5120 steps show 0 and then 120. A report of 0 leaves the baseline
                    // unset until a nonzero one arrives.
                    if (oldStep == 0 && totalSteps != 0) {
                        oldStep = totalSteps;
                    }
                    activityStep = totalSteps - oldStep;

                    if (oldCal == 0f && cal != 0) {
                        oldCal = cal;
                    }
                    activityCal = cal - oldCal;

                    if (oldDistance == 0 && distance != 0) {
                        oldDistance = distance;
                    }
                    activityDistance = distance - oldDistance;

                    String km = numberFormat.format(activityDistance);

                    // Shows "0.0" when the calories since the start come out negative.
                    String activityCalTmp = activityCal < 0 ? "0.0" : numberFormat.format(this.activityCal);


                    String hr = " " + getString(R.string.hr_laber);
                    heartList.add(Integer.valueOf(heartValue));
                    int heartRange = ResolveData.getHeartRange(Float.valueOf(heartValue), MHR);
                    // A result of -1 means no zone matched. It is mapped to index 0 so that
                    // heartArray can still be indexed.
                    if (heartRange == -1) {
                        heartRange = 0;
                    }
                    String rang = heartArray[heartRange];
                    // Builds the heart text as value, label, a line break and then the zone name;
                    // getHeartSpannable finds and colours the parts.
                    String format = heartValue + hr + " \n " + rang;
                    String kcal = activityCalTmp + " \n " + getString(R.string.cal_laber);
                    String show = ResolveData.getShowDistance(km);
                    tvTrackDistacne.setText(show + ResolveData.getDistanceLabel());
                    btExerciseStep.setText(String.valueOf(activityStep));
                    Spannable heartSpannable = getHeartSpannable(format, rang);
                    btExerciseHeart.setText(heartSpannable);
                    Spannable kcalSpannable = getKcalSpannable(kcal);
                    btExerciseCal.setText(kcalSpannable);


                }
                break;

        }
    }

    /**
     * 发包
     * <p>
     * 1byte	协议号
     * 4byte	当前距离
     * 2byte	配速
     * <p>
     * <p>
     * 1byte	GPS信号等级
     */
    private void sendHeartPackage(float distance, int pace, int gpsRssi) {
        // Packet layout: byte 0 is the protocol number 0x17, bytes 1-4 are the distance float,
        // bytes 5 and 6 are the pace minutes and seconds, and byte 7 is the GPS level. Bytes 8-15
        // stay zero until ResolveUtil.crcValue is given the whole array.
        byte[] msg = new byte[16];
        byte[] distanceBuffer = getByteArray(distance);


        // A pace of 400 s gives the bytes 6 and 40.
        int minutes = pace / 60;
        int second = pace % 60;

        Log.i(TAG, "sendHeartPackage: " + distance);

        msg[0] = 0x17;
        System.arraycopy(distanceBuffer, 0, msg, 1, distanceBuffer.length);
        msg[5] = (byte) (minutes);
        msg[6] = (byte) (second);

        msg[7] = (byte) (gpsRssi);
        ResolveUtil.crcValue(msg);
        BleManager.getInstance().writeValue(msg);
    }

    public byte[] getByteArray(float f) {
        // Sends the raw IEEE 754 bits of the float. For example, 1.0f has the bits 0x3F800000,
        // which go out as 00 00 80 3F.
        return getByteArray(Float.floatToIntBits(f));
    }

    /**
     * 把int转byte数组
     *
     * @param i int
     * @return byte[]
     */
    public static byte[] getByteArray(int i) {
        byte[] bArr = new byte[4];
        // Little-endian: the lowest byte comes first. 0x12345678 gives 78 56 34 12. The cast to
        // byte keeps only the low eight bits, so the sign extension from shifting the top byte has
        // no effect.
        bArr[3] = (byte) ((-16777216 & i) >> 24);
        bArr[2] = (byte) ((16711680 & i) >> 16);
        bArr[1] = (byte) ((65280 & i) >> 8);
        bArr[0] = (byte) (i & 255);
        return bArr;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;
        // Tracking starts only once the map exists, because startLocation sets up the map's
        // location layer.
        startLocation();

        Log.i(TAG, "onMapReady: ");
    }

    private void startLocation() {
        // Without either location permission this returns silently, and nothing is tracked until
        // it is called again, for example by tapping the start-location button.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Any earlier callback is removed first. Two live callbacks would handle each fix twice,
        // adding double distance and duplicate route points.
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Location lastLocation = locationResult.getLastLocation();
                handleLocation(lastLocation);
            }
        };

        // The map gets its location dot from this activity through activate, so the dot shows the
        // converted position passed in handleLocation.
        googleMap.setLocationSource(this);


        googleMap.setMyLocationEnabled(true);

        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);


        // Updates are delivered on the looper of the calling thread. Both callers run on the main
        // thread, so handleLocation can update the map directly.
        fusedLocationClient.requestLocationUpdates(locationRequest,
                locationCallback,
                Looper.myLooper());

    }


    @Override
    public void onSensorChanged(SensorEvent event) {


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        Log.i(TAG, "activate: ");
        // handleLocation forwards each converted fix to this listener while it is set.
        this.onLocationChangedListener = onLocationChangedListener;

    }

    @Override
    public void deactivate() {
        Log.i(TAG, "deactivate: ");
        // Removing the callback stops handleLocation, so after this the route, the GPS distance
        // and the pace stop updating.
        fusedLocationClient.removeLocationUpdates(locationCallback);

    }
}
