package com.calnovex.cms.util;

/**
 * 全角/半角转换
 */
public class BCConvert {

    /**
     * Turns full-width characters (！ to ～, and the ideographic space) into their half-width forms.
     */
    public static String full2half(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(str.length());
        for (char c : str.toCharArray()) {
            if (c == '\u3000') {
                out.append(' ');
            } else if (c >= '\uFF01' && c <= '\uFF5E') {
                out.append((char) (c - 0xFEE0));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
