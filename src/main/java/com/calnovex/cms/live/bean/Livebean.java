package com.calnovex.cms.live.bean;

import java.util.List;

/**
 * A page of the live topics (getLiveTopics): the coming ones, the ones on air and the replays.
 */
public class Livebean {
    private List<PreListBean> preList;
    private List<LiveListBean> liveList;
    private List<ReplayListBean> replayList;

    public List<PreListBean> getPreList() {
        return preList;
    }

    public List<LiveListBean> getLiveList() {
        return liveList;
    }

    public List<ReplayListBean> getReplayList() {
        return replayList;
    }

    /** A live topic on air. */
    public static class LiveListBean {
        private int liveID;
        private String title;
        private String imageUrl;

        public int getLiveID() {
            return liveID;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /** A coming live topic; beginTime is "yyyy-MM-dd HH:mm:ss". */
    public static class PreListBean extends LiveListBean {
        private String beginTime;

        public String getBeginTime() {
            return beginTime;
        }
    }

    /** A live topic that is over, as its replay. */
    public static class ReplayListBean extends LiveListBean {
    }
}
