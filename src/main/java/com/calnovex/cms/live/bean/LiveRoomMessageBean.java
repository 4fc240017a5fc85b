package com.calnovex.cms.live.bean;

import java.util.List;

/**
 * A page of a live room's messages from its hosts (getLiveContents).
 */
public class LiveRoomMessageBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One message: who wrote it, its text, when ("yyyy-MM-dd HH:mm:ss") and its pictures. */
    public static class ListBean {
        private String createUser;
        private String text;
        private String publishTime;
        private List<ImagesBean> images;

        public String getCreateUser() {
            return createUser;
        }

        public String getText() {
            return text;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public static class ImagesBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
