package com.zallelin.blesdk.Util;

import com.zallelin.blesdk.model.DeviceBean;

import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Decodes the watch's replies for SingleDealData.receiveUpdateValue. Every reply has its opcode in
 * byte 0 and the crcValue checksum in its last byte. Dates and times are BCD, as getTimeValue
 * writes them, and numbers are little-endian.
 * <p>
 * Replies that mirror a command read the bytes where the command writes them (0x42/0x02,
 * 0x04/0x03, 0x26/0x25, 0x2b/0x2a, 0x4b/0x0b, 0x3e/0x3d, 0x57/0x23). History replies come one
 * record a frame: byte 1 is the record's index, and a frame whose byte 1 is 0xFF closes the
 * history and carries no record. Most records start with their time in bytes 2..7
 * (yy MM dd HH mm ss), given as "yy.MM.dd HH:mm:ss".
 */
public class ResolveUtil {

    /** Length of the 0x09 activity frames this watch sends: 22, or 24 with the temperature. */
    public static int activityLength = 22;
    /** Length of the 0x56 HRV frames: 15, or 17 with mood and breath rate. */
    public static int hrvLength = 15;

    private static final int END = 0xFF;

    public static int getValue(byte b, int count) {
        return (b & 0xFF) << (8 * count);
    }

    public static byte getTimeValue(int value) {
        value = value % 100;
        return (byte) (((value / 10) << 4) | (value % 10));
    }

    public static String bcd2String(byte b) {
        return String.format(Locale.US, "%02X", b & 0xFF);
    }

