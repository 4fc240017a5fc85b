/*
 * Loads a user's subscribed columns and pages of articles from three subscription feeds, each
 * through an enqueued Retrofit call that reports to CallBackListener. The four SubAndArticleDate
 * overloads differ by parameter list: a single uid asks for the user's columns, and the three
 * (rowNumber, lastFileID) forms ask getAllSubscribeArticle for the column named by R.string.cid,
 * R.string.local_cid or R.string.micro_cid, picked by whether a third argument is absent, a String
 * or an int. When a listener is given, each successful non-null body is stored in the shared
 * ACache and then passed to onSuccess. The article overloads key that entry by "SubAndArticle"
 * plus the request URL and replay it when the network gives nothing usable, while the column call
 * has no such fallback and reports onFail("").
 */
package com.calnovex.cms.subscription.model;

import android.text.TextUtils;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.zycx.jcrb.android.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubAndArticlesService {
    private static volatile SubAndArticlesService instance = null;
    private SubAndArticlesService() {
    }
    /**
     * Same double-checked locking as the other services: the volatile field and the second check
     * inside the lock keep one instance across threads.
     */
    public static SubAndArticlesService getInstance(){
        if (instance==null){
            synchronized (SubAndArticlesService.class) {
                if (instance == null) {
                    instance = new SubAndArticlesService();
                }
            }
        }
        return instance;
    }
    /**
     * Created with the singleton; one cache object serves all four overloads, whose keys differ by
     * prefix and URL.
     */
    public ACache mCache=ACache.get(ReaderApplication.applicationContext);;
    /**
     * Loads the subscribed columns of one user. The result is written under "getMySubscribeColumn",
     * apart from SubmitGetColumnsService's cache of all columns.
     */
    public Call SubAndArticleDate(String uid,final CallBackListener callBackListener){
        // onStart is guarded here, so a null listener is accepted in every overload; it then gets
        // no callbacks and, because each cache write sits inside the same listener check, nothing
        // is stored either.
        if (callBackListener!=null){
            callBackListener.onStart("");
        }
        String jsonColumns="";
        boolean isLoadLocal=false;//是否加载过缓存
        // jsonColumns starts empty, so finalIsLoadLocal is false and the network result
        // below is always the one delivered.
        if (jsonColumns!=null&&!TextUtils.equals("",jsonColumns)&&callBackListener!=null){
            isLoadLocal=true;
            callBackListener.onSuccess(jsonColumns);
        }
        final boolean finalIsLoadLocal = isLoadLocal;

        // Uses the one-argument getPriseUrl, which also sends the R.string.submitCid value as cid.
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl(uid));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response!=null&&response.isSuccessful()){
                    // The fixed key "getMySubscribeColumn" is overwritten on each success whatever
                    // the uid, so it holds only the most recent result.
                    if (response.body()!=null&&response.body().toString()!=null){
                        if (callBackListener!=null&& !finalIsLoadLocal){//避免缓存重复加载,
                            mCache.put("getMySubscribeColumn", response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else if (callBackListener!=null&&!finalIsLoadLocal){

                        // No path in this overload reads the cache back: a null body, a non-2xx
                        // status or a transport failure each end in onFail("").
                        callBackListener.onFail("");
                    }
                }else if (callBackListener!=null&&!finalIsLoadLocal){
                    callBackListener.onFail("");
                }
            }


            @Override
            public void onFailure(Call call, Throwable t) {
                // The Throwable is dropped; the listener only learns that the request failed.
                if (callBackListener!=null){
                    callBackListener.onFail("");
                }
            }
        });
        return call;
    }
    //获得订阅文章
    public Call SubAndArticleDate(String rowNumber,String lastFileID,final CallBackListener callBackListener){
        if (callBackListener!=null){
            callBackListener.onStart("");
        }
        String jsonArticle="";
        boolean isLoadLocal=false;//是否加载过缓存
        // jsonArticle starts empty, so this branch never runs and the network path below decides
        // the outcome.
        if (jsonArticle!=null&&!TextUtils.equals("",jsonArticle)&&callBackListener!=null){
            isLoadLocal=true;
            callBackListener.onSuccess(jsonArticle);
        }
        final boolean finalIsLoadLocal = isLoadLocal;

        // Queries the feed for the R.string.cid column.
        // One entry per feed and page, so a fallback answers with the feed and page asked for.
        final String cacheKey = "SubAndArticle" + getPriseUrl(rowNumber,lastFileID);
        // For rowNumber "0" and lastFileID "123" the request ends in "&rowNumber=0&lastFileID=123"
        // after the R.string.cid value, and the page is stored under "SubAndArticle" plus that
        // whole URL.
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getPriseUrl(rowNumber,lastFileID));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                String jsonArticle;
                if (response!=null&&response.isSuccessful()){
                    // A success overwrites the stored page for exactly this URL; other pages and
                    // feeds keep their own entries.
                    if (response.body()!=null&&response.body().toString()!=null){

                        if (callBackListener!=null&& !finalIsLoadLocal){//避免缓存重复加载
                            mCache.put(cacheKey, response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else if (callBackListener!=null&&!finalIsLoadLocal){
                        // A successful status with a null body is handled like a failed request:
                        // the stored page is replayed if there is one.
                        jsonArticle = mCache.getAsString(cacheKey);
                        // An absent or empty entry means there is nothing to replay, so the
                        // listener gets onFail("").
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


            // On a transport failure the Throwable is dropped and the same cache fallback runs.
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
     * Chosen when the third argument is a String; it fetches the R.string.local_cid feed through
     * getLocalUrl, with the same store-and-replay handling as the two-argument form.
     */
    public Call SubAndArticleDate(String rowNumber,final String lastFileID, String id, final CallBackListener callBackListener){
        if (callBackListener!=null){
            callBackListener.onStart("");
        }
        String jsonArticle="";
        boolean isLoadLocal=false;//是否加载过缓存
        if (jsonArticle!=null&&!TextUtils.equals("",jsonArticle)&&callBackListener!=null){
            isLoadLocal=true;
            callBackListener.onSuccess(jsonArticle);
        }
        final boolean finalIsLoadLocal = isLoadLocal;

        // One entry per feed and page, so a fallback answers with the feed and page asked for.
        final String cacheKey = "SubAndArticle" + getLocalUrl(rowNumber, lastFileID);
        // getLocalUrl differs from getPriseUrl only in the cid value, so this feed shares the
        // "SubAndArticle" prefix and its keys differ from the other feeds' only through that cid.
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getLocalUrl(rowNumber, lastFileID));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                String jsonArticle;
                if (response!=null&&response.isSuccessful()){
                    if (response.body()!=null&&response.body().toString()!=null){

                        if (callBackListener!=null&& !finalIsLoadLocal){//避免缓存重复加载
                            mCache.put(cacheKey, response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else if (callBackListener!=null&&!finalIsLoadLocal){
                        jsonArticle = mCache.getAsString(cacheKey);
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
     * Chosen when the third argument is an int; it fetches the R.string.micro_cid feed through
     * getMicroUrl, handled as in the other article overloads.
     */
    public Call SubAndArticleDate(String rowNumber,final String lastFileID,int id, final CallBackListener callBackListener){
        if (callBackListener!=null){
            callBackListener.onStart("");
        }
        String jsonArticle="";
        boolean isLoadLocal=false;//是否加载过缓存
        if (jsonArticle!=null&&!TextUtils.equals("",jsonArticle)&&callBackListener!=null){
            isLoadLocal=true;
            callBackListener.onSuccess(jsonArticle);
        }
        final boolean finalIsLoadLocal = isLoadLocal;

        // One entry per feed and page, so a fallback answers with the feed and page asked for.
        final String cacheKey = "SubAndArticle" + getMicroUrl(rowNumber, lastFileID);
        // Request and cacheKey are built from the same arguments, so a replay returns the page
        // that was asked for.
        Call call = ApiSubmitSubscribe.getInstance().getNewsDetail(getMicroUrl(rowNumber, lastFileID));
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                String jsonArticle;
                if (response!=null&&response.isSuccessful()){
                    if (response.body()!=null&&response.body().toString()!=null){

                        if (callBackListener!=null&& !finalIsLoadLocal){//避免缓存重复加载
                            mCache.put(cacheKey, response.body().toString());
                            callBackListener.onSuccess(response.body().toString());
                        }
                    }else if (callBackListener!=null&&!finalIsLoadLocal){
                        jsonArticle = mCache.getAsString(cacheKey);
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
     * uid and the submitCid resource are appended unencoded; for uid "42" the query reads
     * "uid=42&cid=" followed by that resource value.
     */
    public String getPriseUrl(String uid) {
        return  "http://api.newspaper.example/api/getMySubscribeColumn?"+
                "uid="+uid+
                "&cid="+ReaderApplication.getInstace().getResources().getString(R.string.submitCid);
    }
    /**
     * Builds the article URL for the R.string.cid feed, with unencoded values; rowNumber precedes
     * lastFileID here, the reverse of the getArticles URL in AllColumnsGetColumnsService.
     */
    public String getPriseUrl(String rowNumber,String lastFileID) {
        return  "http://api.newspaper.example/api/getAllSubscribeArticle?"+
                "cid="+ ReaderApplication.getInstace().getResources().getString(R.string.cid)+
                "&rowNumber="+rowNumber+
                "&lastFileID="+lastFileID;
    }
    /**
     * Same query as getPriseUrl(rowNumber, lastFileID), with R.string.local_cid as cid.
     */
    public String getLocalUrl(String rowNumber,String lastFileID) {
        return  "http://api.newspaper.example/api/getAllSubscribeArticle?"+
                "cid="+ ReaderApplication.getInstace().getResources().getString(R.string.local_cid)+
                "&rowNumber="+rowNumber+
                "&lastFileID="+lastFileID;
    }
    /**
     * Same query again, with R.string.micro_cid as cid.
     */
    public String getMicroUrl(String rowNumber,String lastFileID) {
        return  "http://api.newspaper.example/api/getAllSubscribeArticle?"+
                "cid="+ ReaderApplication.getInstace().getResources().getString(R.string.micro_cid)+
                "&rowNumber="+rowNumber+
                "&lastFileID="+lastFileID;
    }

}
