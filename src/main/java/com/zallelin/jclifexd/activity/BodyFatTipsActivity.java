/*
 * Shows a web page whose URL and title come from the launching intent's "BodyFatUrl" and
 * "KEY_Title" extras. ButterKnife binds the views, and the back arrow closes the screen.
 */
package com.zallelin.jclifexd.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zallelin.jclifexd.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * A page about a body value: the URL "BodyFatUrl" under the title "KEY_Title".
 */
public class BodyFatTipsActivity extends BaseActivity {

    @BindView(R.id.bt_device_title)
    Button btDeviceTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        btDeviceTitle.setText(getIntent().getStringExtra("KEY_Title"));
        // With a WebViewClient set, links followed in the page open in this WebView instead of
        // being handed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("BodyFatUrl");
        // Without the URL extra the WebView is left blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
