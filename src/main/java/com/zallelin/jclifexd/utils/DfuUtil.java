package com.zallelin.jclifexd.utils;

import android.app.Activity;
import android.content.Intent;

import com.zallelin.jclifexd.activity.OtaActivity;

/**
 * Starts a firmware update of the watch: OtaActivity sends the file at this path.
 */
public class DfuUtil {

    public static final String EXTRA_FILE_PATH = "zallelin.dfu.extra.EXTRA_FILE_PATH";
    public static final String EXTRA_VERSION = "zallelin.dfu.extra.EXTRA_VERSION";

    public static void startDfu(Activity activity, String path) {
        Intent intent = new Intent(activity, OtaActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, path);
        activity.startActivity(intent);
    }

    /** Starts the update of this version and closes the screen that offered it. */
    public static void startDfuAndFinish(Activity activity, String path, String version) {
        Intent intent = new Intent(activity, OtaActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, path);
        intent.putExtra(EXTRA_VERSION, version);
        activity.startActivity(intent);
        activity.finish();
    }
}
