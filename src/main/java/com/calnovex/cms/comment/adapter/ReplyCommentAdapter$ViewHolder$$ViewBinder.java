/*
 * Looks up the three text views of a reply-comment row and stores them in the holder's fields,
 * then clears those fields again on unbind. Each lookup is required, so a row layout lacking any
 * of these ids fails inside bind rather than later, when text is set.
 */
package com.calnovex.cms.comment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

public class ReplyCommentAdapter$ViewHolder$$ViewBinder<T extends ReplyCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are found and cast one id at a time; the quoted description names the field in any error
   * raised for a missing or mistyped view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    target.textNewcommentAuthor = finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
    view = finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'");
    target.textNewcommentContent = finder.castView(view, R.id.text_newcomment_content, "field 'textNewcommentContent'");
    view = finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'");
    target.textNewcommentTime = finder.castView(view, R.id.text_newcomment_time, "field 'textNewcommentTime'");
  }

  /**
   * Clears only the holder's references and leaves the views untouched.
   */
  @Override public void unbind(T target) {
    target.textNewcommentAuthor = null;
    target.textNewcommentContent = null;
    target.textNewcommentTime = null;
  }
}
