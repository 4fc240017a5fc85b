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
    /** Settings of the column, as JSON (e.g. topicDetailID: the topic a topic column shows). */
    public String keyword;

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }
}
