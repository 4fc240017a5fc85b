/*
 * Builds a getArticles address from the column id, the last article's fileID and a row count,
 * sends it through BaseService, and reports the answer to a view that detachView can clear at any
 * time. Each callback checks the view for null before using it, and detachView also cancels the
 * pending call. A page of at least PAGE_SIZE rows tells the view that another page may follow, and
 * the fileID of its last row becomes the next request's lastFileId.
 */
package com.calnovex.cms.home.presenter;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.view.HomeServiceNewListView;
import com.zycx.jcrb.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Loads a service column's articles ten a page for its list: each page (an empty one too) goes to
 * the view with whether another follows and the page's last article.
 */
public class ServiceNewListPresenterIml {

    private static final int PAGE_SIZE = 10;

    private HomeServiceNewListView view;
    /**
     * Only the latest request is kept, so detachView can cancel only that one.
     */
    private Call call;

    /**
     * @param column the column listed; each request names its id
     */
    public ServiceNewListPresenterIml(HomeServiceNewListView view, Column column) {
        this.view = view;
    }

    /**
     * Loads the page after the article lastFileId (0, 0: the first page).
     */
    public void getHomeServiceColumnData(final int columnId, int lastFileId, int rowNumber) {
        String url = "http://api.newsreader.example/api/getArticles?"
                + ReaderApplication.getInstace().getString(R.string.sid) + "&cid=" + columnId
                + "&lastFileID=" + lastFileId + "&rowNumber=" + rowNumber;
        call = BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                HashMap<String, Object> searchBean = new HashMap<>();
                try {
                    // The list field is passed on as raw JSON text under "articles" for
                    // ReaderHelper to turn into rows for this column.
                    searchBean.put("articles", new JSONObject(result).getString("list"));
                } catch (JSONException e) {
                    view.showError(result);
                    return;
                }
                ArrayList<HashMap<String, String>> page = ReaderHelper.getColumnArticalsList(searchBean, columnId);
                // An empty page gives 0. Otherwise a page whose last row has fileID 4521 gives
                // 4521.
                int last = page.isEmpty() ? 0 : Integer.parseInt(page.get(page.size() - 1).get("fileID"));
                // Ten or more rows means another page may follow; nine or fewer ends the paging.
                view.isHashNextPager(page.size() >= PAGE_SIZE, last);
                view.getServiceNewListData(page);
                view.hideLoading();
            }

            @Override
            public void onFail(String result) {
                if (view != null) {
                    view.showNetError();
                }
            }
        });
    }

    public void detachView() {
        if (call != null) {
            call.cancel();
        }
        // With the view cleared, any callback that still arrives returns without touching it.
        view = null;
    }
}
