/*
 * Loads the member's we-media columns. It keeps the parent's uid, listener and deliver, and only
 * swaps the service that start calls.
 */
package com.calnovex.cms.subscription.wemedia.p;

import com.calnovex.cms.subscription.view.SubscribeDailyView;
import com.calnovex.cms.subscription.wemedia.m.SubAndArticlesService;

/**
 * Loads the we-media columns the member uid has subscribed to.
 */
public class SubscribeDailyPresenterlml extends com.calnovex.cms.subscription.presenter.SubscribeDailyPresenterlml {

    public SubscribeDailyPresenterlml(String uid, SubscribeDailyView view) {
        super(uid, view);
    }

    @Override
    public void start() {
        // The same call as the parent's start, but on the we-media service. The view still gets
        // the answer's JSON text through the inherited deliver.
        SubAndArticlesService.getInstance().SubAndArticleDate(uid, listener());
    }
}
