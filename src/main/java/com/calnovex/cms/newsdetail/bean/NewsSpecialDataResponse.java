package com.calnovex.cms.newsdetail.bean;

import com.calnovex.cms.bean.NewColumn;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A sub-column of a special topic with its articles, as getSubColumns answers them.
 */
public class NewsSpecialDataResponse {
    private NewColumn column;
    private ArrayList<HashMap<String, String>> list;

    /**
     * @return the sub-columns; empty when the text is not a list of them
     */
    public static ArrayList<NewsSpecialDataResponse> arrayNewsSpecialDataResponseFromData(String str) {
        try {
            ArrayList<NewsSpecialDataResponse> data = new Gson().fromJson(str, new TypeToken<ArrayList<NewsSpecialDataResponse>>() {
            }.getType());
            return data == null ? new ArrayList<NewsSpecialDataResponse>() : data;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    public NewColumn getColumn() {
        return column;
    }

    public ArrayList<HashMap<String, String>> getList() {
        return list;
    }
}
