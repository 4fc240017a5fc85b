package com.calnovex.cms.live.bean;

/**
 * A comment sent to a live room (sent as JSON): the room's id, the writer and the text.
 */
public class CommentBean {
    private int id;
    private String userName;
    private String content;

    public CommentBean(int id, String userName, String content) {
        this.id = id;
        this.userName = userName;
        this.content = content;
    }
}
