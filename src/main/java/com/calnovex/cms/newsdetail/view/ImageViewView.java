package com.calnovex.cms.newsdetail.view;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.newsdetail.bean.ArticalStatCountBean;
import com.calnovex.cms.newsdetail.bean.ImageViewDetailResponse;

/**
 * The picture gallery, as its presenter serves it.
 */
public interface ImageViewView extends BaseView {
    void getImageViewData(ImageViewDetailResponse detailResponse);

    /**
     * @param articalStatCountBean null when the counts could not be loaded
     */
    void getArticleStatCount(ArticalStatCountBean articalStatCountBean);
}
