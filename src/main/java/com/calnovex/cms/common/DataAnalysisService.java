package com.calnovex.cms.common;

import com.calnovex.cms.util.Loger;

/**
 * The app's usage statistics: which articles are shown, left and kept. The app names no server
 * for them, so they go to the log.
 */
public class DataAnalysisService {

    private static final String TAG = "DataAnalysisService";
    private static final DataAnalysisService instance = new DataAnalysisService();

    public static DataAnalysisService getInstance() {
        return instance;
    }

    public void ArticalShowEvent(String columnFullName, String articleID) {
        Loger.i(TAG, TAG + "-show-" + columnFullName + "," + articleID);
    }

    public void ArticalBackEvent(String columnFullName, String articleID) {
        Loger.i(TAG, TAG + "-back-" + columnFullName + "," + articleID);
    }

    public void ArticalCollectedEvent(String columnFullName, String articleID) {
        Loger.i(TAG, TAG + "-collected-" + columnFullName + "," + articleID);
    }
}
