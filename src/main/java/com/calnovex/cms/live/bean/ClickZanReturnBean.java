package com.calnovex.cms.live.bean;

/**
 * The answer to a "like" or "take part": how many of that event the live topic now has.
 */
public class ClickZanReturnBean {
    private int count;

    public int getCount() {
        return count;
    }
}
