package com.calnovex.cms.util;

import android.app.Activity;
import android.content.Intent;

import com.calnovex.cms.memberCenter.ui.NewLoginActivity;

/**
 * Opens screens for the pages that need them.
 */
public class ToActivityUtils {

    private static final String TAG = "ToActivityUtils";

    /**
     * Opens the login for the page fromPage, which needs a logged-in member; with
     * isRedirectLogin the login also says when it is done (RedirectLoginMessageEvent).
     */
    public static void startNewLoginActivity(Activity activity, String fromPage, boolean isRedirectLogin) {
        Loger.i(TAG, TAG + "-login for-" + fromPage);
        activity.startActivity(new Intent(activity, NewLoginActivity.class).putExtra("isRedirectLogin", isRedirectLogin));
    }
}
