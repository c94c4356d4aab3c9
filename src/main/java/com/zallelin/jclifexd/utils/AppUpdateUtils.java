/*
 * Checks with the backend whether a newer Android build of this app exists, and if so shows a
 * dialog that opens its download link. queryAppVersion sends the platform, the package name and
 * the installed version name. Only a reply with code NEW_VERSION and a payload, arriving while the
 * activity is still running, leads on to showDialog.
 */
package com.zallelin.jclifexd.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.zallelin.jclifexd.NetWork.NetWorkUtil;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.model.AppUpdateData;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Asks the backend whether a newer app is out, and offers to download it.
 */
public class AppUpdateUtils {

    /** The code of a reply that offers a newer version. */
    public static final int NEW_VERSION = 1052;

    public static void queryAppVersion(final Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "android");
        params.put("packageName", activity.getPackageName());
        // versionName gives an empty string instead of throwing when the package is not found, so
        // the query is still sent.
        params.put("version", versionName(activity));
        NetWorkUtil.getInstance().getZallelinApi().queryAppVersion(params)
                .compose(SchedulersTransformer.<AppUpdateData>io2MainObservable())
                .subscribe(new Observer<AppUpdateData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AppUpdateData data) {
                        // A finishing activity can no longer host a dialog, so no dialog is shown
                        // into a window that is going away; a reply without a payload is skipped
                        // too.
                        if (data.getMsgCode() == NEW_VERSION && data.getData() != null && !activity.isFinishing()) {
                            showDialog(activity, data.getData());
                        }
                    }

                    // A failed query shows nothing to the user and is not retried.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static String versionName(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The message is the version, followed by a new line and the content when content is not null;
     * for example, version 2.0 with content Fixes gives two lines. The positive button opens the
     * URL with ACTION_VIEW, and the negative one only closes the dialog.
     */
    private static void showDialog(final Activity activity, final AppUpdateData.DataBean update) {
        new AlertDialog.Builder(activity, R.style.appalertdialog)
                .setTitle(R.string.New_Version_Found)
                .setMessage(update.getVersion() + (update.getContent() == null ? "" : "\n" + update.getContent()))
                .setPositiveButton(R.string.ok, (dialog, which) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl()))))
                .setNegativeButton(R.string.later, null)
                .show();
    }
}
