/*
 * Asks the service for column cid's counts and hands the parsed bean to the view.
 */
package com.calnovex.cms.subscription.presenter;

import com.calnovex.cms.subscription.bean.RedColumnsNumberBean;
import com.calnovex.cms.subscription.model.AllColumnsGetColumnsService;
import com.calnovex.cms.subscription.view.RedColumnsDateView;

/**
 * Loads a column's read, subscriber and article counts.
 */
public class RedColumnsNumberPresenterlml extends ViewPresenter<RedColumnsDateView> {

    private final String cid;

    public RedColumnsNumberPresenterlml(String cid, RedColumnsDateView view) {
        super(view);
        this.cid = cid;
    }

    public void start() {
        AllColumnsGetColumnsService.getInstance().loadRedNumber(cid, listener());
    }

    @Override
    protected void deliver(String json) {
        // An empty answer makes objectFromData return null, and that null reaches the view.
        view.loadRedCommentData(RedColumnsNumberBean.objectFromData(json));
    }
}
