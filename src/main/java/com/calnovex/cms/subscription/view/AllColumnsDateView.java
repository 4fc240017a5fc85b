package com.calnovex.cms.subscription.view;

import com.calnovex.cms.base.BaseView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A column's article list: it gets each page as the rows NewsAdapter shows.
 */
public interface AllColumnsDateView extends BaseView {
    void loadCommentData(ArrayList<HashMap<String, String>> submitArticles);
}
