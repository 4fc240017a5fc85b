/*
 * Fetches the app config through ApiWelcome and keeps the response text under "cache_config" in an
 * ACache tied to the application context. getInstance builds the singleton lazily and replaces it
 * when ACache returns a different cache for the current context. loadAppConfig calls onStart
 * first, then one of onSuccess with the body or onFail with a message from Retrofit's callback.
 */
package com.calnovex.cms.welcome.model;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.digital.model.CallBackListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the app config through ApiWelcome and keeps its text in the cache as "cache_config".
 */
public class WelcomeService {

    private static WelcomeService instance;
    public ACache mCache;

    private WelcomeService() {
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Synchronized so that callers racing on the first call share a single instance.
     */
    public static synchronized WelcomeService getInstance() {
        // A new application context (a new app start in the same process) gets its own cache.
        if (instance == null || instance.mCache != ACache.get(ReaderApplication.applicationContext)) {
            instance = new WelcomeService();
        }
        return instance;
    }

    public void loadAppConfig(final CallBackListener<String> callBackListener) {
        callBackListener.onStart();
        ApiWelcome apiWelcome = ApiWelcome.getInstance();
        Call<String> call = apiWelcome.getWelcomAppCinfig(apiWelcome.getWelcomAppConfigUrl());
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A status outside 2xx or a missing body counts as a failure, so only a usable
                // body is cached and an error never replaces the last stored config.
                if (response.isSuccessful() && response.body() != null) {
                    // Stored before onSuccess runs, so a listener that reads the cache already
                    // sees the new config.
                    mCache.put("cache_config", response.body());
                    callBackListener.onSuccess(response.body());
                } else {
                    callBackListener.onFail(response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The message can be null, and listeners receive it as it is.
                callBackListener.onFail(t.getMessage());
            }
        });
    }
}
