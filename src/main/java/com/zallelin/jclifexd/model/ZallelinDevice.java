package com.zallelin.jclifexd.model;

import com.zallelin.blesdk.model.NotifierType;
import com.zallelin.jclifexd.R;

/**
 * What the app needs to know of one watch model: its numbers, the lengths of its frames, how its
 * notifications are typed, its screens, and the optional functions it has. Each Device* class sets
 * the fields in its constructor and overrides the hooks that differ.
 */
public abstract class ZallelinDevice {

    public static final String device_1751 = "1751";
    public static final String device_1755 = "1755";
    public static final String device_1790 = "1790";
    public static final String device_1810 = "1810";
    public static final String device_1810_03 = "1810_03";
    public static final String device_1929 = "1929";
    public static final String device_1936 = "1936";
    public static final String Everlast_HR = "everlast";

    /** The main screen's health tab (MainActivity's fragment 3). */
    public static final int FRAGMENT_HEALTH_DEFAULT = 3;

    protected String deviceNo;
    protected String filterName;
    protected int connectDrawableId;
    protected String updateNo;
    protected int hrvLength;
    protected int activityLength;
    protected NotifierType notifierType;
    protected int FRAGMENT_HEALTH = FRAGMENT_HEALTH_DEFAULT;

    /** The screen that updates the watch's resources. */
    public abstract Class toResActivity();

    /** Whether the watch's GPS assistance data has to be kept up to date. */
    public abstract boolean isNeedGpsUpdate();

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getConnectDrawableId() {
        return connectDrawableId;
    }

    public String getUpdateNo() {
        return updateNo;
    }

    public int getHrvLength() {
        return hrvLength;
    }

    public int getActivityLength() {
        return activityLength;
    }

    public NotifierType getNotifierType() {
        return notifierType;
    }

    public int getFragmentHealthId() {
        return FRAGMENT_HEALTH;
    }

    public int getHomeIconId() {
        return R.drawable.data_health;
    }

    public boolean needSos() {
        return true;
    }

    public boolean needChangeBrightless() {
        return false;
    }

    public boolean needChangeWatchStyle() {
        return false;
    }

    public boolean needSetDeviceLanguage() {
        return false;
    }
}
