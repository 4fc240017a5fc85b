/*
 * Connects five views of the news web page screen to fields on WeWantNewsActivity: the container
 * that hosts the web view, the loading indicator, the back image, the title-bar submit image and
 * the title text. bind looks up each one as a required view by id and casts it to its field type;
 * unbind sets each of those fields back to null.
 */
package com.calnovex.cms.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class WeWantNewsActivity$$ViewBinder<T extends WeWantNewsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, and the first missing id stops binding with an error naming that
    // field.
    view = finder.findRequiredView(source, R.id.number_bao, "field 'number_bao'");
    target.number_bao = finder.castView(view, R.id.number_bao, "field 'number_bao'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
    target.img_left_navagation_back = finder.castView(view, com.founder.shuiyunbao.R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit'");
    target.img_right_submit = finder.castView(view, R.id.img_right_submit, "field 'img_right_submit'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.tv_home_title, "field 'tv_home_title'");
    target.tv_home_title = finder.castView(view, com.founder.shuiyunbao.R.id.tv_home_title, "field 'tv_home_title'");
  }

  @Override public void unbind(T target) {
    target.number_bao = null;
    target.avLoadingIndicatorView = null;
    target.img_left_navagation_back = null;
    target.img_right_submit = null;
    target.tv_home_title = null;
  }
}
