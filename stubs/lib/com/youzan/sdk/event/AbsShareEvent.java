package com.youzan.sdk.event;

import android.view.View;

import com.youzan.sdk.model.goods.GoodsShareModel;

/**
 * Stand-in for a YouZan SDK event (see YouzanBrowser): the mall page shares goods.
 */
public abstract class AbsShareEvent {
    public abstract void call(View view, GoodsShareModel data);
}
