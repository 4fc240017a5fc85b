package com.calnovex.cms.common;

import android.content.Context;

import com.zycx.jcrb.android.R;

/**
 * Remembers which articles the member has read, so that the lists can show them read.
 */
public class ReadStatusHelper {

    private static final String PREFS = "read_status";

    public static boolean isReadStatusMarked(Context context) {
        return context.getResources().getBoolean(R.bool.is_read_status_marked);
    }

    public static void newsRead(Context context, int newsID) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("" + newsID, true).apply();
    }

    public static boolean isRead(Context context, int newsID) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("" + newsID, false);
    }
}
