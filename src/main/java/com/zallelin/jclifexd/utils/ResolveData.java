package com.zallelin.jclifexd.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.zallelin.blesdk.Util.ResolveUtil;
import com.zallelin.blesdk.Util.SingleDealData;
import com.zallelin.jclifexd.model.HealthData;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * The app's rules for showing what the watch measured: distances and paces in the unit the user
 * chose ("DistanceUnit": miles when true), and the levels of heart rate, HRV, stress, blood
 * pressure and sleep.
 */
public class ResolveData {

    public static final float KM_PER_MILE = 1.609344f;

    /** The kinds of HealthData value: 0 HRV, 1 blood pressure (high), 2 stress, 3 heart rate. */
    public static final int TYPE_HRV = 0;
    public static final int TYPE_BP = 1;
    public static final int TYPE_STRESS = 2;
    public static final int TYPE_HEART = 3;

    private static boolean isMile() {
        return SharedPreferenceUtils.getBoolean("DistanceUnit", false);
    }

    public static int CalcCRC16(byte[] data, int length) {
        return SingleDealData.CalcCRC16(data, length);
    }

    public static NumberFormat getNumberFormat(int fractionDigits) {
        return ResolveUtil.getNumberFormat(fractionDigits);
    }

    // ---- units ----

    /** A distance in km, in the chosen unit with two decimals. */
    public static String getShowDistance(String km) {
        float distance;
        try {
            distance = Float.parseFloat(km);
        } catch (NumberFormatException | NullPointerException e) {
            // The live workouts hand it on in the form of the user's locale ("1,23").
            Number local = km == null ? null : java.text.NumberFormat.getNumberInstance().parse(km, new java.text.ParsePosition(0));
            distance = local == null ? 0 : local.floatValue();
        }
        if (isMile()) {
            distance = distance / KM_PER_MILE;
        }
        return String.format(Locale.US, "%.2f", distance);
    }

    public static String getDistanceLabel() {
        return isMile() ? "mile" : "km";
    }

    public static String getDistanceLabel(Context context) {
        return getDistanceLabel();
    }

    public static String getDetailDistanceLabel(Context context) {
        return "(" + getDistanceLabel() + ")";
    }

    /** A pace of minutes and seconds a km (mm'ss"), as a pace a mile where miles are chosen. */
    public static String getShowPace(Context context, String pace) {
        if (!isMile() || pace == null) {
            return pace;
        }
        String[] parts = pace.replace("\"", "").split("'");
        try {
            int seconds = Math.round((Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim())) * KM_PER_MILE);
            return String.format(Locale.US, "%02d'%02d\"", seconds / 60, seconds % 60);
        } catch (RuntimeException e) {
            return pace;
        }
    }

    public static String getPaceLabel(Context context) {
        return isMile() ? "min/mile" : "min/km";
    }

    /** A pace as its callers have already put it (getShowPace), with its label. */
    public static String getDetailPaceLabel(Context context, String pace) {
        return pace + " " + getPaceLabel(context);
    }

    public static String getSpeedLabel(Context context) {
        return isMile() ? "mph" : "km/h";
    }

    // ---- levels ----

    /** The heart-rate zone 0..4 of a heart rate: below 60 %, 70 %, 80 %, 90 % of the maximum, above. */
    public static int getHeartRange(float heart, int maxHr) {
        float percent = maxHr > 0 ? heart / maxHr : 0;
        if (percent < 0.6f) {
            return 0;
        } else if (percent < 0.7f) {
            return 1;
        } else if (percent < 0.8f) {
            return 2;
        } else if (percent < 0.9f) {
            return 3;
        }
        return 4;
    }

    /** HRV in ms: 0 poor (below 30), 1 fair (below 60), 2 good (below 100), 3 excellent. */
    public static int getHrvLevel(int hrv) {
        if (hrv < 30) {
            return 0;
        } else if (hrv < 60) {
            return 1;
        } else if (hrv < 100) {
            return 2;
        }
        return 3;
    }

    /** Stress 0..100: 0 relaxed (below 30), 1 normal (below 60), 2 medium (below 80), 3 high. */
    public static int getStressLevel(int pressure) {
        if (pressure < 30) {
            return 0;
        } else if (pressure < 60) {
            return 1;
        } else if (pressure < 80) {
            return 2;
        }
        return 3;
    }

    /**
     * Blood pressure: 0 low (below 90/60), 1 normal, 2 high (from 140/90), 3 very high (from
     * 160/100).
     */
    public static int getBPStatus(int high, int low) {
        if (high >= 160 || low >= 100) {
            return 3;
        } else if (high >= 140 || low >= 90) {
            return 2;
        } else if (high < 90 || low < 60) {
            return 0;
        }
        return 1;
    }

    /** A five-minute sleep value: 0 deep (up to 2 movements), 1 light (up to 8), 2 awake. */
    public static int getSleepLevel(int value) {
        if (value <= 2) {
            return 0;
        } else if (value <= 8) {
            return 1;
        }
        return 2;
    }

    /** The sleep level of a value a minute. */
    public static int getSleepLeveler(float valuePerMinute) {
        return getSleepLevel(Math.round(valuePerMinute * 5));
    }

    /**
     * The quality of a night as its callers read it: 0 no sleep, then 1 (poor) to 4 (deep sleep at
     * least a quarter of the night).
     */
    public static int getSleepQualityLevel(float deepTime, float lightTime) {
        float total = deepTime + lightTime;
        if (total <= 0) {
            return 0;
        }
        float deepShare = deepTime / total;
        if (deepShare >= 0.25f) {
            return 4;
        } else if (deepShare >= 0.15f) {
            return 3;
        } else if (deepShare >= 0.05f) {
            return 2;
        }
        return 1;
    }

    // ---- health values ----

    public static int getData(HealthData healthData, int type) {
        switch (type) {
            case TYPE_HRV:
                return healthData.getHrv();
            case TYPE_BP:
                return healthData.getHighBloodPressure();
            case TYPE_STRESS:
                return healthData.getPressure();
            default:
                return healthData.getHeartRate();
        }
    }

    public static String getLastDataString(HealthData healthData, int type) {
        if (type == TYPE_BP) {
            return healthData.getHighBloodPressure() + "/" + healthData.getLowBloodPressure();
        }
        return String.valueOf(getData(healthData, type));
    }

    /** The name of the contact with this phone number, or the number itself. */
    public static String getPeople(String number, Context context) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // No contact access: the number stands for the caller.
        }
        return number;
    }
}
