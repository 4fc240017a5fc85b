package com.calnovex.cms.common;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.AccountBaseInfo;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.util.Loger;
import com.zycx.jcrb.android.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Reports the member's behaviour that earns score points (type "1" is a login) as an app event,
 * and fetches the member's score.
 */
public class JifenBehaviorService {

    private static final String TAG = "JifenBehaviorService";
    private static final JifenBehaviorService instance = new JifenBehaviorService();
    private static boolean isGettingUserBaseInfo;

    public static JifenBehaviorService getInstance() {
        return instance;
    }

    /**
     * Asks for the member's base info, which comes as a sticky JiFenMessageEvent: the score
     * (sumScore) and the counts of the member's interactions. Asked again while the answer is on its
     * way (by a subscriber of that event), it is not sent again.
     */
    public void getUserBaseInfo(String uid) {
        if (isGettingUserBaseInfo) {
            return;
        }
        isGettingUserBaseInfo = true;
        String url = "http://api.newsreader.example/api/getUserBaseInfo?"
                + ReaderApplication.getInstace().getString(R.string.sid) + "&uid=" + uid;
        BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                AccountBaseInfo info = AccountBaseInfo.objectFromData(result);
                if (info != null) {
                    MessageEvent.JiFenMessageEvent event = new MessageEvent.JiFenMessageEvent();
                    event.sumScore = info.scores;
                    event.interaction = info.interaction;
                    EventBus.getDefault().postSticky(event);
                }
                isGettingUserBaseInfo = false;
            }

            @Override
            public void onFail(String result) {
                isGettingUserBaseInfo = false;
                Loger.e(TAG, TAG + "-getUserBaseInfo-" + result);
            }
        });
    }

    public void CommitJiFenUserBehavior(String type, String uid) {
        ApiMemberCenter api = ApiMemberCenter.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", ReaderApplication.getInstace().getString(R.string.post_sid));
        params.put("uid", uid);
        params.put("eventType", type);
        BaseService.getInstance().enqueue(api.appEvent(api.appEvent(type), params), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                Loger.i(TAG, TAG + "-CommitJiFenUserBehavior-" + result);
            }

            @Override
            public void onFail(String result) {
                Loger.e(TAG, TAG + "-CommitJiFenUserBehavior-" + result);
            }
        });
    }
}
