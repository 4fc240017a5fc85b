/*
 * Gson fills a page from the server's JSON: list holds the comments, hasMore whether another page
 * follows.
 */
package com.calnovex.cms.comment.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of comments, as getComments and getHotComments answer it.
 */
public class NewsComment {
    public List<ListEntity> list;
    public boolean hasMore;

    /**
     * @return the page, or null when the text is not a page of comments
     */
    public static NewsComment objectFromData(String str) {
        // Any Gson failure, such as malformed JSON, gives null instead of an exception.
        try {
            return new Gson().fromJson(str, NewsComment.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static class ListEntity {
        private int commentID;
        private int userID;
        private String userName;
        private String content;
        private String created;
        private ArrayList<Comment> replies;
        /**
         * transient keeps Gson from reading or writing this flag; it stays false until
         * setIsHotComment marks the comment as hot.
         */
        private transient boolean isHotComment;

        public int getCommentID() {
            return commentID;
        }

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getCreated() {
            return created;
        }

        public ArrayList<Comment> getReplies() {
            // Never null: a comment with no replies gives a new empty list, so callers can loop
            // without a check.
            return replies == null ? new ArrayList<Comment>() : replies;
        }

        public boolean isHotComment() {
            return isHotComment;
        }

        public void setIsHotComment(boolean isHotComment) {
            this.isHotComment = isHotComment;
        }
    }
}
