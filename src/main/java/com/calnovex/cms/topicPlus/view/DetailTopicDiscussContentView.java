package com.calnovex.cms.topicPlus.view;

import com.calnovex.cms.topicPlus.bean.TopicDiscussContentResponse;

/**
 * A screen that shows one discussion.
 */
public interface DetailTopicDiscussContentView {
    /** @param topicDiscussContentResponse the discussion, or null when it could not be loaded */
    void setTopicDiscussContent(TopicDiscussContentResponse topicDiscussContentResponse);
}
