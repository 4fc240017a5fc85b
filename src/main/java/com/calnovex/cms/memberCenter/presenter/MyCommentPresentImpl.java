package com.calnovex.cms.memberCenter.presenter;

import android.content.Context;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.MyComment;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.memberCenter.view.MyCommentView;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Loads the member's (uid) comments a page at a time: the first page (initialized), again from
 * the top (loadingData(0)), or the page after the rows loaded (getNextData). A full page says
 * there may be more.
 */
public class MyCommentPresentImpl implements Presenter {

    private static final int PAGE_SIZE = 10;

    private MyCommentView view;
    private final String uid;
    private Call call;

    public MyCommentPresentImpl(Context context, ReaderApplication readApp, MyCommentView view, String uid) {
        this.view = view;
        this.uid = uid;
    }

    @Override
    public void initialized() {
        loadingData(0);
    }

    public void loadingData(int rowNumber) {
        load(rowNumber, false);
    }

    public void getNextData(int rowNumber) {
        load(rowNumber, true);
    }

    private void load(int rowNumber, final boolean loadMore) {
        view.startLoadData(!loadMore, loadMore);
        ApiMemberCenter api = ApiMemberCenter.getInstance();
        call = api.getMyComments(api.getMyComentUrl(uid, rowNumber));
        BaseService.getInstance().enqueue(call, new CallBackListener<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                MyComment page = MyComment.objectFromData(result);
                if (page == null) {
                    view.showError(result);
                    return;
                }
                // a list of its own each time: the view keeps and changes the one it gets
                ArrayList<MyComment.ListEntity> list = page.list != null ? page.list : new ArrayList<MyComment.ListEntity>();
                if (loadMore) {
                    view.loadNextData(list);
                } else {
                    view.loadMyCommentData(list);
                }
                view.setHasMoretData(list.size() >= PAGE_SIZE);
            }

            @Override
            public void onFail(String result) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(result);
                }
            }
        });
    }

    /** The view has gone: the request on its way is dropped. */
    public void detachView() {
        view = null;
        if (call != null) {
            call.cancel();
        }
    }
}
