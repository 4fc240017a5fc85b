package com.calnovex.cms.subscription.view;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;

/**
 * A hall's screen: it gets the hall's subscribable columns.
 */
public interface SubmitSubscribeView extends BaseView {
    void loadColunmsData(SubscribeColumnsBean subscribeBean);
}
