/*
 * Shows one HTML help text chosen by the integer TipsType extra, with a matching title on the
 * header button. onCreate reads the extra, and setTipsString maps it to one of the bound strings,
 * picks a body font from the assets, renders the HTML and makes its links clickable. The share
 * icon is hidden and the back icon closes the screen.
 */
package com.zallelin.jclifexd.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.Utils;

public class HeartTipsActivity extends BaseActivity {
    @BindView(R.id.tv_heart_tips)
    TextView tvHeartTips;
    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Values callers put under the TipsType extra, matched in setTipsString; a value with no case
     * leaves both title and text empty.
     */
    public static final int TipsType_HRV=1;
    public static final int TipsType_Stress=3;
    public static final int TipsType_Heart=0;
    public static final int TipsType_BLOOD =2;
    public static final int TipsType_BMI=6;
    public static final int TipsType_ActivityHeart=4;
    public static final int TipsType_SleepHeart=5;
    public static final int TipsType_ECG=7;
    public static final int TipsType_Service=8;

    /**
     * Intent extra key holding one of the TipsType_ constants.
     */
    public static final String TipsType="TipsType";


    @BindString(R.string.tips_bp)
    String htmlTipsBp;

    @BindString(R.string.tips_pressure)
    String htmlTipsPressure;

    @BindString(R.string.tips_hrv)
    String htmlTipsHrv;

    @BindString(R.string.tips_heart)
    String htmlTipsHeart;

    @BindString(R.string.tips_bmi)
    String htmlTipsBMI;

    @BindString(R.string.ecg_tips)
    String htmlTipsEcg;

    @BindString(R.string.heart_range_tips)
    String htmlTipsActivityHeart;

    @BindString(R.string.sleep_heart)
    String htmlTipsSleepHeart;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_tips);
        ButterKnife.bind(this);
        // A missing extra defaults to 0, which selects TipsType_Heart.
        int type=getIntent().getIntExtra(TipsType,0);
        setTipsString(type);
        ivShare.setVisibility(View.GONE);

    }

    private void setTipsString(int type) {

        String htmlTips="";
        String title="";
        Typeface typeface;
        // The font asset is chosen by Utils.IsRussian: SourceHanSansCN-Regular.ttf when it returns
        // true, otherwise ROBOTO-LIGHT_1.TTF, loaded again on every call.
        if (Utils.IsRussian(this)) {
            typeface = Typeface.createFromAsset(getAssets(), "SourceHanSansCN-Regular.ttf");
        } else {
            typeface = Typeface.createFromAsset(getAssets(), "ROBOTO-LIGHT_1.TTF");
        }
        switch (type){
            case TipsType_Heart:
                htmlTips=htmlTipsHeart;
                title=getString(R.string.hr);
                break;
            case TipsType_HRV:
                htmlTips=htmlTipsHrv;
                title=getString(R.string.hrv);
                break;
            case TipsType_BLOOD:
                htmlTips=htmlTipsBp;
                title=getString(R.string.bp);
                break;
            case TipsType_Stress:
                htmlTips=htmlTipsPressure;
                title=getString(R.string.stress);
                break;
            case TipsType_ActivityHeart:
                htmlTips=htmlTipsActivityHeart;
                title=getString(R.string.activity_hr);
                break;
            case TipsType_SleepHeart:
                htmlTips=htmlTipsSleepHeart;
                title=getString(R.string.sleep_hr);
                break;
            case TipsType_BMI:
                htmlTips=htmlTipsBMI;
                title=getString(R.string.bmi);
                break;
            // The ECG title is a fixed literal rather than a string resource.
            case TipsType_ECG:
                htmlTips=htmlTipsEcg;
                title="ECG";
                break;
            // The service text is read from resources here instead of through a bound field, and
            // its title is also a fixed literal.
            case TipsType_Service:
                htmlTips=getResources().getString(R.string.service);
                title="用户服务协议";
                break;
        }
        btGoalBack.setText(title);
        ScreenUtils.setTitleTypeface(btGoalBack);
        tvHeartTips.setTypeface(typeface);
        // Html.fromHtml turns the resource markup into styled text, and LinkMovementMethod is what
        // lets any links in it respond to taps.
        tvHeartTips.setText(Html.fromHtml(htmlTips));
        tvHeartTips.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
