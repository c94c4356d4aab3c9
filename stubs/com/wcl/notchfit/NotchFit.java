// Stand-in for the NotchFit library (not served): fits a screen to a display cutout.
package com.wcl.notchfit;

import android.app.Activity;
import android.view.WindowManager;

import com.wcl.notchfit.args.NotchScreenType;

public class NotchFit {

    public interface OnNotchStateListener {
        void onNotchReady(boolean hasNotch);
    }

    /** Lets the screen draw into the cutout area, as full screen or with a translucent status bar. */
    public static void fit(Activity activity, NotchScreenType type, OnNotchStateListener listener) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if (type == NotchScreenType.FULL_SCREEN) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (type == NotchScreenType.TRANSLUCENT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        activity.getWindow().setAttributes(params);
        if (listener != null) {
            listener.onNotchReady(false);
        }
    }
}
