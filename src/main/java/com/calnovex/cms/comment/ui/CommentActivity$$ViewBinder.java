/*
 * Binds the comment screen's progress bar, three image views and title to the activity's fields,
 * and routes clicks on all three image views to the activity's single onClick. The first three ids
 * come from the imported R, while the last two come from com.founder.shuiyunbao.R. unbind nulls
 * the fields but leaves the click listeners attached to the views.
 */
package com.calnovex.cms.comment.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * All five lookups are required, so any id missing from the inflated layout makes binding fail
   * immediately.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so one burst of taps reaches onClick
    // once; p0 is the tapped view, which onClick switches on by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_btn_comment, "field 'imgBtnComment' and method 'onClick'");
    target.imgBtnComment = finder.castView(view, R.id.img_btn_comment, "field 'imgBtnComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same pattern as above, but the id belongs to the other R class, so the activity's layout
    // must contain a view with that id.
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
    target.img_left_navagation_back = finder.castView(view, com.founder.shuiyunbao.R.id.img_left_navagation_back, "field 'img_left_navagation_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.tv_home_title, "field 'tv_home_title'");
    target.tv_home_title = finder.castView(view, com.founder.shuiyunbao.R.id.tv_home_title, "field 'tv_home_title'");
  }

  /**
   * Only the references are cleared, so listeners set in bind still hold the activity until the
   * views themselves are released.
   */
  @Override public void unbind(T target) {
    target.contentInitProgressbar = null;
    target.imgBack = null;
    target.imgBtnComment = null;
    target.img_left_navagation_back = null;
    target.tv_home_title = null;
  }
}
