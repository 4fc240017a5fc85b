package com.youzan.sdk.event;

import android.view.View;

/**
 * Stand-in for a YouZan SDK event (see YouzanBrowser): the mall page asks who is signed in (needLogin: it needs a member).
 */
public abstract class AbsAuthEvent {
    public abstract void call(View view, boolean needLogin);
}
