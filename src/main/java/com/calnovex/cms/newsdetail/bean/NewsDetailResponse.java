package com.calnovex.cms.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * An article as getArticle answers it.
 */
public class NewsDetailResponse {
    public int fileID;
    public String title;
    @SerializedName("abstract")
    public String articleAbstract;
    public int articleType;
    /** The link of a link or ad article. */
    public String articleUrl;
    /** The body, as HTML. */
    public String content;
    public String publishtime;
    public String source;
    public String pic1;
    public int countPraise;
    public ArrayList<ImagesBean> images;

    /**
     * @return the article, or null when the text is not an article
     */
    public static NewsDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewsDetailResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A picture of the article and its text.
     */
    public static class ImagesBean {
        @SerializedName("imageUrl")
        public String imgUrl;
        @SerializedName("summary")
        public String imgDesc;
    }
}
