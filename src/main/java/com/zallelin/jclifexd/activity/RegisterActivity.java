package com.zallelin.jclifexd.activity;

import android.os.Bundle;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.fragment.SignInFragment;

/**
 * Registering a new account: hosts SignInFragment.
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        findViewById(R.id.rl_title).setVisibility(android.view.View.GONE);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.FrameLayout, new SignInFragment()).commit();
        }
    }
}
