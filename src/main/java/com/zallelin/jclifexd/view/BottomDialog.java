package com.zallelin.jclifexd.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zallelin.jclifexd.R;

/**
 * A dialog that rises from the bottom of the screen with the content of a layout.
 */
public class BottomDialog extends Dialog {

    private final View mView;

    public BottomDialog(Activity activity, int layoutId) {
        super(activity, R.style.zallelinDialog_style);
        mView = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(mView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public View getmView() {
        return mView;
    }

    public boolean isshoeww() {
        return isShowing();
    }

    /** The full width of the screen, and this height in pixels. */
    public void setWithandHeight(Activity activity, int height) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        params.height = height;
        window.setAttributes(params);
    }
}
