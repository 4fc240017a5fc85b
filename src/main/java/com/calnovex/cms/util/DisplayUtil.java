/*
 * Converts between dp and pixels using the display density, rounding to the nearest whole number
 * by adding 0.5 before the int cast.
 */
package com.calnovex.cms.util;

import android.content.Context;

/**
 * Converts between the screen's pixels and density-independent pixels.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dip) {
        // For example, 10 dp at density 1.5 gives 15 + 0.5 = 15.5, which truncates to 15 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
