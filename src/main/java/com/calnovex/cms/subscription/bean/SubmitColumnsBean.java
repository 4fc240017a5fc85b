package com.calnovex.cms.subscription.bean;

import com.google.gson.Gson;

/**
 * The answer to a subscribe or cancel (submitSubscribe, cancelSubscribe).
 */
public class SubmitColumnsBean {

    public static SubmitColumnsBean objectFromData(String str) {
        return new Gson().fromJson(str, SubmitColumnsBean.class);
    }
}
