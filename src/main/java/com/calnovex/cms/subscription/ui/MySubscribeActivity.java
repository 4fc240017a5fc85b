/*
 * Hosts three hall feeds in a view pager with a linked tab strip. initView runs init and then
 * initViewPager. init links the tabs to the pager and adjusts the indicator after layout.
 * initViewPager creates the three fragments, sets the adapter, links the tabs again and labels
 * tabs 0 to 2. The presenter-view and date callbacks here are empty, so the activity shows no
 * loading or error state of its own.
 */
package com.calnovex.cms.subscription.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.calnovex.cms.subscription.bean.SubscribeColumnsBean;
import com.calnovex.cms.subscription.utils.BaseFragmentActivity;
import com.calnovex.cms.subscription.view.SubmitSubscribeView;
import com.calnovex.cms.widget.SetIndicatorLine;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.List;

/*
*
*我的订阅
* */
public class MySubscribeActivity extends BaseFragmentActivity implements SubmitSubscribeView, EexamineSubmitFragment.SelectDateCallBackListener {

    @Bind(R.id.my_sub_tablayout)
    TabLayout sub_tabLayout;
    @Bind(R.id.my_sub_viewpager)
    ViewPager sub_viewpager;
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void loadColunmsData(SubscribeColumnsBean subscribeBean) {

    }

    @Override
    protected void initView() {
        // init links the tabs before the pager has an adapter; initViewPager links them again once
        // the adapter is set.
        init();
        initViewPager();
    }
    @Override
    protected void initData() {

    }

    public void init(){
        sub_tabLayout.setupWithViewPager(sub_viewpager);
        //切换下划线宽度
        sub_tabLayout.post(new Runnable() {
            @Override
            public void run() {
                SetIndicatorLine.setIndicator(sub_tabLayout,15,15);
            }
        });
    }
    private void initViewPager(){
            ArrayList<Fragment> fragments = new ArrayList<>();
            // List order sets tab order and must match the titles set on tabs 0 to 2 below.
            // The halls' feeds: the centre one, the local one and the we-media one.
            SubmitDailyFragment centerHallFragment= new SubmitDailyFragment();//中心大厅
            LocalHallFragment cityHallFragment = new LocalHallFragment();//地方大厅
            MicroChannelHallFragment videosHallFragment= new MicroChannelHallFragment();//视频大厅

            fragments.add(centerHallFragment);
            fragments.add(cityHallFragment);
            fragments.add(videosHallFragment);

            // The pager adapter receives the activity's support fragment manager, which holds the
            // three hall fragments.
            MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager()); //获取FragmentManager
            myPagerAdapter.setFragments(fragments);
            sub_viewpager.setAdapter(myPagerAdapter);
            sub_tabLayout.addTab(sub_tabLayout.newTab());
            sub_tabLayout.addTab(sub_tabLayout.newTab());
            sub_tabLayout.addTab(sub_tabLayout.newTab());
            // Linking after the adapter is set gives one tab per adapter page. The getTabAt calls
            // below assume three exist, and they would get null for any missing tab.
            sub_tabLayout.setupWithViewPager(sub_viewpager);

            sub_tabLayout.getTabAt(0).setText(getResources().getString(R.string.center_publish));
            sub_tabLayout.getTabAt(1).setText(getResources().getString(R.string.local_channel));
            sub_tabLayout.getTabAt(2).setText(getResources().getString(R.string.we_media));


    }

    /**
     * setFragments must run before the pager uses this adapter, because getCount and getItem read
     * mFragmentList without a null check.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragmentList;

        public void setFragments(ArrayList<Fragment> fragmentList) {
            mFragmentList = fragmentList;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) { //显示第几个页面
            // Returns the instance built in initViewPager. FragmentPagerAdapter asks for it only
            // when the manager does not already hold that page's fragment.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        // The screen title comes from the examine_submit string resource.
        return getString(R.string.examine_submit);
    }

    @Override
    public void onSelectDateListener(String date) {

    }
}
