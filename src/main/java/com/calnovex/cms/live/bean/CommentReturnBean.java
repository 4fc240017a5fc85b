package com.calnovex.cms.live.bean;

/**
 * The answer to a sent comment: whether it was taken, whether it shows without review (noAudit 1),
 * and why not.
 */
public class CommentReturnBean {
    private boolean success;
    private int noAudit;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public int getNoAudit() {
        return noAudit;
    }

    public String getMsg() {
        return msg;
    }
}
