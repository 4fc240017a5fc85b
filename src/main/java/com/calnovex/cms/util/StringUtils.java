package com.calnovex.cms.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Patterns;

public class StringUtils {

    /**
     * @return true for null, "" and text of white space only
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * @return true for null and ""
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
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
     * @return whether the text is a web address (http, https or a bare host and path)
     */
    public static boolean isURL(String str) {
        return !isBlank(str) && Patterns.WEB_URL.matcher(str.trim()).matches();
    }

    /** Puts the text on the clipboard. */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
