package com.calnovex.cms.bean;

import java.io.Serializable;

/**
 * A column as the screens hand it on (under "column"), made from a NewColumn by
 * ExchangeColumnBean.
 */
public class Column implements Serializable {
    public int columnId;
    public String columnName;
    public String columnStyle;
    /** How many of the column's first articles are its top articles. */
    public int topCount;
    /** Settings of the column, as JSON (e.g. topicDetailID: the topic a topic column shows). */
    public String keyword;

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getColumnTopNum() {
        return topCount;
    }

    public int getTopCount() {
        return topCount;
    }
}
