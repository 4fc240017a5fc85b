package com.calnovex.cms.util;

import android.net.Uri;

import java.util.Arrays;
import java.util.Locale;

public class VertifyUtils {

    /**
     * The nickname made from a phone number: its middle four digits hidden, as 138****8000.
     */
    public static String conversionMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * The extension of the file a URL names, in lower case ("" when there is none).
     */
    public static String getURLExtensionName(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null || path.lastIndexOf('.') < path.lastIndexOf('/') + 1) {
            return "";
        }
        return path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * Whether a link with this extension is a file to download rather than a page.
     */
    public static boolean isDownloadFile(String extensionName) {
        return Arrays.asList("apk", "zip", "rar", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx")
                .contains(extensionName);
    }
}
