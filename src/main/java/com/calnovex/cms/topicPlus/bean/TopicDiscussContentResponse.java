/*
 * Parses one discussion's JSON with Gson into its author nickname, text, creation time, and praise
 * and comment counts, none of which change after parsing; objectFromData returns null instead of
 * throwing when the text does not parse.
 */
package com.calnovex.cms.topicPlus.bean;

import com.google.gson.Gson;

/**
 * One discussion as getTopicDiscussContent gives it.
 */
public class TopicDiscussContentResponse {
    private String nickName;
    private String content;
    private String createTime;
    private int praiseCount;
    private int commentCount;

    /**
     * @return the discussion, or null when the text is not one
     */
    public static TopicDiscussContentResponse objectFromData(String str) {
        try {
            // Keys missing from the JSON leave the strings null and the counts 0.
            return new Gson().fromJson(str, TopicDiscussContentResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }
}
