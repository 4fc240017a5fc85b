/*
 * Wires the password-reset screen's two password fields and its submit button into a
 * DealForgetPWActivity, then clears them again on unbind. Each lookup fails with a message naming
 * the field if that view is missing from the layout.
 */
package com.calnovex.cms.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calnovex.cms.widget.TypefaceButton;
import com.calnovex.cms.widget.TypefaceEditText;
import com.zycx.jcrb.android.R;

public class DealForgetPWActivity$$ViewBinder<T extends DealForgetPWActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forgetpw_password, "field 'forgetpwPassword'");
    target.forgetpwPassword = finder.<TypefaceEditText>castView(view, R.id.forgetpw_password, "field 'forgetpwPassword'");
    view = finder.findRequiredView(source, R.id.forgetpw_two_password, "field 'forgetpwTwoPassword'");
    target.forgetpwTwoPassword = finder.<TypefaceEditText>castView(view, R.id.forgetpw_two_password, "field 'forgetpwTwoPassword'");
    view = finder.findRequiredView(source, R.id.forgetpwBtn, "field 'forgetpwBtn' and method 'onClick'");
    target.forgetpwBtn = finder.<TypefaceButton>castView(view, R.id.forgetpwBtn, "field 'forgetpwBtn'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on the button reaches
    // onClick only once.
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
   * Nulls the bound views so the activity stops holding them after unbinding.
   */
  @Override public void unbind(T target) {
    target.forgetpwPassword = null;
    target.forgetpwTwoPassword = null;
    target.forgetpwBtn = null;
  }
}
