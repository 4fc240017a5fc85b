/*
 * Asks the service for member uid's subscribed columns and passes the answer's text to the view
 * unparsed.
 */
package com.calnovex.cms.subscription.presenter;

import com.calnovex.cms.subscription.model.SubAndArticlesService;
import com.calnovex.cms.subscription.view.SubscribeDailyView;

/**
 * Loads the columns the member uid has subscribed to.
 */
public class SubscribeDailyPresenterlml extends ViewPresenter<SubscribeDailyView> {

    /**
     * Protected so the we-media subclass's start can send the same uid to its own service.
     */
    protected final String uid;

    public SubscribeDailyPresenterlml(String uid, SubscribeDailyView view) {
        super(view);
        this.uid = uid;
    }

    public void start() {
        SubAndArticlesService.getInstance().SubAndArticleDate(uid, listener());
    }

    @Override
    protected void deliver(String json) {
        view.loadCommentData(json);
    }
}
