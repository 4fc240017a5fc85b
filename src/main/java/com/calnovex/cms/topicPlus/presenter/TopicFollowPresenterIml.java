/*
 * Follows or unfollows a topic for a user by posting a signed form, then reports the server's
 * reply and the requested type to the view. The form carries sid, topicID, uid, a sign and the
 * type as a string. The sign is AESCrypt's encryption of post_sid, uid and topicID concatenated.
 * detachView only nulls the view, so a pending request still completes but its result is dropped.
 */
package com.calnovex.cms.topicPlus.presenter;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.topicPlus.view.TopicFollowView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;
import com.zycx.jcrb.android.R;

import java.util.HashMap;

public class TopicFollowPresenterIml implements Presenter {

    private TopicFollowView topicFollowView;
    /**
     * Key handed to AESCrypt.encrypt when signing follow requests.
     */
    private String key = "YOUR_AES_KEY";

    public TopicFollowPresenterIml(TopicFollowView topicFollowView) {
        this.topicFollowView = topicFollowView;
    }

    @Override
    public void initialized() {

    }
    private String getTopicFollowUrl() {
        String host = "http://api.newsclient.example/api/";
        String url = host.replace("api/", "") + "topicApi/topicFollow?";
        return url;
    }

    /**
     * If signing or building throws, the whole map is discarded and null is returned;
     * setTopicFollow passes that straight to simplePostRequest.
     */
    private HashMap getTopicFollowHashMap(String uid, String topicid,int type) {
        HashMap<String,String> hashMap = null;
        try {
            String sign = AESCrypt.encrypt(key, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) +uid +topicid);
            hashMap = new HashMap<>();
            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicid);
            hashMap.put("uid", uid);
            hashMap.put("sign", sign);
            hashMap.put("type", type + "");
            Loger.i("getTopicFollowHashMap", "getTopicFollowHashMap-hashMap:" + hashMap);
        } catch (Exception e) {
            hashMap = null;
        }
        return hashMap;
    }


    /**
     * type is final so the anonymous callbacks can echo it to the view. A blank success body is
     * not reported at all, while a failure reports null with the type.
     */
    public void setTopicFollow(String uid, String topicid,final int type){
        BaseService.getInstance().simplePostRequest( getTopicFollowUrl(), getTopicFollowHashMap(uid, topicid,type), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (null != topicFollowView && !StringUtils.isBlank(result)){
                    topicFollowView.followResult(result,type);
                }
            }

            @Override
            public void onFail(String result) {
                if (null != topicFollowView) {
                    topicFollowView.followResult(null,type);
                }
            }
        });

    }
    public void detachView() {
        if (topicFollowView != null){
            topicFollowView = null;
        }
    }
}
