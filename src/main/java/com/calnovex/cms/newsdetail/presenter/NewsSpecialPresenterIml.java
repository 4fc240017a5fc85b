/*
 * Fetches a special topic's article list and caches each non-empty response under "news_special"
 * plus the request URL. On the first load that cached copy is replayed to the view while the
 * network request runs. Both the replayed and the live body are split into a map whose
 * "parentColumn" and "columnDataList" entries come from the JSON fields "column" and "list", and
 * that map goes to getSpecialData. The class also builds URLs for the columns, articles and
 * sub-columns endpoints. detachView cancels the stored article call and drops the view.
 */
package com.calnovex.cms.newsdetail.presenter;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.newsdetail.view.DetailSpecialView;
import com.calnovex.cms.welcome.presenter.Presenter;
import com.zycx.jcrb.android.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class NewsSpecialPresenterIml implements Presenter {

    /**
     * Public and shared: entries written here use the "news_special" key prefix followed by the
     * full URL.
     */
    public ACache mCache;
    private DetailSpecialView detailSpecialView;

    private Call callSpecial;

    public NewsSpecialPresenterIml(DetailSpecialView detailSpecialView) {
        this.detailSpecialView = detailSpecialView;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {

    }

    public void getSpecialColumns(String url, final CallBackListener callBackListener) {
        BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    /**
     * 获取专题栏目下面的文章列表【多次加载】
     *
     * @param isFirst 是否是首次加载专题文章
     */
    public void getSpecialColumnArticles(final boolean isFirst, final String url) {
        // When isFirst is true, the view can receive getSpecialData twice, first from the cache in
        // onStart and then from the live response.
        callSpecial = BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (isFirst && detailSpecialView != null) {
                    detailSpecialView.showLoading();
                    // This must be the same key that onSuccess writes, or the first-load replay
                    // never finds data.
                    String result = mCache.getAsString("news_special" + url);
                    HashMap<String, String> data = new HashMap<String, String>();
                    // With no cached entry, nothing is delivered here and loading stays visible
                    // until a network callback hides it.
                    if (result != null && !result.equals("")) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String parentColumnStr = jsonObject.getString("column");
                            String columnDataList = jsonObject.getString("list");
                            data.put("parentColumn", parentColumnStr);
                            data.put("columnDataList", columnDataList);
                        } catch (JSONException e) {
                            detailSpecialView.showError("no data");
                        }
                        detailSpecialView.getSpecialData(data);
                    }
                }
            }

            @Override
            public void onSuccess(String result) {
                if (detailSpecialView != null) {
                    if (result != null && !result.equals("")) {
                        // The body is cached before parsing, so text that is not valid JSON is
                        // also stored and takes the error path again when replayed.
                        mCache.put("news_special" + url, result);
                        HashMap<String, String> data = new HashMap<String, String>();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String parentColumnStr = jsonObject.getString("column");
                            String columnDataList = jsonObject.getString("list");
                            data.put("parentColumn", parentColumnStr);
                            data.put("columnDataList", columnDataList);
                        } catch (JSONException e) {
                            detailSpecialView.showError("no data");
                        }
                        detailSpecialView.getSpecialData(data);
                    } else {
                        // An empty body is not cached, so an earlier cached copy stays in place.
                        detailSpecialView.showError("no data");
                    }
                    detailSpecialView.hideLoading();
                }

            }

            @Override
            public void onFail(String result) {
                // A failure only hides loading and shows no error, so any cached data shown in
                // onStart remains the visible content.
                if (detailSpecialView != null) {
                    detailSpecialView.hideLoading();
                }
            }
        });

    }


    /**
     * 获取专题栏目
     */
    public String getSpecialColumnsUrl(String linkId) {
        // With linkId "8", this gives "getColumns?<sid>&cid=8&order=desc".
        return "http://api.newsreader.example/api/getColumns?"
                + ReaderApplication.getInstace().getResources()
                .getString(R.string.sid) + "&cid=" + linkId + "&order=desc";
    }

    /**
     * 获取专题栏目下面的文章列表
     */
    public String getSpecialColumnArticalsUrl(String linkId, int lastfileId, int rowNumber) {
        // With linkId "8", lastfileId 0 and rowNumber 20, this gives
        // "getArticles?<sid>&cid=8&lastFileID=0&rowNumber=20".
        return "http://api.newsreader.example/api/getArticles?"
                + ReaderApplication.getInstace().getResources()
                .getString(R.string.sid) + "&cid=" + linkId + "&lastFileID=" + lastfileId + "&rowNumber=" + rowNumber;
    }

    public String getNewsSpecialUrl(String linkId, int type) {
        // Unlike the other builders, this one adds no sid, and "?&" leaves an empty first
        // parameter.
        return "http://api.newsreader.example/api/getSubColumns?&cid=" + linkId + "&type=" + type + "&order=desc";
    }

    /**
     * Only the latest article request is cancelled, since each call to getSpecialColumnArticles
     * overwrites callSpecial.
     */
    public void detachView() {
        if (callSpecial != null) {
            callSpecial.cancel();
        }
        if (detailSpecialView != null) {
            detailSpecialView = null;
        }
    }
}
