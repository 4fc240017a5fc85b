/*
 * Reads the config cached under cache_config and builds one tab and one fragment slot for each
 * top-level column, in the config's order. As a result, tab position i, fragments index i and
 * config.columns index i all refer to the same column. Selecting a tab adds that column's fragment
 * on first show; after that, fragments are only hidden and shown, so each one keeps its instance.
 * Reselecting a tab posts a sticky event that asks that column's list to scroll to its top. With
 * no cached config or no column list, no tabs are built.
 */
package com.calnovex.cms.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;

import com.calnovex.cms.base.PermissionActivity;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.home.ui.newsFragments.NewsColumnListFragment;
import com.calnovex.cms.subscription.mysubscribe.ui.MySubscribeColumnFragment;
import com.calnovex.cms.subscription.mysubscribe.ui.WeMediaSubscribeColumnFragment;
import com.calnovex.cms.subscription.ui.SubmitSubscribeFragment;
import com.calnovex.cms.subscription.wemedia.ui.FreshestColumnFragment;
import com.calnovex.cms.subscription.wemedia.ui.WeMediaSubscribeFragment;
import com.calnovex.cms.home.ui.political.HomePoliticalFragment;
import com.calnovex.cms.home.ui.video.VideosViewPagerFragment;
import com.calnovex.cms.live.UI.LiveListFragment;
import com.calnovex.cms.topicPlus.ui.TopicColumnListFragment;
import com.calnovex.cms.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.zycx.jcrb.android.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The home: one tab for each top-level column of the config, showing that column's fragment,
 * which the column's style picks.
 */
public class HomeActivity extends PermissionActivity {
    /**
     * Filled by the generated HomeActivity$$ViewBinder.
     */
    @Bind(R.id.tab_home)
    TabLayout tabHome;

    /**
     * Parallel to config.columns. It may hold null for a style that has no fragment, and
     * showColumn skips those entries.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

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
        // The config comes only from the cache here; without it or its column list, set-up ends
        // with no tabs.
        if (config == null || config.columns == null) {
            return;
        }
        for (NewColumn column : config.columns) {
            // The tab and its fragment are added together so their indexes stay equal, even when
            // columnFragment returns null.
            tabHome.addTab(tabHome.newTab().setText(column.columnName));
            fragments.add(columnFragment(column));
        }
        tabHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's position is also its index in fragments.
                showColumn(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            /** The chosen tab tapped again: its column's list goes back to its top. */
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                MessageEvent.ListViewToTopMessageEvent event = new MessageEvent.ListViewToTopMessageEvent();
                // The position indexes config.columns directly, which works because the tabs were
                // added in that list's order. For example, reselecting the third tab sends the
                // third column's columnID as text.
                event.columnID = "" + config.columns.get(tab.getPosition()).columnID;
                event.toTop = true;
                // Posted sticky, so a list that registers later still receives the latest request.
                EventBus.getDefault().postSticky(event);
            }
        });
        // Shows the first column at start without waiting for a selection event.
        showColumn(0);
    }

    /**
     * @return the fragment for the column's style (args "column", and "thisAttID": its id), or
     * null for a style that has none
     */
    private Fragment columnFragment(NewColumn column) {
        Fragment fragment = null;
        // Styles are matched as exact strings. An unknown style leaves fragment null, and with
        // every other fragment hidden, that tab shows no content.
        if ("新闻".equals(column.columnStyle)) {
            fragment = new NewsColumnListFragment();
        } else if ("话题".equals(column.columnStyle)) {
            fragment = new TopicPlusColumnDetailFragment();
        } else if ("话题+".equals(column.columnStyle)) {
            fragment = new TopicColumnListFragment();
        } else if ("政务".equals(column.columnStyle)) {
            fragment = new HomePoliticalFragment();
        } else if ("商城".equals(column.columnStyle)) {
            fragment = new YouZanWebViewFragment();
        } else if ("视频".equals(column.columnStyle)) {
            fragment = new VideosViewPagerFragment();
        } else if ("直播".equals(column.columnStyle)) {
            fragment = new LiveListFragment();
        } else if ("订阅".equals(column.columnStyle)) {
            fragment = new SubmitSubscribeFragment();
        } else if ("我的订阅".equals(column.columnStyle)) {
            fragment = new MySubscribeColumnFragment();
        } else if ("自媒体".equals(column.columnStyle)) {
            fragment = new FreshestColumnFragment();
        } else if ("自媒体订阅".equals(column.columnStyle)) {
            fragment = new WeMediaSubscribeFragment();
        } else if ("我的自媒体".equals(column.columnStyle)) {
            fragment = new WeMediaSubscribeColumnFragment();
        } else if ("我的".equals(column.columnStyle)) {
            fragment = new HomeUserCenterFragment();
        }
        if (fragment != null) {
            Bundle args = new Bundle();
            // Each created fragment gets the same two arguments: the column as converted by
            // ExchangeColumnBean, and its numeric id.
            args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
            args.putInt("thisAttID", column.columnID);
            fragment.setArguments(args);
        }
        return fragment;
    }

    private void showColumn(int position) {
        // A single transaction hides every other added fragment and shows or adds the chosen one,
        // so at most one of these fragments is visible.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment == null) {
                continue;
            }
            if (i != position) {
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            } else if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                // The first selection adds the fragment to fl_home_content; later selections show
                // the same instance.
                ft.add(R.id.fl_home_content, fragment);
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, where commit would throw.
        ft.commitAllowingStateLoss();
    }

    /**
     * Opens the score mall: the config's mall page.
     */
    public void getMalllUrlInfo() {
        Bundle bundle = new Bundle();
        // Passes the app's mallUrl as the url extra, with the score-mall string as columnName.
        bundle.putString("url", readApp.mallUrl);
        bundle.putString("columnName", getString(R.string.navigation_left_jifen));
        startActivity(new Intent(this, HomeWebViewOutActivity.class).putExtras(bundle));
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
}