    /** The bits of a week byte, bit 0 first: "1-0-1-0-0-0-0-0". */
    public static String getByteString(byte b) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            if (i > 0) {
                builder.append('-');
            }
            builder.append((b >> i) & 1);
        }
        return builder.toString();
    }

    /** The local offset from UTC in hours, 8 for UTC+8. */
    public static float getCurrentTimeZone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000f;
    }

    public static void crcValue(byte[] data) {
        SingleDealData.crcValue(data);
    }

    public static NumberFormat getNumberFormat(int fractionDigits) {
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setMaximumFractionDigits(fractionDigits);
        format.setGroupingUsed(false);
        return format;
    }

    private static int littleEndian(byte[] value, int from, int length) {
        int result = 0;
        for (int i = 0; i < length; i++) {
            result += getValue(value[from + i], i);
        }
        return result;
    }

    private static String tenths(int value) {
        return String.format(Locale.US, "%.1f", value / 10f);
    }

    private static String hundredths(int value) {
        return String.format(Locale.US, "%.2f", value / 100f);
    }

    private static String thousandths(int value) {
        return String.format(Locale.US, "%.3f", value / 1000f);
    }

    private static String date(byte[] value, int from) {
        return bcd2String(value[from]) + "." + bcd2String(value[from + 1]) + "." + bcd2String(value[from + 2]);
    }

    private static String dateTime(byte[] value, int from) {
        return date(value, from) + " " + bcd2String(value[from + 3]) + ":" + bcd2String(value[from + 4])
                + ":" + bcd2String(value[from + 5]);
    }

    private static String text(byte[] value, int from, int length) {
        int end = from;
        while (end < from + length && end < value.length - 1 && value[end] != 0) {
            end++;
        }
        return new String(value, from, end - from, StandardCharsets.UTF_8);
    }

    private static String joined(byte[] value, int countIndex) {
        int count = getValue(value[countIndex], 0);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(getValue(value[countIndex + 1 + i], 0));
        }
        return builder.toString();
    }

    /** One history frame: its record in the map, or the closing frame with no record. */
    private static DeviceBean history(byte[] value, Map<String, String> record) {
        DeviceBean bean = new DeviceBean();
        if (getValue(value[1], 0) == END) {
            bean.setFinish(true);
        } else {
            bean.getDataList().add(record);
        }
        return bean;
    }

    private static boolean isEnd(byte[] value) {
        return getValue(value[1], 0) == END;
    }

    // ---- replies to settings and reads ----

    public static Map<String, String> setTimeSuccessful(byte[] value) {
        return new HashMap<>();
    }

    public static Map<String, String> updateClockSuccessful(byte[] value) {
        return new HashMap<>();
    }

    /** 0x42: sex, age, height, weight and step length in bytes 1..5, the device id in 6..11. */
    public static String[] getUserInfo(byte[] value) {
        return new String[]{"" + getValue(value[1], 0), "" + getValue(value[2], 0), "" + getValue(value[3], 0),
                "" + getValue(value[4], 0), "" + getValue(value[5], 0), text(value, 6, 6)};
    }

    /**
     * 0x04: the flags of bytes 1..6 as 0 or 1 (distance unit, 12-hour, lift the wrist, left hand,
     * screen, notifications), the base heart rate of byte 9, the brightness of byte 11 and the
     * watch face of byte 12, both less the 0x80 they are sent with.
     */
    public static String[] getDeviceInfo(byte[] value) {
        String[] info = new String[9];
        for (int i = 0; i < 6; i++) {
            info[i] = "" + (value[i + 1] & 0x01);
        }
        info[6] = "" + getValue(value[9], 0);
        info[7] = "" + Math.max(0, getValue(value[11], 0) - 0x80);
        info[8] = "" + Math.max(0, getValue(value[12], 0) - 0x80);
        return info;
    }

    /**
     * 0x09: steps (1..4), calories in 0.01 kcal (5..8), distance in 0.01 km (9..12), active minutes
     * (13..14), heart rate (15), exercise minutes (16..17), and in 24-byte frames the temperature
     * in 0.1 degrees (21..22).
     */
    public static String[] getActivityData(byte[] value) {
        String[] data = new String[value.length > 22 ? 7 : 6];
        data[0] = "" + littleEndian(value, 1, 4);
        data[1] = hundredths(littleEndian(value, 5, 4));
        data[2] = hundredths(littleEndian(value, 9, 4));
        data[3] = "" + littleEndian(value, 13, 2);
        data[4] = "" + getValue(value[15], 0);
        data[5] = "" + littleEndian(value, 16, 2);
        if (data.length > 6) {
            data[6] = tenths(littleEndian(value, 21, 2));
        }
        return data;
    }

    /** 0x26, as 0x25 writes it: start, end, week, interval, least steps. */
    public static String[] getActivityAlarm(byte[] value) {
        return new String[]{bcd2String(value[1]), bcd2String(value[2]), bcd2String(value[3]), bcd2String(value[4]),
                getByteString(value[5]), "" + getValue(value[6], 0), "" + getValue(value[7], 0)};
    }

    /** 0x2b, as 0x2a writes it: mode, start, end, week, interval in minutes. */
    public static String[] getAutoHeart(byte[] value) {
        return new String[]{"" + getValue(value[1], 0), bcd2String(value[2]), bcd2String(value[3]),
                bcd2String(value[4]), bcd2String(value[5]), getByteString(value[6]), "" + littleEndian(value, 7, 2)};
    }

    public static String getDeviceAddress(byte[] value) {
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            if (i > 1) {
                builder.append(':');
            }
            builder.append(String.format(Locale.US, "%02X", value[i] & 0xFF));
        }
        return builder.toString();
    }

    /** 0x27: major, minor and patch in bytes 1..3. */
    public static String getDeviceVersion(byte[] value) {
        return getValue(value[1], 0) + "." + getValue(value[2], 0) + "." + getValue(value[3], 0);
    }

    public static String getDeviceBattery(byte[] value) {
        return "" + getValue(value[1], 0);
    }

    public static String getGoal(byte[] value) {
        return "" + littleEndian(value, 1, 4);
    }

    /** 0x41: the watch's clock in bytes 1..6. */
    public static String getDeviceTime(byte[] value) {
        return "20" + dateTime(value, 1);
    }

    /** 0x41: the date of the watch's GPS assistance data in bytes 9..11. */
    public static String getGpsTime(byte[] value) {
        return "20" + date(value, 9) + " 00:00:00";
    }

    public static String getDeviceName(byte[] value) {
        return text(value, 1, 14);
    }

    /** 0x16: what the watch asks of the phone: 1 find it, 2 reject a call, 3 answer it, 4 take a photo. */
    public static Map<String, String> function(byte[] value) {
        Map<String, String> map = new HashMap<>();
        switch (value[1]) {
            case 1:
                map.put("KFunction_FindPhone", "1");
                break;
            case 2:
                map.put("KFunction_reject_tel", "1");
                break;
            case 3:
                map.put("KFunction_tel", "1");
                break;
            case 4:
                map.put("KFunction_Carmra", "1");
                break;
            default:
                break;
        }
        return map;
    }

    /** 0x18, during an exercise: heart rate (1, 255 when it ends), kcal (2..3), seconds (4..5). */
    public static Map<String, String> getActivityExerciseData(byte[] value) {
        Map<String, String> map = new HashMap<>();
        map.put("KExerciseHeart", "" + getValue(value[1], 0));
        map.put("KExerciseCal", "" + littleEndian(value, 2, 2));
        map.put("ExerciseTime", "" + littleEndian(value, 4, 2));
        return map;
    }

    /** 0x34 with data: the steps of the GPS exercise in bytes 2..5. */
    public static Map<String, String> getActivityGpsData(byte[] value) {
        Map<String, String> map = new HashMap<>();
        map.put("KGpsSteps", "" + littleEndian(value, 2, 4));
        return map;
    }

    /** 0x9C: the ECG result code in byte 1. */
    public static Map<String, String> getEcgPPGResult(byte[] value) {
        Map<String, String> map = new HashMap<>();
        map.put("KEcgResult", "" + getValue(value[1], 0));
        return map;
    }

    // ---- history, one record a frame ----

    /** 0x51: date (2..4), steps, active minutes, distance, calories, goal, exercise minutes. */
    public static DeviceBean getTotalStepData(byte[] value) {
        Map<String, String> map = new HashMap<>();
        if (!isEnd(value)) {
            map.put("historyDate", date(value, 2));
            map.put("historySteps", "" + littleEndian(value, 5, 4));
            map.put("historyTime", "" + littleEndian(value, 9, 2));
            map.put("historyDistance", hundredths(littleEndian(value, 11, 4)));
            map.put("historyCalories", hundredths(littleEndian(value, 15, 4)));
            map.put("historyGoal", "" + littleEndian(value, 19, 4));
            map.put("KHistoryExerciseTime", "" + littleEndian(value, 23, 2));
        }
        return history(value, map);
    }

    /** 0x52: ten minutes from the time in 2..7: steps, kcal, metres, then each minute's steps. */
    public static DeviceBean getDetailData(byte[] value) {
        Map<String, String> map = new HashMap<>();
        if (!isEnd(value)) {
            map.put("detailDate", dateTime(value, 2));
            map.put("detailSteps", "" + littleEndian(value, 8, 2));
            map.put("detailCalories", "" + littleEndian(value, 10, 2));
            map.put("detailDistance", "" + littleEndian(value, 12, 2));
            StringBuilder minutes = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                minutes.append(i > 0 ? " " : "").append(getValue(value[14 + i], 0));
            }
            map.put("detailMinterStep", minutes.toString());
        }
        return history(value, map);
    }

    /** 0x53: from the time in 2..7, the count in 8, then one sleep level each five minutes. */
    public static DeviceBean getSleepData(byte[] value) {
        Map<String, String> map = new HashMap<>();
        if (!isEnd(value)) {
            map.put("sleepDate", dateTime(value, 2));
            map.put("sleepQuantity", joined(value, 8));
        }
        return history(value, map);
    }

    /** 0x54: from the time in 2..7, the count in 8, then one heart rate each minute. */
    public static DeviceBean getHeartData(byte[] value) {
        Map<String, String> map = new HashMap<>();
        if (!isEnd(value)) {
            map.put("heartDate", dateTime(value, 2));
            map.put("heartData", joined(value, 8));
        }
        return history(value, map);
    }

    /** 0x55: one measured heart rate (8) at the time in 2..7. */
    public static DeviceBean getOnceHeartData(byte[] value) {
        Map<String, String> map = new HashMap<>();
        if (!isEnd(value)) {
            map.put("onceHeartDate", dateTime(value, 2));
            map.put("onceHeartValue", "" + getValue(value[8], 0));
        }
        return history(value, map);
    }

    /**
     * 0x56: HRV, blood value, heart rate, fatigue, high and low pressure (8..13), and in frames of
     * 17 bytes mood and breath rate (14..15).
     */
    public static DeviceBean getHrvTestData(byte[] value) {
        Map<String, String> map = new HashMap<>();
        if (!isEnd(value)) {
            map.put("hrvDate", dateTime(value, 2));
            map.put("hrvValue", "" + getValue(value[8], 0));
            map.put("hrvBloodValue", "" + getValue(value[9], 0));
            map.put("hrvHeartValue", "" + getValue(value[10], 0));
            map.put("hrvTired", "" + getValue(value[11], 0));
            map.put("KHrvBloodHighPressure", "" + getValue(value[12], 0));
            map.put("KHrvBloodLowPressure", "" + getValue(value[13], 0));
            boolean full = hrvLength > 15;
            map.put("KHrvMoodValue", full ? "" + getValue(value[14], 0) : "0");
            map.put("KHrvBreathRate", full ? "" + getValue(value[15], 0) : "0");
        }
        return history(value, map);
    }

    /** 0x57: one alarm laid out as setClockData's record from byte 2 on. */
    public static DeviceBean getClockData(byte[] value) {
        Map<String, String> map = new HashMap<>();
        if (!isEnd(value)) {
            map.put("alarmId", "" + getValue(value[2], 0));
            map.put("KAlarmEnable", "" + getValue(value[3], 0));
            map.put("alarmType", "" + getValue(value[4], 0));
            map.put("alarmHour", bcd2String(value[5]));
            map.put("alarmMinter", bcd2String(value[6]));
            map.put("alarmWeek", getByteString(value[7]));
            map.put("alarmContent", text(value, 9, getValue(value[8], 0)));
        }
        return history(value, map);
    }

    /** 0x5a: point id (8..9) of total (10..11), latitude and longitude as floats, start flag (20). */
    public static DeviceBean getHistoryGpsData(byte[] value) {
        Map<String, String> map = new HashMap<>();
        if (!isEnd(value)) {
            map.put("locationTIme", dateTime(value, 2));
            map.put("KDataID", "" + littleEndian(value, 8, 2));
            map.put("KDataIndex", "" + littleEndian(value, 10, 2));
            map.put("locationLatitude", "" + Float.intBitsToFloat(littleEndian(value, 12, 4)));
            map.put("locationLongitude", "" + Float.intBitsToFloat(littleEndian(value, 16, 4)));
            map.put("KIsLocationStart", "" + getValue(value[20], 0));
        }
        return history(value, map);
    }

    /**
     * 0x5c: mode (8), heart rate (9), seconds (10..13), steps (14..17), speed in 0.1 km/h
     * (18..19), pace in seconds a km (20..21), kcal (22..25), metres (26..29), handed on in km.
     * The record's average (sportModelSpeed) is that pace as mm'ss", the form a phone run keeps.
     */
    public static DeviceBean getExerciseData(byte[] value) {
        Map<String, String> map = new HashMap<>();
        if (!isEnd(value)) {
            map.put("sportModelDate", dateTime(value, 2));
            map.put("sportModel", "" + getValue(value[8], 0));
            map.put("sportModelHeart", "" + getValue(value[9], 0));
            map.put("sportModelTime", "" + littleEndian(value, 10, 4));
            map.put("sportModelSteps", "" + littleEndian(value, 14, 4));
            int pace = littleEndian(value, 20, 2);
            map.put("sportModelSpeed", String.format(Locale.US, "%02d'%02d\"", pace / 60, pace % 60));
            map.put("KSportSpeedSeconds", "" + littleEndian(value, 20, 2));
            map.put("sportModelCalories", "" + littleEndian(value, 22, 4));
            map.put("sportModelDistance", thousandths(littleEndian(value, 26, 4)));
        }
        return history(value, map);
    }

    private static final String[] BODY_FAT = {"BodyFatPercentage", "BodyFatSlm", "BodyFatBwp", "BodyFatBmc",
            "BodyFatPP", "BodyFatVFR", "BodyFatSBW", "BodyFatBMI", "BodyFatMC", "BodyFatControl", "BodyFatWC",
            "BodyFatBMR", "BodyFatBody_age", "BodyFatSBC"};

    /** 0x5d: fourteen body values in tenths, two bytes each from byte 8. */
    public static DeviceBean getBodyFatData(byte[] value) {
        Map<String, String> map = new HashMap<>();
        if (!isEnd(value)) {
            map.put("BodyFatDate", dateTime(value, 2));
            for (int i = 0; i < BODY_FAT.length; i++) {
                map.put(BODY_FAT[i], tenths(littleEndian(value, 8 + 2 * i, 2)));
            }
        }
        return history(value, map);
    }

    /** 0x60: temperature in 0.1 degrees (8..9). */
    public static DeviceBean getTempData(byte[] value) {
        Map<String, String> map = new HashMap<>();
        if (!isEnd(value)) {
            map.put("KDate", dateTime(value, 2));
            map.put("KTemp", tenths(littleEndian(value, 8, 2)));
        }
        return history(value, map);
    }
}
