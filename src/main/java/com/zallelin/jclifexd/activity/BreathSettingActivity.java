/*
 * Lets the user pick a breathing level (1 to 3) and a duration, both stored as integers in shared
 * preferences under KEY_level and KEY_DURATION. init first restores the saved values to the two
 * radio groups, with 1 as the default, and only then attaches listeners. Because of that order,
 * restoring writes nothing back and does not open the dialog. Choosing the fifth duration button
 * opens a reusable BreathCustomizeDialog instead of saving a value.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.zallelin.jclifexd.view.BreathCustomizeDialog;

public class BreathSettingActivity extends BaseActivity {

    public static final String KEY_DURATION="KEY_DURATION";
    public static final String KEY_level="KEY_level";
    @BindView(R.id.radioGroup_level)
    RadioGroup radioGroupLevel;
    @BindView(R.id.radioGroup_duration)
    RadioGroup radioGroupDuration;
    private BreathCustomizeDialog breathCustomizeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breath_setting);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        int duration = SharedPreferenceUtils.getInteger(KEY_DURATION, 1);
        int level =SharedPreferenceUtils.getInteger(KEY_level,1);
        // Durations 1 to 4 are mapped to a button id by name at runtime, for example 3 becomes
        // "radioButton_duration3". Values of 5 or more select the fifth button, and 0 or negative
        // values select nothing.
        if (duration != 0&&duration<5) {
            int id = getResources().getIdentifier("radioButton_duration"+duration, "id", getPackageName());
            radioGroupDuration.check(id);
        }else if(duration>=5){
            radioGroupDuration.check(R.id.radioButton_duration5);
        }
        // A stored level outside 1 to 3 leaves the level group unchecked.
        if (level == 1) {
            radioGroupLevel.check(R.id.radioButton_Beginner);
        } else if (level == 2) {
            radioGroupLevel.check(R.id.radioButton_Junior);
        } else if (level == 3) {
            radioGroupLevel.check(R.id.radioButton_Skilled);
        }

        radioGroupLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               int level;
                // Any id not listed falls back to level 1, so a level is always saved.
                switch (checkedId) {
                    case R.id.radioButton_Beginner:
                        level=1;
                        break;
                    case R.id.radioButton_Junior:
                        level=2;
                        break;
                    case R.id.radioButton_Skilled:
                        level=3;
                        break;
                    default:
                        level=1;
                }
                SharedPreferenceUtils.setSpInteger(KEY_level,level);
            }
        });
        radioGroupDuration.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // duration stays 0 for the fifth button and for unknown ids, so the check below
                // saves nothing in those cases.
                int duration=0;
                switch (checkedId) {
                    case R.id.radioButton_duration1:
                        duration =1;
                        break;
                    case R.id.radioButton_duration2:
                        duration = 2;
                        break;
                    case R.id.radioButton_duration3:
                        duration = 3;
                        break;
                    case R.id.radioButton_duration4:
                        duration = 4;
                        break;
                    case R.id.radioButton_duration5:
                        showCustomInputDialog();
                        break;
                    default:

                }
                if(duration!=0){
                    SharedPreferenceUtils.setSpInteger(KEY_DURATION, duration);

                }
            }
        });
    }
    private void showCustomInputDialog(){
        // The dialog is created on first use and reused for every later selection.
        if(breathCustomizeDialog==null){
            breathCustomizeDialog=new BreathCustomizeDialog(this,R.style.zallelinDialog_style);
        }
        breathCustomizeDialog.show();
    }
    @OnClick(R.id.iv_breath_setting_off)
    public void onViewClicked() {
        finish();
    }
}
