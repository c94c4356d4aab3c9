/*
 * Static helpers used across the app: click throttling, network and location checks, number and
 * locale formatting, distance and point-in-polygon tests, a shared progress dialog, notification
 * building, Gson conversion, bound-device selection, folder zipping, store launching and input
 * checks. Several of them share static state. Both click checks read and write one timestamp. The
 * progress dialog lives in one static field that showProgressDialog creates or reuses and
 * disMissProgressDialog hides. The notification manager and the channel flag are set by the first
 * myNotification call. The two polygon tests run the same ray-casting loop over different fixed
 * vertex lists, and ZipFolder drives the recursive ZipFiles.
 */
package com.zallelin.jclifexd.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.zallelin.jclifexd.R;
import com.zallelin.jclifexd.activity.ActivitiesActivity;
import com.zallelin.jclifexd.activity.NotificationlistActivity;
import com.zallelin.jclifexd.daoManager.BindDeviceInfoDaoManager;
import com.zallelin.jclifexd.model.BindDeviceInfo;
import com.zallelin.jclifexd.model.NotificationData;
import com.zallelin.jclifexd.model.PathRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Utils {
    /**
     * Window in milliseconds for isFastClick; isFastClicktwo uses the 1000 ms value on the next
     * line.
     */
    private static final int MIN_CLICK_DELAY_TIME = 600;
    private static final int MIN_CLICK_DELAY_TIMEer = 1000;
    /**
     * Time of the last call to either click check; both methods write it, so a call to one
     * shortens the window the other sees.
     */
    private static  long lastClickTime=0;
    private static NotificationManager notificationManager;
    /**
     * Set after the notification channel is created, so later myNotification calls skip creating
     * it for the rest of the process.
     */
    private static Boolean isCreateChannel = false;

    /**
     * One dialog shared by every activity; showProgressDialog decides whether to reuse or replace
     * it.
     */
    public static ProgressDialog progressDialog;
    /**
     * Returns true when called less than 600 ms after the previous click check. The timestamp is
     * updated even on a true result, so clicks at 0, 500 and 1000 ms give false, true, true: each
     * rapid click extends the block.
     */
    public static boolean isFastClick() {  //快速点击事件
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
    /**
     * Same test as isFastClick with a 1000 ms window; a call 800 ms after the last check returns
     * true here but would return false there.
     */
    public static boolean isFastClicktwo() {  //快速点击事件
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_CLICK_DELAY_TIMEer) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
    /**
     * 检测网络是否可用
     * @return
     */
    public static boolean checkNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info means there is no connection, so the method returns false
        // without reading it.
        if (manager.getActiveNetworkInfo() != null) {
            return manager.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }
    public static final boolean  isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络(3G/2G)确定的位置（也称作AGPS，辅助GPS定位。主要用于在室内或遮盖物（建筑群或茂密的深林等）密集的地方定位）
        boolean network = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // Either provider is enough: GPS off but network location on still returns true.
        if (gps || network) {
            return true;
        }
        return false;
    }
    /**
     * 强制打开GPS
     *
     * @param context
     */
    public static final void openGPS(Context context) {
        // Sends a broadcast addressed explicitly to the system settings widget provider with the
        // fixed data URI. A cancelled PendingIntent is only logged, so the caller gets no failure
        // signal.
        Intent GPSIntent = new Intent();
        GPSIntent.setClassName("com.android.settings",
                "com.android.settings.widget.SettingsAppWidgetProvider");
        GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
        GPSIntent.setData(Uri.parse("custom:3"));
        try {
            PendingIntent.getBroadcast(context, 0, GPSIntent, 0).send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tests the language code only, so locales such as "zh_CN" and "zh_TW" both return true.
     */
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        return language.endsWith("zh") ? true : false;
    }

    /**
     * Pads the default double text to at least two decimals without rounding. For example, 3.0
     * gives "3.00", 3.5 gives "3.50" and 3.14159 stays "3.14159". Text without a dot, such as
     * "NaN", gets ".00" appended.
     */
    public static String doubleTransform(double aDouble) {
        String double2String = aDouble + "";
        int i = double2String.indexOf(".");
        if (i > 0) {
            String substring = double2String.substring(i + 1);
            if ("0".equals(substring)) {
                return double2String + "0";
            } else if (substring.length() == 1) {
                return double2String + "0";
            } else {
                return double2String;
            }
        } else {
            return double2String + ".00";
        }
    }
    /**
     *
     * @param start
     * @param end
     * @return 单位为m
     */
    public static float getGoogleDistance(LatLng start, LatLng end) {
        // Spherical law of cosines on a sphere of radius 6371 km. Each coordinate is turned from
        // degrees to radians by the constant factor before the trigonometry.
        double earthRadius = 6371.0D;
        double startLatRad = (double)start.latitude * 0.017453292519943295D;
        double radius = earthRadius;
        // Math.min caps the cosine at 1. Rounding can push it slightly above 1 for equal or very
        // close points, and acos would then return NaN; once capped, such points give 0.
        double angle = Math.acos(Math.min(1.0D, Math.sin(startLatRad) * Math.sin((double)end.latitude * 0.017453292519943295D) + Math.cos(startLatRad) * Math.cos((double)end.latitude * 0.017453292519943295D) * Math.cos((double)end.longitude * 0.017453292519943295D - (double)start.longitude * 0.017453292519943295D)));
        // Angle times radius is in kilometres, so the factor 1000 yields metres. Points one degree
        // of latitude apart on one meridian give about 0.01745 rad × 6371 ≈ 111.2 km, about 111195
        // m. The float cast happens before the multiply.
        return (float)(angle * radius) * 1000.0F;
    }

    /**
     * One static dialog is built with the calling activity and reused by its later calls; a call
     * from another activity builds a new one.
     */
    public static void showProgressDialog(Activity activity, String msg) {
        if (activity == null) return;
        if (activity != null) {
            // A destroyed activity can no longer host a window, so nothing is built or shown for
            // it.
            if (activity.isDestroyed()) return;
        }
        // Dismiss before changing the message so that a dialog already showing is shown again with
        // the new text, and none stays up over another activity.
        disMissProgressDialog();
        // A dialog is tied to the activity it was built with, so one owned by another activity is
        // replaced instead of reused.
        if (progressDialog == null || progressDialog.getOwnerActivity() != activity) {
            progressDialog = new ProgressDialog(activity, R.style.appalertdialog);
            progressDialog.setOwnerActivity(activity);
        }
        progressDialog.setMessage(msg);
        // The message is still set on the stored dialog, but a finishing activity does not show
        // it.
        if (activity.isFinishing()) {
            return;
        }
        // Showing can still throw if the window is gone; the exception is only logged.
        try {
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The instance is kept after dismissing, so the next showProgressDialog from the same activity
     * reuses it. With no dialog, or a hidden one, this does nothing.
     */
    public static void disMissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * Returns true when the point lies inside the fixed polygon listed below, on one of its
     * vertices or on one of its edges. It uses even-odd ray casting, with latitude as the vertical
     * axis and longitude as the horizontal one. A null point gives false.
     */
    public static boolean isTAiwan(com.amap.api.maps.model.LatLng pointLatlng) {
        List<com.amap.api.maps.model.LatLng> polygon =new ArrayList<>();
        // The vertex order defines the edges. A repeated vertex makes a zero-length edge, which
        // the equal-latitude test in the loop skips.
        polygon.add(new com.amap.api.maps.model.LatLng(22.210757,113.546513));
        polygon.add(new com.amap.api.maps.model.LatLng(22.220009,113.556376));
        polygon.add(new com.amap.api.maps.model.LatLng(22.219557,113.560131));
        polygon.add(new com.amap.api.maps.model.LatLng(22.219724,113.562808));
        polygon.add(new com.amap.api.maps.model.LatLng(22.219724,113.562808));
        polygon.add(new com.amap.api.maps.model.LatLng(22.216864,113.56712));
        polygon.add(new com.amap.api.maps.model.LatLng(22.167888,113.607436));
        polygon.add(new com.amap.api.maps.model.LatLng(22.137694,113.613472));
        polygon.add(new com.amap.api.maps.model.LatLng(22.137694,113.613472));
        polygon.add(new com.amap.api.maps.model.LatLng(22.11486,113.587457));
        polygon.add(new com.amap.api.maps.model.LatLng(22.11178,113.567695));
        polygon.add(new com.amap.api.maps.model.LatLng(22.114726,113.560077));
        polygon.add(new com.amap.api.maps.model.LatLng(22.141243,113.561371));
        polygon.add(new com.amap.api.maps.model.LatLng(22.141243,113.561371));
        polygon.add(new com.amap.api.maps.model.LatLng(22.153026,113.558999));
        polygon.add(new com.amap.api.maps.model.LatLng(22.162064,113.55016));
        polygon.add(new com.amap.api.maps.model.LatLng(22.162064,113.55016));
        polygon.add(new com.amap.api.maps.model.LatLng(22.185693,113.537943));
        polygon.add(new com.amap.api.maps.model.LatLng(22.209252,113.548076));
        if (polygon.size() == 0 || pointLatlng == null) {
            return false;
        } else {
            //如果点与多边形顶点重合
            for (int i = 0; i < polygon.size(); i++) {
                // Exact double comparison: only a point identical to a vertex matches here.
                if (pointLatlng.longitude == polygon.get(i).longitude && pointLatlng.latitude == polygon.get(i).latitude) {
                    return true;
                }
            }
            int i, j;
            //判断点是否在边上，以及与多边形是否有交点（水平边跳过）
            boolean flag = false;
            // j starts at the last vertex, so the first pass checks the closing edge from the last
            // vertex back to the first; after that j trails i by one.
            for (i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
                // Horizontal edges are skipped because the interpolation below would divide by
                // zero. The latitude bounds are inclusive.
                if ((polygon.get(i).latitude != polygon.get(j).latitude) && pointLatlng.latitude >= Math.min(polygon.get(i).latitude, polygon.get(j).latitude) && pointLatlng.latitude <= Math
                        .max(polygon.get(i).latitude, polygon.get(j).latitude)) { // 判断水平射线与边的交点
                    // Interpolates the edge's longitude at the point's latitude. An edge from
                    // (22.0, 113.5) to (22.2, 113.6) at latitude 22.1 gives 113.5 + 0.1 × 0.1 /
                    // 0.2 = 113.55. Exact equality means the point lies on the edge.
                    if ((((pointLatlng.latitude - polygon.get(i).latitude) * (polygon.get(j).longitude - polygon.get(i).longitude)) / (polygon.get(j).latitude - polygon
                            .get(i).latitude) + polygon.get(i).longitude == pointLatlng.longitude)) { // 点在多边形的边上
                        return true;
                    }
                    // A crossing at a smaller longitude than the point toggles the flag, as with
                    // 113.55 against a point at 113.58 in the example above. An odd count of such
                    // crossings leaves the flag true, which means inside.
                    if ((((pointLatlng.latitude - polygon.get(i).latitude) * (polygon.get(j).longitude - polygon.get(i).longitude)) / (polygon.get(j).latitude - polygon
                            .get(i).latitude) + polygon.get(i).longitude < pointLatlng.longitude)) { // 射线与边的交点在目标点的左侧
                        flag = !flag;
                    }
                }
            }
            return flag;
        }
    }

    /**
     * 香港的区域
     * @param pointLatlng
     * @return
     */
    public static boolean isXianggan(com.amap.api.maps.model.LatLng pointLatlng) {
        // Same vertex, edge and crossing tests as isTAiwan, applied to the vertex list below.
        List<com.amap.api.maps.model.LatLng> polygon =new ArrayList<>();
        polygon.add(new com.amap.api.maps.model.LatLng(22.445883,113.929154));
        polygon.add(new com.amap.api.maps.model.LatLng(22.470079,113.964213));
        polygon.add(new com.amap.api.maps.model.LatLng(22.485787,113.981478));
        polygon.add(new com.amap.api.maps.model.LatLng(22.50239,114.01874));
        polygon.add(new com.amap.api.maps.model.LatLng(22.504206,114.033034));
        polygon.add(new com.amap.api.maps.model.LatLng(22.501687,114.04964));
        polygon.add(new com.amap.api.maps.model.LatLng(22.501153,114.055955));
        polygon.add(new com.amap.api.maps.model.LatLng(22.504341,114.05998));
        polygon.add(new com.amap.api.maps.model.LatLng(22.512334,114.062863));
        polygon.add(new com.amap.api.maps.model.LatLng(22.514971,114.066319));
        polygon.add(new com.amap.api.maps.model.LatLng(22.514369,114.071502));
        polygon.add(new com.amap.api.maps.model.LatLng(22.505164,114.07899));
        polygon.add(new com.amap.api.maps.model.LatLng(22.501926,114.080718));
        polygon.add(new com.amap.api.maps.model.LatLng(22.502735,114.095725));
        polygon.add(new com.amap.api.maps.model.LatLng(22.502586,114.114177));
        polygon.add(new com.amap.api.maps.model.LatLng(22.496206,114.122229));
        polygon.add(new com.amap.api.maps.model.LatLng(22.492133,114.13717));
        polygon.add(new com.amap.api.maps.model.LatLng(22.488512,114.143485));
        polygon.add(new com.amap.api.maps.model.LatLng(22.484873,114.148651));
        polygon.add(new com.amap.api.maps.model.LatLng(22.482833,114.15382));
        polygon.add(new com.amap.api.maps.model.LatLng(22.474272,114.153244));
        polygon.add(new com.amap.api.maps.model.LatLng(22.464612,114.150949));
        polygon.add(new com.amap.api.maps.model.LatLng(22.450247,114.154407));
        polygon.add(new com.amap.api.maps.model.LatLng(22.441265,114.16074));
        polygon.add(new com.amap.api.maps.model.LatLng(22.442974,114.171675));
        polygon.add(new com.amap.api.maps.model.LatLng(22.445657,114.17859));
        polygon.add(new com.amap.api.maps.model.LatLng(22.436448,114.194191));
        polygon.add(new com.amap.api.maps.model.LatLng(22.426537,114.2127));
        polygon.add(new com.amap.api.maps.model.LatLng(22.53165,114.224823));
        polygon.add(new com.amap.api.maps.model.LatLng(22.548767,114.247829));
        polygon.add(new com.amap.api.maps.model.LatLng(22.555107,114.278195));
        polygon.add(new com.amap.api.maps.model.LatLng(22.568399,114.312063));
        polygon.add(new com.amap.api.maps.model.LatLng(22.58903,114.322414));
        polygon.add(new com.amap.api.maps.model.LatLng(22.581747,114.422362));
        polygon.add(new com.amap.api.maps.model.LatLng(22.541161,114.468636));
        polygon.add(new com.amap.api.maps.model.LatLng(22.512846,114.472671));
        polygon.add(new com.amap.api.maps.model.LatLng(22.462092,114.476686));
        polygon.add(new com.amap.api.maps.model.LatLng(22.419542,114.494002));
        polygon.add(new com.amap.api.maps.model.LatLng(22.36374,114.464569));
        polygon.add(new com.amap.api.maps.model.LatLng(22.254018,114.425275));
        polygon.add(new com.amap.api.maps.model.LatLng(22.173216,114.374778));
        polygon.add(new com.amap.api.maps.model.LatLng(22.132902,114.350657));
        polygon.add(new com.amap.api.maps.model.LatLng(22.117578,114.248971));
        polygon.add(new com.amap.api.maps.model.LatLng(22.11581,114.128565));
        polygon.add(new com.amap.api.maps.model.LatLng(22.155008,113.999891));
        polygon.add(new com.amap.api.maps.model.LatLng(22.198143,113.940663));
        polygon.add(new com.amap.api.maps.model.LatLng(22.197552,113.884447));
        polygon.add(new com.amap.api.maps.model.LatLng(22.192136,113.829611));
        polygon.add(new com.amap.api.maps.model.LatLng(22.220545,113.807664));
        polygon.add(new com.amap.api.maps.model.LatLng(22.249156,113.787547));
        polygon.add(new com.amap.api.maps.model.LatLng(22.319915,113.841737));
        polygon.add(new com.amap.api.maps.model.LatLng(22.361818,113.873481));
        // The last entries repeat the first vertex, so the closing edges have equal latitude and
        // the loop skips them.
        polygon.add(new com.amap.api.maps.model.LatLng(22.445883,113.929154));
        polygon.add(new com.amap.api.maps.model.LatLng(22.445883,113.929154));

        if (polygon.size() == 0 || pointLatlng == null) {
            return false;
        } else {
            //如果点与多边形顶点重合
            for (int i = 0; i < polygon.size(); i++) {
                if (pointLatlng.longitude == polygon.get(i).longitude && pointLatlng.latitude == polygon.get(i).latitude) {
                    return true;
                }
            }
            int i, j;
            //判断点是否在边上，以及与多边形是否有交点（水平边跳过）
            boolean flag = false;
            for (i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
                if ((polygon.get(i).latitude != polygon.get(j).latitude) && pointLatlng.latitude >= Math.min(polygon.get(i).latitude, polygon.get(j).latitude) && pointLatlng.latitude <= Math
                        .max(polygon.get(i).latitude, polygon.get(j).latitude)) { // 判断水平射线与边的交点
                    if ((((pointLatlng.latitude - polygon.get(i).latitude) * (polygon.get(j).longitude - polygon.get(i).longitude)) / (polygon.get(j).latitude - polygon
                            .get(i).latitude) + polygon.get(i).longitude == pointLatlng.longitude)) { // 点在多边形的边上
                        return true;
                    }
                    if ((((pointLatlng.latitude - polygon.get(i).latitude) * (polygon.get(j).longitude - polygon.get(i).longitude)) / (polygon.get(j).latitude - polygon
                            .get(i).latitude) + polygon.get(i).longitude < pointLatlng.longitude)) { // 射线与边的交点在目标点的左侧
                        flag = !flag;
                    }
                }
            }
            return flag;
        }
    }


    /**
     * swap
     * @param list
     * @param from
     * @param to
     * @param <T>
     * @return
     */
    public static <T> List swap2(List<T> list, int from, int to) {
        // Moves the element at from to index to by repeated neighbour swaps, shifting the elements
        // in between one step toward from. For [a, b, c, d], from 0 to 2 gives [b, c, a, d], and
        // from 3 to 1 gives [a, d, b, c]. The list is changed in place and returned; equal indices
        // leave it unchanged. An index outside the list makes Collections.swap throw.
        if (list == null) throw new IllegalStateException("The list can not be empty...");
        if (from < to) {
            int i = from;
            for (; i < to; ) {
                // Arguments are evaluated left to right, so this swaps i with i + 1 and advances i
                // in one step.
                Collections.swap(list, i, ++i);
            }
        }
        if (from > to) {
            while (from > to) {
                // Mirror of the loop above: swaps from with from − 1, then from drops by one.
                Collections.swap(list, from, --from);
            }
        }
        return list;
    }
    /**
     * Builds the notification but does not post it; the caller passes it to a NotificationManager.
     * Tapping it opens NotificationlistActivity for type "audit" and ActivitiesActivity for any
     * other type.
     */
    public static Notification myNotification(Activity activity, NotificationData notificationData) {
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The package name is the single channel id used by every notification from this
            // method.
            String id = activity.getPackageName();
            if(!isCreateChannel){
                // The channel takes its name from the title of the first notification built in the
                // process. Later titles do not rename it, because creation is skipped once the
                // flag is set.
                NotificationChannel mChannel = new NotificationChannel(id, notificationData.getTitle(), NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.BLUE);
                mChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(mChannel);
                isCreateChannel = true;
            }
            // On O and above the builder needs the channel id; earlier versions use the
            // constructor without one.
            builder = new Notification.Builder(activity.getApplicationContext(), id);
        } else {
            builder = new Notification.Builder(activity.getApplicationContext());
        }
        Intent intent = new Intent(activity, notificationData.getType().equals("audit") ? NotificationlistActivity.class : ActivitiesActivity.class);
        // NEW_TASK lets the activity start from the notification outside any activity context.
        // CLEAR_TOP closes activities above an existing instance of the target in its task.
        int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
        intent.setFlags(flag);
        // Request code 0 and flags 0 are the same on every call, so notifications that target the
        // same activity resolve to the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
        builder.setSmallIcon(R.drawable.zallelin_icon)
                .setContentTitle(notificationData.getTitle())
                .setContentText(notificationData.getMsg())
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis());
        Notification notification;

        // build() exists from API 16; older versions fall back to getNotification().
        if (android.os.Build.VERSION.SDK_INT >= 16)
            notification = builder.build();
        else {
            notification = builder.getNotification();
        }
        return notification;
    }


    /**
     * A new Gson with default settings is made on every call, here and in both fromJson overloads.
     */
    public static String toJson(Object object)
    {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     *  parse json to generic type
     *
     * @param gsonString json to convert.
     * @param type
     * @return generic type
     */
    public static <T> T fromJson(String gsonString, Type type)
    {
        // The Type overload handles generic targets such as a list of a model class, whose element
        // type a Class argument cannot carry.
        Gson gson = new Gson();
        return gson.fromJson(gsonString, type);
    }

    public static <T> T fromJson(String gsonString, Class<T> clazz) {
        Gson gson = new Gson();

        return gson.fromJson(gsonString, clazz);
    }
    /**
     * Looks for "ru" anywhere in the lower-cased locale text. So "ru_RU" returns true, and so does
     * "en_RU", which becomes "en_ru".
     */
    public static boolean IsRussian(Context context)
    {
        String langcode = context.getResources().getConfiguration().locale.toString().toLowerCase();
        if (langcode.contains("ru"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    /**
     * Returns the locale's country code upper-cased and trimmed, or "CN" when the country is null.
     */
    public static String GetISO_3166_1(Context context)
    {
        Locale locale = context.getResources().getConfiguration().locale;
        String country = locale.getCountry();
        if (country == null)
        {
            return "CN";
        }
        else
        {
            return country.toUpperCase().trim();
        }
    }
    /**
     * Picks the bound device to show first: the one whose MAC address equals the address stored
     * under "ADDRESS_02", otherwise the first row returned by the query. Returns null when no
     * devices are stored.
     */
    public static BindDeviceInfo showBindDeviceList() {
        List<BindDeviceInfo> bindDeviceInfoList = BindDeviceInfoDaoManager.queryAllData();
        String address = SharedPreferenceUtils.getSpString("ADDRESS_02");
        if(!TextUtils.isEmpty(address)){
            BindDeviceInfo bindDeviceInfo =null;
            // The loop does not break, so if several rows share the address, the last one wins.
            for(BindDeviceInfo deviceInfo:bindDeviceInfoList){
                if(address.equals(deviceInfo.getMacAddress())){
                    bindDeviceInfo =deviceInfo;
                }
            }
            if(bindDeviceInfo!=null){
                // Moving the match to index 0 lets the single return below serve both the matched
                // case and the fallback.
                bindDeviceInfoList.remove(bindDeviceInfo);
                bindDeviceInfoList.add(0,bindDeviceInfo);
            }

        }
        return bindDeviceInfoList.size()!=0?bindDeviceInfoList.get(0):null;
    }

    /**
     * 运动时长大于20分钟
     * @param pathRecord
     * @return
     */
    public static boolean is20minte(PathRecord pathRecord) {
        // The duration is parsed as a whole number and divided by 60 with integer division. So
        // "1200" gives 20 and returns true, "1199" gives 19 and returns false, and "0" returns
        // false without parsing. A non-numeric duration makes Long.valueOf throw
        // NumberFormatException.
        return "0".equals(pathRecord.getMDuration())||pathRecord==null?false:Long.valueOf(pathRecord.getMDuration())/60>=20?true:false;
    }

    /**
     * sourceFilePath：需要压缩的文件夹；
     * zipFilePath：生成Zip目录；
     */
    public static void ZipFolder(String sourceFilePath, String zipFilePath) throws Exception
    {
        // Entries are named relative to the source's parent folder, so the source's own name
        // becomes the top-level prefix of every entry. The target file is created or overwritten.
        ZipOutputStream outZip = null;
        outZip = new ZipOutputStream(new FileOutputStream(zipFilePath));
        File file =new File(sourceFilePath);
        ZipFiles( file.getParent() +File.separator, file.getName(), outZip);
        //完成和关闭
        outZip.finish();
        outZip.close();
    }

    /**
     * Recursively adds folderPath + filePath to the archive under the entry name filePath. Files
     * are copied in 4096-byte chunks, and each entry is closed before the next is opened. Folders
     * add no entry of their own, so empty folders do not appear, and a path that is neither file
     * nor folder adds nothing.
     */
    private static void ZipFiles(String folderPath, String filePath, ZipOutputStream zipOutputSteam)throws Exception{
        if(zipOutputSteam == null)
            return;
        File file = new File(folderPath+filePath);
        if (file.isFile()) {
            ZipEntry zipEntry =  new ZipEntry(filePath);
            // try-with-resources closes the input file even if writing fails, while the zip stream
            // stays open for the following entries.
            try (FileInputStream inputStream = new FileInputStream(file)) {
                zipOutputSteam.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[4096];

                while((len=inputStream.read(buffer)) != -1)
                {
                    zipOutputSteam.write(buffer, 0, len);
                }
                zipOutputSteam.closeEntry();
            }
        } else if (file.isDirectory()) {
            // A folder's files go in under its name, e.g. "logs/a.txt".
            for (String child : file.list()) {
                ZipFiles(folderPath, filePath + "/" + child, zipOutputSteam);
            }
        }
    }
    /**
     * Parses the default Object.toString form "package.Class@hash", taking the text between the
     * last dot and the at sign. For example,
     * "com.zallelin.jclifexd.activity.ActivitiesActivity@1a2b3c" gives "ActivitiesActivity".
     */
    public static String getRunningActivityName(Context context) {
        String contextString = context.toString();
        String substring = contextString.substring(contextString.lastIndexOf(".") + 1, contextString.indexOf("@"));
        return substring;
    }
    /**
     * Opens the store listing for the package. The three listed packages go to a web store page
     * over http, and every other package uses the market scheme handled by an installed store app.
     * An empty name or null context does nothing.
     */
    public static void GoAppShop(String packageName,Context context)
    {
        if(TextUtils.isEmpty(packageName)||context==null){
            return ;
        }

        if ("com.facebook.katana".equals(packageName) || "com.twitter.android".equals(packageName) || "com.google.android.apps.plus".equals(packageName))
        {
            try
            {
                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id="+packageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK allows starting from a non-activity context. An exception, such as no
                // app handling the link, is only logged.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(goToMarket);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                Uri uri = Uri.parse("market://details?id="+packageName);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(goToMarket);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * True when the whole string consists of ASCII letters, digits and underscores: "ab_12"
     * passes, while "ab-12" or anything with a space fails. A null name throws
     * NullPointerException.
     */
    public static boolean isRightPsdFormat(String name){
        boolean istrue = name.matches("[0-9A-Za-z_]*");
        return istrue;
    }
    /**
     * EditText禁止输入空格
     * @param editText EditText输入框
     */
    public static void setEditTextInhibitInputSpace(EditText editText){
        // setFilters below replaces any filters already on the field, such as a length limit, with
        // this one alone.
        InputFilter filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only inserted text equal to a single space is replaced by nothing. Returning
                // null keeps any other input unchanged, so pasted text containing spaces gets
                // through.
                if(source.equals(" ")) return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }
}
