package com.calnovex.cms.subscription.wemedia.p;

import com.calnovex.cms.subscription.bean.GetSubAndArticlesBean;
import com.calnovex.cms.subscription.presenter.ViewPresenter;
import com.calnovex.cms.subscription.view.SubmitDateView;
import com.calnovex.cms.subscription.wemedia.m.SubAndArticlesService;

/**
 * Loads a page of the we-media feed: number is the page, lastFile the last article shown.
 */
public class SubscribePresenterlml extends ViewPresenter<SubmitDateView> {

    private final String number;
    private final String lastFile;

    public SubscribePresenterlml(String number, String lastFile, SubmitDateView view) {
        super(view);
        this.number = number;
        this.lastFile = lastFile;
    }

    public void start() {
        SubAndArticlesService.getInstance().SubAndArticleDate(number, lastFile, listener());
    }

    @Override
    protected void deliver(String json) {
        view.loadCommentData(GetSubAndArticlesBean.objectFromData(json));
    }
}
