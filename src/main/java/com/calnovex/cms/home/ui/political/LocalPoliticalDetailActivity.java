/*
 * Hosts a HomePoliticalFragment for one column chosen on the local political grid. The column id
 * and name arrive in the extras. initView adds the fragment to the frame container, passing the id
 * under the key thisAttID, and initData sets the name as the title.
 */
package com.calnovex.cms.home.ui.political;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.calnovex.cms.base.BaseActivity;
import com.zycx.jcrb.android.R;

/**
 * 本地政要栏目详情
 */
public class LocalPoliticalDetailActivity extends BaseActivity {

    private int localColumnId;
    private String localColumnName;

    @Bind(R.id.fl_local_political_detail_contaner)
    FrameLayout flLocalPoliticalDetailContaner;


    @Override
    protected String ActivityTitle() {
        // No fixed title is given here; initData sets it from the column name instead.
        return null;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        localColumnId = extras.getInt("localColumnId");
        localColumnName = extras.getString("localColumnName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_local_political_detail;
    }

    @Override
    protected void initView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        HomePoliticalFragment detailFragment = new HomePoliticalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID", localColumnId);
        detailFragment.setArguments(bundle);
        ft.add(R.id.fl_local_political_detail_contaner, detailFragment);

        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved. The cost is that the transaction may be missing if that saved state is later
        // restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        // Relies on getBundleExtras having run first; until then localColumnName is null.
        setTitle(localColumnName);
    }


}
