package com.calnovex.cms.digital.epaper.ui;

import com.calnovex.cms.newsdetail.NewsDetailService;

/**
 * The e-paper's article screens.
 */
public class EpaperNewsDetailService {

    /**
     * An e-paper article (extras news_id, column_id, news_title): shown as the news lists' articles
     * are, with its comments, praise, favourite and share.
     */
    public static class EpapaerNewsDetailActivity extends NewsDetailService.NewsDetailActivity {
    }
}
