package com.calnovex.cms.subscription.view;

import com.calnovex.cms.base.BaseView;

/**
 * A screen of the member's subscribed columns: it gets the answer's JSON text.
 */
public interface SubscribeDailyView extends BaseView {
    void loadCommentData(String result);
}
