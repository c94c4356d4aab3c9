/*
 * Hosts the login screen inside a FrameLayout. onCreate binds views, makes the status bar
 * translucent and, if setStatusBarDarkTheme returns false, gives it a fixed color instead. It then
 * adapts the layout to notched screens and adds LoginFragment on first creation only.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.fragment.LoginFragment;
import com.zallelin.jclifexd.utils.StatusBarUtil;
import com.wcl.notchfit.NotchFit;
import com.wcl.notchfit.args.NotchScreenType;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.FrameLayout)
    FrameLayout FrameLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginer);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xFF012E3D);
        }
        NotchFit.fit(this, NotchScreenType.TRANSLUCENT, null);
        // On recreation the fragment manager restores the existing LoginFragment, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.FrameLayout, new LoginFragment()).commit();
        }
    }


}
