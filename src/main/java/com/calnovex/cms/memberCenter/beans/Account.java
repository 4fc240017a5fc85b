package com.calnovex.cms.memberCenter.beans;

import com.google.gson.Gson;

/**
 * The member account, as the login and register answers give it; kept as JSON in the cache under
 * "login" while the member is logged in.
 */
public class Account {
    private boolean success;
    private String msg;
    private int uid;
    private String nickName;
    private int uType;
    private String mobile;
    private String faceUrl;

    /**
     * @return the account, or null when the text is not an account
     */
    public static Account objectFromData(String str) {
        try {
            return new Gson().fromJson(str, Account.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public int getuType() {
        return uType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
