package com.calnovex.cms.subscription.wemedia.p;

import com.calnovex.cms.subscription.presenter.ViewPresenter;
import com.calnovex.cms.subscription.view.SubscribeDailyView;
import com.calnovex.cms.subscription.wemedia.m.SubAndArticlesService;

/**
 * Loads the we-media columns the member uid has subscribed to.
 */
public class SubscribeDailyPresenterlml extends ViewPresenter<SubscribeDailyView> {

    private final String uid;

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
