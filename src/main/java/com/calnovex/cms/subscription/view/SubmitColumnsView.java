package com.calnovex.cms.subscription.view;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.subscription.bean.SubmitColumnsBean;

/**
 * A screen that sends a subscribe or cancel: it gets the answer.
 */
public interface SubmitColumnsView extends BaseView {
    void loadCommentData(SubmitColumnsBean submitAnswer);
}
