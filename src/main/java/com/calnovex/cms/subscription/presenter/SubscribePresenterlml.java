package com.calnovex.cms.subscription.presenter;

import com.calnovex.cms.subscription.bean.GetSubAndArticlesBean;
import com.calnovex.cms.subscription.model.SubAndArticlesService;
import com.calnovex.cms.subscription.view.SubmitDateView;

/**
 * Loads a page of a hall's feed: the centre one (start), the local one (initLocalData) or the
 * we-media one (initMicroData); number is the page, lastFile the last article shown.
 */
public class SubscribePresenterlml extends ViewPresenter<SubmitDateView> {

    protected final String number;
    protected final String lastFile;

    public SubscribePresenterlml(String number, String lastFile, SubmitDateView view) {
        super(view);
        this.number = number;
        this.lastFile = lastFile;
    }

    public void start() {
        SubAndArticlesService.getInstance().SubAndArticleDate(number, lastFile, listener());
    }

    public void initLocalData() {
        SubAndArticlesService.getInstance().SubAndArticleDate(number, lastFile, "local", listener());
    }

    public void initMicroData() {
        SubAndArticlesService.getInstance().SubAndArticleDate(number, lastFile, 0, listener());
    }

    @Override
    protected void deliver(String json) {
        view.loadCommentData(GetSubAndArticlesBean.objectFromData(json));
    }
}
