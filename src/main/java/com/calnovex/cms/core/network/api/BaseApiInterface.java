/*
 * Declares the Retrofit requests that BaseService sends. Each takes its whole address through
 * @Url, and the scalars converter set up by ApiGenerator gives the String results as plain text.
 */
package com.calnovex.cms.core.network.api;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's requests: every call takes its whole URL. Bodies come back as text.
 */
public interface BaseApiInterface {

    @GET
    Call<String> simpleGetMethod(@Url String url);

    @FormUrlEncoded
    @POST
    Call<String> postMethod(@Url String url, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST
    Call<String> PostMethodMemBer(@Url String url, @FieldMap HashMap<String, String> params);

    @Streaming
    @GET
    Call<ResponseBody> downloadGetMethod(@Url String url);
}
