/*
 * Runs a timed guided-breathing session on screen while switching a connected BLE device into and
 * out of its breathing exercise mode. A start click reads the duration in minutes, runs a 3-2-1-0
 * countdown, then a 12-second warm-up pulse, then a grow/hold/shrink loop paced by the saved
 * level, alongside a per-second countdown clock and a heart packet written every second. The
 * isFinish flag is the shared state: it is cleared when the warm-up begins and set by Complete.
 * Every animation listener checks it before chaining the next step, which is how the loops stop.
 * Heart-rate values arrive through dataCallback, and a reading of 255 ends the session early.
 */
package com.zallelin.jclifexd.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.TipsDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BreathStartActivity extends BaseActivity {
    private static final String TAG = "BreathStartActivity";
    @BindView(R.id.iv_breath_off)
    ImageView ivBreathOff;
    @BindView(R.id.iv_breath_setting)
    ImageView ivBreathSetting;
    @BindView(R.id.iv_breath_bg)
    ImageView ivBreathBg;
    @BindView(R.id.bt_breath_start)
    Button btBreathStart;
    @BindView(R.id.iv_breath_anim)
    ImageView ivBreathAnim;
    @BindView(R.id.tv_countTimer)
    TextView tvCountTimer;
    @BindView(R.id.tv_prepare)
    TextView tvPrepare;
    @BindView(R.id.tv_breath_level)
    TextView tvBreathLevel;
    @BindView(R.id.tv_prepare_countDown)
    TextView tvPrepareCountDown;
    @BindView(R.id.iv_breath_hr)
    ImageView idBreathHr;
    @BindView(R.id.tv_breath_hrvalue)
    TextView tvBreathHrvalue;
    @BindView(R.id.tv_hr_label)
    TextView tvHrLabel;
    private AnimationDrawable animationDrawable;
    /**
     * Scale factors for the breathing circle: it pulses between half its size and 3.6 times its
     * size, pivoting on its centre.
     */
    float scaleValue = 3.6f;
    float startValue = 0.5f;
    /**
     * Subscriptions for the prepare countdown, the session clock and the heart packet stream; all
     * three are disposed in onDestroy.
     */
    Disposable disposablePrepare;
    Disposable disposable;
    Disposable disposableHeartPackage;
    private boolean startMeasure;
    /**
     * True while idle; cleared when the warm-up starts and set again by Complete. Animation
     * listeners test it before starting the next phase, so setting it halts the breathing loop
     * after the current phase.
     */
    boolean isFinish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_srart);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.iv_breath_off, R.id.iv_breath_setting, R.id.bt_breath_start})
    public void onViewClicked(View view) {

        if (!Utils.isFastClick()) {

            switch (view.getId()) {
                case R.id.iv_breath_off:
                    // The warning dialog only appears once the warm-up has begun; during the 3-2-1
                    // countdown isFinish is still true and the screen closes at once.
                    if (!isFinish) {
                        showTipsDialog();
                    } else {
                        finish();
                    }
                    break;
                case R.id.iv_breath_setting:
                    startActivity(BreathSettingActivity.class);

                    break;
                case R.id.bt_breath_start:
                    startBreath();


                    break;
            }
        }
    }

    private void startBreath() {
        // Session length in minutes, defaulting to 1 when never saved; a value of 0 blocks the
        // start with a prompt.
        int time = SharedPreferenceUtils.getInteger("KEY_DURATION", 1);
        if (time == 0) {
            ScreenUtils.showSetSuccessFul(ivBreathAnim, getString(R.string.Please_set_the_time_first));

            return;
        }
        startMeasure = !startMeasure;
        tvPrepare.setVisibility(View.VISIBLE);
        tvPrepareCountDown.setVisibility(View.VISIBLE);
        // Hiding the start button keeps a second session from being started until Complete shows
        // it again.
        btBreathStart.setVisibility(View.GONE);

        // Emits 0, 1, 2, 3 one second apart, the first immediately; onNext shows them as 3, 2, 1,
        // 0, since 2 - (n - 1) gives 3 for 0 and 0 for 3.
        Observable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposablePrepare = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvPrepareCountDown.setText(String.valueOf(2 - (aLong - 1)));


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // From here on, closing the screen asks for confirmation, and the device
                        // is told to enter breathing mode before the warm-up pulse starts.
                        isFinish = false;
                        tvBreathLevel.setVisibility(View.VISIBLE);
                        tvBreathLevel.setText(R.string.Get_Ready);
                        tvPrepare.setVisibility(View.GONE);
                        tvPrepareCountDown.setVisibility(View.GONE);
                        ivBreathAnim.setVisibility(View.VISIBLE);
                        enableMode(true);
                        startPreAnim(time);

                    }
                });

    }

    private void startPreAnim(int time) {
        // The pivot is given in absolute pixels as half the view's current width and height, so
        // the circle grows from its centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(startValue, scaleValue, startValue, scaleValue, Animation.ABSOLUTE,
                ivBreathAnim.getWidth() / 2f, Animation.ABSOLUTE, ivBreathAnim.getHeight() / 2f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        // Five reverse repeats give six 2-second runs: grow, shrink, grow, shrink, grow, shrink.
        // That is 12 seconds in total, ending back at half size.
        scaleAnimation.setRepeatCount(5);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If the session ended during the warm-up, neither the breathing loop nor the
                // clock is started.
                if (!isFinish) {
                    startPractice();
                    startTimer(time);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        ivBreathAnim.startAnimation(scaleAnimation);
    }

    /**
     * Start offset in milliseconds before the shrink phase, also used as the delay before the
     * shrink label appears; only level 3 sets it above 0.
     */
    private int dely;

    private void startPractice() {
        // The level picks the phase lengths. Level 2 grows for 5500 ms and shrinks for 4000 ms,
        // 9.5 s a breath. Level 3 grows for 2500 ms, holds 2500 ms and shrinks for 5000 ms, 10 s.
        // Any other value grows and shrinks for 4000 ms each, 8 s.
        int level = SharedPreferenceUtils.getInteger("KEY_level", 1);
        dely = 0;
        int exhale = 2500;//呼气
        int inhale = 4000;//吸气
        if (level == 2) {
            exhale = 5500;
        } else if (level == 3) {
            inhale = 5000;
            dely = 2500;
        } else {
            exhale = 4000;
        }
        ScaleAnimation forwadAnimator = new ScaleAnimation(startValue, scaleValue, startValue, scaleValue, Animation.ABSOLUTE,
                ivBreathAnim.getWidth() / 2f, Animation.ABSOLUTE, ivBreathAnim.getHeight() / 2f);
        forwadAnimator.setDuration(exhale);
        ScaleAnimation reverseAnimator = new ScaleAnimation(scaleValue, startValue, scaleValue, startValue, Animation.ABSOLUTE,
                ivBreathAnim.getWidth() / 2f, Animation.ABSOLUTE, ivBreathAnim.getHeight() / 2f);
        reverseAnimator.setDuration(inhale);
        reverseAnimator.setStartOffset(dely);
        // The two animations start each other from their end callbacks, forming a loop that runs
        // until isFinish becomes true.
        forwadAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tvBreathLevel.setText(getString(R.string.inhale));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isFinish) {
                    Log.i(TAG, "onAnimationenf: ");
                    // The hold label covers the reverse animation's start offset, if there is one.
                    tvBreathLevel.setText(R.string.hold_breath);
                    ivBreathAnim.startAnimation(reverseAnimator);

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        reverseAnimator.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                Log.i(TAG, "onAnimationStart: ");
                // Posting the exhale label dely ms later keeps the hold label on screen for the
                // same span as the shrink animation's start offset. The isDestroyed check skips
                // the update if the activity has gone in the meantime.
                tvBreathLevel.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isDestroyed())
                            tvBreathLevel.setText(getString(R.string.exhale));
                    }
                }, dely);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isFinish) {
                    ivBreathAnim.startAnimation(forwadAnimator);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivBreathAnim.startAnimation(forwadAnimator);
    }

    /**
     * 呼吸时钟定时器
     */
    private void startTimer(int time) {
        tvCountTimer.setVisibility(View.VISIBLE);
        // Heart packets begin with the session clock and keep going once per second until
        // onDestroy disposes them.
        startHeartPackageTimer();
        // Emitting clockTime + 1 values lets tick 0 show the heart-rate views and GO, while ticks
        // 1 to clockTime show the time left. For a 1-minute session, ticks 1 to 60 show 59 down to
        // 0 seconds.
        final long clockTime = time * 60;
        Observable.intervalRange(0, clockTime + 1, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()) //在主线程中执行回调
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (aLong == 0) {
                            tvBreathHrvalue.setVisibility(View.VISIBLE);
                            tvHrLabel.setVisibility(View.VISIBLE);
                            idBreathHr.setVisibility(View.VISIBLE);
                            tvBreathLevel.setText("GO");
                        } else {
                            tvCountTimer.setText(DateUtil.getSportAxieTime((int) (clockTime - (aLong))));

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // When the clock runs out normally, the idle screen is restored and then
                        // the device is told to leave breathing mode.
                        Complete();
                        enableMode(false);
                    }
                });

    }

    /**
     * Restores the idle layout. Setting isFinish first stops pending animation end callbacks from
     * chaining, and clearAnimation cancels the phase currently running.
     */
    private void Complete() {
        isFinish = true;
        btBreathStart.setVisibility(View.VISIBLE);
        tvBreathHrvalue.setVisibility(View.INVISIBLE);
        tvHrLabel.setVisibility(View.INVISIBLE);
        idBreathHr.setVisibility(View.INVISIBLE);
        tvCountTimer.setVisibility(View.GONE);
        tvBreathLevel.setVisibility(View.GONE);
        ivBreathAnim.clearAnimation();
        ivBreathAnim.setVisibility(View.GONE);
    }

    private void showTipsDialog() {
        TipsDialog tipsDialog = new TipsDialog(this, R.style.zallelinDialog_style);
        tipsDialog.setTitle(getString(R.string.Attention));
        tipsDialog.setContent(getString(R.string.Attention_breath_tips));
        tipsDialog.setConfimText(getString(R.string.ok));

        tipsDialog.setTipsConfimListener(new TipsDialog.TipsConfimListener() {
            @Override
            public void onConfim() {
                // Confirming leaves breathing mode on the device before closing, since a session
                // is running whenever this dialog is shown.
                enableMode(false);
                finish();
            }
        });
        tipsDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unSubscribe(disposable);
        unSubscribe(disposablePrepare);
        unSubscribe(disposableHeartPackage);

    }

    private void enableMode(boolean enable) {
        ExerciseMode exerciseMode = new ExerciseMode();
        // Enable maps to status 1 and disable to status 4 in the exercise-mode command.
        exerciseMode.setEnableStatus(enable ? 1 : 4);
        exerciseMode.setExerciseMode(6); //breath
        sendData(SendCmdState.Set_EXERCISE_MODE, exerciseMode);
    }

    @Override
    public void dataCallback(Map<String, String> dataMap, SendCmdState cmdState) {
        super.dataCallback(dataMap, cmdState);
        switch (cmdState) {
            case ACTIVITY_EXERCISE_DATA:
                String KExerciseHeart = dataMap.get("KExerciseHeart");//心率值
                // Integer.valueOf throws NumberFormatException if the key is missing or its value
                // is not a number.
                int hr = Integer.valueOf(KExerciseHeart);
                // A value of 255 is treated as an end signal: the session clock is disposed so its
                // onComplete never runs, and the screen returns to idle.
                if (hr == 255) {
                    unSubscribe(disposable);
                    Complete();
                    return;
                }
                tvBreathHrvalue.setText(KExerciseHeart);
                break;
            default:
                break;
        }
    }


    private void startHeartPackageTimer() {
        // Returns early while a stream is still active, so repeated sessions share one heart
        // packet interval instead of stacking several.
        if (disposableHeartPackage != null && !disposableHeartPackage.isDisposed()) {
            return;
        }
        Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposableHeartPackage = d;
            }

            @Override
            public void onNext(Long value) {
                // Each tick writes a heart packet built from zero values.
                BleManager.getInstance().writeValue(SingleDealData.sendHeartPackage(0f, 0, 0));
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
