/*
 * Loads an article detail from a given URL, and separately its stat counts, and reports both to an
 * ImageViewView. A successful detail body is cached in ACache under the request URL itself. When a
 * later request for that URL fails, the cached copy is parsed and shown before the error is passed
 * on. Only the detail request is kept for cancelling; the stat request runs unattached. After
 * detachView drops the view, callbacks find it null and skip their view calls.
 */
package com.calnovex.cms.newsdetail.presenter;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.newsdetail.bean.ArticalStatCountBean;
import com.calnovex.cms.newsdetail.bean.ImageViewDetailResponse;
import com.calnovex.cms.newsdetail.view.ImageViewView;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;
import com.zycx.jcrb.android.R;

import retrofit2.Call;

public class ImageViewPresneterIml implements Presenter {

    private ImageViewView imageViewView;
    private ACache aCache;

    /**
     * Only the detail request is stored here; the stat request is never kept, so detachView cannot
     * cancel it.
     */
    private Call imgViewCall;

    public ImageViewPresneterIml(ImageViewView imageViewView) {
        this.imageViewView = imageViewView;
        aCache = ACache.get(ReaderApplication.getInstace());
    }

    @Override
    public void initialized() {

    }

    /**
     * The URL is both the request address and the cache key, so the fallback works only when the
     * same string is passed again, for example one built by getImageViewUrl.
     */
    public void getImageViewData(final String url) {
        imgViewCall = BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (imageViewView != null) {
                    imageViewView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (imageViewView != null) {
                    if (result != null && !result.equals("")) {
                        ImageViewDetailResponse imageViewDetailResponse = ImageViewDetailResponse.objectFromData(result);
                        //缓存数据
                        if(imageViewDetailResponse != null && aCache != null ) {
                            // The raw string is cached, not the parsed object, and only when
                            // parsing gave a non-null result. A body that parses to null is still
                            // passed to the view below.
                            aCache.put(url,result);
                        }
                        imageViewView.getImageViewData(imageViewDetailResponse);
                    } else {
                        // Here result is null or empty, so showError receives that value rather
                        // than a message.
                        imageViewView.showError(result);
                    }
                    imageViewView.hideLoading();
                }
            }

            @Override
            public void onFail(String result) {

                // On failure the cached copy for this URL is shown first, then the error is still
                // handed on. The view can receive both data and an error.
                if (aCache != null ) {
                    String asString = aCache.getAsString(url);
                    // A missing or blank cache entry skips the fallback, and only the error
                    // reaches the view.
                    if (!StringUtils.isBlank(asString)) {
                        ImageViewDetailResponse imageViewDetailResponse = ImageViewDetailResponse.objectFromData(asString);
                        if (imageViewView != null && imageViewDetailResponse != null) {
                            imageViewView.getImageViewData(imageViewDetailResponse);
                        }
                    }
                }

                if (imageViewView != null) {
                    imageViewView.showError(result);
                    imageViewView.hideLoading();
                }
            }
        });
    }

    /**
     * With aid 100 and cid 7, this gives "getArticle?<sid>&aid=100&cid=7". A cid of 0 or below
     * leaves the cid parameter out.
     */
    public String getImageViewUrl(int itemAid, int itemColumnId) {
        if (itemColumnId > 0) {
            return "http://api.newsreader.example/api/getArticle?"
                    + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&" + "aid=" + itemAid + "&" + "cid=" + itemColumnId;
        }
        return "http://api.newsreader.example/api/getArticle?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&" + "aid=" + itemAid;
    }

    public void detachView() {
        if (imgViewCall != null) {
            imgViewCall.cancel();
            imgViewCall = null;
        }
        if (imageViewView != null) {
            imageViewView = null;
        }
    }

    /**
     * 获得新闻统计数量
     *
     */
    public void  getArticleStatCount(String aid) {
        // The call is not stored, so it keeps running after detachView; the null checks on the
        // view keep it harmless.
        BaseService.getInstance().simpleGetRequest( getArticleStatCountUrl(aid), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank body produces no view call at all, while a failure sends null, so the
                // view must accept a null bean.
                if (!StringUtils.isBlank(result)) {
                    if (imageViewView != null) {
                        ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(result);
                        imageViewView.getArticleStatCount(articalStatCountBean );
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (imageViewView != null) {
                    imageViewView.getArticleStatCount(null);
                }
            }
        });
    }


    private String getArticleStatCountUrl(String aid) {
        // With aid "42", this gives "getArticleStat?<sid>&aid=42".
        return "http://api.newsreader.example/api/getArticleStat?"
                + ReaderApplication.getInstace().getResources()
                .getString(R.string.sid) + "&aid=" + aid ;
    }
}
