package com.calnovex.cms.subscription.ui;

/**
 * The examine-submit page's callback: the date picked on it.
 */
public class EexamineSubmitFragment {

    public interface SelectDateCallBackListener {
        void onSelectDateListener(String date);
    }
}
