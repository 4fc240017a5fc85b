package com.calnovex.cms.subscription.presenter;

import com.calnovex.cms.subscription.bean.SubmitColumnsBean;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.model.SubmitColunmsService;
import com.calnovex.cms.subscription.view.SubmitColumnsView;

/**
 * Sends member uid's subscription to column cid, or its cancel when cancel is "cancel". It runs
 * while its screen closes, so it shows no loading or error; only the answer reaches the view, if
 * still attached.
 */
public class SubmitColumnsPresenterlml extends ViewPresenter<SubmitColumnsView> {

    private final String cid;
    private final String uid;
    private final String cancel;

    public SubmitColumnsPresenterlml(String cid, String uid, String cancel, SubmitColumnsView view) {
        super(view);
        this.cid = cid;
        this.uid = uid;
        this.cancel = cancel;
    }

    public void start() {
        SubmitColunmsService.getInstance().updataPrise(cid, uid, cancel, new CallBackListener<String>() {
            @Override
            public void onStart(String s) {
            }

            @Override
            public void onSuccess(String json) {
                if (view != null) {
                    deliver(json);
                }
            }

            @Override
            public void onFail(String s) {
            }
        });
    }

    @Override
    protected void deliver(String json) {
        view.loadCommentData(SubmitColumnsBean.objectFromData(json));
    }
}
