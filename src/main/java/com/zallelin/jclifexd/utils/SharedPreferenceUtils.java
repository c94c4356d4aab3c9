/*
 * A static wrapper over one private SharedPreferences file. init stores the file in a static
 * field, and every getter and setter reads that field, so init has to run first or each call
 * throws NullPointerException. Setters write with apply, so a new value reads back at once while
 * the disk write finishes later.
 */
package com.zallelin.jclifexd.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one preferences file opened by init.
 */
public class SharedPreferenceUtils {

    private static final String NAME = "zallelin_config";
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        // The application context keeps the stored preferences from holding on to an activity.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public static String getSpString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void setSpString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static boolean getSpBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Reading a key that was stored as another type throws ClassCastException; only a missing key
     * gives the default.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static void setSpBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static int getInteger(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static void setSpInteger(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public static float getFloat(String key, float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public static void setSpFloat(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }
}
