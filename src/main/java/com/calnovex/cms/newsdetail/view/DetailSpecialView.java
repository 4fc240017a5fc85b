package com.calnovex.cms.newsdetail.view;

import com.calnovex.cms.base.BaseView;

import java.util.HashMap;

/**
 * A special topic of several sub-columns, as its presenter serves it.
 */
public interface DetailSpecialView extends BaseView {
    /**
     * @param specialData "parentColumn": the topic's column, "columnDataList": its sub-columns
     *                    with their articles (both JSON); empty when there is nothing to show
     */
    void getSpecialData(HashMap<String, String> specialData);
}
