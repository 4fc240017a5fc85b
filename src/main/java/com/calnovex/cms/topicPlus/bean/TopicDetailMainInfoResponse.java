package com.calnovex.cms.topicPlus.bean;

import com.google.gson.Gson;

/**
 * A topic as getTopicInfo gives it: its id, title and settings (config, kept as the server sends
 * it).
 */
public class TopicDetailMainInfoResponse {
    private int topicID;
    private String title;
    private Object config;

    /**
     * @return the topic, or null when the text is not one
     */
    public static TopicDetailMainInfoResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicDetailMainInfoResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int getTopicID() {
        return topicID;
    }

    public String getTitle() {
        return title;
    }

    public Object getConfig() {
        return config;
    }
}
