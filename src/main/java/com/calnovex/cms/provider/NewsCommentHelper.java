package com.calnovex.cms.provider;

import android.content.Context;

/**
 * The device's store of comment data. The reply rows open it and keep nothing in it yet.
 */
public class NewsCommentHelper {

    private final Context context;

    public NewsCommentHelper(Context context) {
        this.context = context;
    }
}
