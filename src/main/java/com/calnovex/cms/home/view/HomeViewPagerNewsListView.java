package com.calnovex.cms.home.view;

import com.calnovex.cms.base.BaseView;
import com.calnovex.cms.bean.NewColumn;

import java.util.ArrayList;

/**
 * A service column shown as tabs of its child columns, as its presenter serves it.
 */
public interface HomeViewPagerNewsListView extends BaseView {
    void getServiceViewPagerColumns(NewColumn parentColumn, ArrayList<NewColumn> serviceNewColumn);
}
