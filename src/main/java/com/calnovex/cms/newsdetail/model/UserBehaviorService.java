package com.calnovex.cms.newsdetail.model;

import com.calnovex.cms.util.Loger;

/**
 * The record of what the member opens, for the app's usage statistics. The app names no server
 * for them, so they go to the log.
 */
public class UserBehaviorService {

    private static final String TAG = "UserBehaviorService";
    private static final UserBehaviorService instance = new UserBehaviorService();

    public static UserBehaviorService getInstance() {
        return instance;
    }

    public void postUserBehavior(String articleID, String praise, String share, String comment) {
        Loger.i(TAG, TAG + "-article-" + articleID + "," + praise + "," + share + "," + comment);
    }

    public void postUserBehaviorLive(String liveID, String praise, String share, String comment) {
        Loger.i(TAG, TAG + "-live-" + liveID + "," + praise + "," + share + "," + comment);
    }
}
