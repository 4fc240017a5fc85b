/*
 * Hosts one member-center list inside a single container, chosen by the integer extra under
 * MEMBER_CENTER_TYPE. initData reads the type, sets the title and adds the matching fragment; the
 * comment list is the default when the extra is absent. Type 1 gives the comment list and type 4
 * the collection list. Any other value, including 7, leaves the title null and adds no fragment.
 */
package com.calnovex.cms.memberCenter.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import butterknife.Bind;

import com.founder.shuiyunbao.R;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.memberCenter.ui.fragments.MyCollectFragment;
import com.calnovex.cms.memberCenter.ui.fragments.MyCommentListFragment;

public class MyMemberCenterActivity extends BaseActivity {

    public static final String MEMBER_CENTER_TYPE = "mctype";
    public static final int MEMBER_CENTER_TYPE_COMMENT = 1;
    public static final int MEMBER_CNETER_TYPE_COLLECT = 4;
    public static final int MEMBER_CENTER_TYPE_PRIVATELETTER = 7;

    private Bundle bundle = null;
    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;

    private FragmentManager fm;
    private int mMemberCenterType;


    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(com.zycx.jcrb.android.R.string.person_center);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Stored so initData can read the type from it.
        this.bundle = extras;
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.member_center_activity_fullscreen;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // For example, with no extra this gives 1, so the title becomes my_comment and
        // MyCommentListFragment is added.
        mMemberCenterType = bundle.getInt(MEMBER_CENTER_TYPE, MEMBER_CENTER_TYPE_COMMENT);

        fm = getSupportFragmentManager();
        setTitleBar(mMemberCenterType);
        setFragment(mMemberCenterType);

    }

    private void setTitleBar(int mMemberCenterType) {
        // Stays null for types other than 1 and 4, so setText receives null.
        String titleString = null;
        switch (mMemberCenterType) {
            case MEMBER_CENTER_TYPE_COMMENT:
                titleString = getString(com.zycx.jcrb.android.R.string.my_comment);
                break;
            case MEMBER_CNETER_TYPE_COLLECT:
                titleString = getString(com.zycx.jcrb.android.R.string.my_save);
                break;
        }
        tvHomeTitle.setText(titleString);
    }

    private void setFragment(int mMemberCenterType) {
        // If a fragment is already in the container, for example one the FragmentManager restored
        // after recreation, nothing new is added, which avoids stacking a second list.
        Fragment f = fm.findFragmentById(com.zycx.jcrb.android.R.id.fl_member_center_container);

        if (f == null) {
            switch (mMemberCenterType) {
                case MEMBER_CENTER_TYPE_COMMENT:
                    f = new MyCommentListFragment();
                    break;
                case MEMBER_CNETER_TYPE_COLLECT:
                    f = new MyCollectFragment();
                    break;
            }
            // Unknown types leave f null, so the transaction is skipped.
            if (f != null)
                fm.beginTransaction().add(com.zycx.jcrb.android.R.id.fl_member_center_container, f).commit();
        }
    }

}
