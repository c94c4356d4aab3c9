/*
 * Shows the privacy text as HTML with tappable links and makes the user choose between two
 * buttons. Agreeing stores false under "KEY_Is_First_02", returns RESULT_OK and closes the screen.
 * Disagreeing stores true and ends the whole process. The "type" extra decides whether the home
 * screen is launched before the process ends.
 */
package com.zallelin.jclifexd.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

public class ProvicyActivity extends Activity {
private static final String TAG = "ProvicyActivity";

    @BindView(R.id.tv_proivcy)
    TextView tvProivcy;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_agree)
    Button btAgree;
    @BindView(R.id.bt_unagree)
    Button bt_unagree;
    @BindView(R.id.Read_and_agree)
    TextView Read_and_agree;

    /**
     * Starts as "0" but onCreate overwrites it with the "type" extra, which is null when the
     * launching intent has no such extra.
     */
    String type="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provicy);
        // Must run after setContentView so the bound views exist; until then every @BindView field
        // is null.
        ButterKnife.bind(this);
        //设置隐私文本
        tvProivcy.setText(Html.fromHtml(getString(R.string.provicy)));
        // Without LinkMovementMethod the links in the HTML text would show but not respond to
        // taps.
        tvProivcy.setMovementMethod(LinkMovementMethod.getInstance());
        type = getIntent().getStringExtra("type");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the two buttons are the only way to leave this
        // screen.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            return  true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @OnClick({R.id.bt_agree, R.id.bt_unagree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_agree:
                // The result is set before finish so a caller that used startActivityForResult
                // receives RESULT_OK.
                setResult(RESULT_OK);
                SharedPreferenceUtils.setSpBoolean("KEY_Is_First_02",false);
                finish();
                break;
            case R.id.bt_unagree:
                SharedPreferenceUtils.setSpBoolean("KEY_Is_First_02",true);

                // Only the exact string "0" exits at once with status 0; any other value,
                // including null from a missing extra, starts the home screen first and then exits
                // with status 1.
                if("0".equals(type)){
                    System.exit(0);
                }else {
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    home.addCategory(Intent.CATEGORY_HOME);
                    startActivity(home);
                    System.exit(1);
                }

                break;
        }
    }


}
