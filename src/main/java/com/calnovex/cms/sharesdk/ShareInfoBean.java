package com.calnovex.cms.sharesdk;

/**
 * What a share sends: the article's title, summary, picture and link.
 */
public class ShareInfoBean {
    public String articleTitle;
    public String articleDesc;
    public String imageUrl;
    public String url;
    public String articleID;
}
