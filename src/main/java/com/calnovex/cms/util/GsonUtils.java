package com.calnovex.cms.util;

import com.google.gson.Gson;

/**
 * Objects to JSON text and back.
 */
public class GsonUtils {

    /** The object as JSON ("null" for none). */
    public static String object2String(Object object) {
        return new Gson().toJson(object);
    }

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
