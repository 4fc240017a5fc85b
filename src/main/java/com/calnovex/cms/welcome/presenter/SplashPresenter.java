/*
 * A presenter that can also be asked to load the config data.
 */
package com.calnovex.cms.welcome.presenter;

public interface SplashPresenter extends Presenter {
    void loadConfigData();
}
