package com.youzan.sdk.web.event;

import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;

/**
 * Stand-in for a YouZan SDK event of the older bridge (see YouzanBrowser): the mall page shares
 * goods.
 */
public abstract class ShareDataEvent {
    public abstract void call(IBridgeEnv env, GoodsShareModel shareModel);
}
