/*
 * Runs a pre-exercise countdown screen. Tapping the start image asks for fine location permission.
 * Once it is granted, the one-shot location request restarts, a four-second timer shows and voices
 * each remaining second, a step-model command goes to the device, and location services are
 * checked. When the timer ends, a location fix (if one came) picks TrackActivity or
 * TrackGoogleActivity; without one, the locale's country decides. The chosen screen gets the same
 * mode position, and this activity finishes; the single mediaPlayer field is swapped clip by clip
 * and released in onDestroy.
 */
package com.zallelin.jclifexd.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.blesdk.model.StepModel;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.CustomCountDownTimer;
import com.zallelin.jclifexd.utils.PermissionsUtil;
import com.zallelin.jclifexd.utils.Utils;

import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.Map;

/**
 * Implements the location listener itself, so initLocation can register this activity for the
 * location callback.
 */
public class CountDownActivity extends BaseActivity implements AMapLocationListener {

    private static final String TAG = "CountDownActivity";

    @BindView(R.id.iv_count_time)
    ImageView ivCountTime;
    @BindView(R.id.iv_count_start)
    ImageView ivCountStart;
    /**
     * Exercise-mode index read from the launching intent's "key_ExerciseMode" extra, 0 when
     * absent, and forwarded unchanged to whichever track screen is opened.
     */
    private int position;

    private AMapLocationClient aMapLocationClient;
    /**
     * Disposed in onDestroy only when non-null and still active.
     */
    private Disposable observable;
    /**
     * True only when the last fix reported country "中国" and a city code other than "1852";
     * onFinish reads it only when LocationChanged is true.
     */
    private boolean isMainLand;
   /**
    * Set true by startMode once location services are on, and cleared when the device answers
    * Set_EXERCISE_MODE.
    */
   boolean startExercise;

