package com.zallelin.jclifexd.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

/**
 * Strava's sign-in page. When Strava sends the browser back to the app's address with a code, the
 * code is kept ("KEY_STRAVA_CODE_02") and the screen closes with the result 124, on which the
 * third-party data screen starts the upload.
 */
public class StravaWebActivity extends BaseActivity {

    public static final int RESULT_STRAVA = 124;
    private static final String REDIRECT = "https://www.zallelin.example/strava";
    private static final String AUTHORIZE = "https://www.strava.com/oauth/mobile/authorize?client_id=0&response_type=code"
            + "&approval_prompt=auto&scope=activity:write&redirect_uri=" + Uri.encode(REDIRECT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((Button) findViewById(R.id.bt_device_title)).setText("Strava");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handle(url);
            }
        });
        webView.loadUrl(AUTHORIZE);
    }

    /** Takes the code from the address Strava returns to; true when it was that address. */
    boolean handle(String url) {
        if (!url.startsWith(REDIRECT)) {
            return false;
        }
        String code = Uri.parse(url).getQueryParameter("code");
        if (code != null) {
            SharedPreferenceUtils.setSpString("KEY_STRAVA_CODE_02", code);
            setResult(RESULT_STRAVA);
        }
        finish();
        return true;
    }
}
