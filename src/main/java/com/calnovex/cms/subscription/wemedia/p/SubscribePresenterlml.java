package com.calnovex.cms.subscription.wemedia.p;

import com.calnovex.cms.subscription.view.SubmitDateView;
import com.calnovex.cms.subscription.wemedia.m.SubAndArticlesService;

/**
 * Loads a page of the we-media feed: number is the page, lastFile the last article shown.
 */
public class SubscribePresenterlml extends com.calnovex.cms.subscription.presenter.SubscribePresenterlml {

    public SubscribePresenterlml(String number, String lastFile, SubmitDateView view) {
        super(number, lastFile, view);
    }

    @Override
    public void start() {
        SubAndArticlesService.getInstance().SubAndArticleDate(number, lastFile, listener());
    }
}
