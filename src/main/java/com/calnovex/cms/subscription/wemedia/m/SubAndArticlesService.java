/*
 * Fetches subscription data from the news CMS through Retrofit and reports the body text to a
 * CallBackListener as onStart, then onSuccess or onFail. A lazily created singleton owns an
 * ACache. The per-user column request is never cached. The paged article request caches each good
 * page and, on any failure, replays the cached text of that page. Each request method builds its
 * URL with a getPriseUrl overload, enqueues the call and returns it at once.
 */
package com.calnovex.cms.subscription.wemedia.m;

import android.text.TextUtils;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.subscription.model.ApiSubmitSubscribe;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.zycx.jcrb.android.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubAndArticlesService {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile SubAndArticlesService instance;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    private SubAndArticlesService() {
    }

    public static SubAndArticlesService getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (SubAndArticlesService.class) {
                if (instance == null) {
                    instance = new SubAndArticlesService();
                }
            }
        }
        return instance;
    }

    /**
     * onStart fires synchronously before the call is queued. A non-2xx status, a null body and a
     * transport error all end in onFail with an empty string, with no cache fallback.
     */
    public Call SubAndArticleDate(String uid, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart("");
        }
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl(uid));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("");
                        }
                    }
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }
        });

        return call;
    }

    /**
     * Paged variant. A good response is cached and delivered; any failure falls back to the cached
     * text of the same page instead.
     */
    public Call SubAndArticleDate(String rowNumber, final String lastFileID, final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart("");
        }
        boolean isLoadLocal = false;
        String jsonArticle = "";
        if (jsonArticle != null && !TextUtils.equals("", jsonArticle) && callBackListener != null) {
            isLoadLocal = true;
            callBackListener.onSuccess(jsonArticle);
        }
        // Copied into a final local so the anonymous Callback can read it; when true, every
        // callback branch below skips both the cache write and the listener.
        final boolean finalIsLoadLocal = isLoadLocal;
        // Example: rowNumber "20" and lastFileID "135" produce getAllSubscribeArticle?cid=<weCid
        // resource>&rowNumber=20&lastFileID=135, with both values appended unencoded.
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl(rowNumber, lastFileID));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        // Prints the raw body text to standard output on every successful page,
                        // even when no listener is set.
                        System.out.println("打印数据--" + response.body().toString());
                        if (callBackListener != null && !finalIsLoadLocal) {
                            // Each page is cached under its lastFileID, so a fallback returns
                            // the page requested. Nothing is cached when callBackListener is null.
                            mCache.put("WeMediaSubscribe" + lastFileID, response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        // Fall back to the cached response of this page
                        if (callBackListener != null && !finalIsLoadLocal) {
                            // With lastFileID "135" this reads key WeMediaSubscribe135; a null
                            // lastFileID becomes the text "null" in the key, so all null-ID pages
                            // share one entry.
                            String jsonArticle = mCache.getAsString("WeMediaSubscribe" + lastFileID);
                            if (jsonArticle != null && !TextUtils.equals("", jsonArticle)) {
                                callBackListener.onSuccess(jsonArticle);
                            } else {
                                callBackListener.onFail("");
                            }
                        }
                    }
                } else {
                    // A null response or a non-2xx status takes the same cache-or-onFail path as a
                    // null body.
                    if (callBackListener != null && !finalIsLoadLocal) {
                        String jsonArticle = mCache.getAsString("WeMediaSubscribe" + lastFileID);
                        if (jsonArticle != null && !TextUtils.equals("", jsonArticle)) {
                            callBackListener.onSuccess(jsonArticle);
                        } else {
                            callBackListener.onFail("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Transport errors also resolve from the cache; the Throwable is dropped and
                // onFail carries only an empty string.
                if (callBackListener != null && !finalIsLoadLocal) {
                    String jsonArticle = mCache.getAsString("WeMediaSubscribe" + lastFileID);
                    if (jsonArticle != null && !TextUtils.equals("", jsonArticle)) {
                        callBackListener.onSuccess(jsonArticle);
                    } else {
                        callBackListener.onFail("");
                    }
                }
            }
        });

        return call;
    }

    /**
     * uid is concatenated unencoded; cid comes from the weCid string resource, shared with the
     * paged URL.
     */
    public String getPriseUrl(String uid) {
        return "http://api.news-cms.example/api/getMySubscribeColumn?uid=" + uid + "&cid=" +
                ReaderApplication.getInstace().getResources().getString(R.string.weCid);
    }

    public String getPriseUrl(String rowNumber, String lastFileID) {
        return "http://api.news-cms.example/api/getAllSubscribeArticle?" + "cid=" +
                ReaderApplication.getInstace().getResources().getString(R.string.weCid) + "&rowNumber=" +
                rowNumber + "&lastFileID=" + lastFileID;
    }
}
