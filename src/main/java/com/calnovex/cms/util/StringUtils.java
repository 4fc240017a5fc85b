package com.calnovex.cms.util;

public class StringUtils {

    /**
     * @return true for null, "" and text of white space only
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * @return true for an http or https address
     */
    public static boolean isURL(String str) {
        return str != null && str.matches("(?i)https?://\\S+");
    }
}
