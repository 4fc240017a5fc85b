package com.calnovex.cms.subscription.model;

/**
 * What a subscription service reports: onStart first, then one onSuccess with the answer's JSON
 * text, or onFail.
 */
public interface CallBackListener<T> {
    void onStart(T t);

    void onSuccess(T t);

    void onFail(T t);
}
