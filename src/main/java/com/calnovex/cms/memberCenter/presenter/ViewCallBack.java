package com.calnovex.cms.memberCenter.presenter;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.digital.model.CallBackListener;

/**
 * Shows the view's loading while a request runs, then hands the answer on: the server's text, or
 * null when none came.
 */
abstract class ViewCallBack implements CallBackListener<String> {

    private final BaseView view;

    ViewCallBack(BaseView view) {
        this.view = view;
    }

    abstract void answer(String result);

    @Override
    public void onStart() {
        view.showLoading();
    }

    @Override
    public void onSuccess(String result) {
        view.hideLoading();
        answer(result);
    }

    @Override
    public void onFail(String result) {
        view.hideLoading();
        answer(null);
    }
}
