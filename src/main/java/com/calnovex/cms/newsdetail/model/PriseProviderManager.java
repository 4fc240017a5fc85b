/*
 * Records praised articles in a private preferences file, one true flag per article id; a key's
 * presence means praised.
 */
package com.calnovex.cms.newsdetail.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnovex.cms.ReaderApplication;

/**
 * Remembers the articles the member has praised on this device.
 */
public class PriseProviderManager {

    private static final PriseProviderManager instance = new PriseProviderManager();

    public static PriseProviderManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return ReaderApplication.applicationContext.getSharedPreferences("prise_news", Context.MODE_PRIVATE);
    }

    public boolean selectOneNews(String newsID) {
        // Nothing here removes an id, so once saved it stays praised.
        return prefs().contains(newsID);
    }

    public boolean saveNews(String newsID) {
        // commit writes synchronously; saving the same id again changes nothing.
        return prefs().edit().putBoolean(newsID, true).commit();
    }
}
