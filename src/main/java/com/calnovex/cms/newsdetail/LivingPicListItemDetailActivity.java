package com.calnovex.cms.newsdetail;

import com.calnovex.cms.newsdetail.model.LivingResponseEvent;

/**
 * The live screen without its video (used when R.string.isLivingShowVideo is "0"; same extras):
 * every live shows as one of pictures and text, under its header picture, with the reminder while
 * it has not started.
 */
public class LivingPicListItemDetailActivity extends LivingListItemDetailActivity {

    @Override
    public void setHeaderInfo(LivingResponseEvent livingResponseEvent) {
        livingResponseEvent.liveStream = null;
        super.setHeaderInfo(livingResponseEvent);
    }
}
