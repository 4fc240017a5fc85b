package com.calnovex.cms.sharesdk;

import android.app.Activity;
import android.content.Intent;

import com.calnovex.cms.util.StringUtils;
import com.zycx.jcrb.android.R;

/**
 * Shares an article through the system's share sheet: its title as the subject, and the title,
 * summary and link as the text.
 */
public class UmengShareUtils {

    private static final UmengShareUtils instance = new UmengShareUtils();

    public static UmengShareUtils getInstance() {
        return instance;
    }

    /**
     * The share sheet lets the member pick the app to share to, so a platform chosen beforehand
     * is not kept.
     */
    public void setPlatform(String platform) {
    }

    public void shareTo(Activity activity, ShareInfoBean shareInfo) {
        StringBuilder text = new StringBuilder(String.valueOf(shareInfo.articleTitle));
        if (!StringUtils.isBlank(shareInfo.articleDesc)) {
            text.append('\n').append(shareInfo.articleDesc);
        }
        text.append('\n').append(shareInfo.url);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareInfo.articleTitle)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_to)));
    }
}
