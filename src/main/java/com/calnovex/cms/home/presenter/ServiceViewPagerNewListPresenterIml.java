/*
 * Fetches a column and its child columns from getColumns when initialized is called, and passes
 * both to the view for its tabs. An answer that ColumnsResponse cannot read goes to showError with
 * the raw text. A network failure goes to showNetError.
 */
package com.calnovex.cms.home.presenter;

import android.content.Context;

import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.view.HomeViewPagerNewsListView;
import com.calnovex.cms.welcome.beans.ColumnsResponse;
import com.calnovex.cms.welcome.presenter.Presenter;
import com.zycx.jcrb.android.R;

/**
 * Loads a service column and its child columns, once, for its tabs.
 */
public class ServiceViewPagerNewListPresenterIml implements Presenter {

    private final Context context;
    private final String columnId;
    /**
     * Not final: detachView clears it, and the success and failure callbacks then return without
     * calling it.
     */
    private HomeViewPagerNewsListView view;

    public ServiceViewPagerNewListPresenterIml(Context context, String columnId, HomeViewPagerNewsListView view) {
        this.context = context;
        this.columnId = columnId;
        this.view = view;
    }

    @Override
    public void initialized() {
        String url = "http://api.newsreader.example/api/getColumns?" + context.getString(R.string.sid) + "&cid=" + columnId;
        BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (null == view) {
                    return;
                }
                view.hideLoading();
                // A null response counts as an unreadable answer and is shown as an error with the
                // raw text.
                ColumnsResponse response = ColumnsResponse.objectFromData(result);
                if (response == null) {
                    view.showError(result);
                } else {
                    view.getServiceViewPagerColumns(response.column, response.columns);
                }
            }

            @Override
            public void onFail(String result) {
                if (null == view) {
                    return;
                }
                // Loading is hidden before the error shows, so the indicator does not stay up over
                // the error view.
                view.hideLoading();
                view.showNetError();
            }
        });
    }

    public void detachView() {
        view = null;
    }
}
