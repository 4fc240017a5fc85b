/*
 * Builds the config and column request URLs and issues GET calls for them, and for template
 * downloads, through a client from ApiGenerator. getInstance creates the one instance with
 * double-checked locking on the volatile field and makes a client at the same time. Each request
 * method still makes a fresh client and stores it in the shared static field before calling it.
 * Callers get back a Call to run themselves.
 */
package com.calnovex.cms.welcome.model;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.api.ApiGenerator;
import com.calnovex.cms.core.network.api.BaseApiInterface;
import com.calnovex.cms.util.Loger;
import com.zycx.jcrb.android.R;

import retrofit2.Call;

public class ApiWelcome {

    private ApiWelcome() {
    }

    private static volatile ApiWelcome instance = null; // 单例对象

    public static ApiWelcome getInstance() {
        if (instance == null) {
            synchronized (ApiWelcome.class) {
                if (instance == null) {
                    instance = new ApiWelcome();
                    baseApiInterface = ApiGenerator
                            .createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    /**
     * Static and replaced by every request method, so the client kept is whichever was made last.
     */
    private static BaseApiInterface baseApiInterface;


    public Call getWelcomAppCinfig(String url) {
        baseApiInterface = ApiGenerator
                .createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(url);
    }

    public String getWelcomAppConfigUrl() {
        return "https://api.reader.example/api/getConfig?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }

    public Call getAllColumns(String columnUrl) {
        Loger.i("getAllColumns", "-getAllColumns-:" + columnUrl);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.simpleGetMethod(columnUrl);
    }

    public String getAllColumnUrl(String parentColumnId) {
        // The sid string resource comes first, then cid: for a parentColumnId of 5 the query ends
        // in &cid=5.
        final String columnUrl = "https://api.reader.example/api/getColumns?" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&cid=" + parentColumnId;
        Loger.e("columnUrl", columnUrl);
        return columnUrl;
    }

    public Call downloadTemplateFile(String url, String zipFile) {
        Loger.e("dTemplateFileUrl:", "url: " + url);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        return baseApiInterface.downloadGetMethod(url);
    }

}
