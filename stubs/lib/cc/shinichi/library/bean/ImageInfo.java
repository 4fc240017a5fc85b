package cc.shinichi.library.bean;

/**
 * Stand-in for BigImageViewPager's ImageInfo (no registry here serves the library): one picture of a
 * preview, as its thumbnail and original addresses.
 */
public class ImageInfo {

    private String thumbnailUrl;
    private String originUrl;

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
