package com.calnovex.cms.sharesdk;

import com.calnovex.cms.ReaderApplication;

/**
 * The start of the links to the app's pages on the web, which an article id ends.
 */
public class HeaderUrlUtils {

    private static final HeaderUrlUtils instance = new HeaderUrlUtils();

    public static HeaderUrlUtils getInstance() {
        return instance;
    }

    public String getHeaderUrl() {
        return ReaderApplication.getInstace().webUrl + "news.html?aid=";
    }
}
