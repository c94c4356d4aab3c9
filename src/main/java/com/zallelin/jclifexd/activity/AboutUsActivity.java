/*
 * Shows the app's name as its title and BuildConfig.VERSION_NAME after the App_Version label. Its
 * two buttons hand HelpActivity or GetSupportActivity to BaseActivity's startActivity, and the
 * back arrow closes the screen.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zallelin.jclifexd.BuildConfig;
import com.zallelin.jclifexd.R;

/**
 * The app's name and version, and the way to its help and support pages.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below. Without it they return
        // null and the casts and listeners throw.
        setContentView(R.layout.activity_about_us);
        ((Button) findViewById(R.id.bt_device_title)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.App_Version) + " " + BuildConfig.VERSION_NAME);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends this activity, as the system back key would.
                finish();
            }
        });
        findViewById(R.id.bt_about_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HelpActivity.class);
            }
        });
        findViewById(R.id.bt_about_support).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GetSupportActivity.class);
            }
        });
    }
}
