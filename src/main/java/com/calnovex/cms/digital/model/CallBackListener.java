package com.calnovex.cms.digital.model;

/**
 * Result of a request: onStart before it is sent, then onSuccess or onFail.
 */
public interface CallBackListener<T> {
    void onStart();

    void onSuccess(T result);

    void onFail(T result);
}
