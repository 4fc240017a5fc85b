/*
 * Connects six views of a NumberBaoTwoActivity layout to the activity's fields, in the same way as
 * the NumberBaoActivity binder. bind finds each id in the source with findRequiredView and casts
 * the view to the field's type. The ids come from both com.zycx.jcrb.android.R and
 * com.founder.shuiyunbao.R. unbind sets the same six fields back to null.
 */
package com.calnovex.cms.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

public class NumberBaoTwoActivity$$ViewBinder<T extends com.calnovex.cms.home.ui.NumberBaoTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes the lookup fail instead of leaving the field null, and the quoted name
    // appears in that failure's message.
    view = finder.findRequiredView(source, R.id.number_bao, "field 'number_bao'");
    target.number_bao = finder.<FrameLayout>castView(view, R.id.number_bao, "field 'number_bao'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.<AVLoadingIndicatorView>castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
    target.img_left_navagation_back = finder.<ImageView>castView(view, com.founder.shuiyunbao.R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.img_right_galley, "field 'img_right_galley'");
    target.img_right_galley = finder.<ImageView>castView(view, com.founder.shuiyunbao.R.id.img_right_galley, "field 'img_right_galley'");
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit'");
    target.img_right_submit = finder.<ImageView>castView(view, R.id.img_right_submit, "field 'img_right_submit'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.tv_home_title, "field 'tv_home_title'");
    target.tv_home_title = finder.<TypefaceTextView>castView(view, com.founder.shuiyunbao.R.id.tv_home_title, "field 'tv_home_title'");
  }

  /**
   * The activity's null checks, in its timer task and in onDestroy, guard against the fields that
   * are cleared here.
   */
  @Override
  public void unbind(T target) {
    target.number_bao = null;
    target.avLoadingIndicatorView = null;
    target.img_left_navagation_back = null;
    target.img_right_galley = null;
    target.img_right_submit = null;
    target.tv_home_title = null;
  }
}
