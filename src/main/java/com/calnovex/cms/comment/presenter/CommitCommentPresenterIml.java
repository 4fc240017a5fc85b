/*
 * Posts a comment form to a fixed endpoint through BaseService and reports the result to a
 * CommitCommentView. The onStart callback shows loading. Both the success and the failure callback
 * then make exactly one isCommitCommentSucess call, followed by hideLoading.
 */
package com.calnovex.cms.comment.presenter;

import com.calnovex.cms.comment.view.CommitCommentView;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitCommentPresenterIml implements Presenter {
    private CommitCommentView commitCommentView;
    private static final String TAG = CommitCommentPresenterIml.class.getSimpleName();

    public CommitCommentPresenterIml(CommitCommentView view) {
        this.commitCommentView = view;
    }

    @Override
    public void initialized() {

    }

    /**
     * The map is passed to BaseService as it stands, and the view is held for the whole request.
     */
    public void commintComment(HashMap<String, String> commintInfo) {
        BaseService.getInstance().simplePostRequestNoHead(getCommintCommentUrl(), commintInfo, new CallBackListener<String>() {
            @Override
            public void onStart() {
                commitCommentView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                Loger.i(TAG, TAG + "-commintComment-onSuccess-" + result);

                boolean isSucess = false;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Both success and noAudit must be present with the right types: if either is
                    // missing, the view gets false and -1 even when success was true.
                    isSucess = jsonObject.getBoolean("success");
                    int noAudit = jsonObject.getInt("noAudit");
                    commitCommentView.isCommitCommentSucess(isSucess, noAudit);
                } catch (JSONException e) {
                    // A body that is not JSON at all lands here as well, reported the same way as
                    // a network failure.
                    commitCommentView.isCommitCommentSucess(false, -1);
                }

                commitCommentView.hideLoading();
            }

            @Override
            public void onFail(String result) {
                Loger.i(TAG, TAG + "-commintComment-onFail-" + result);
                commitCommentView.isCommitCommentSucess(false, -1);
                commitCommentView.hideLoading();
            }
        });
    }

    public String getCommintCommentUrl() {
        return "http://api.newsapp.example/api/submitComment?";
    }

}
