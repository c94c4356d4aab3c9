package com.zallelin.jclifexd.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zallelin.jclifexd.model.NotificationData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the push service's messages: each becomes a NotificationData on the RxBus, which the
 * main screen shows as a notification. Its kind ("type" in the message's extras) says what a tap
 * opens: "audit" the audit list, anything else the events.
 */
public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationData data = new NotificationData();
        data.setAction("JPushInterface");
        data.setTitle(intent.getStringExtra(EXTRA_TITLE));
        data.setMsg(intent.getStringExtra(EXTRA_MESSAGE));
        String type = "";
        try {
            type = new JSONObject(String.valueOf(intent.getStringExtra(EXTRA_EXTRA))).optString("type");
        } catch (JSONException e) {
            // a message without extras is an event's
        }
        data.setType(type);
        RxBus.getInstance().post(data);
    }
}
