/*
 * Fills the fragment's three view fields from its inflated layout and clears them again. bind
 * looks up each view by id and casts it to its field's type, and unbind nulls those same fields so
 * the fragment keeps no views after teardown.
 */
package com.calnovex.cms.home.ui.video;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class VideosViewPagerFragment$$ViewBinder<T extends com.calnovex.cms.home.ui.video.VideosViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, using the quoted field name in its message,
    // so a layout without any of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.vp_videos, "field 'vpVideos'");
    target.vpVideos = finder.castView(view, R.id.vp_videos, "field 'vpVideos'");
    view = finder.findRequiredView(source, R.id.tab_videos, "field 'tabVideos'");
    target.tabVideos = finder.castView(view, R.id.tab_videos, "field 'tabVideos'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
  }

  @Override
  public void unbind(T target) {
    target.vpVideos = null;
    target.tabVideos = null;
    target.layout_error = null;
  }
}
