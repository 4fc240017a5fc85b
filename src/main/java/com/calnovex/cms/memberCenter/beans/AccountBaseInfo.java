package com.calnovex.cms.memberCenter.beans;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The member's base info, as getUserBaseInfo answers it: the score and the counts of the member's
 * interactions.
 */
public class AccountBaseInfo {
    public int scores;
    public InteractionEntity interaction;

    /**
     * @return the info, or null when the text is not it
     */
    public static AccountBaseInfo objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AccountBaseInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * How many comments, favourites and topic discussions the member has, and topics followed.
     */
    public static class InteractionEntity implements Serializable {
        public int commentCount;
        public int favoriteCount;
        public int discussCount;
        public int followCount;
    }
}
