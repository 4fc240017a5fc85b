package com.calnovex.cms.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The member's favourite articles, as getMyFavoriteArticle answers them.
 */
public class MyCollectBean {
    public ArrayList<ListBean> list;

    /**
     * @return the favourites, or null when the text is not them
     */
    public static MyCollectBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MyCollectBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A favourite article, with what opening it needs.
     */
    public static class ListBean {
        public int fileID;
        public int articleType;
        public String contentUrl;
        public String linkID;
        @SerializedName("abstract")
        public String articleAbstract;
        private String title;
        private String pic1;

        public String getTitle() {
            return title;
        }

        public String getPic1() {
            return pic1;
        }
    }
}
