package com.calnovex.cms.common;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.util.Loger;
import com.zycx.jcrb.android.R;

import java.util.HashMap;

/**
 * Reports the member's behaviour that earns score points (type "1" is a login) as an app event.
 */
public class JifenBehaviorService {

    private static final String TAG = "JifenBehaviorService";
    private static final JifenBehaviorService instance = new JifenBehaviorService();

    public static JifenBehaviorService getInstance() {
        return instance;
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
