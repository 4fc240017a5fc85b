/*
 * Loads a topic's header info and then its discussion list for the detail screen, fetches a single
 * discussion's content, and posts a new discussion. Each of the three constructors binds one of
 * three view types, so an instance reports only to the view it was built with, and callbacks skip
 * any view that is null. getTopicMainInfo starts the list request only after a non-blank header
 * response. The loading indicator appears when the header request starts and is hidden when the
 * list arrives or either request fails. detachView clears the views and cancels the two stored
 * calls.
 */
package com.calnovex.cms.topicPlus.presenter;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.bean.TopicDetailMainInfoResponse;
import com.calnovex.cms.topicPlus.bean.TopicDiscussContentResponse;
import com.calnovex.cms.topicPlus.view.DetailTopicDiscussCommitView;
import com.calnovex.cms.topicPlus.view.DetailTopicDiscussContentView;
import com.calnovex.cms.topicPlus.view.DetailTopicPlusView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class DetailTopicPlusPresenterIml implements Presenter {
    /**
     * Kept so detachView can cancel an in-flight header request.
     */
    private Call topicMainInfoCall;
    private DetailTopicPlusView detailTopicPlusView;
    /**
     * Kept so detachView can cancel an in-flight discussion list request.
     */
    private Call topicDiscussListCall;
    private DetailTopicDiscussCommitView detailTopicDiscussCommitView;
    private DetailTopicDiscussContentView detailTopicDiscussContentView;
    private Call topicDiscussContentCall;


    /**
     * Binds only the topic detail view; the other two view fields stay null, so anything this
     * instance would send to them is dropped.
     */
    public DetailTopicPlusPresenterIml(DetailTopicPlusView detailTopicPlusView) {
        this.detailTopicPlusView = detailTopicPlusView;
    }
    public DetailTopicPlusPresenterIml(DetailTopicDiscussCommitView detailTopicDiscussCommitView) {
        this.detailTopicDiscussCommitView = detailTopicDiscussCommitView;
    }

    public DetailTopicPlusPresenterIml(DetailTopicDiscussContentView detailTopicDiscussContentView) {
        this.detailTopicDiscussContentView = detailTopicDiscussContentView;

    }

    @Override
    public void initialized() {

    }

    /**
     * Requests the topic header, parses a non-blank reply and gives it to the view, then starts
     * the list request for pageNum. The list is fetched only after a header succeeds with a
     * non-blank body, never after a failure.
     */
    public void getTopicMainInfo(final String topicID, final String uid,final String pageNum){
        topicMainInfoCall = BaseService.getInstance().simpleGetRequest(getTopicMainInfoUrl(topicID,uid), new CallBackListener<String>() {

            @Override
            public void onSuccess(String result) {
                if (detailTopicPlusView != null){
                    if (!StringUtils.isBlank(result)){
                        TopicDetailMainInfoResponse topicDetailMainInfoResponse = TopicDetailMainInfoResponse.objectFromData(result);
                        detailTopicPlusView.setTopicDetailBaseInfo(topicDetailMainInfoResponse);
                        // uid is forwarded here, but the list URL is built from topicID and
                        // pageNum alone.
                        getTopicDetailDiscussListData(topicID,uid,pageNum);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (detailTopicPlusView != null){
                    // On failure the view is first given a null header, then loading is hidden,
                    // then the error text is shown.
                    detailTopicPlusView.setTopicDetailBaseInfo(null);
                    detailTopicPlusView.hideLoading();
                    detailTopicPlusView.showError(result);
                }
            }

            @Override
            public void onStart() {
                if (detailTopicPlusView != null){
                    detailTopicPlusView.showLoading();
                }

            }
        });

    }

    /**
     * Fetches one page of discussions for the topic. It shows no loading itself, but hides the
     * indicator on success with a non-blank body or on failure, matching the showLoading from
     * getTopicMainInfo when called through it.
     */
    public void getTopicDetailDiscussListData(String topicID, String uid, String pageNum){
        topicDiscussListCall = BaseService.getInstance().simpleGetRequest(getTopicDetailDiscussListUrl(topicID,pageNum), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (detailTopicPlusView != null){
                    if (!StringUtils.isBlank(result)){
                        TopicDetailDiscussListResponse topicDetailDiscussListResponse = TopicDetailDiscussListResponse.objectFromData(result);
                        detailTopicPlusView.setTopicDetailDiscussListData(topicDetailDiscussListResponse);
                        detailTopicPlusView.hideLoading();

                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (detailTopicPlusView != null){
                    detailTopicPlusView.hideLoading();
                    detailTopicPlusView.showError(result);
                }
            }
        });
    }

    /**
     * Posts a new discussion with a signed form body and forwards success or failure unchanged to
     * callBackListener, which must therefore be non-null. The call is not stored, so detachView
     * cannot cancel it.
     */
    public void commitTopicDiscussContent(String topicDiscussContent, String uid, String publishStatus, String topicID, ArrayList<String> discussImagesList, final CallBackListener<String> callBackListener){
        BaseService.getInstance().simplePostRequest( getCommitTopicDiscussContentUrl(), getCommitTopicDiscussContentHashMap(topicDiscussContent, uid, publishStatus, topicID, discussImagesList), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFail(String result) {
                callBackListener.onFail(result);

            }
        });

    }


    /**
     * Fetches one discussion's content for the content view; a blank success body is ignored,
     * while a failure delivers null to the view.
     */
    public void getTopicDiscussContent(String discussID){
        BaseService.getInstance().simpleGetRequest(getTopicDiscussContentUrl(discussID),  new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)){
                    if (detailTopicDiscussContentView != null){
                        TopicDiscussContentResponse topicDiscussContentResponse = TopicDiscussContentResponse.objectFromData(result);
                        detailTopicDiscussContentView.setTopicDiscussContent(topicDiscussContentResponse);
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (detailTopicDiscussContentView != null){
                    detailTopicDiscussContentView.setTopicDiscussContent(null);
                }
            }
        });

    }

    private String getTopicDiscussContentUrl(String discussID) {
        String host = "http://api.newsclient.example/api/";
        // Replacing every "api/" in the host drops that trailing segment, so the topic path is
        // appended one level up.
        String url = host.replace("api/", "") + "topicApi/getTopicDiscussContent?";
        url += "&sid=" +   ReaderApplication.getInstace().getResources().getString(R.string.post_sid) ;
        // discussID is added only when not blank; for discussID 42 the query gets the sid part and
        // then &discussID=42.
        if (!StringUtils.isBlank(discussID)){
            url += !StringUtils.isBlank(discussID) ? "&discussID=" + discussID : "";

        }
        return url;

    }

    /**
     * Appends sid always, then topicID and uid, each only when not blank and in that order.
     */
    private String getTopicMainInfoUrl(String topicID, String uid) {
        String host = "http://api.newsclient.example/api/";
        String url = host.replace("api/", "") + "topicApi/getTopicInfo?";
        url +=   "&sid=" +   ReaderApplication.getInstace().getResources().getString(R.string.post_sid) ;
        if (!StringUtils.isBlank(topicID)){
            url += !StringUtils.isBlank(topicID) ? "&topicID=" + topicID : "";

        }
        if (!StringUtils.isBlank(uid)){

            url += !StringUtils.isBlank(uid) ? "&uid=" + uid : "";
        }
        return url;
    }

    /**
     * topicID and pageNum are each added only when not blank, so a blank pageNum leaves the
     * parameter out entirely.
     */
    private String getTopicDetailDiscussListUrl(String topicID,String pageNum) {
        String host = "http://api.newsclient.example/api/";
        String url = host.replace("api/", "") + "topicApi/getDiscussList?";
        url +=   "&sid=" +   ReaderApplication.getInstace().getResources().getString(R.string.post_sid) ;
        if (!StringUtils.isBlank(topicID)){
            url += !StringUtils.isBlank(topicID) ? "&topicID=" + topicID : "";
        }
        if (!StringUtils.isBlank(pageNum)){
            url += !StringUtils.isBlank(pageNum) ? "&pageNum=" + pageNum : "";
        }
        return url;
    }



    private String getCommitTopicDiscussContentUrl() {
        String host = "http://api.newsclient.example/api/";
        String url = host.replace("api/", "") + "topicApi/insertDiscuss";
        return url;
    }

    /**
     * Builds the POST body. sign is the AESCrypt encryption of post_sid, uid, topicID and the
     * content concatenated in that order. Any exception is swallowed and the entries put so far
     * are returned, so a signing failure yields an empty map.
     */
    private HashMap getCommitTopicDiscussContentHashMap(String topicDiscussContent, String uid,String publishStatus, String topicID, ArrayList<String> discussImagesList) {
        HashMap<String,String> hashMap = new HashMap();
        try {
            String sign = AESCrypt.encrypt("YOUR_AES_KEY", ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid + topicID + topicDiscussContent );

            hashMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
            hashMap.put("topicID", topicID);
            hashMap.put("uid", uid);
            hashMap.put("publishStatus", publishStatus);
            hashMap.put("content", topicDiscussContent);
            hashMap.put("sign", sign);
            // Images go as one JSON string under attUrls, shaped as a "pics" array of objects that
            // each hold one "url"; a null or empty list leaves the key out.
            if (discussImagesList != null && discussImagesList.size() > 0){
                JSONObject jsonObjectImages = new JSONObject();
                JSONArray jsonArrayDiscussImageList = new JSONArray();
                for (String imgURl : discussImagesList) {
                    JSONObject jsonObjectDiscussImage = new JSONObject();
                    jsonObjectDiscussImage.put("url",imgURl);
                    jsonArrayDiscussImageList.put(jsonObjectDiscussImage);
                }
                jsonObjectImages.put("pics",jsonArrayDiscussImageList);
                hashMap.put("attUrls", jsonObjectImages.toString());
            }

            Loger.i("getUpdataArticalHashMapInfo","getCommitTopicDiscussContentHashMap:"+ hashMap.toString());
        } catch (Exception e) {
        }



        return hashMap;
    }

    /**
     * Nulls the detail and content views so late callbacks are dropped, and cancels the header and
     * list requests; the commit view and the post and content requests are left as they are.
     */
    public void detachView() {
        if (detailTopicPlusView != null){
            detailTopicPlusView = null;
        }
        detailTopicDiscussContentView = null;
        if (topicMainInfoCall != null){
            topicMainInfoCall.cancel();
        }
        if (topicDiscussListCall != null){
            topicDiscussListCall.cancel();
        }
    }
}
