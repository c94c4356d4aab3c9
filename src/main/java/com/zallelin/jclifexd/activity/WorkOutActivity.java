/*
 * Runs a live workout screen. On create it binds the views, sets up a whole-percent formatter and
 * starts a five-second timer that writes a heart packet to the device through BleManager. Exercise
 * data arrives through dataCallback, which parses heart rate, calories and elapsed time from the
 * map and feeds them to the circle progress view, the percentage labels and the three buttons. The
 * calorie and time goals come from shared preferences that WorkOutSettingActivity writes.
 * Confirming the off dialog, and destroying the screen, each send an exercise-mode command with
 * the disable status, and onDestroy also disposes the timer.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.ExerciseMode;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.utils.DateUtil;
import com.zallelin.jclifexd.utils.HealthDataUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.utils.Utils;
import com.zallelin.jclifexd.view.GymCircleProgress;
import com.zallelin.jclifexd.view.TipsDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WorkOutActivity extends BaseActivity {

    @BindView(R.id.bt_workout_cal)
    Button btWorkoutCal;
    @BindView(R.id.bt_workout_time)
    Button btWorkoutTime;
    @BindView(R.id.bt_workout_hr)
    Button btWorkoutHr;
    @BindView(R.id.iv_workout_off)
    ImageView ivWorkoutOff;
    @BindView(R.id.iv_workout_setting)
    ImageView ivWorkoutSetting;
    @BindView(R.id.GymCircleProgress)
    GymCircleProgress GymCircleProgress;
    @BindView(R.id.tv_cal)
    TextView tvCal;
    @BindView(R.id.tv_cal_progress)
    TextView tvCalProgress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_progress)
    TextView tvTimeProgress;
    @BindView(R.id.tv_hr_level)
    TextView tvHrLevel;

    /**
     * heartArray and hrColorArrays are indexed by the same heart range value in showHrData, so
     * both resources need an entry for every range HealthDataUtils.getHeartRange can return.
     */
    @BindArray(R.array.heartRange_array)
    String[] heartArray;
    @BindArray(R.array.hr_color1810_arrays)
    int[] hrColorArrays;

    @BindString(R.string.yoga_cal_laber)
    String yogaCalLabel;

    @BindString(R.string.yoga_hr_laber)
    String yogaHrLabel;

    @BindString(R.string.yoga_time_label)
    String yogaTimeLabel;
    @BindString(R.string.yoga_time_label2)
    String yogaTimeLabel2;
    private TipsDialog tipsDialog;

    /**
     * These preference keys are shared with WorkOutSettingActivity, which writes the same strings
     * as literals. KEY_WORKOUT_CAL holds the calorie goal (default 180) and KEY_WORKOUT_TIME holds
     * a count that showTimeData multiplies by 3600 (default 1).
     */
    public static final String KEY_WORKOUT_CAL = "KEY_WORKOUT_CAL";
    public static final String KEY_WORKOUT_TIME = "KEY_WORKOUT_TIME";
    /**
     * Holds the interval subscription captured in onSubscribe. startTimer checks it to avoid a
     * second timer, and onDestroy disposes it.
     */
    Disposable disposableTimer;
    private NumberFormat numberFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_out);
        ButterKnife.bind(this);
        setHiddenBack(true);
        // The percent format keeps no fractional digits, so a ratio of 0.456 is shown as 46%.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMaximumFractionDigits(0);
        startTimer();
    }

    @OnClick({R.id.iv_workout_off, R.id.iv_workout_setting})
    public void onViewClicked(View view) {
        // Clicks for which Utils.isFastClick returns true are dropped before the view id is
        // inspected.
        if (Utils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_workout_off:
                showTipsDialog();
                break;
            case R.id.iv_workout_setting:
                startActivity(WorkOutSettingActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the device to leave the exercise mode whenever the screen is destroyed. This
        // includes the dialog's confirm path, which has already sent the same command before
        // calling finish.
        enableMode(false);
        unSubscribe(disposableTimer);
    }

    private void showTipsDialog() {
        // The dialog is built once and reused, so later clicks only show it again.
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(this, R.style.zallelinDialog_style);
            tipsDialog.setTitle(getString(R.string.Attention));
            tipsDialog.setContent(getString(R.string.Attention_gym_tips));
            tipsDialog.setConfimText(getString(R.string.ok));
            tipsDialog.setTipsConfimListener(new TipsDialog.TipsConfimListener() {
                @Override
                public void onConfim() {
                    // Confirming sends the disable exercise-mode command and then closes the
                    // screen.
                    enableMode(false);
                    finish();


                }
            });
        }
        tipsDialog.show();
    }

    @Override
    public void dataCallback(Map<String, String> map, SendCmdState state) {
        super.dataCallback(map, state);
        switch (state) {
            case ACTIVITY_EXERCISE_DATA:
                // Every exercise packet must carry all three keys with numeric text, because each
                // value is parsed with valueOf on every update.
                String hart = map.get("KExerciseHeart");
                String cal = map.get("KExerciseCal");
                String time = map.get("ExerciseTime");
                // A heart value of exactly 255 closes the screen without updating any view.
                if (Float.valueOf(hart)==255){
                    finish();
                    return;
                }

                showCalData(Float.valueOf(cal));
               showHrData(Integer.valueOf(hart));
                // Each button shows the number followed by its label, and getKcalSpannable shrinks
                // the label part.
                btWorkoutCal.setText(getKcalSpannable(cal +yogaCalLabel,yogaCalLabel));
                btWorkoutHr.setText(getKcalSpannable(hart +yogaHrLabel,yogaHrLabel));
                String timeLabel;
                // An elapsed value above 3600 selects the second time label. At exactly 3600 the
                // first label is still used.
                if (Long.valueOf(time) > 3600) {
                    timeLabel = yogaTimeLabel2;
                } else {
                    timeLabel = yogaTimeLabel;
                }
                showTimeData(Integer.valueOf(time));
                btWorkoutTime.setText(getKcalSpannable(  DateUtil.getSportAxieTime(Integer.valueOf(time)) + timeLabel, timeLabel));
                break;

        }

    }
    /**
     * Finds the first occurrence of label in the text and gives that range an absolute size of 15.
     * For a three-digit value followed by the label, the span runs from index 3 to 3 plus the
     * label length. The label must occur in the text, because a -1 index would give setSpan an
     * invalid range.
     */
    private Spannable getKcalSpannable(String cal,String label){

        int  indexOf = cal.indexOf(label);
        int start = indexOf;
        int end_cal = start + label.length();
        SpannableString spannableString = new SpannableString(cal);
        setSizeSpannable(spannableString, start, end_cal, 15);
        return spannableString;

    }
    private void setSizeSpannable(Spannable spannable, int start, int end, int size) {
        // The true flag makes the size density-independent. SPAN_EXCLUSIVE_INCLUSIVE lets text
        // appended at the end take the span.
        spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


    }


    // Sends an empty heart packet to the device every 5 seconds while the workout runs.
    public void startTimer() {
        // Returns early while a live subscription exists, so repeated calls do not start parallel
        // timers.
        if (disposableTimer!=null&&!disposableTimer.isDisposed()) return;
        // The first tick comes five seconds after subscribing, and every tick is delivered on the
        // main thread before the packet is written.
        Observable.interval(5,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the disposable here is what lets startTimer and onDestroy find
                        // the subscription.
                        disposableTimer=d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        BleManager.getInstance().writeValue(SingleDealData.sendHeartPackage(0,0,0));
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
     * Builds an ExerciseMode with status 1 when enabling and 4 otherwise, always with mode 6, and
     * sends it through sendData. This class only calls it with false.
     */
    private void enableMode(boolean enable) {
        ExerciseMode exerciseMode = new ExerciseMode();
        exerciseMode.setEnableStatus(enable?1:4);
        exerciseMode.setExerciseMode(6);
        sendData(SendCmdState.Set_EXERCISE_MODE,exerciseMode);
    }

    private void showCalData(float tmpCal) {
        // Divides by the saved calorie goal, which defaults to 180. For example, 90 against 180
        // gives 0.5, shown as 50%. Ratios above 1 pass through unchanged, so 270 against 180 reads
        // 150%.
        float totleCal = SharedPreferenceUtils.getFloat(KEY_WORKOUT_CAL, 180);
        float f = tmpCal / totleCal;
        String progress = numberFormat.format(f);
        GymCircleProgress.setProgressCal(f);
        tvCalProgress.setText(progress);
    }

    private void showHrData(int hrData) {
        int maxHr = HealthDataUtils.getMaxHr();
        // Heart progress is the ratio to HealthDataUtils.getMaxHr. It has no percentage label,
        // only the ring plus the range text and colour.
        float f = (float) hrData / (float) maxHr;
        GymCircleProgress.setProgressHeart(f);
        int heartRange = HealthDataUtils.getHeartRange((float) hrData);
        tvHrLevel.setTextColor(hrColorArrays[heartRange]);
        tvHrLevel.setText(heartArray[heartRange]);
    }

    private void showTimeData(int tmpTime) {

        // The saved count is multiplied by 3600. With the default of 1, an elapsed value of 1800
        // gives 0.5, shown as 50%.
        float duration = (float) SharedPreferenceUtils.getInteger(KEY_WORKOUT_TIME, 1) * 60 * 60;
        float f = (float) tmpTime / duration;
        String progress = numberFormat.format(f);
        GymCircleProgress.setProgressTime(f);
        tvTimeProgress.setText(progress);
    }


}
