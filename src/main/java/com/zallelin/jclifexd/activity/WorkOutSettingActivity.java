/*
 * Lets the user pick two workout goals with radio groups and saves each choice to shared
 * preferences as soon as it changes. init first reads the stored values and checks the matching
 * buttons, then attaches the listeners, so restoring the selection writes nothing back. The level
 * group writes 1, 2 or 3 under KEY_WORKOUT_TIME, which WorkOutActivity multiplies into its time
 * goal. The duration group writes 180, 360 or 540 under KEY_WORKOUT_CAL, which WorkOutActivity
 * uses as the calorie goal.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

public class WorkOutSettingActivity extends AppCompatActivity {


    @BindView(R.id.iv_breath_setting_off)
    ImageView ivBreathSettingOff;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.radioButton_Beginner)
    RadioButton radioButtonBeginner;
    @BindView(R.id.radioButton_Junior)
    RadioButton radioButtonJunior;
    @BindView(R.id.radioButton_Skilled)
    RadioButton radioButtonSkilled;
    @BindView(R.id.radioGroup_level)
    RadioGroup radioGroupLevel;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.radioButton_duration1)
    RadioButton radioButtonDuration1;
    @BindView(R.id.radioButton_duration2)
    RadioButton radioButtonDuration2;
    @BindView(R.id.radioButton_duration3)
    RadioButton radioButtonDuration3;
    @BindView(R.id.radioGroup_duration)
    RadioGroup radioGroupDuration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_out_setting);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // These are the same literal strings as WorkOutActivity's key constants, with the same
        // defaults of 180 and 1.
        float data = SharedPreferenceUtils.getFloat("KEY_WORKOUT_CAL", 180);
        int level = SharedPreferenceUtils.getInteger("KEY_WORKOUT_TIME", 1);
        // Any stored level other than 1 or 2 selects Skilled.
        if (level==1){
            radioGroupLevel.check(R.id.radioButton_Beginner);
        }else if (level==2){
            radioGroupLevel.check(R.id.radioButton_Junior);
        }else {
            radioGroupLevel.check(R.id.radioButton_Skilled);
        }
        // Exact float comparison matches here because this screen only writes 180, 360 or 540. Any
        // other stored value selects the third button.
        if (data==180) {
            radioGroupDuration.check(R.id.radioButton_duration1);
        } else if (data==360) {
            radioGroupDuration.check(R.id.radioButton_duration2);
        } else {
            radioGroupDuration.check(R.id.radioButton_duration3);
        }
        // The listeners are attached after the checks above, so the restored selection is not
        // saved again.
        radioGroupLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stays 1 if the checked id matches none of the three buttons.
                int levelId = 1;
                switch (checkedId) {
                    case R.id.radioButton_Beginner:
                        levelId = 1;
                        break;
                    case R.id.radioButton_Junior:
                        levelId = 2;
                        break;
                    case R.id.radioButton_Skilled:
                        levelId = 3;
                        break;


                }
                SharedPreferenceUtils.setSpInteger("KEY_WORKOUT_TIME", levelId);
            }
        });
        radioGroupDuration.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Stays 180 if the checked id matches none of the three duration buttons.
                float progressId = 180;
                switch (checkedId) {
                    case R.id.radioButton_duration1:
                        progressId = 180;
                        break;
                    case R.id.radioButton_duration2:
                        progressId = 360;
                        break;
                    case R.id.radioButton_duration3:
                        progressId = 540;
                        break;


                }
                SharedPreferenceUtils.setSpFloat("KEY_WORKOUT_CAL", progressId);
            }
        });
    }


    @OnClick(R.id.iv_breath_setting_off)
    public void onViewClicked() {
        finish();
    }
}
