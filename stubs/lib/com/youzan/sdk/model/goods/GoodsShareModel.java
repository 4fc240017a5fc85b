package com.youzan.sdk.model.goods;

/**
 * Stand-in for the YouZan SDK's shared goods (see YouzanBrowser): their title, text and link.
 */
public class GoodsShareModel {
    private String title;
    private String desc;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
