package com.youzan.sdk.web.event;

import com.youzan.sdk.web.bridge.IBridgeEnv;

/**
 * Stand-in for a YouZan SDK event of the older bridge (see YouzanBrowser): the mall page asks for
 * the member.
 */
public abstract class UserInfoEvent {
    public abstract void call(IBridgeEnv env);
}
