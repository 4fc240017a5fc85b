package com.calnovex.cms.live.bean;

/**
 * A "like" or "take part" on a live topic (sent as JSON): the object's kind (type) and id, and the
 * event's kind (eventType).
 */
public class ClickCountBean {
    private int id;
    private int type;
    private int eventType;

    public ClickCountBean(int id, int type, int eventType) {
        this.id = id;
        this.type = type;
        this.eventType = eventType;
    }
}
