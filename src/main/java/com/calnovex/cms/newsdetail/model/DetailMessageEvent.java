/*
 * Carries the pictures of an article, its id, column and title, and the index of the picture
 * tapped, from the article screen to the gallery as a sticky event.
 */
package com.calnovex.cms.newsdetail.model;

import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

/**
 * An article's pictures, handed (sticky) from the article to the gallery that shows them, from
 * the one tapped.
 */
public class DetailMessageEvent {
    private final int newsID;
    /**
     * Set to true by the constructor and public, so a receiver may change it.
     */
    public boolean isNewDetail;
    private final String newDetailTitle;
    /**
     * Index into detailImgBeanArray of the picture tapped; 2 opens the gallery on the third
     * picture.
     */
    private final int currentPosition;
    /**
     * The caller's list itself is kept, so later changes to it show through.
     */
    private final ArrayList<NewsDetailResponse.ImagesBean> detailImgBeanArray;
    public int columnID;

    public DetailMessageEvent(int newsID, int columnID, String newDetailTitle, int currentPosition,
                              ArrayList<NewsDetailResponse.ImagesBean> detailImgBeanArray) {
        this.newsID = newsID;
        this.columnID = columnID;
        this.isNewDetail = true;
        this.newDetailTitle = newDetailTitle;
        this.currentPosition = currentPosition;
        this.detailImgBeanArray = detailImgBeanArray;
    }

    public int getNewsID() {
        return newsID;
    }

    public boolean isNewDetail() {
        return isNewDetail;
    }

    public String getNewDetailTitle() {
        return newDetailTitle;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ArrayList<NewsDetailResponse.ImagesBean> getDetailImgBeanArray() {
        return detailImgBeanArray;
    }
}
