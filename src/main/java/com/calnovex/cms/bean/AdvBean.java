package com.calnovex.cms.bean;

/**
 * An ad that an article carries: its picture and title, shown until endTime.
 */
public class AdvBean {
    /** "yyyy-MM-dd HH:mm:ss" */
    public String endTime;
    public String imgUrl;
    public String title;
}
