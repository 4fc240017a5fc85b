package com.calnovex.cms.live.bean;

/**
 * The answer to a live room's code (getLiveByCode): the room's push address, or why there is none.
 */
public class CodeBean {
    private boolean success;
    private String msg;
    private String pushUrl;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getPushUrl() {
        return pushUrl;
    }
}
