/*
 * Fills the six view fields of one comment row's ViewHolder from an inflated row layout. Each id
 * is looked up with findRequiredView, and the quoted field description goes into ButterKnife's
 * error if the view is missing. The adapter triggers this through ButterKnife.bind in the
 * ViewHolder constructor, once per newly inflated row. unbind nulls the same fields.
 */
package com.calnovex.cms.memberCenter.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovex.cms.view.NewUIRoundImageView;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;
import com.zycx.jcrb.android.R;

public class MyCommentListFragment$MyCommentAdapter$ViewHolder$$ViewBinder<T extends MyCommentListFragment.MyCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mycomment_user_photo, "field 'mycommentUserPhoto'");
    target.mycommentUserPhoto = finder.castView(view, R.id.mycomment_user_photo, "field 'mycommentUserPhoto'");
    view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    target.textNewcommentAuthor = finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    view = finder.findRequiredView(source, R.id.mycomment_time, "field 'mycommentTime'");
    target.mycommentTime = finder.castView(view, R.id.mycomment_time, "field 'mycommentTime'");
    view = finder.findRequiredView(source, R.id.mycomment_content, "field 'mycommentContent'");
    target.mycommentContent = finder.castView(view, R.id.mycomment_content, "field 'mycommentContent'");
    view = finder.findRequiredView(source, R.id.mycomment_relate_article, "field 'mycommentRelateArticle'");
    target.mycommentRelateArticle = finder.castView(view, R.id.mycomment_relate_article, "field 'mycommentRelateArticle'");
    // The divider field is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    target.commentBottomDivider = view;
  }

  /**
   * Clears every field that bind set, so a held ViewHolder keeps no reference to its row views.
   */
  @Override
  public void unbind(T target) {
    target.mycommentUserPhoto = null;
    target.textNewcommentAuthor = null;
    target.mycommentTime = null;
    target.mycommentContent = null;
    target.mycommentRelateArticle = null;
    target.commentBottomDivider = null;
  }
}
