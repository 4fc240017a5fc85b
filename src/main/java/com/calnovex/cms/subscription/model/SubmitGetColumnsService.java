/*
 * Loads the list of subscribable columns for the sid in R.string.post_sid, cache first.
 * updataSubscribes reads the fixed "SubmitGetColumns" entry from ACache and, when it holds text,
 * delivers it at once; the enqueued request then matters only while that entry is empty, in which
 * case a non-null body is stored and delivered and anything else falls back to the entry or
 * onFail(""). getPriseUrl builds the request URL from the sid.
 */
package com.calnovex.cms.subscription.model;

import android.text.TextUtils;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.zycx.jcrb.android.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitGetColumnsService {
    private static volatile SubmitGetColumnsService instance = null;

    private SubmitGetColumnsService() {
    }
    /**
     * Double-checked locking over a volatile field, so one instance is created even when threads
     * race on first use.
     */
    public static SubmitGetColumnsService getInstance(){
        if (instance==null){
            synchronized (SubmitGetColumnsService.class) {
                if (instance == null) {
                    instance = new SubmitGetColumnsService();
                }
            }
        }
        return instance;
    }
    /**
     * Shared cache of the singleton; "SubmitGetColumns" is one fixed key, so a single column list
     * is kept.
     */
    public ACache mCache=ACache.get(ReaderApplication.applicationContext);;
    /**
     * callBackListener must not be null, since onStart is called before any check. A non-empty
     * cached "SubmitGetColumns" entry is delivered immediately, and the network result is then
     * dropped without being stored. The cache is refreshed only by a call made while it is empty.
     */
    public Call updataSubscribes(final CallBackListener callBackListener){
        callBackListener.onStart("");
        // A null or an empty string both count as nothing cached.
        String SubmitGetColumnsJson=mCache.getAsString("SubmitGetColumns");
        boolean isLoadLocal=false;//是否加载过缓存
        if (SubmitGetColumnsJson!=null&&!TextUtils.equals("",SubmitGetColumnsJson)&&callBackListener!=null){
            isLoadLocal=true;
            callBackListener.onSuccess(SubmitGetColumnsJson);
        }
        final boolean finalIsLoadLocal = isLoadLocal;

        // The sid comes from the R.string.post_sid resource, not from the caller.
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl(ReaderApplication.getInstace().getResources().getString(R.string.post_sid)));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                String SubmitGetColumnsJson;
                if (response!=null&&response.isSuccessful()){
                    if (response.body()!=null&&response.body().toString()!=null){

                        if (callBackListener!=null&& !finalIsLoadLocal){//避免缓存重复加载,
                            mCache.put("SubmitGetColumns", response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else if (callBackListener!=null&&!finalIsLoadLocal){
                         // Reached only when the entry was empty at the start, so this re-read
                         // finds text only if it was stored meanwhile, for example by an
                         // overlapping call.
                         SubmitGetColumnsJson = mCache.getAsString("SubmitGetColumns");

                        if (SubmitGetColumnsJson!=null&&!TextUtils.equals("",SubmitGetColumnsJson)){
                            callBackListener.onSuccess(SubmitGetColumnsJson);
                        }else {
                            callBackListener.onFail("");
                        }
                    }
                }else if (callBackListener!=null&&!finalIsLoadLocal){
                    SubmitGetColumnsJson = mCache.getAsString("SubmitGetColumns");
                    if (SubmitGetColumnsJson!=null&&!TextUtils.equals("",SubmitGetColumnsJson)){
                        callBackListener.onSuccess(SubmitGetColumnsJson);
                    }else {
                        callBackListener.onFail("");
                    }
                }
            }


            // Transport failure with nothing delivered yet: same cache fallback as a bad response,
            // with the Throwable dropped.
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener!=null&&!finalIsLoadLocal){
                    String SubmitGetColumnsJson = mCache.getAsString("SubmitGetColumns");
                    if (SubmitGetColumnsJson!=null&&!TextUtils.equals("",SubmitGetColumnsJson)){
                        callBackListener.onSuccess(SubmitGetColumnsJson);
                    }else {
                        callBackListener.onFail("");
                    }
                }
            }
        });
        return call;
    }
    /**
     * sid is appended unencoded; for sid "3" the query ends in "?sid=3".
     */
    public String getPriseUrl(String sid) {
        return  "http://api.newspaper.example/api/getSubscribes?"+
               "sid="+sid;

    }
}
