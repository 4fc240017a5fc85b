package com.calnovex.cms.common;

/**
 * A screen that hears the server's answer to a praise.
 */
public interface PriaseView {
    /** @param result the answer, as JSON with the praised item's id and its new count */
    void priaseResult(String result);
}
