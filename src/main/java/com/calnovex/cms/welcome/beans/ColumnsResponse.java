package com.calnovex.cms.welcome.beans;

import com.calnovex.cms.bean.NewColumn;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A column and its child columns, as getColumns answers.
 */
public class ColumnsResponse {
    public NewColumn column;
    public ArrayList<NewColumn> columns;

    /**
     * @return the columns, or null when the text is not an answer of getColumns
     */
    public static ColumnsResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ColumnsResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
