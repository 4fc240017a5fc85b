package com.calnovex.cms.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnovex.cms.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.google.gson.Gson;

/**
 * The ask-bar questions whose answer was praised on this device, each kept as it was then (with
 * its praise count).
 */
public class AskBarPlusQuestionHelper {

    private final SharedPreferences prefs;

    public AskBarPlusQuestionHelper(Context context) {
        prefs = context.getSharedPreferences("askbar_plus_praised", Context.MODE_PRIVATE);
    }

    /**
     * @return the question as kept when its answer was praised, or null when it was not
     */
    public AskBarPlusQuestListResponse.ListEntity select(int qid) {
        String json = prefs.getString("" + qid, null);
        return json == null ? null : new Gson().fromJson(json, AskBarPlusQuestListResponse.ListEntity.class);
    }

    public void create(AskBarPlusQuestListResponse.ListEntity question) {
        prefs.edit().putString("" + question.getQid(), new Gson().toJson(question)).apply();
    }
}
