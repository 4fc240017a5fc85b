/*
 * Finds the toolbar parts, tab container, loading indicator, pager and tab strip in the given
 * source and assigns them to the matching activity fields, casting each to its field's type. Each
 * lookup is required, so the layout must contain every id. unbind nulls all eight fields, in the
 * same order as they are bound.
 */
package com.calnovex.cms.home.ui.service;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.founder.shuiyunbao.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.TypefaceTextView;
import com.calnovex.cms.widget.tabSlideLayout.TabSlideLayout;

public class HomeServiceViewPagerNewsListActivity$$ViewBinder<T extends HomeServiceViewPagerNewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    target.imgLeftNavagationBack = finder.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
    // This field is a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, com.zycx.jcrb.android.R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
    target.viewToolbarBottomLine = view;
    view = finder.findRequiredView(source, com.zycx.jcrb.android.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, com.zycx.jcrb.android.R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, com.zycx.jcrb.android.R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'");
    target.flNewsNiceTabContaner = finder.castView(view, com.zycx.jcrb.android.R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'");
    // The indicator id comes from a different R class than most other ids here, so that resource
    // set must define it in the same layout.
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, com.zycx.jcrb.android.R.id.vp_service_news, "field 'vpServiceNews'");
    target.vpServiceNews = finder.castView(view, com.zycx.jcrb.android.R.id.vp_service_news, "field 'vpServiceNews'");
    view = finder.findRequiredView(source, com.zycx.jcrb.android.R.id.main_slide_layout, "field 'mainSlideLayout'");
    target.mainSlideLayout = finder.castView(view, com.zycx.jcrb.android.R.id.main_slide_layout, "field 'mainSlideLayout'");
  }

  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.tvHomeTitle = null;
    target.viewToolbarBottomLine = null;
    target.toolbar = null;
    target.flNewsNiceTabContaner = null;
    target.contentInitProgressbar = null;
    target.vpServiceNews = null;
    target.mainSlideLayout = null;
  }
}
