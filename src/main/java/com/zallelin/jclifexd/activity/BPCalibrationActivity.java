/*
 * Stores the user's systolic and diastolic pressure, typed by hand, in shared preferences under
 * "KEY_BP_HIGH_02" and "KEY_BP_LOW_02". The fields are prefilled from those keys when a high value
 * has been saved, and the submit button validates, saves both values and closes the screen.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

/**
 * The user's own blood pressure, measured with a cuff, as the reference the watch's readings are
 * compared with ("KEY_BP_HIGH_02", "KEY_BP_LOW_02").
 */
public class BPCalibrationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp_calibration);
        ((Button) findViewById(R.id.bt_device_title)).setText(R.string.bp);
        final EditText high = findViewById(R.id.et_bp_high);
        final EditText low = findViewById(R.id.et_bp_low);
        // A default of 0 marks nothing saved; only then are both fields left empty, and the low
        // field is filled only together with the high one.
        int storedHigh = SharedPreferenceUtils.getInteger("KEY_BP_HIGH_02", 0);
        if (storedHigh > 0) {
            high.setText(String.valueOf(storedHigh));
            low.setText(String.valueOf(SharedPreferenceUtils.getInteger("KEY_BP_LOW_02", 0)));
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.bt_bp_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must have text before parsing.
                if (TextUtils.isEmpty(high.getText()) || TextUtils.isEmpty(low.getText())) {
                    showToast(getString(R.string.fill_all_info));
                    return;
                }
                int highValue = Integer.parseInt(high.getText().toString());
                int lowValue = Integer.parseInt(low.getText().toString());
                // The high value must exceed the low one: 120 over 80 is saved, while 80 over 120
                // or 90 over 90 is refused with the same toast as an empty field.
                if (highValue <= lowValue) {
                    showToast(getString(R.string.fill_all_info));
                    return;
                }
                // Both keys are written together, so a stored high value always comes with the low
                // value entered beside it.
                SharedPreferenceUtils.setSpInteger("KEY_BP_HIGH_02", highValue);
                SharedPreferenceUtils.setSpInteger("KEY_BP_LOW_02", lowValue);
                showToast(getString(R.string.submit_successfully));
                finish();
            }
        });
    }
}
