package com.calnovex.cms.newsdetail.bean;

import java.io.Serializable;

/**
 * The live a live screen opens (extra "seeLiving"): its article (fileId) and live (linkID) ids,
 * both numeric, and its title.
 */
public class SeeLiving implements Serializable {
    public String fileId;
    public String linkID;
    public String title;
}
