/*
 * Holds one page of a topic's discussions parsed from server JSON by Gson. objectFromData turns
 * the text into the page, whose list holds one ListEntity per discussion. Each ListEntity carries
 * its author, text, time, counts and an AttUrlsEntity of picture URLs. The praise and comment
 * counts have setters, so a screen can update a row it shows without reloading the page.
 */
package com.calnovex.cms.topicPlus.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a topic's discussions (getDiscussList, getMyDiscussList): an empty list ends the pages.
 */
public class TopicDetailDiscussListResponse {
    /**
     * Filled by Gson from the JSON key "list" and left null when the text has no such key, so
     * callers check getList before using it.
     */
    private ArrayList<ListEntity> list;

    /**
     * @return the page, or null when the text is not one
     */
    public static TopicDetailDiscussListResponse objectFromData(String str) {
        try {
            // Gson throws a JsonSyntaxException, which is a RuntimeException, on malformed text,
            // and the catch turns that into null; null or empty text also yields null from Gson
            // itself.
            return new Gson().fromJson(str, TopicDetailDiscussListResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One discussion: who wrote what and when, its pictures, praises and comments.
     */
    public static class ListEntity {
        private int discussID;
        private String nickName;
        private String content;
        private String faceUrl;
        private String createTime;
        private int praiseCount;
        private int commentCount;
        /**
         * Null when the discussion's JSON has no attUrls object, and the pics list inside it may
         * be null as well.
         */
        private AttUrlsEntity attUrls;

        public int getDiscussID() {
            return discussID;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContent() {
            return content;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public AttUrlsEntity getAttUrls() {
            return attUrls;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        /** The discussion's pictures, in order. */
        public static class AttUrlsEntity {
            private List<PicsEntity> pics;

            public List<PicsEntity> getPics() {
                return pics;
            }

            public static class PicsEntity {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
