package com.zallelin.jclifexd.activity;

import android.os.Bundle;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.fragment.SignInFragment;
import com.zallelin.jclifexd.model.ActionData;
import com.zallelin.jclifexd.utils.RxBus;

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

    /** Hands the new account to the login form, as FindPasswordActivity does after a reset. */
    @Override
    protected void finishSignIn() {
        if (isFinishing()) return;
        RxBus.getInstance().sendAction(ActionData.FinishSignIn);
        finish();
    }
}
