package com.calnovex.cms.subscription.wemedia.ui;

import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.wemedia.m.SubmitSubscribeService;

/**
 * The we-media column picker: the we-media columns (getAllSubscribeColumn), the member's own
 * checked (extra submitColumnsNumber); taps work as in the main picker.
 */
public class SubmitSubscribeColumnsActivity extends com.calnovex.cms.subscription.ui.SubmitSubscribeColumnsActivity {

    @Override
    protected String mineExtra() {
        return "submitColumnsNumber";
    }

    @Override
    protected void loadColumns(CallBackListener<String> listener) {
        SubmitSubscribeService.getInstance().updataPrise(listener);
    }
}
