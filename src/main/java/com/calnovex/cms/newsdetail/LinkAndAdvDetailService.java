package com.calnovex.cms.newsdetail;

import android.os.Bundle;

/**
 * The screens of the link and ad articles.
 */
public class LinkAndAdvDetailService {

    /**
     * A link or ad article (extras news_id, article_type, news_title, newsLink): its link, on the
     * link page, which can share it.
     */
    public static class LinkNewsDetailActivity extends LinkWebViewActivity {

        @Override
        protected void getBundleExtras(Bundle extras) {
            Bundle link = new Bundle();
            link.putString("url", extras.getString("newsLink"));
            link.putString("title", extras.getString("news_title"));
            link.putBoolean("isShowShare", true);
            link.putInt("fileId", extras.getInt("news_id"));
            super.getBundleExtras(link);
        }
    }
}
