/*
 * Copies five views of the subscription screen into SubmitSubscribePagerActivity's fields. bind
 * looks each one up by id in the source through the ButterKnife finder and casts it to the field's
 * type, and unbind sets the same fields back to null. The list view's id comes from
 * com.zycx.jcrb.android.R, and the other four come from com.founder.shuiyunbao.R.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.founder.shuiyunbao.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;

public class SubmitSubscribePagerActivity$$ViewBinder<T extends com.calnovex.cms.subscription.mysubscribe.ui.SubmitSubscribePagerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the source, and the quoted field name goes
   * into that message. So bind either fills every field in this order or stops at the first
   * missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
    target.img_left_navagation_back = finder.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
    view = finder.findRequiredView(source, com.zycx.jcrb.android.R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
    target.listView_subscribe_daily_fragment = finder.castView(view, com.zycx.jcrb.android.R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
    view = finder.findRequiredView(source, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, R.id.layout_error, "field 'layout_error'");
  }

  @Override public void unbind(T target) {
    target.img_left_navagation_back = null;
    target.tvHomeTitle = null;
    target.listView_subscribe_daily_fragment = null;
    target.contentInitProgressbar = null;
    target.layout_error = null;
  }
}
