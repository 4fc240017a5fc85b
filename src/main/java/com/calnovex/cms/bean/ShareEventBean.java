package com.calnovex.cms.bean;

/**
 * An event the app reports (sent as JSON): what happened (eventType) to which object (type, id) of
 * site sid.
 */
public class ShareEventBean {
    private String id;
    private String sid;
    private int eventType;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
