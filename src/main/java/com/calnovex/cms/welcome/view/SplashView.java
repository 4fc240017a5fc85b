/*
 * Methods a splash screen implements to show loading, a network error or a message, and its config
 * response.
 */
package com.calnovex.cms.welcome.view;

import com.calnovex.cms.welcome.beans.ConfigResponse;

public interface SplashView {
    void showLoading();

    void hideLoading();

    void showNetError();

    void showError(String msg);

    void loadSplashData(ConfigResponse configResponse);
}
