package com.calnovex.cms.home.view;

import com.calnovex.cms.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A service column's paged news list, as its presenter serves it.
 */
public interface HomeServiceNewListView extends BaseView {
    /** Whether there is a page after this one, and the last article of this one. */
    void isHashNextPager(boolean hasMore, int lastFileId);

    /** A page of the column's articles, one map a row. */
    void getServiceNewListData(ArrayList<HashMap<String, String>> list);
}
