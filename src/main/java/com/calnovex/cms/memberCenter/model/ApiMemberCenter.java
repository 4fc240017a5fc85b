/*
 * Builds member-center endpoint URLs from a fixed base URL and creates Retrofit calls to them
 * through a BaseApiInterface client. The URL getters only join strings and log some of the
 * results. Each call method first rebuilds the client from ApiGenerator, overwriting the shared
 * static field, and then returns a Call that has not yet run, leaving the caller to execute or
 * enqueue it. getInstance creates the single instance lazily, checking the volatile field before
 * and inside a lock on the class.
 */
package com.calnovex.cms.memberCenter.model;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.api.ApiGenerator;
import com.calnovex.cms.core.network.api.BaseApiInterface;
import com.calnovex.cms.util.Loger;
import com.zycx.jcrb.android.R;

import java.util.HashMap;

import retrofit2.Call;

public class ApiMemberCenter {
    private static final String TAG = ApiMemberCenter.class.getSimpleName();
    private static BaseApiInterface baseApiInterface;
    private static volatile ApiMemberCenter instance;
    private static String baseUrl = "http://api.example/api/";

    private ApiMemberCenter() {
    }


    public static ApiMemberCenter getInstance() {
        if (instance == null) {
            synchronized (ApiMemberCenter.class) {
                if (instance == null) {
                    instance = new ApiMemberCenter();
                    // The client is first built here, but every call method replaces it, so this
                    // static field changes on each request.
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    public Call getMyComments(String Url) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        return baseApiInterface.simpleGetMethod(Url);
    }

    public String getMyComentUrl(String uid, int rowNumber) {
        // The sid string resource is inserted raw right after "?", so its text has to carry its
        // own parameter name; for uid "7" and rowNumber 0 the URL ends "&userID=7&rowNumber=0".
        String url = baseUrl + "getMyComment?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&userID=" + uid + "&rowNumber=" + rowNumber;
        Loger.i(TAG, TAG + "-loadingData-" + url);
        return url;

    }

    /**
     * Unlike the other POST methods, this one goes through postMethod rather than
     * PostMethodMemBer.
     */
    public Call appEvent(String Url, HashMap map) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.postMethod(Url, map);
    }

    public String getCollectUrl(int aid, int uid, int showOperate) {

        // The query begins "?&"; for aid 5, uid 3 and operate 1 this gives
        // "favoriteArticle?&aid=5&uid=3&operate=1".
        String url = baseUrl + "favoriteArticle?" + "&aid=" + aid + "&uid=" + uid + "&operate=" + showOperate;
        Loger.i(TAG, TAG + "-loadingData-" + url);

        return url;
    }

    public String getMyCollectUrl(String sid, int uid, int rowNumber, int pageSize) {
        // Here sid comes in as an argument and is appended last under its own key, unlike the
        // resource inserted raw in getMyComentUrl.
        String url = baseUrl + "getMyFavoriteArticle?" + "&uid=" + uid + "&rowNumber=" + rowNumber + "&pageSize=" + pageSize + "&sid=" + sid;
        Loger.i(TAG, TAG + "-loadingData-" + url);

        return url;
    }

    public Call getRegist(String Url, HashMap<String, String> registInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(Url, registInfo);
    }

    public String getRegistUrl() {
        // This URL and the other login, modify and password URLs end at "?" with no query; their
        // values go in the map passed to the matching PostMethodMemBer call.
        return baseUrl + "registerEx?";
    }

    public String getRegistActivateInviteEx() {
        return baseUrl + "activateInviteEx?";
    }

    public Call getLogin(String Url, HashMap loginInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(Url, loginInfo);
    }

    public String getLoginUrl() {
        return baseUrl + "loginEx?";
    }

    public Call getLoginOthers(String url, HashMap loginInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(url, loginInfo);
    }

    public String getLoginOthersUrl() {
        return baseUrl + "loginByOtherEx?";
    }

    public String upLoadIconUrl() {
        // The upload address uses the application's memberCenterServer, not baseUrl.
        return ReaderApplication.getInstace().memberCenterServer + "/api/member/uploadPortrait";
    }

    public Call modifyLoginInfo(String Url, HashMap loginInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(Url, loginInfo);
    }

    public String getModifyLoginUrl() {
        return baseUrl + "modifyUserInfo?";
    }

    public Call modifyUserIcon(String url, HashMap loginInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(url, loginInfo);
    }

    public Call getForgetPwd(String Url, HashMap<String, String> registInfo) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(Url, registInfo);
    }

    public Call getValidateCodeService(String Url, HashMap<String, String> parames) {
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.PostMethodMemBer(Url, parames);
    }

    public String getForgetPwdUrl() {
        return baseUrl + "forgetPassword?";
    }

    public String getValidateCodeUrl() {
        return baseUrl + "getSMSCode?";
    }

    public String getNewsDetail(String aid) {
        // aid is appended as given, with no encoding.
        return baseUrl + "getArticle?" + "&aid=" + aid;
    }

    public String getArticleStatCountUrl(String aid) {
        return baseUrl + "getArticleStat?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + aid;
    }

    public String appEvent(String string) {
        // The argument is ignored, so every call returns the same path.
        return baseUrl + "appevent/appEvent";

    }


}
