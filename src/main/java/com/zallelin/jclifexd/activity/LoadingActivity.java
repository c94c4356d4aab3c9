/*
 * Splash screen that picks the next screen from two stored flags. On a first run it starts
 * ProvicyActivity for a result and moves on to LoginActivity only when that result is RESULT_OK.
 * On later runs it waits 1500 ms on a Handler, then opens MainActivity if the login flag is set or
 * LoginActivity if not, and finishes. onDestroy removes pending callbacks so a delayed start
 * cannot fire after the activity is gone.
 */
package com.zallelin.jclifexd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchScreenType;

public class LoadingActivity extends Activity {
    private static final String TAG = "LoadingActivity";
    Handler handler;
    private Class<? extends BaseActivity> nextActivity;

    int requestCode = 222;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When missing, the login flag reads as false and the first-run flag as true, so a fresh
        // install takes the first-run path to the privacy screen.
        boolean islogin = (boolean) SharedPreferenceUtils.getBoolean("lOGIN_02", false);
        boolean isFrist = (boolean) SharedPreferenceUtils.getBoolean("KEY_Is_First_02", true);
        if (islogin) {
            // The theme is set before setContentView so it applies to the inflated layout.
            setTheme(R.style.AppSplash_ZALLELIN_ER);
        } else {
            setTheme(R.style.AppSplash_ZALLELIN);
        }
        setContentView(R.layout.activity_loading);
        NotchFit.fit(this, NotchScreenType.FULL_SCREEN, null);
        handler = new Handler();
        if (isFrist){
            setTheme(R.style.AppSplash_ZALLELIN);
            nextActivity=BindDeviceActivity.class;
            showPrivacy();
        } else {
            // The delayed Runnable reads nextActivity when it fires, after the 1500 ms wait.
            nextActivity=islogin?MainActivity.class:LoginActivity.class;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent=new Intent(LoadingActivity.this,nextActivity);
                    startActivity(intent);
                    finish();
                }},1500);
        }
    }
    private void showPrivacy() {
        Intent intent = new Intent(LoadingActivity.this, ProvicyActivity.class);
        // The request code 222 pairs this launch with the check in onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            // Any other result code leaves this screen open without navigating anywhere.
            if (resultCode == Activity.RESULT_OK) { // 同意协议
                startActivity(new Intent(LoadingActivity.this, LoginActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // handler is always created in onCreate, so it is non-null here; passing null removes
        // every pending callback and message.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
