package com.calnovex.cms.subscription.presenter;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.zycx.jcrb.android.R;

/**
 * What the subscription presenters share: their view, which detachView drops (the request still
 * ends, unseen), and how a service's reports reach it: loading while the request runs, then
 * hideLoading and the answer, or hideLoading and the error.
 */
public abstract class ViewPresenter<V extends BaseView> {

    protected V view;

    protected ViewPresenter(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** Hands the answer's JSON to the view, which is attached. */
    protected abstract void deliver(String json);

    protected CallBackListener<String> listener() {
        return new CallBackListener<String>() {
            @Override
            public void onStart(String s) {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    view.hideLoading();
                    deliver(json);
                }
            }

            @Override
            public void onFail(String s) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(ReaderApplication.getInstace().getString(R.string.loading_error));
                }
            }
        };
    }
}
