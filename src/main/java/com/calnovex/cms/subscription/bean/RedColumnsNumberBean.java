/*
 * Holds a column's counts as Gson parses them from the answer's JSON text, under its column key.
 */
package com.calnovex.cms.subscription.bean;

import com.google.gson.Gson;

/**
 * A subscription column's counts (getSubscribeColumn): reads, subscribers and articles.
 */
public class RedColumnsNumberBean {

    /**
     * Null when the answer has no column key.
     */
    private ColumnBean column;

    public static RedColumnsNumberBean objectFromData(String str) {
        return new Gson().fromJson(str, RedColumnsNumberBean.class);
    }

    public ColumnBean getColumn() {
        return column;
    }

    public static class ColumnBean {
        private int readCount;
        /**
         * Gson matches fields by name, so this spelling is the key that is read.
         */
        private int subcribeCount;
        private int articleCount;

        public int getReadCount() {
            return readCount;
        }

        public int getSubcribeCount() {
            return subcribeCount;
        }

        public int getArticleCount() {
            return articleCount;
        }
    }
}
