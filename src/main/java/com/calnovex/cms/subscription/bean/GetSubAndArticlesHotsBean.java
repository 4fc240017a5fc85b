/*
 * Holds a list of subscription columns as Gson parses it from the answer's JSON text. Each entry
 * has only a column's id, name and two icon links; other keys in the answer are ignored.
 */
package com.calnovex.cms.subscription.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * A list of subscription columns (the member's, getMySubscribeColumn, or all of them): id, name and
 * icons.
 */
public class GetSubAndArticlesHotsBean {

    /**
     * Null when the answer has no list key; the column picker checks for this before using it.
     */
    private List<ListBean> list;

    public static GetSubAndArticlesHotsBean objectFromData(String str) {
        return new Gson().fromJson(str, GetSubAndArticlesHotsBean.class);
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int columnID;
        private String columnName;
        private String smallIconUrl;
        private String bigIconUrl;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getSmallIconUrl() {
            return smallIconUrl;
        }

        public String getBigIconUrl() {
            return bigIconUrl;
        }
    }
}
