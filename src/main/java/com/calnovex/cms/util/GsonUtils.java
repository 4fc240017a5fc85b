package com.calnovex.cms.util;

import com.google.gson.Gson;

/**
 * Reads objects from JSON text.
 */
public class GsonUtils {

    /**
     * @return the object the text holds, or null when the text is not such an object
     */
    public static <T> T string2Object(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
