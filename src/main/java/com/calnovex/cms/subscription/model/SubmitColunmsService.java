/*
 * Subscribes a user to a column or cancels that subscription with one network request, reporting
 * the outcome through CallBackListener with no caching. updataPrise picks the endpoint from the
 * cancel flag through getPriseUrl, sends cid and uid in the map from getPriseHashMap, and passes
 * the body's toString() to onSuccess; a null body, a non-2xx status or a transport failure gives
 * onFail("").
 */
package com.calnovex.cms.subscription.model;

import android.text.TextUtils;
import android.util.Log;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitColunmsService {
    private static volatile SubmitColunmsService instance = null;

    private SubmitColunmsService() {
    }
    public static SubmitColunmsService getInstance(){
        if (instance==null){
            synchronized (SubmitColunmsService.class){
                if (instance==null){
                    instance=new SubmitColunmsService();
                }
            }
        }
        return instance;
    }
    public ACache mCache=ACache.get(ReaderApplication.applicationContext);;
    /**
     * callBackListener must not be null: onStart is called unguarded, and so is onFail for a null
     * body.
     */
    public Call updataPrise(String cid, String uid,String cancel, final CallBackListener callBackListener){
        callBackListener.onStart("");

        // Each caller gets its own request back.
        Call call = ApiSubmitSubscribe.getInstance().getPriseDetail(getPriseUrl(cancel), getPriseHashMap(cid, uid));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response!=null&&response.isSuccessful()){
                    Log.i("订阅result",String.valueOf(response.body()));
                    if (response.body()!=null&&response.body().toString()!=null){
                        if (callBackListener!=null){
                            callBackListener.onSuccess(response.body().toString());
                        }
                    } else {
                        callBackListener.onFail("");
                    }
                }else{
                    if (callBackListener!=null){
                        callBackListener.onFail("");
                    }
                }

            }
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener!=null){
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }
    public String getPriseUrl(String cancel) {
        String url;
        // Only the exact, case-sensitive string "cancel" picks the cancel endpoint; any other
        // value, null included, subscribes.
        if (TextUtils.equals("cancel",cancel)){
            Log.i("取消订阅","cancel");
            url="http://api.newspaper.example/api/cancelSubscribe";
        }else {
            Log.i("订阅","submit");
            url="http://api.newspaper.example/api/submitSubscribe";
        }
         return  url;
    }
    /**
     * Returns a new map on each call with keys "cid" and "uid"; the values are stored as given.
     */
    public HashMap getPriseHashMap(String cid, String uid){
        HashMap<String,String> hashMap=new HashMap<>();

        hashMap.put("cid",cid);
        hashMap.put("uid",uid);
        return  hashMap;
    }
}
