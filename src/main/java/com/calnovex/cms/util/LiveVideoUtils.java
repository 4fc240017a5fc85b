package com.calnovex.cms.util;

import android.content.Context;
import android.os.Build;

/**
 * What the live player needs of the device.
 */
public class LiveVideoUtils {

    /** The player plays on Android 4.1 (API 16) and later. */
    public static boolean isLiveStreamingAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
