package com.youzan.sdk.event;

import android.view.View;

/**
 * Stand-in for a YouZan SDK event (see YouzanBrowser): a page load of the mall ended (loaded or failed).
 */
public abstract class AbsStateEvent {
    public abstract void call(View view);
}
