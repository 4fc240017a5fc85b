package com.calnovex.cms.newsdetail.model;

import com.calnovex.cms.newsdetail.bean.LivingResponse;

/**
 * What the posts tab of a live screen learnt of its live, for the screen's header; posted sticky,
 * since the header may subscribe after. flag -1: the live could not be loaded; 0: the live's data.
 */
public class LivingResponseEvent {
    public int flag;
    public int publish;
    public LivingResponse.MainEntity.LiveStream liveStream;
    public String headerImgUrl;
    /** The live's description. */
    public String liveTitle;
    public LivingResponse.MainEntity articleInfo;

    @Override
    public String toString() {
        return "LivingResponseEvent{flag=" + flag + ", publish=" + publish + ", liveTitle=" + liveTitle + "}";
    }
}
