package com.calnovex.cms.subscription.view;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.subscription.bean.RedColumnsNumberBean;

/**
 * A column's screen that shows its read, subscriber and article counts.
 */
public interface RedColumnsDateView extends BaseView {
    void loadRedCommentData(RedColumnsNumberBean columnNumbers);
}
