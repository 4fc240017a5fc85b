/*
 * Holds one reply as Gson reads it; NewsComment.ListEntity.getReplies gives a comment's list of
 * these.
 */
package com.calnovex.cms.comment.bean;

/**
 * A reply to a comment.
 */
public class Comment {
    private String userName;
    private String content;
    /** "yyyy-MM-dd HH:mm:ss" */
    private String created;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }
}
