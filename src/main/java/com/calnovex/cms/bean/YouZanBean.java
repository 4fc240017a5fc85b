package com.calnovex.cms.bean;

import com.google.gson.Gson;
import com.youzan.sdk.YouzanToken;

/**
 * The YouZan mall's token or sign-in answer: msg ("success", or "登录成功" for a sign-in) and
 * the token data the mall's browser syncs.
 */
public class YouZanBean {
    private String msg;
    private DataBean data;

    /**
     * @return the answer, or null when the text is not one
     */
    public YouZanBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, YouZanBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /** The token of the answer's data, which signs the mall's pages in. */
    public YouzanToken token() {
        YouzanToken token = new YouzanToken();
        token.setAccessToken(data.getAccess_token());
        token.setCookieValue(data.getCookie_value());
        token.setCookieKey(data.getCookie_key());
        return token;
    }

    public static class DataBean {
        private String access_token;
        private String cookie_key;
        private String cookie_value;

        public String getAccess_token() {
            return access_token;
        }

        public String getCookie_key() {
            return cookie_key;
        }

        public String getCookie_value() {
            return cookie_value;
        }
    }
}
