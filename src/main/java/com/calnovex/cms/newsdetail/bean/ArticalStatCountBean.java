package com.calnovex.cms.newsdetail.bean;

import com.google.gson.Gson;

/**
 * An article's counts, as getArticleStat answers them.
 */
public class ArticalStatCountBean {
    private int countDiscuss;

    /**
     * @return the counts, or null when the text is not an answer of getArticleStat
     */
    public static ArticalStatCountBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ArticalStatCountBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }
}
