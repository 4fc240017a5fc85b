package com.calnovex.cms.util;

public class StringUtils {

    /**
     * @return true for null, "" and text of white space only
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * @return true for text that is neither null, blank nor "null"
     */
    public static boolean isNotNull(String str) {
        return !isBlank(str) && !"null".equalsIgnoreCase(str.trim());
    }

    /**
     * The text as a screen shows it: without the white space around it, and "" for none.
     */
    public static String formatString(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * @return true for an http or https address
     */
    public static boolean isURL(String str) {
        return str != null && str.matches("(?i)https?://\\S+");
    }
}
