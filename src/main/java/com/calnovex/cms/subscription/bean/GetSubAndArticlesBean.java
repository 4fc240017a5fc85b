/*
 * Holds one page of a subscription feed as Gson parses it from the answer's JSON text: a list of
 * entries, each joining an article to the column it came from. objectFromData is the way in. Gson
 * fills fields by their names, so renaming a field changes which key it reads. A key missing from
 * the JSON leaves its field at the default: null for text, 0 for numbers.
 */
package com.calnovex.cms.subscription.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of a subscription feed (getAllSubscribeArticle): each article with its column's name and
 * icons.
 */
public class GetSubAndArticlesBean {

    /**
     * Null when the answer has no list key.
     */
    private List<ListBean> list;

    /**
     * Gson returns null for null or empty text, so callers get no bean rather than an empty one.
     */
    public static GetSubAndArticlesBean objectFromData(String str) {
        return new Gson().fromJson(str, GetSubAndArticlesBean.class);
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Read as a number; an id Gson cannot read as an int makes fromJson throw.
         */
        private int columnID;
        private String columnName;
        private String description;
        private String smallIconUrl;
        private String bigIconUrl;
        private int fileID;
        private String title;
        /**
         * Kept as the text the answer sends; nothing here parses it as a date.
         */
        private String publishTime;
        private String pic1;
        private int countPraise;
        private int countDiscuss;
        /**
         * abstract is a Java keyword and cannot name a field, so the JSON key abstract is mapped
         * onto abstractX.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String articleUrl;
        private String version;
        private String videoUrl;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getDescription() {
            return description;
        }

        public String getSmallIconUrl() {
            return smallIconUrl;
        }

        public String getBigIconUrl() {
            return bigIconUrl;
        }

        public int getFileID() {
            return fileID;
        }

        public String getTitle() {
            return title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getPic1() {
            return pic1;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public String getAbstractX() {
            return abstractX;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public String getVersion() {
            return version;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
