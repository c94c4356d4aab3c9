/*
 * Listens for posted status-bar notifications and, for a fixed set of package names, turns them
 * into a Notifier that is encoded by SingleDealData.sendData with SET_NOTIFIER and handed to
 * BleManager.getInstance().writeValue. onNotificationPosted picks a device-side type and a
 * separate settings type per package, pulls the text from the ticker or the extras, and drops
 * other packages; sendNotify then checks the NotifyData enable flag for the settings type before
 * sending. The time field links the two as a one-second throttle: it is set only when a
 * notification is sent, and any notification arriving within 1000 ms of that send is ignored.
 */
package com.zallelin.jclifexd.utils;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.blesdk.cmdenum.SendCmdState;
import com.zallelin.blesdk.model.Notifier;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.app.MyApplication;
import com.zallelin.jclifexd.ble.BleManager;
import com.zallelin.jclifexd.daoManager.NotifyDataDaoManager;
import com.zallelin.jclifexd.model.ZallelinDevice;
import com.zallelin.jclifexd.model.NotifyData;

public class NotificationListener extends NotificationListenerService {
    private static final String TAG = "NotificationListener";
    private String[] notifyArray;
    /**
     * Millisecond timestamp of the last send; it starts at 0, so the first notification is never
     * throttled.
     */
    private long time;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        Notification notification = sbn.getNotification();
        String info = "";
        notifyArray = getApplicationContext().getResources().getStringArray(R.array.notify_array_listener);
        Log.e(TAG, "onNotificationPosted: " + packageName + "***" + notification.extras.getSerializable(Notification.EXTRA_TITLE));
        // Throttle check: a send at t=5000 ms blocks notifications until t=6000 ms; a notification
        // skipped here, or one whose type is disabled, does not move the window.
        if (System.currentTimeMillis() - time < 1000) {
            return;
        }
        Notifier notifier = new Notifier();
        // The notifier type is copied from the current device when one exists; with no device it
        // is not set here.
        ZallelinDevice device = MyApplication.getZallelinDevice();
        if (device != null) {
            notifier.setNotifierType(device.getNotifierType());
        }
        // type is what the Notifier carries, while intNotifyType selects the NotifyData row whose
        // enable flag gates sending; they differ for some packages, e.g. PackageName_WhatsApp uses
        // 9 and 6, PackageName_Twitter 7 and 4.
        int type = -1;
        int intNotifyType = -1;
        // Only the PackageName_WeChat branch fills title; every other package sends an empty
        // title.
        String title = "";
        switch (packageName) {
            case Phone://电话
                // A null or empty ticker is rejected.
                if (TextUtils.isEmpty(notification.tickerText)) {
                    return;
                }
                type = 0;
                info = String.valueOf(notification.tickerText);
                intNotifyType = 0;
                break;
            case Msg://短信
                info = String.valueOf(notification.tickerText);
                type = 1;
                intNotifyType = 1;
                break;
            case PackageName_WhatsApp://WhatsApp
                type = 9;
                // Text is the last of EXTRA_TEXT_LINES plus any EXTRA_BIG_TEXT, appended right
                // after the title with no separator; below KITKAT info stays empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Bundle extras = notification.extras;
                    String title1 = extras.getString(Notification.EXTRA_TITLE);
                    CharSequence[] notificationLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
                    String notificationBigText = extras.getString(Notification.EXTRA_BIG_TEXT);
                    String text = "";
                    if (notificationLines != null) {
                        text = notificationLines[ notificationLines.length - 1 ].toString();
                    }
                    if (!TextUtils.isEmpty(notificationBigText)) {
                        text = text + notificationBigText;
                    }
                    info = title1 + text;
                }
                intNotifyType = 6;
                break;
            case PackageName_WeChat://微信
                info = String.valueOf(notification.tickerText);
                intNotifyType = 2;
                type = 2;
                // Splits the ticker at its last colon: "sender: hello" gives title "sender" and
                // info "hello"; with no colon the whole ticker stays in info.
                int index = info.lastIndexOf(":");
                if (index != -1) {
                    title = info.substring(0, index);
                    info = info.substring(index + 1).trim();
                    Log.i(TAG, "onNotificationPosted: " + title);
                }
                Log.i(TAG, "onNotificationPosted: " + info);
                break;
            case PackageName_Facebook://facebook
                info = String.valueOf(notification.tickerText);
                type = 3;
                intNotifyType = 3;
                break;
            case PackageName_Facebook_orca:
                // Joins every line of EXTRA_TEXT_LINES in order, then any big text, and puts a
                // colon between title and text; it shares types 3 and 3 with PackageName_Facebook,
                // so one enable flag covers both.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Bundle extras = notification.extras;
                    String title1 = extras.getString(Notification.EXTRA_TITLE);
                    CharSequence[] notificationLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
                    String notificationBigText = extras.getString(Notification.EXTRA_BIG_TEXT);
                    String text = "";
                    if (notificationLines != null) {
                        for (int i = 0; i < notificationLines.length; i++) {
                            text += notificationLines[ i ].toString();
                        }
                    }
                    if (!TextUtils.isEmpty(notificationBigText)) {
                        text = text + notificationBigText;
                    }
                    info = title1 + ":" + text;
                }
                intNotifyType = 3;
                type = 3;
                break;
            case PackageName_Twitter://twitter
                info = String.valueOf(notification.tickerText);
                type = 7;
                intNotifyType = 4;
                break;
            case PackageName_Skype://skype
                info = String.valueOf(notification.tickerText);
                type = 5;
                intNotifyType = 5;
                break;
            default:
                break;
        }
        // Packages not matched by the switch leave type at -1 and send nothing.
        if (type == -1) {
            return;
        }
        notifier.setType(type);
        notifier.setInfo(info);
        notifier.setTitle(title);
        sendNotify(notifier, intNotifyType);
    }

    private void sendNotify(Notifier notifier, long sendtype) {
        // sendtype is intNotifyType widened to long for the NotifyData lookup; a disabled type
        // returns here, before the throttle timestamp is updated.
        if (!getNotifyData(sendtype).isEnable()) {
            return;
        }
        // The timestamp is taken before the write, so it marks when sending was attempted.
        time = System.currentTimeMillis();
        BleManager.getInstance().writeValue(SingleDealData.sendData(SendCmdState.SET_NOTIFIER, notifier));
    }

    private NotifyData getNotifyData(long notifyType) {
        return NotifyDataDaoManager.getNotifyData(notifyType);
    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }

    private static final String Msg = "com.android.mms";
    private static final String PackageName_Facebook = "com.facebook.katana";
    private static final String PackageName_Facebook_orca = "com.facebook.orca";
    private static final String PackageName_Twitter = "com.twitter.android";
    private static final String PackageName_Skype = "com.skype.raider";
    private static final String PackageName_WeChat = "com.tencent.mm";
    private static final String Phone = "com.android.incallui";
    private static final String PackageName_WhatsApp = "com.whatsapp";
    private String spName = "zallelin_userinfo";
    private String DEVICE_TYPE = "device_type";
}
