package com.calnovex.cms.live.bean;

/**
 * A live topic's head (getLiveTopic): its title and summary.
 */
public class LiveTopicBean {
    private String title;
    private String summary;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }
}
