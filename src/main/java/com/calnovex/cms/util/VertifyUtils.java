package com.calnovex.cms.util;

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
}
