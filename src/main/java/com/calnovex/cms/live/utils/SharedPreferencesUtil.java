package com.calnovex.cms.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The live screens' stored values (such as the reserved live topics): reads and writes the
 * preferences file that newInstance opened last.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences preferences;

    public static void newInstance(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void saveString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
