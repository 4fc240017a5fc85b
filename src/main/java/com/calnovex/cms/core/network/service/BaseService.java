package com.calnovex.cms.core.network.service;

import android.os.Environment;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.api.ApiGenerator;
import com.calnovex.cms.core.network.api.BaseApiInterface;
import com.calnovex.cms.digital.model.CallBackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends requests and hands their answers, as text, to a CallBackListener on the main thread.
 */
public class BaseService {

    private static final BaseService instance = new BaseService();

    public static BaseService getInstance() {
        return instance;
    }

    /**
     * Posts the form; the same request as simplePostRequestNoHead, as no caller here adds a head.
     */
    public Call simplePostRequest(String url, HashMap params, CallBackListener<String> listener) {
        return simplePostRequestNoHead(url, params, listener);
    }

    public Call simplePostRequestNoHead(String url, HashMap params, CallBackListener<String> listener) {
        Call call = ApiGenerator.createApiClient(BaseApiInterface.class).postMethod(url, params);
        enqueue(call, listener);
        return call;
    }

    public Call simpleGetRequest(String url, CallBackListener<String> listener) {
        Call call = ApiGenerator.createApiClient(BaseApiInterface.class).simpleGetMethod(url);
        enqueue(call, listener);
        return call;
    }

    /** As simpleGetRequest: the callers name no referer, so the request is the same. */
    public Call simpleGetRequestRefer(String url, CallBackListener<String> listener) {
        return simpleGetRequest(url, listener);
    }

    /** As simplePostRequest: the callers name no referer, so the request is the same. */
    public Call simplePostRequestRefer(String url, HashMap params, CallBackListener<String> listener) {
        return simplePostRequest(url, params, listener);
    }

    /**
     * Downloads the picture at url into the app's pictures folder as fileName; onSuccess gets the
     * file's path.
     */
    public void downloadImagesFile(String url, final String fileName, final CallBackListener<String> listener) {
        listener.onStart();
        ApiGenerator.createApiClient(BaseApiInterface.class).downloadGetMethod(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                File file = new File(ReaderApplication.applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException | NullPointerException e) {
                    listener.onFail(response.code() + " " + e.getMessage());
                    return;
                }
                listener.onSuccess(file.getAbsolutePath());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onFail(String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Sends call: onStart at once, then onSuccess with the body of a 2xx answer, else onFail with
     * the reason. With no listener the answer is dropped.
     */
    public void enqueue(Call call, final CallBackListener<String> listener) {
        if (listener == null) {
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
            return;
        }
        listener.onStart();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFail(response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.onFail(String.valueOf(t.getMessage()));
            }
        });
    }
}
