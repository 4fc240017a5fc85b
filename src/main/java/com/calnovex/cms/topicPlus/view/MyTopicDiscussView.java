package com.calnovex.cms.topicPlus.view;

import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;

/**
 * A screen that lists the member's own discussions.
 */
public interface MyTopicDiscussView {
    /** @param topicDetailDiscussListResponse a page of them, or null when it could not be loaded */
    void getTopicDiscussList(TopicDetailDiscussListResponse topicDetailDiscussListResponse);
}
