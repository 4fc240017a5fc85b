package com.calnovex.cms.digital.utils;

import android.os.SystemClock;

public class ViewUtil {

    private static long lastClickTime;

    /**
     * @return true when this click follows the last one within half a second
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
