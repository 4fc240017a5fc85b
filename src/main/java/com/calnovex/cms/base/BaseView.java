package com.calnovex.cms.base;

/**
 * What a presenter asks of every screen it serves.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showNetError();

    void showError(String msg);

    void showException(String msg);
}
