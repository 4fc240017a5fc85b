package com.calnovex.cms.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
    private int scores;
    /** The member's own invite code, which others enter when they register. */
    public String inviteCode;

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

    /**
     * The member as a web page asks for it (postUserInfo): uid, nickName, mobile, faceUrl and the
     * password's MD5, as JSON.
     */
    public static String getPostUserInfo(Account account, String passwordMD5) {
        JsonObject info = new JsonObject();
        info.addProperty("uid", account.uid);
        info.addProperty("nickName", account.nickName);
        info.addProperty("mobile", account.mobile);
        info.addProperty("faceUrl", account.faceUrl);
        info.addProperty("password", passwordMD5);
        return new Gson().toJson(info);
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

    /** The phone number bound now (after a bind or change of phone). */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }
}
