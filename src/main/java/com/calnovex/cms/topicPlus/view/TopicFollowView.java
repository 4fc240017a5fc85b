package com.calnovex.cms.topicPlus.view;

/**
 * A screen that follows or unfollows a topic.
 */
public interface TopicFollowView {
    /** @param result the server's answer, or null when the request failed */
    void followResult(String result, int type);
}
