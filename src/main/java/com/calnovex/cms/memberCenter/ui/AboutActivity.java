/*
 * Shows the app's version on the about screen: initData reads this package's versionName from the
 * PackageManager and formats it into R.string.about_version. The BaseActivity hooks give the
 * screen a back-up title bar with the about title, and a right move closes it.
 */
package com.calnovex.cms.memberCenter.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.calnovex.cms.base.BaseActivity;
import com.zycx.jcrb.android.R;

/**
 * About the app: its name and version.
 */
public class AboutActivity extends BaseActivity {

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
        return getString(R.string.member_about_us);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // If the package lookup fails, this empty default is formatted in, so the text still
        // shows, just without a version.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.about_version, versionName));
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }
}
