/*
 * Shows the child columns of one parent column as swipeable pages, each page a news list fragment
 * with a tab in a slide layout. initView styles the toolbar, then creates the presenter for the
 * column id and starts it. The presenter answers through getServiceViewPagerColumns, which builds
 * one fragment per visible news-style child and wires the pager and tab strip. While loading, the
 * tab container is hidden and the spinner shown, and hideLoading reverses both. Error callbacks
 * and page-change events do nothing here.
 */
package com.calnovex.cms.home.ui.service;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.founder.shuiyunbao.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.home.presenter.ServiceViewPagerNewListPresenterIml;
import com.calnovex.cms.home.ui.adapter.NewsFragmentPagerAdapter2;
import com.calnovex.cms.home.ui.newsFragments.NewsColumnListFragment;
import com.calnovex.cms.home.view.HomeViewPagerNewsListView;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.widget.TypefaceTextView;
import com.calnovex.cms.widget.tabSlideLayout.TabSlideLayout;

import java.util.ArrayList;

public class HomeServiceViewPagerNewsListActivity extends BaseActivity implements HomeViewPagerNewsListView,ViewPager.OnPageChangeListener {

    private String theParentColumnName;
    private int theParentColumnId = 0;
    private NewsFragmentPagerAdapter2 pagerAdapter;
    /**
     * These three lists and the fragment list are filled in the same loop, so index i in each
     * belongs to the same tab.
     */
    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<String> iconImagesList = new ArrayList<String>();
    private ArrayList<String> linkUrl = new ArrayList<String>();
    private Column column;

    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tvHomeTitle;
    @Bind(com.zycx.jcrb.android.R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @Bind(com.zycx.jcrb.android.R.id.toolbar)
    Toolbar toolbar;
    @Bind(com.zycx.jcrb.android.R.id.fl_news_nice_tab_contaner)
    FrameLayout flNewsNiceTabContaner;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(com.zycx.jcrb.android.R.id.vp_service_news)
    ViewPager vpServiceNews;
    @Bind(com.zycx.jcrb.android.R.id.main_slide_layout)
    TabSlideLayout mainSlideLayout;

    private ServiceViewPagerNewListPresenterIml serviceViewPagerNewListPresenterIml;
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.home_service_viewpager_newlist_activity;
    }

    @Override
    protected String ActivityTitle() {
        return theParentColumnName;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key gives 0; a present value must parse as an int, or parseInt throws.
        theParentColumnId = extras.containsKey("thisAttID") ? Integer.parseInt(extras.getString("thisAttID")): 0;
        theParentColumnName = extras.getString("columnName");
        NewColumn column = (NewColumn) extras.getSerializable("column");
        this.column = ExchangeColumnBean.exchangeNewColumn(column);
    }

    @Override
    public void showLoading() {
        flNewsNiceTabContaner.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {
        flNewsNiceTabContaner.setVisibility(View.VISIBLE);
        contentInitProgressbar.setVisibility(View.GONE);

    }

    /**
     * Failures leave the views as they are and show no message.
     */
    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void initView() {


        // Only when the header color resolves to white are the title and back icon recolored and
        // the title text set. Both use white if isShowLogoThemeColor is true, else the theme
        // color, so they always match.
        if (getResources().getColor(com.zycx.jcrb.android.R.color.toolsbar_header_theme_color) == getResources()
                .getColor(com.zycx.jcrb.android.R.color.white)) {
            tvHomeTitle.setTextColor(getResources().getColor(getResources()
                    .getBoolean(com.zycx.jcrb.android.R.bool.isShowLogoThemeColor) ? com.zycx.jcrb.android.R.color.white
                    : com.zycx.jcrb.android.R.color.theme_color));
            imgLeftNavagationBack.setImageDrawable(BitmapUtil.tintDrawable(
                    getResources().getDrawable(com.zycx.jcrb.android.R.drawable.ic_title_return), ColorStateList
                            .valueOf(getResources().getColor(
                                    !getResources().getBoolean(com.zycx.jcrb.android.R.bool.isShowLogoThemeColor)
                                            ? com.zycx.jcrb.android.R.color.theme_color
                                            : com.zycx.jcrb.android.R.color.white))));
            tvHomeTitle.setText(theParentColumnName);
        }


        // The presenter receives the column id as a string and the activity as its view.
        serviceViewPagerNewListPresenterIml = new ServiceViewPagerNewListPresenterIml(mContext,column.columnId + "",this);
        // Starts loading; the child columns come back through getServiceViewPagerColumns.
        serviceViewPagerNewListPresenterIml.initialized();

    }

    @Override
    protected void initData() {

    }

    /** The views are unbound here, so the presenter lets no later answer reach them. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        serviceViewPagerNewListPresenterIml.detachView();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Only the child list is used; the parent column passed back is ignored.
     */
    @Override
    public void getServiceViewPagerColumns(NewColumn parentColumn, ArrayList<NewColumn> serviceNewColumn) {

        initServiceViewPagerNewsListFragments(serviceNewColumn);

    }


    /**
     * 初始化栏目 Fragment
     */
    private void initServiceViewPagerNewsListFragments(ArrayList<NewColumn> childColumns){



        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        // A null or empty child list leaves the fragment list empty, but the pager and tab strip
        // are still set up.
        if (childColumns != null && childColumns.size()>0){
            for (NewColumn newColumn : childColumns) {
                // Only columns whose style equals "新闻", ignoring case, and whose isHide is 0 get a
                // tab. Example: a visible news child, a hidden news child and a child of another
                // style give one page.
                if ("新闻".equalsIgnoreCase(newColumn.columnStyle) && newColumn.isHide == 0){
                    iconImagesList.add(newColumn.imgUrl);
                    titles.add(newColumn.columnName);
                    linkUrl.add(newColumn.linkUrl);
                    NewsColumnListFragment newfragment = new NewsColumnListFragment();
                    Bundle args = new Bundle();
                    // Each page fragment gets the "flag" argument and its own column converted to
                    // Column.
                    args.putString("flag", "flag");
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(newColumn));
                    newfragment.setArguments(args);
                    fragments.add(newfragment);
                }
            }

        }

        pagerAdapter = new NewsFragmentPagerAdapter2(getSupportFragmentManager(), fragments, titles,
                iconImagesList, linkUrl, this);


        vpServiceNews.setAdapter(pagerAdapter);
        vpServiceNews.addOnPageChangeListener(this);
        // Keeping as many offscreen pages as there are fragments keeps every page alive; with no
        // fragments ViewPager raises the limit to its minimum of 1.
        vpServiceNews.setOffscreenPageLimit(fragments.size());
        // The tab strip starts on page 0 and takes the icon list, which lines up with the pager's
        // pages.
        mainSlideLayout.setViewPager(vpServiceNews, 0, iconImagesList);

    }




}
