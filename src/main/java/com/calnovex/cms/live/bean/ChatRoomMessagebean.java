package com.calnovex.cms.live.bean;

import java.util.List;

/**
 * A page of a live room's comments (getLiveComments).
 */
public class ChatRoomMessagebean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One comment: its writer's name and avatar, and its text. */
    public static class ListBean {
        private String userName;
        private String content;
        private String userImg;

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getUserImg() {
            return userImg;
        }
    }
}
