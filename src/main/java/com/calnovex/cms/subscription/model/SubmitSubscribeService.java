/*
 * Fetches subscription-column data for three column groups, each selected by a different cid
 * string resource, through a lazily built singleton that holds an ACache handle. updataPrise,
 * localPrise and videosPrise follow one pattern. Each calls onStart on the listener, then looks up
 * the cache entry keyed "SubmitSubscribeService" and hands any non-empty value to onSuccess at
 * once. Each then enqueues a request from ApiSubmitSubscribe for the address from getPriseUrl,
 * getLocalUrl or getVideosUrl. The enqueued Call is returned so the caller can keep or cancel it.
 * All three methods read the same cache key, so one cached string answers any of them.
 */
package com.calnovex.cms.subscription.model;

import android.text.TextUtils;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.zycx.jcrb.android.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitSubscribeService {
    /**
     * Volatile so that a thread which reads a non-null instance outside the lock in getInstance
     * sees a fully constructed object.
     */
    private static volatile SubmitSubscribeService instance;
    /**
     * Cache opened on the application context in the constructor; each fetch method reads its
     * "SubmitSubscribeService" entry before going to the network.
     */
    public ACache mCache;

    private SubmitSubscribeService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Double-checked locking: the first test skips the lock once the instance exists, and the
     * second test, inside the lock, stops two threads that both saw null from building two
     * instances.
     */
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
     * 获取推荐数据
     *
     * @param callBackListener
     * @return
     */
    public Call updataPrise(final CallBackListener callBackListener) {

        // onStart comes before the cache lookup, so the listener always hears it before any
        // onSuccess, whether that answer comes from the cache or from the network.
        callBackListener.onStart("");

        boolean isLoadLocal = false;
        String SubmitGetColumnsJson = mCache.getAsString("SubmitSubscribeService");
        // Only a non-null, non-empty cached string counts as a hit; on a hit the listener gets it
        // synchronously, inside this call, and isLoadLocal becomes true.
        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
            if (callBackListener != null) {
                isLoadLocal = true;
                callBackListener.onSuccess(SubmitGetColumnsJson);
            }
        }

        // When the cache has already answered, the request still runs but its reply is not passed
        // on. Otherwise the listener gets one onSuccess, or onFail when the request fails.
        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl());
        // enqueue runs the request in the background and returns at once, so this method returns
        // the Call before either callback has fired.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A response outside the successful range reports onFail with an empty message; a
                // successful response whose body is null reports nothing to the listener.
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            if (!finalIsLoadLocal) {
                                // The body reaches the listener as its toString() text, so what
                                // arrives depends on the body type the API call declares.
                                callBackListener.onSuccess(response.body().toString());
                            }
                        }
                    }
                } else if (callBackListener != null && !finalIsLoadLocal) {
                    callBackListener.onFail("");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null && !finalIsLoadLocal) {
                    callBackListener.onFail("");
                }
            }
        });

        return call;

    }

    /**
     * 获取本地数据
     *
     * @param callBackListener
     * @return
     */
    public Call localPrise(final CallBackListener callBackListener) {

        // Same flow as updataPrise, but the request goes to getLocalUrl's address; the cache read
        // uses the same key, so the same cached string is what this method hands over first.
        callBackListener.onStart("");

        boolean isLoadLocal = false;
        String SubmitGetColumnsJson = mCache.getAsString("SubmitSubscribeService");
        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
            if (callBackListener != null) {
                isLoadLocal = true;
                callBackListener.onSuccess(SubmitGetColumnsJson);
            }
        }

        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getLocalUrl());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            if (!finalIsLoadLocal) {
                                callBackListener.onSuccess(response.body().toString());
                            }
                        }
                    }
                } else if (callBackListener != null && !finalIsLoadLocal) {
                    callBackListener.onFail("");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null && !finalIsLoadLocal) {
                    callBackListener.onFail("");
                }
            }
        });

        return call;

    }


    /**
     * 获取微视频数据
     *
     * @param callBackListener
     * @return
     */
    public Call videosPrise(final CallBackListener callBackListener) {

        // Same flow as updataPrise, but the request goes to getVideosUrl's address, again after
        // the shared cache entry has been offered.
        callBackListener.onStart("");

        boolean isLoadLocal = false;
        String SubmitGetColumnsJson = mCache.getAsString("SubmitSubscribeService");
        if (SubmitGetColumnsJson != null && !TextUtils.equals("", SubmitGetColumnsJson)) {
            if (callBackListener != null) {
                isLoadLocal = true;
                callBackListener.onSuccess(SubmitGetColumnsJson);
            }
        }

        final boolean finalIsLoadLocal = isLoadLocal;
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getVideosUrl());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callBackListener != null) {
                            if (!finalIsLoadLocal) {
                                callBackListener.onSuccess(response.body().toString());
                            }
                        }
                    }
                } else if (callBackListener != null && !finalIsLoadLocal) {
                    callBackListener.onFail("");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null && !finalIsLoadLocal) {
                    callBackListener.onFail("");
                }
            }
        });

        return call;

    }

    /**
     * 获取推荐地址
     *
     * @return
     */
    public String getPriseUrl() {

        // Builds the request address from a fixed base plus the R.string.cid resource as the cid
        // query value, read through the application instance on each call; getLocalUrl and
        // getVideosUrl differ only in the resource.
        return "http://api.news-portal.example/api/getAllSubscribeColumn?cid="
                + ReaderApplication.getInstace().getResources().getString(R.string.cid);
    }

    /**
     * 获取本地地址
     *
     * @return
     */
    public String getLocalUrl() {

        // Uses the R.string.local_cid resource as the cid value.
        return "http://api.news-portal.example/api/getAllSubscribeColumn?cid="
                + ReaderApplication.getInstace().getResources().getString(R.string.local_cid);
    }

    /**
     * 微视频地址
     *
     * @return
     */
    public String getVideosUrl() {

        // Uses the R.string.micro_cid resource as the cid value.
        return "http://api.news-portal.example/api/getAllSubscribeColumn?cid="
                + ReaderApplication.getInstace().getResources().getString(R.string.micro_cid);
    }
}
