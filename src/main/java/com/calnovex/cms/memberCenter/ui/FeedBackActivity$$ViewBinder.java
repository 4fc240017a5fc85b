/*
 * Binds FeedBackActivity's back arrow, feedback text box, character-count label and commit button.
 * Taps on the back arrow and the commit button are routed to the activity's single onClick, and
 * all four fields are cleared on unbind. Each lookup fails with a message naming the field if its
 * view is absent.
 */
package com.calnovex.cms.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.founder.shuiyunbao.R;
import com.calnovex.cms.widget.TypefaceEditText;
import com.calnovex.cms.widget.TypefaceTextView;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = finder.<ImageView>castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'");
    // Debounced, so a quick double tap on the back arrow triggers only one back action.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.zycx.jcrb.android.R.id.edt_feedback_content, "field 'edtFeedbackContent'");
    target.edtFeedbackContent = finder.<TypefaceEditText>castView(view, com.zycx.jcrb.android.R.id.edt_feedback_content, "field 'edtFeedbackContent'");
    view = finder.findRequiredView(source, com.zycx.jcrb.android.R.id.tv_feedback_wordnum, "field 'tvFeedbackWordnum'");
    target.tvFeedbackWordnum = finder.<TypefaceTextView>castView(view, com.zycx.jcrb.android.R.id.tv_feedback_wordnum, "field 'tvFeedbackWordnum'");
    // The commit button is both stored in a field and wired to onClick, which passes the tap on to
    // submit.
    view = finder.findRequiredView(source, com.zycx.jcrb.android.R.id.btn_feedback_commit, "field 'btnFeedbackCommit' and method 'onClick'");
    target.btnFeedbackCommit = finder.<Button>castView(view, com.zycx.jcrb.android.R.id.btn_feedback_commit, "field 'btnFeedbackCommit'");
    // Uses the same debounced listener as the back arrow; both go through one onClick switch,
    // which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every reference set in bind, leaving the activity's view fields null.
   */
  @Override public void unbind(T target) {
    target.imgLeftNavagationBack = null;
    target.edtFeedbackContent = null;
    target.tvFeedbackWordnum = null;
    target.btnFeedbackCommit = null;
  }
}
