package com.calnovex.cms.home.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;

import butterknife.Bind;

import com.calnovex.cms.base.PermissionActivity;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.zycx.jcrb.android.R;

/**
 * The home: one tab for each top-level column of the config.
 */
public class HomeActivity extends PermissionActivity {
    @Bind(R.id.tab_home)
    TabLayout tabHome;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ConfigResponse config = ConfigResponse.objectFromData(mCache.getAsString("cache_config"));
        if (config == null || config.columns == null) {
            return;
        }
        for (NewColumn column : config.columns) {
            tabHome.addTab(tabHome.newTab().setText(column.columnName));
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
}
