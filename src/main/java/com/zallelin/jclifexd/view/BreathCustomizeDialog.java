/*
 * Lets the user type a custom duration and, on confirm, stores it as an integer in shared
 * preferences under "KEY_DURATION". Butter Knife annotations wire the fields and onViewClicked to
 * the layout's views. The close icon only dismisses the dialog. Empty or zero input keeps the
 * dialog open and passes a message string, with the edit field, to ScreenUtils.showSetSuccessFul.
 */
package com.zallelin.jclifexd.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.utils.ScreenUtils;
import com.zallelin.jclifexd.utils.SharedPreferenceUtils;

public class BreathCustomizeDialog extends ZallelinDialog  {

    @BindView(R.id.bt_title)
    Button btTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_mins)
    TextView tvMins;
    @BindView(R.id.et_breath_customize)
    EditTextWithDelete etBreathCustomize;
    @BindView(R.id.button_confim)
    Button buttonConfim;
    @BindView(R.id.iv_breath_customize_off)
    ImageView ivBreathCustomizeOff;
    /**
     * Only the base-class setup runs here; theme style, width and centre gravity are applied only
     * by the two-argument constructor through init.
     */
    public BreathCustomizeDialog(@NonNull Context context) {
        super(context);
    }

    public BreathCustomizeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context,themeResId);

    }

    /**
     * Applies the theme style, then sizes the dialog to the full screen width and centres it.
     */
    private void init(@NonNull Context context, int themeResId) {
        initStyle(themeResId);
        int  width = ScreenUtils.getScreenWidth(context);

        initWidth(width);
        initGravity(Gravity.CENTER);
    }

    @Override
    protected void setContentView() {
        // Called by the base class to supply the layout whose views the bindings look up.
        setContentView(R.layout.dialog_breath_customize);
    }


    @OnClick({R.id.iv_breath_customize_off, R.id.button_confim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_breath_customize_off:
                dismiss();
                break;
            case R.id.button_confim:
                String durationTimes = etBreathCustomize.getText().toString();
                // Empty text takes the empty-time message branch below; non-empty text must parse
                // as an int.
                if (!TextUtils.isEmpty(durationTimes)){
                    int validTime;
                    try {
                        validTime = Integer.valueOf(durationTimes);
                    } catch (NumberFormatException e) {
                        // Non-numeric or out-of-range text leaves the dialog open with no message.
                        break;
                    }
                    // Zero is rejected with its own message string and nothing is stored.
                    if (validTime==0){
                        String min = getContext().getString(R.string.time_0);
                        ScreenUtils.showSetSuccessFul(etBreathCustomize,min);
                    }else {
                        // Any nonzero value is stored as parsed, so "15" is saved as 15, and the
                        // dialog closes.
                        SharedPreferenceUtils.setSpInteger("KEY_DURATION",validTime);
                        dismiss();
                    }
                }else {
                    String min = getContext().getString(R.string.Time_empty);
                    ScreenUtils.showSetSuccessFul(etBreathCustomize,min);
                }

                break;
        }

    }

}
