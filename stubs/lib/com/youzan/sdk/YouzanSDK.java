package com.youzan.sdk;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Stand-in for the YouZan shop SDK (a shop and sign-in service that no registry here serves): the
 * app's shop pages keep the member's shop sign-in in the web view's cookies, so a logout clears them.
 */
public class YouzanSDK {

    public static void userLogout(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
