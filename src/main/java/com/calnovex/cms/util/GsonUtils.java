package com.calnovex.cms.util;

import com.google.gson.Gson;

public class GsonUtils {

    /** The object as JSON ("null" for none). */
    public static String object2String(Object object) {
        return new Gson().toJson(object);
    }
}
