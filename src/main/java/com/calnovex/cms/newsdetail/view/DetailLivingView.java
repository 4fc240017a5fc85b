package com.calnovex.cms.newsdetail.view;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.newsdetail.bean.LivingResponse;

/**
 * A screen that shows a live's posts, page by page.
 */
public interface DetailLivingView extends BaseView {
    void getLivingData(LivingResponse livingResponse);
}
