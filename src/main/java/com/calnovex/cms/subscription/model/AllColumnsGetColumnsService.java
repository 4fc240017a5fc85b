/*
 * Fetches two kinds of subscription data over the network and keeps the last non-null answer of
 * each in ACache as a fallback: one page of a column's articles, keyed by the full request URL,
 * and a column's details, keyed by its cid. Both request methods take the same path: onStart, then
 * an enqueued Retrofit call whose body is stored and passed to onSuccess, while a non-2xx status,
 * a null body or a transport failure replays the stored entry or, if there is none, reports
 * onFail(""). The two getPriseUrl overloads build the URLs that both the requests and the article
 * cache keys depend on.
 */
package com.calnovex.cms.subscription.model;

import android.text.TextUtils;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.zycx.jcrb.android.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lazily created singleton, reached only through getInstance() because the constructor is private.
 */
public class AllColumnsGetColumnsService {
    private static volatile AllColumnsGetColumnsService instance = null;
    private AllColumnsGetColumnsService() {
    }
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, the inner
     * one stops two threads that both saw null from each building one, and volatile makes the
     * finished object visible to threads reading outside the lock.
     */
    public static AllColumnsGetColumnsService getInstance(){
        if (instance==null){
            synchronized (AllColumnsGetColumnsService.class) {
                if (instance == null) {
                    instance = new AllColumnsGetColumnsService();
                }
            }
        }
        return instance;
    }
    /**
     * Created along with the singleton from the application context and shared by both request
     * methods for their stored answers.
     */
    public ACache mCache=ACache.get(ReaderApplication.applicationContext);;
    /**
     * callBackListener must not be null, since onStart is called before any null check; the
     * returned Call is the enqueued request, which a caller can cancel.
     */
    public Call updataSubscribes(String cid, String lastFileID, final String count, final String rowNumber, final CallBackListener callBackListener){
        callBackListener.onStart("");
        String jsonArticle="";

        boolean isLoadLocal=false;//是否加载过缓存
        // jsonArticle starts empty, so this branch never runs and finalIsLoadLocal stays false;
        // every onResponse and onFailure path below therefore acts.
        if (jsonArticle!=null&&!TextUtils.equals("",jsonArticle)){
            if (callBackListener!=null){
                isLoadLocal=true;
                callBackListener.onSuccess(jsonArticle);
            }
        }
        final boolean finalIsLoadLocal = isLoadLocal;
        // One entry per column and page, so a fallback answers with the page that was asked for.
        final String cacheKey = "getArticlesAll" + getPriseUrl(cid, lastFileID,count,rowNumber);

        // Same URL as cacheKey: for cid 12, lastFileID 0, count 20 and rowNumber 0 the request
        // ends in &cid=12&lastFileID=0&count=20&rowNumber=0 and is stored under "getArticlesAll"
        // plus that whole URL.
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl(cid, lastFileID,count,rowNumber));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                String jsonArticle;
                if (response!=null&&response.isSuccessful()){
                    // Only this branch writes the cache, overwriting the previous answer for the
                    // same URL; the stored text is the body's toString().
                    if (response.body()!=null&&response.body().toString()!=null){

                        if (callBackListener!=null&& !finalIsLoadLocal){//避免缓存重复加载
                            mCache.put(cacheKey, response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else if (callBackListener!=null&&!finalIsLoadLocal){
                        jsonArticle = mCache.getAsString(cacheKey);
                        // An absent or empty entry both mean nothing to replay, so the listener
                        // gets onFail("") rather than an empty success.
                        if (jsonArticle!=null&&!TextUtils.equals("",jsonArticle)){
                            callBackListener.onSuccess(jsonArticle);
                        }else {
                            callBackListener.onFail("");
                        }
                    }
                }else if (callBackListener!=null&&!finalIsLoadLocal){
                    jsonArticle = mCache.getAsString(cacheKey);
                    if (jsonArticle!=null&&!TextUtils.equals("",jsonArticle)){
                        callBackListener.onSuccess(jsonArticle);
                    }else {
                        callBackListener.onFail("");
                    }
                }
            }


            // Transport errors land here; the Throwable is not passed on, and the stored page or
            // onFail("") is delivered as for a bad response.
            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener!=null&&!finalIsLoadLocal){
                    String jsonArticle = mCache.getAsString(cacheKey);
                    if (jsonArticle!=null&&!TextUtils.equals("",jsonArticle)){
                        callBackListener.onSuccess(jsonArticle);
                    }else {
                        callBackListener.onFail("");
                    }
                }
            }
        });
        return call;
    }
    /**
     * Network first, like updataSubscribes: the answer is stored under "getSubscribeColumn" + cid,
     * and that column's entry is the fallback when the network gives nothing usable.
     */
    public Call loadRedNumber(final String cid,final CallBackListener callBackListener){
        callBackListener.onStart("");
        String jsonColumn="";
        boolean isLoadLocal=false;//是否加载过缓存
        // As in updataSubscribes, jsonColumn starts empty, so finalIsLoadLocal is false and the
        // network path decides the outcome.
        if (jsonColumn!=null&&!TextUtils.equals("",jsonColumn)){
            if (callBackListener!=null){
                isLoadLocal=true;
                callBackListener.onSuccess(jsonColumn);
            }
        }
        final boolean finalIsLoadLocal = isLoadLocal;

        // Uses the one-argument getPriseUrl, so the request goes to getSubscribeColumn, while the
        // cache key is built from cid alone rather than the URL.
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl(cid));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                String jsonColumn;
                if (response!=null&&response.isSuccessful()){
                    if (response.body()!=null&&response.body().toString()!=null){

                        if (callBackListener!=null&& !finalIsLoadLocal){//避免缓存重复加载
                            mCache.put("getSubscribeColumn" + cid, response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else if (callBackListener!=null&&!finalIsLoadLocal){
                        jsonColumn = mCache.getAsString("getSubscribeColumn" + cid);
                        if (jsonColumn!=null&&!TextUtils.equals("",jsonColumn)){
                            callBackListener.onSuccess(jsonColumn);
                        }else {
                            callBackListener.onFail("");
                        }
                    }
                }else if (callBackListener!=null&&!finalIsLoadLocal){
                    jsonColumn = mCache.getAsString("getSubscribeColumn" + cid);
                    if (jsonColumn!=null&&!TextUtils.equals("",jsonColumn)){
                        callBackListener.onSuccess(jsonColumn);
                    }else {
                        callBackListener.onFail("");
                    }
                }
            }


            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener!=null&&!finalIsLoadLocal){
                    String jsonColumn = mCache.getAsString("getSubscribeColumn" + cid);
                    if (jsonColumn!=null&&!TextUtils.equals("",jsonColumn)){
                        callBackListener.onSuccess(jsonColumn);
                    }else {
                        callBackListener.onFail("");
                    }
                }
            }
        });
        return call;
    }
    /**
     * Values are concatenated as is, without URL encoding, so callers must pass query-safe
     * strings. R.string.sid is the ready query fragment "sid=<n>".
     */
    public String getPriseUrl(String cid, String lastFileID,String count,String rowNumber) {
        return  "http://api.newspaper.example/api/getArticles?"+
                ReaderApplication.getInstace().getResources().getString(R.string.sid)+
                "&cid="+cid+
                "&lastFileID="+lastFileID+
                "&count="+count+
                "&rowNumber="+rowNumber;
    }
    /**
     * cid is appended unencoded; for cid "7" the query ends in "?cid=7", and unlike the article
     * URL no sid fragment is added.
     */
    public String getPriseUrl(String cid) {

        return  "http://api.newspaper.example/api/getSubscribeColumn?"+
                "cid="+cid;
    }

}
