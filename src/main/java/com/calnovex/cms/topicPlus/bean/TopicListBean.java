package com.calnovex.cms.topicPlus.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * A page of topics (getTopicList, getMyFollowList); the last topic's id asks for the next page.
 */
public class TopicListBean {
    private List<ListBean> list;

    /**
     * @return the page, or null when the text is not one
     */
    public static TopicListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TopicListBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int topicID;
        private String title;
        /** 1 while the member the list was asked for follows the topic. */
        private int isFollow;

        public int getTopicID() {
            return topicID;
        }

        public String getTitle() {
            return title;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }
    }
}
