package com.calnovex.cms.subscription.model;

import com.calnovex.cms.core.network.api.ApiGenerator;
import com.calnovex.cms.core.network.api.BaseApiInterface;

import java.util.HashMap;

import retrofit2.Call;

/**
 * The subscription requests: a GET or a form POST of a whole URL, whose body comes back as text.
 */
public class ApiSubmitSubscribe {

    private static final ApiSubmitSubscribe instance = new ApiSubmitSubscribe();

    public static ApiSubmitSubscribe getInstance() {
        return instance;
    }

    public Call getNewsDetail(String url) {
        return ApiGenerator.createApiClient(BaseApiInterface.class).simpleGetMethod(url);
    }

    public Call getPriseDetail(String url, HashMap map) {
        return ApiGenerator.createApiClient(BaseApiInterface.class).postMethod(url, map);
    }
}
