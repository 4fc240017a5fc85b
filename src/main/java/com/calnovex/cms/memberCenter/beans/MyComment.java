package com.calnovex.cms.memberCenter.beans;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * A page of the member's own comments, as getMyComment answers it.
 */
public class MyComment {
    public ArrayList<ListEntity> list;

    /**
     * @return the page, or null when the text is not one
     */
    public static MyComment objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MyComment.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A comment: on what (source 3: an e-paper article; articleID, its title as topic), when and
     * by whom.
     */
    public static class ListEntity {
        private int source;
        private int articleID;
        private String topic;
        private String createTime;
        private String userName;
        private String content;
        private int userID;

        public int getSource() {
            return source;
        }

        public int getArticleID() {
            return articleID;
        }

        public String getTopic() {
            return topic;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public int getUserID() {
            return userID;
        }
    }
}
