package com.zallelin.jclifexd.utils;

import android.content.Context;

import com.zallelin.jclifexd.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The app's dates and times. What the watch syncs is stored with times "yy.MM.dd HH:mm:ss" and
 * days "yy.MM.dd"; events of the backend use "yyyy-MM-dd HH:mm:ss". Weeks start on Monday.
 */
public class DateUtil {

    public static final String TIME_PATTERN = "yy.MM.dd HH:mm:ss";
    public static final String DAY_PATTERN = "yy.MM.dd";
    private static final String EVENT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** The codes getWeekString takes: the week before, or the week after, the given day. */
    public static final int PRE_WEEK = 396;
    public static final int NEXT_WEEK = 326;

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    private static long parse(String text, String pattern) {
        try {
            return format(pattern).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    private static Calendar day(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(parse(day.split(" ")[0], DAY_PATTERN));
        return calendar;
    }

    private static String dayString(Calendar calendar) {
        return format(DAY_PATTERN).format(calendar.getTime());
    }

    // ---- stored times ----

    public static String getDefaultFormatTime(Date date) {
        return format(DAY_PATTERN).format(date);
    }

    public static String getFormatTimeString(long millis) {
        return format(TIME_PATTERN).format(new Date(millis));
    }

    public static String getFormatTimeString(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    public static long getDefaultLongMi(String time) {
        return parse(time, TIME_PATTERN);
    }

    public static long getGpsDateLong(String time) {
        return parse(time, TIME_PATTERN);
    }

    /** A time "yy.MM.dd HH:mm:ss" or "yy.MM.dd"; "yy" reads a four-digit year as it is too. */
    public static long getDateLong(String time) {
        long millis = parse(time, "yy.MM.dd HH:mm:ss");
        return millis != 0 ? millis : parse(time, "yy.MM.dd");
    }

    public static Date String2Date(String text, String pattern) {
        return new Date(parse(text, pattern));
    }

    /** Whether the first time is before the second. */
    public static boolean beforeData(String first, String second) {
        return getDefaultLongMi(first) < getDefaultLongMi(second);
    }

    public static long getGapMinutes(String first, String second) {
        return (getDefaultLongMi(second) - getDefaultLongMi(first)) / 60000;
    }

    /** The minute of a time counted from a start, in slots of so many minutes. */
    /** The slot of a time from a start, counted in minutes of the clock (08:30 is minute 510 of its day). */
    public static int getMIndex(String time, String start, int minutesPerSlot) {
        return (int) ((clockMillis(time) - clockMillis(start)) / 60000 / minutesPerSlot);
    }

    /** A time read on the clock alone, as in a zone without summer time: every day has 1440 minutes. */
    private static long clockMillis(String time) {
        SimpleDateFormat clock = format(TIME_PATTERN);
        clock.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return clock.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static int get1MIndex(String time, String start) {
        return getMIndex(time, start, 1);
    }

    public static int get5MIndex(String time, String start) {
        return getMIndex(time, start, 5);
    }

    public static int get5MIndexer(String time, String start) {
        return getMIndex(time, start, 1);
    }

    /** Five minutes after a time. */
    public static String addfive(int gapMinutes, String time, String pattern) {
        return format(pattern).format(new Date(parse(time, pattern) + 5 * 60000L));
    }

    /** So many minutes after a clock time "HH:mm". */
    public static String addfive_or_one(int minutes, String clock) {
        return format("HH:mm").format(new Date(parse(clock, "HH:mm") + minutes * 60000L));
    }

    /** The clock time so many minutes after noon, where a night's chart starts. */
    public static String getCountTimeer(int minutes) {
        return String.format(Locale.US, "%02d:%02d", (12 + minutes / 60) % 24, minutes % 60);
    }

    public static String getEcgFormatTimeString(long millis) {
        return format("yyyyMMddHHmmss").format(new Date(millis));
    }

    public static String getEcgFormatTodayString(long millis) {
        return format("yyyy.MM.dd").format(new Date(millis));
    }

    public static String getHour() {
        return String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }

    public static String getMintes() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
    }

    // ---- days, weeks and months ----

    public static String getTomorrowDateString(String day) {
        Calendar calendar = day(day);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return dayString(calendar);
    }

    public static String getYesterdayDateString(String day) {
        Calendar calendar = day(day);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return dayString(calendar);
    }

    private static String[] week(Calendar anyDay) {
        Calendar calendar = (Calendar) anyDay.clone();
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        String[] days = new String[7];
        for (int i = 0; i < 7; i++) {
            days[i] = dayString(calendar);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /** The days of the week that holds a time (0: now), Monday first. */
    public static String[] getTodayWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        if (time != 0) {
            calendar.setTimeInMillis(time);
        }
        return week(calendar);
    }

    /** The week before (PRE_WEEK) or after (NEXT_WEEK) the week of a day. */
    public static String[] getWeekString(String day, int code) {
        Calendar calendar = day(day);
        calendar.add(Calendar.DAY_OF_MONTH, code == PRE_WEEK ? -7 : 7);
        return week(calendar);
    }

    private static String[] month(Calendar anyDay) {
        Calendar calendar = (Calendar) anyDay.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String[] days = new String[calendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++) {
            days[i] = dayString(calendar);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    public static String[] getThisMonth() {
        return month(Calendar.getInstance());
    }

    public static String[] getLastMonth(String dayOfMonth) {
        Calendar calendar = day(dayOfMonth);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return month(calendar);
    }

    public static String[] getNextMonth(String dayOfMonth) {
        Calendar calendar = day(dayOfMonth);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        return month(calendar);
    }

    /** The days of a month; month counts from 0. */
    public static String[] getMonth(Integer year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return month(calendar);
    }

    /** A month "yyyy.MM" so many months from another; an empty month is this one. */
    public static String getMonthString(String month, int offset) {
        Calendar calendar = Calendar.getInstance();
        if (month != null && !month.isEmpty()) {
            calendar.setTimeInMillis(parse(month, "yyyy.MM"));
        }
        calendar.add(Calendar.MONTH, offset);
        return format("yyyy.MM").format(calendar.getTime());
    }

    /** Whether a month later than this one ("yyyy.MM", as getShowMonthDate gives it) may be shown: not past this month. */
    public static boolean monthEnable(Context context, String month) {
        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(parse(month, "yyyy.MM"));
        Calendar now = Calendar.getInstance();
        return shown.get(Calendar.YEAR) * 12 + shown.get(Calendar.MONTH) < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
    }

    // ---- what the screens show ----

    public static String getShowDay(Context context, String day) {
        return format("yyyy.MM.dd").format(new Date(parse(day.split(" ")[0], DAY_PATTERN)));
    }

    public static String getShowDaySleep(Context context, String day) {
        return getShowDay(context, getTomorrowDateString(day));
    }

    public static String getShowDayTrack(Context context, String time) {
        return format("yyyy.MM.dd HH:mm").format(new Date(getDefaultLongMi(time)));
    }

    public static String getShowWeekDate(Context context, String day) {
        return format("MM.dd").format(new Date(parse(day, DAY_PATTERN)));
    }

    public static String getShowMonthDate(Context context, String day) {
        return format("yyyy.MM").format(new Date(parse(day, DAY_PATTERN)));
    }

    /** A month "yyyy.MM" in the pattern R.string.date_showFormat_month. */
    public static String getShowYearDate(Context context, String month) {
        return new SimpleDateFormat(context.getString(R.string.date_showFormat_month), Locale.US)
                .format(new Date(parse(month, "yyyy.MM")));
    }

    /** The records list's month group "yy.MM" as "yyyy.MM". */
    public static String getShowRecodeDate(Context context, String time) {
        return format("yyyy.MM").format(new Date(parse(time.substring(0, 5), "yy.MM")));
    }

    public static String getShowRecodeTime(Context context, String day) {
        return format("MM.dd").format(new Date(parse(day, DAY_PATTERN)));
    }

    public static String getShareShowDate(Context context, String time) {
        return getShowDayTrack(context, time);
    }

    /** An event time "yyyy-MM-dd HH:mm:ss" without its seconds. */
    public static String gettime(Context context, String eventTime) {
        return format("yyyy.MM.dd HH:mm").format(new Date(parse(eventTime, EVENT_PATTERN)));
    }

    public static String getCreaetime(Context context, String eventTime) {
        return gettime(context, eventTime);
    }

    /** Whether the first event time is before the second. */
    public static boolean getTimeExpend(String first, String second) {
        return parse(first, EVENT_PATTERN) < parse(second, EVENT_PATTERN);
    }

    /** Whether an event time lies from start to end. */
    public static boolean getInTime(String start, String end, String time) {
        long at = parse(time, EVENT_PATTERN);
        return at >= parse(start, EVENT_PATTERN) && at <= parse(end, EVENT_PATTERN);
    }

    // ---- durations ----

    public static String formatHour(int minutes) {
        return String.valueOf(minutes / 60);
    }

    public static String formatMinte(int minutes) {
        return String.valueOf(minutes % 60);
    }

    private static String hoursMinutes(Context context, int minutes) {
        return minutes / 60 + context.getString(R.string.hour) + minutes % 60 + context.getString(R.string.min_label);
    }

    public static String getPointSleepTime(Context context, int minutes) {
        return hoursMinutes(context, minutes);
    }

    public static String getPointSleepTime(Context context, float minutes) {
        return hoursMinutes(context, Math.round(minutes));
    }

    public static String getHeartRangeTime(Context context, int minutes) {
        return hoursMinutes(context, minutes);
    }

    public static String getRankTimeer(int minutes, Context context) {
        return hoursMinutes(context, minutes);
    }

    /** Minutes as "H:mm". */
    public static String getSleepTime(int minutes) {
        return String.format(Locale.US, "%d:%02d", minutes / 60, minutes % 60);
    }

    public static String getActivityTime(String minutes) {
        return getSleepTime(Integer.parseInt(minutes));
    }

    public static String getActivityShowTime(Integer minutes) {
        return getSleepTime(minutes);
    }

    /** Seconds as "HH:mm:ss". */
    public static String getActivityTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String getSportTime(int seconds) {
        return getActivityTime(seconds);
    }

    public static String getSecond(long seconds) {
        return getActivityTime((int) seconds);
    }

    /** Seconds as "mm:ss", with the hours in front when there are any. */
    public static String getSportAxieTime(int seconds) {
        return seconds >= 3600 ? getActivityTime(seconds) : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String getExerciseListTotalTime(int seconds) {
        return getActivityTime(seconds);
    }

    /** A pace in seconds as minutes and seconds, mm'ss". */
    public static String getPaceTime(int seconds) {
        return String.format(Locale.US, "%02d'%02d\"", seconds / 60, seconds % 60);
    }
}
