/*
 * Builds a ShareInfoBean from a screen's title, summary, picture and link, and hands it with the
 * activity to UmengShareUtils.shareTo. showShare reads the article id that setBusnessParames
 * stores, so the id goes with the share only when setBusnessParames runs first on the same object.
 */
package com.calnovex.cms.sharesdk;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;

/**
 * Shares a page of a screen through UmengShareUtils, with the article it belongs to.
 */
public class ShareAndBusnessUtils {

    private final Activity activity;
    private String articleID;

    private ShareAndBusnessUtils(Activity activity) {
        this.activity = activity;
    }

    public static ShareAndBusnessUtils getInstance(Activity activity) {
        // Each call makes a new object, so an article id set through one is not seen by another.
        return new ShareAndBusnessUtils(activity);
    }

    /**
     * Of the four values, only articleID is stored.
     */
    public void setBusnessParames(String columnFullName, String articleID, String shareType, String source) {
        this.articleID = articleID;
    }

    public void showShare(String title, String text, String comment, String imageUrl, String url, WebView webView) {
        ShareInfoBean shareInfo = new ShareInfoBean();
        shareInfo.articleTitle = title;
        shareInfo.articleDesc = text;
        shareInfo.imageUrl = imageUrl;
        shareInfo.url = url;
        shareInfo.articleID = articleID;
        UmengShareUtils.getInstance().shareTo(activity, shareInfo);
    }
}
