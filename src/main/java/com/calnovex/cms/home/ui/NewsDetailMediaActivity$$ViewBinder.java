/*
 * Binds the five views NewsDetailMediaActivity uses into its fields and clears them again. bind
 * looks each id up in the source view tree and casts it to the field's type, and unbind sets the
 * same five fields back to null, so both methods must list the same fields.
 */
package com.calnovex.cms.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

public class NewsDetailMediaActivity$$ViewBinder<T extends NewsDetailMediaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if the id is absent.
   * castView fails the same way if the view's class does not fit the field, so a layout lacking
   * any of these views stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
