package com.calnovex.cms.topicPlus.view;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.bean.TopicDetailMainInfoResponse;

/**
 * A screen that shows a topic and its discussions.
 */
public interface DetailTopicPlusView extends BaseView, TopicFollowView {
    /** @param topicDetailMainInfoResponse the topic, or null when it could not be loaded */
    void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailMainInfoResponse);

    void setTopicDetailDiscussListData(TopicDetailDiscussListResponse topicDetailDiscussListResponse);
}
