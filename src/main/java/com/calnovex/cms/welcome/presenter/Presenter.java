/*
 * Declares the one call every presenter here offers: initialized, with no arguments.
 */
package com.calnovex.cms.welcome.presenter;

public interface Presenter {
    void initialized();
}
