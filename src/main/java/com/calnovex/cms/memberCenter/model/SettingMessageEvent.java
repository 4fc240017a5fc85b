package com.calnovex.cms.memberCenter.model;

/**
 * An action of the settings done away from the main thread (type 1: clear the caches).
 */
public class SettingMessageEvent {
    public int type;
    public String msg;

    public SettingMessageEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }
}
