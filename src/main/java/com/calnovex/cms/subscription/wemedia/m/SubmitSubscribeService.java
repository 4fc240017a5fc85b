/*
 * Loads the full list of subscribable columns from the news CMS and reports the body text to a
 * CallBackListener as onStart, then onSuccess or onFail. A lazily created singleton holds an
 * ACache. Each good response overwrites one shared cache entry. Any failed or empty response
 * replays that entry, ending in onFail only when nothing usable is cached.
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

public class SubmitSubscribeService {
    /**
     * Volatile for the double-checked locking in getInstance, so other threads never see a
     * half-built instance.
     */
    private static volatile SubmitSubscribeService instance;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    private SubmitSubscribeService() {
    }

    public static SubmitSubscribeService getInstance() {
        if (instance == null) {
            synchronized (SubmitSubscribeService.class) {
                if (instance == null) {
                    instance = new SubmitSubscribeService();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the enqueued Call immediately so the caller can cancel it; when the listener is
     * null, nothing is cached or replayed.
     */
    public Call updataPrise(final CallBackListener callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart("");
        }
        boolean isLoadLocal = false;
        String SubmitGetColumnsJson = "";
        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson) && callBackListener != null) {
            isLoadLocal = true;
            callBackListener.onSuccess(SubmitGetColumnsJson);
        }
        // Captured as final for the anonymous Callback; a true value would make every callback
        // branch skip both the cache write and the listener.
        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null && !finalIsLoadLocal) {
                            // One fixed key, so each success replaces the previous column list and
                            // every later fallback returns the most recent good response.
                            mCache.put("WeMediabeService", response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        // Fall back to the last cached response
                        if (callBackListener != null && !finalIsLoadLocal) {
                            String SubmitGetColumnsJson = mCache.getAsString("WeMediabeService");
                            // Null and empty cached text both count as a miss and end in onFail
                            // with an empty string.
                            if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                                callBackListener.onSuccess(SubmitGetColumnsJson);
                            } else {
                                callBackListener.onFail("");
                            }
                        }
                    }
                } else {
                    // A null response or a non-2xx status is handled the same way as a null body.
                    if (callBackListener != null && !finalIsLoadLocal) {
                        String SubmitGetColumnsJson = mCache.getAsString("WeMediabeService");
                        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                            callBackListener.onSuccess(SubmitGetColumnsJson);
                        } else {
                            callBackListener.onFail("");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Network and conversion errors also resolve from the cache; the Throwable itself
                // is not reported.
                if (callBackListener != null && !finalIsLoadLocal) {
                    String SubmitGetColumnsJson = mCache.getAsString("WeMediabeService");
                    if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
                        callBackListener.onSuccess(SubmitGetColumnsJson);
                    } else {
                        callBackListener.onFail("");
                    }
                }
            }
        });

        return call;
    }


    /**
     * The URL takes no arguments; cid is the weCid string resource, the same value
     * SubAndArticlesService sends.
     */
    public String getPriseUrl() {
        return "http://api.news-cms.example/api/getAllSubscribeColumn" + "?cid=" + ReaderApplication.getInstace().getResources().getString(R.string.weCid);
    }
}
