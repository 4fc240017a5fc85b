/*
 * Connects six views of a NumberBaoActivity layout to the activity's fields, and releases them
 * again. bind looks up each id in the given source through the Finder, casts the view it finds to
 * the field's type and stores it. unbind sets the same six fields back to null. The ids come from
 * two R classes, the imported com.zycx.jcrb.android.R and the fully qualified
 * com.founder.shuiyunbao.R, and the layout held by the source must contain every one of them.
 */
package com.calnovex.cms.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

public class NumberBaoActivity$$ViewBinder<T extends com.calnovex.cms.home.ui.NumberBaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and its error
    // message reports the quoted field name.
    view = finder.findRequiredView(source, R.id.number_bao, "field 'number_bao'");
    target.number_bao = finder.<FrameLayout>castView(view, R.id.number_bao, "field 'number_bao'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
    target.avLoadingIndicatorView = finder.<AVLoadingIndicatorView>castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avLoadingIndicatorView'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
    target.img_left_navagation_back = finder.<ImageView>castView(view, com.founder.shuiyunbao.R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'img_right_submit'");
    target.img_right_submit = finder.<ImageView>castView(view, R.id.img_right_submit, "field 'img_right_submit'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.tv_home_title, "field 'tv_home_title'");
    target.tv_home_title = finder.<TypefaceTextView>castView(view, com.founder.shuiyunbao.R.id.tv_home_title, "field 'tv_home_title'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.img_right_galley, "field 'img_right_galley'");
    target.img_right_galley = finder.<ImageView>castView(view, com.founder.shuiyunbao.R.id.img_right_galley, "field 'img_right_galley'");
  }

  /**
   * This must clear exactly the fields that bind set, so that the activity stops holding the views
   * once it is unbound.
   */
  @Override public void unbind(T target) {
    target.number_bao = null;
    target.avLoadingIndicatorView = null;
    target.img_left_navagation_back = null;
    target.img_right_submit = null;
    target.tv_home_title = null;
    target.img_right_galley = null;
  }
}
