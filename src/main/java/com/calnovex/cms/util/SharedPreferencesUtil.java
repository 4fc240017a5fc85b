/*
 * Keeps one SharedPreferences in a static field and reads or writes booleans and strings through
 * it. newInstance must run before any other call, or that call fails on the null field. Each later
 * newInstance switches every caller to the file it names.
 */
package com.calnovex.cms.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the values of one preferences file: the one newInstance opened last.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences preferences;

    public static void newInstance(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void saveBoolean(String key, boolean value) {
        // commit writes on the calling thread and returns only once the value is stored.
        preferences.edit().putBoolean(key, value).commit();
    }

    public static void saveString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
