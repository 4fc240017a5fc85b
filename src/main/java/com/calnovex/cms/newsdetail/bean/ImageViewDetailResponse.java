package com.calnovex.cms.newsdetail.bean;

import com.calnovex.cms.bean.AdvBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A picture article as getArticle answers it: its pictures with their texts, and its ads.
 */
public class ImageViewDetailResponse {
    private int fileID;
    private String title;
    private ArrayList<ImagesEntity> images;
    public List<AdvBean> adv;

    /**
     * @return the article, or null when the text is not an article
     */
    public static ImageViewDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ImageViewDetailResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    /**
     * A page of the gallery: a picture and its text, or an ad (imageType 1) and its title.
     */
    public static class ImagesEntity implements Serializable {
        private String imageUrl;
        private String summary;
        public String advTitle;
        public int imageType;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
