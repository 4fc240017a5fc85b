package com.calnovex.cms.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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

    /**
     * How long before now a time of the form "yyyy-MM-dd HH:mm:ss" was, as compressData says it;
     * the text itself when it is not such a time.
     */
    public static String transRelativeTime(String time) {
        Date date = str2Date(time, "yyyy-MM-dd HH:mm:ss");
        return date == null ? time : compressData(System.currentTimeMillis(), date.getTime());
    }

    /**
     * @return the time the text gives in the pattern, or null when it does not
     */
    public static Date str2Date(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Now, as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A start time "yyyy-MM-dd HH:mm:ss" as "M月d日 HH:mm"; the text itself when it is not such a time. */
    public static String IsTime(String time) {
        Date date = str2Date(time, "yyyy-MM-dd HH:mm:ss");
        return date == null ? time : new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(date);
    }

    /** A publish time "yyyy-MM-dd HH:mm:ss" as "MM-dd HH:mm"; the text itself when it is not such a time. */
    public static String setData(String time) {
        Date date = str2Date(time, "yyyy-MM-dd HH:mm:ss");
        return date == null ? time : new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
