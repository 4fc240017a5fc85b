package com.calnovex.cms.bean;

/**
 * Turns the server's columns into the columns the screens use.
 */
public class ExchangeColumnBean {

    /**
     * @return the column, or null for no column
     */
    public static Column exchangeNewColumn(NewColumn newColumn) {
        if (newColumn == null) {
            return null;
        }
        Column column = new Column();
        column.columnId = newColumn.columnID;
        column.columnName = newColumn.columnName;
        column.columnStyle = newColumn.columnStyle;
        column.topCount = newColumn.topCount;
        column.keyword = newColumn.keyword;
        return column;
    }
}
