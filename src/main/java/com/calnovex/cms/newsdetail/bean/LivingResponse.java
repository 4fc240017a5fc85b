package com.calnovex.cms.newsdetail.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * A page of a live's posts, newest first, as getLiveList answers it; with main, the live itself,
 * when the request named its article (aid).
 */
public class LivingResponse {
    public MainEntity main;
    public List<ListEntity> list;
    public boolean hasMore;

    /**
     * @return the page, or null when the text is not one
     */
    public static LivingResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LivingResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The live's article. */
    public static class MainEntity {
        public int fileID;
        public String title;
        /** The live's description, shown under its picture or video. */
        public String content;
        public String picImage;
        /** 0 while the live is not published. */
        public int publish;
        public int countClick;
        /** "yyyy-MM-dd HH:mm", as the two below. */
        public String 直播开始时间;
        public String 直播结束时间;
        /** The video, or null for a live of pictures and text. */
        public LiveStream liveStream;

        public static class LiveStream {
            public boolean disabled;
            /** 0 and 1: not started; 2: live (rtmpUrl); 3: replay (playbackUrl). */
            public int playStatus;
            public String rtmpUrl;
            public String playbackUrl;
        }
    }

    /** A post of the live. */
    public static class ListEntity {
        public int fileID;
        public String user;
        public String content;
        public String publishtime;
    }
}
