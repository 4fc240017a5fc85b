/*
 * Binds the fragment's five view fields from its inflated layout and later releases them: bind
 * looks up each ID with findRequiredView and casts the view to the field's type, and unbind nulls
 * the same fields.
 */
package com.calnovex.cms.topicPlus.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceButton;
import com.zycx.jcrb.android.R;

public class TopicPlusColumnDetailFragment$$ViewBinder<T extends TopicPlusColumnDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_detail_fragment, "field 'topicDetailFragment'");
    target.topicDetailFragment = finder.castView(view, R.id.topic_detail_fragment, "field 'topicDetailFragment'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError'");
    target.layoutError = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    view = finder.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'");
    target.tvTopicDetailITake = finder.castView(view, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no references to views after its view
   * is torn down.
   */
  @Override public void unbind(T target) {
    target.topicDetailFragment = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.avloadingprogressbar = null;
    target.tvTopicDetailITake = null;
  }
}