    /**
     * Request code sent with the location-settings intent from the GPS dialog.
     */
    private int GPS_REQUEST_CODE = 400;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countdown);
        ButterKnife.bind(this);
        position = getIntent().getIntExtra("key_ExerciseMode", 0);
        // Location starts at once so that, when permission is already held, a fix may arrive
        // before the countdown ends.
        initLocation();
        // Preloaded so mediaPlayer is non-null before the first tick calls isPlaying and before
        // onFinish pauses it.
        mediaPlayer = MediaPlayer.create(CountDownActivity.this, R.raw.there);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop then destroy the client so no further location callback reaches this finished
        // activity.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (observable != null && !observable.isDisposed()) {
            observable.dispose();
        }
    }


    /**
     * Hides the start image so the countdown cannot be started twice, then starts the timer and
     * sends the step-model command right away, without waiting for the timer.
     */
    private void startCountDown() {
        ivCountStart.setVisibility(View.GONE);
        new CustomCountDownTimer(4000, 1000, new CustomCountDownTimer.TimerTickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: 2500 ms left gives 2, which selects drawable
                // "timer_2" and the clip for two.
                int time = Long.valueOf(millisUntilFinished / 1000).intValue();
                int drawRes = getResources().getIdentifier("timer_" + time, "drawable", getPackageName());
                ivCountTime.setImageResource(drawRes);
                // Reset to zero scale so each new digit grows from nothing to full size over 800
                // ms on both axes together.
                ivCountTime.setScaleX(0f);
                ivCountTime.setScaleY(0f);
                ObjectAnimator scaleX, scaleY;
                scaleX = ObjectAnimator.ofFloat(ivCountTime, "scaleX", 0f, 1f);
                scaleX.setDuration(800);
                scaleY = ObjectAnimator.ofFloat(ivCountTime, "scaleY", 0f, 1f);
                scaleY.setDuration(800);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(scaleX, scaleY);
                animatorSet.start();
                openmp3(time);
            }

            @Override
            public void onFinish() {
                onCancel();
                // Skips audio and navigation if the activity was destroyed while the timer ran,
                // since onDestroy has already released the player.
                if (!isDestroyed()) {
                    // 暂停倒计时音频
                    mediaPlayer.pause();

                    // 第一种情况：使用定位得到的位置信息
                    if (LocationChanged) {
                        // A fix with a non-empty country takes precedence over the locale, and
                        // isMainLand picks the map screen.
                        startActivity(isMainLand ? TrackActivity.class : TrackGoogleActivity.class, "key_ExerciseMode", position);
                    } else {

                        // 第二种情况：获取本地位置信息
                        Locale locale = getResources().getConfiguration().locale;
                        // getCountry gives the region code, e.g. "CN" for zh_CN, which lowercases
                        // to "cn" and opens TrackActivity; "TW" or "US" open TrackGoogleActivity.
                        String language = locale.getCountry();
                        if (language.toLowerCase().equals("cn")) {    //是大陆用高德地图
                            startActivity(TrackActivity.class, "key_ExerciseMode", position);
                        } else {    //是其他地区用谷歌
                            startActivity(TrackGoogleActivity.class, "key_ExerciseMode", position);
                        }
                    }
                    // Finishing here keeps the countdown out of the back stack once the track
                    // screen is up.
                    finish();
                }
            }

            @Override
            public void onCancel() {

            }
        }) {
        }.start();
        // Sent once per countdown start, with step state enabled.
        StepModel stepModel = new StepModel();
        stepModel.setStepState(true);
        sendData(SendCmdState.SET_STEP_MODEL,stepModel);
    }


    /**
     * Not cancelable, so only its two buttons close it; the negative button has no listener and
     * just dismisses.
     */
    private void showEnableGps() {
        new AlertDialog.Builder(CountDownActivity.this, R.style.appalertdialog)
                .setTitle(R.string.open_gps_setting_title)
                .setMessage(R.string.open_gps_setting_content)
                .setNegativeButton(getString(R.string.access_no), null)
                .setPositiveButton(getString(R.string.access_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system location-source settings, returning under
                        // GPS_REQUEST_CODE.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, GPS_REQUEST_CODE);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Bound by the generated view binding, whose listener filters rapid repeat taps.
     */
    @OnClick(R.id.iv_count_start)
    public void onViewClicked() {
        // 申请位置权限，获得后开始倒计时
        requestPermissions();
    }

    /**
     * Runs the base handling first; a Set_EXERCISE_MODE reply clears startExercise and sends a new
     * ExerciseMode with enable status 0x01, other commands are ignored here.
     */
    @Override
    public void dataCallback(Map<String, String> map, SendCmdState cmdEnum) {
        super.dataCallback(map, cmdEnum);
        switch (cmdEnum) {
            case Set_EXERCISE_MODE:
                startExercise = false;
                ExerciseMode exerciseMode=new ExerciseMode();
                exerciseMode.setEnableStatus(0x01);
                sendData(SendCmdState.Set_EXERCISE_MODE, exerciseMode);
                break;

            default:
                break;
        }
    }

    //初始化检测gps位置信息
    private void initLocation() {
        aMapLocationClient = new AMapLocationClient(this);
        aMapLocationClient.setLocationListener(this);
        //设置定位参数
        AMapLocationClientOption locationClientOptions = new AMapLocationClientOption();
        // One fix only, in high-accuracy mode; another fix needs startLocation again, as granted()
        // does.
        locationClientOptions.setOnceLocation(true);
        locationClientOptions.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClient.setLocationOption(locationClientOptions);
        //启动定位
        aMapLocationClient.startLocation();
    }

    /**
     * True when the latest fix reported a non-empty country; a later fix with an empty country
     * sets it back to false.
     */
    boolean LocationChanged = false;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // E.g. country "中国" with any other city code gives true; any other country, or city code
        // "1852", gives false.
        isMainLand = "中国".equals(aMapLocation.getCountry()) && !"1852".equals(aMapLocation.getCityCode());
        Log.i(TAG, "onLocationChanged: " + aMapLocation.getCountry());
        LocationChanged = !TextUtils.isEmpty(aMapLocation.getCountry());
    }


    /**
     * Only the granted path acts: denial or never-ask-again leaves the start image visible so the
     * user can tap again.
     */
    private void requestPermissions() {
        PermissionsUtil.requestPermissions(this, new PermissionsUtil.PermissionListener() {
            @Override
            public void granted(String s) {
                // Location restarts first so a fresh fix can land before the timer ends, then the
                // countdown starts, then the location-service check runs.
                aMapLocationClient.startLocation();
                startCountDown();
                startMode();
            }

            @Override
            public void NeverAskAgain() {

            }

            @Override
            public void disallow(String s) {

            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }


    /**
     * When location services are off, the GPS dialog appears over the already running countdown,
     * and startExercise keeps its old value.
     */
    private void startMode() {
        if (!PermissionsUtil.isLocServiceEnable(this)) {
            showEnableGps();
            return;
        }
        startExercise = true;
    }


    private MediaPlayer mediaPlayer;

    /**
     * Times 1 to 3 pick the Chinese or English clip for that number. Any other value replays the
     * current player. A playing player is stopped and released; an idle one is released when a
     * new clip replaces it.
     */
    private void openmp3(int Time) {
        try {
            // A clip still playing from the previous tick is cut off and freed before the next one
            // is created.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            } else if (Time >= 1 && Time <= 3) {
                mediaPlayer.release();
            }
            switch (Time) {
                case 1:
                    mediaPlayer = Utils.isZh(this) ? MediaPlayer.create(CountDownActivity.this, R.raw.one) : MediaPlayer.create(CountDownActivity.this, R.raw.one_en);
                    break;
                case 2:
                    mediaPlayer = Utils.isZh(this) ? MediaPlayer.create(CountDownActivity.this, R.raw.two) : MediaPlayer.create(CountDownActivity.this, R.raw.two_en);
                    break;
                case 3:
                    mediaPlayer = Utils.isZh(this) ?  MediaPlayer.create(CountDownActivity.this, R.raw.there) : MediaPlayer.create(CountDownActivity.this, R.raw.three_en);
                    break;
                default:
                    break;
            }
            // Starts the new clip, or replays the kept player for times outside 1 to 3.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
