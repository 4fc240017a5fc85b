package com.calnovex.cms.core.network.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit clients. Each interface method takes its full URL (@Url), so the base URL
 * is only a placeholder that Retrofit requires. Callbacks run on the main thread.
 */
public class ApiGenerator {

    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private static final String BASE_URL = "https://api.reader.example/api/";

    public static <S> S createApiClient(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
        return retrofit.create(serviceClass);
    }
}
