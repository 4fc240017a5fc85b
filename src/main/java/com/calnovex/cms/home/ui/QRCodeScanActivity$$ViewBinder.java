/*
 * Connects the QR scan screen's views to the activity's fields: bind looks up each of three views
 * as a required view by id and casts it to the field's type, and unbind sets the same fields back
 * to null so the activity stops holding them.
 */
package com.calnovex.cms.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class QRCodeScanActivity$$ViewBinder<T extends com.calnovex.cms.home.ui.QRCodeScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description goes into the error that ButterKnife raises when the id is missing
    // from the source.
    view = finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'");
    target.mQRCodeView = finder.castView(view, R.id.zxingview, "field 'mQRCodeView'");
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit'");
    target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.img_right_galley, "field 'imgRightGalley'");
    target.imgRightGalley = finder.castView(view, com.founder.shuiyunbao.R.id.img_right_galley, "field 'imgRightGalley'");
  }

  @Override public void unbind(T target) {
    target.mQRCodeView = null;
    target.imgRightSubmit = null;
    target.imgRightGalley = null;
  }
}
