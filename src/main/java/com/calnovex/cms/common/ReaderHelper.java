package com.calnovex.cms.common;

import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Turns the server's article lists into the rows the lists show.
 */
public class ReaderHelper {

    /** How many of a column's first articles are its top articles, when the app sets it (0: each column says). */
    public static int topColumnAndAdvCount = 0;

    /**
     * @param searchBean "articles" holds the JSON array of the articles
     * @return one map a row, each value as text (fileID, title, articleType...); empty when there
     * are no articles
     */
    public static ArrayList<HashMap<String, String>> getColumnArticalsList(HashMap<String, Object> searchBean, int columnID) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        Object articles = searchBean.get("articles");
        if (articles == null) {
            return rows;
        }
        try {
            JSONArray array = new JSONArray(articles.toString());
            for (int i = 0; i < array.length(); i++) {
                JSONObject article = array.getJSONObject(i);
                HashMap<String, String> row = new HashMap<>();
                for (Iterator<String> keys = article.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    row.put(key, article.getString(key));
                }
                rows.add(row);
            }
        } catch (JSONException e) {
            rows.clear();
        }
        return rows;
    }

    /**
     * @param endTime when the ad ends, "yyyy-MM-dd HH:mm:ss"
     * @return whether the ad is still to be shown: it has no end, or its end is to come
     */
    public static boolean isEndShow(String endTime) {
        if (StringUtils.isBlank(endTime)) {
            return true;
        }
        Date end = DateUtils.str2Date(endTime, "yyyy-MM-dd HH:mm:ss");
        return end == null || end.after(new Date());
    }
}
