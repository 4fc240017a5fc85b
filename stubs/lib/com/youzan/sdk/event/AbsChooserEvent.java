package com.youzan.sdk.event;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * Stand-in for a YouZan SDK event (see YouzanBrowser): the mall page asks for another app (a file or picture picker) with this request code.
 */
public abstract class AbsChooserEvent {
    public abstract void call(View view, Intent intent, int requestCode) throws ActivityNotFoundException;
}
