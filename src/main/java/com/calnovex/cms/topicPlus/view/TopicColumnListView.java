package com.calnovex.cms.topicPlus.view;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.topicPlus.bean.TopicListBean;

/**
 * A screen that lists the topics of a catalog, page by page.
 */
public interface TopicColumnListView extends BaseView {
    /** @param lastID the id that asks for the next page (0 when there is none) */
    void setHasMoretData(boolean hasMore, int lastID, TopicListBean topicListBean);

    /** @param topicListBean the page, or null when it is empty or could not be loaded */
    void getTopicColumnListData(TopicListBean topicListBean);
}
