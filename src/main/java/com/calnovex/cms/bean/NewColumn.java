package com.calnovex.cms.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A column as the server sends it.
 */
public class NewColumn implements Serializable {
    public int columnID;
    public String columnName;
    public String columnStyle;
    /** 0: the column is shown. */
    public int isHide;
    /** Settings of the column, as JSON (hideReadCount: 1 hides the read counts). */
    public String keyword;
    public String description;
    public String imgUrl;
    /** The column's web page, for a column that links to one. */
    public String linkUrl;
    /** How many of the column's first articles are its top articles. */
    public int topCount;

    /**
     * @return the column, or null when the text is not a column
     */
    public static NewColumn objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewColumn.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getColumnName() {
        return columnName;
    }
}
