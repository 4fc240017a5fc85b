package com.youzan.sdk.web.bridge;

/**
 * Stand-in for the YouZan SDK's bridge environment (see YouzanBrowser): the page a bridge call
 * came from.
 */
public interface IBridgeEnv {
}
