package com.calnovex.cms.topicPlus.view;

import com.calnovex.cms.topicPlus.bean.TopicListBean;

/**
 * A screen that lists the topics the member follows.
 */
public interface MyTopicFollowView {
    /** @param topicListBean a page of them, or null when it could not be loaded */
    void getTopicFollow(TopicListBean topicListBean);
}
