package com.calnovex.cms.subscription.view;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesBean;

/**
 * A subscription feed's screen: it gets each page of articles.
 */
public interface SubmitDateView extends BaseView {
    void loadCommentData(GetSubAndArticlesBean submitArticles);
}
