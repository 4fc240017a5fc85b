package com.calnovex.cms.welcome.beans;

import com.calnovex.cms.bean.NewColumn;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The app config: the servers' URLs and the top-level columns the home shows.
 */
public class ConfigResponse {
    private String ucUrl;
    private String mallUrl;
    private String configUrl;
    private String webUrl;
    public ArrayList<NewColumn> columns;
    /** The newest version of the app (the manifest's versionCode and versionName). */
    public int versionCode;
    public String versionName;

    /**
     * @return the config, or null when the text is not a config
     */
    public static ConfigResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ConfigResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getUcUrl() {
        return ucUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
