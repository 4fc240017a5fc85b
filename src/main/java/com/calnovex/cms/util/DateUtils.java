package com.calnovex.cms.util;

/**
 * Times as the lists show them.
 */
public class DateUtils {

    /**
     * How long before now then was: "刚刚", "N分钟前", "N小时前" or "N天前".
     */
    public static String compressData(long now, long then) {
        long minutes = (now - then) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }
}
