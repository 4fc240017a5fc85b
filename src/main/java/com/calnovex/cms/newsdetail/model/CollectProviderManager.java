/*
 * Keeps favourites in a private preferences file, one JSON string of title, picture, type and
 * extra under each article id; a key's presence marks the article as a favourite.
 */
package com.calnovex.cms.newsdetail.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnovex.cms.ReaderApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's favourite articles on this device: title, picture and type under the article id.
 */
public class CollectProviderManager {

    private static final CollectProviderManager instance = new CollectProviderManager();

    public static CollectProviderManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Fetched anew from the application context on every call, so no Activity context is held.
        return ReaderApplication.applicationContext.getSharedPreferences("collect_news", Context.MODE_PRIVATE);
    }

    public boolean selectOneNews(String fileId) {
        return prefs().contains(fileId);
    }

    public boolean saveNews(String title, String imageUrl, String fileId, String type, String extra) {
        JSONObject news = new JSONObject();
        try {
            // On a JSONException nothing is written and saveNews returns false.
            news.put("title", title).put("imageUrl", imageUrl).put("type", type).put("extra", extra);
        } catch (JSONException e) {
            return false;
        }
        // commit writes synchronously and reports success; saving an id again replaces its entry.
        return prefs().edit().putString(fileId, news.toString()).commit();
    }

    public boolean deleteNews(String fileId) {
        return prefs().edit().remove(fileId).commit();
    }
}
