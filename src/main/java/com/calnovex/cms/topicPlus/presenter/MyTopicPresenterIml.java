/*
 * Loads the current user's own discussions and followed topics, one page at a time, into whichever
 * of the two views were given to the constructor. Each list request builds its URL from the
 * context's sid string, the uid and a page number, and stores its call. On success a non-blank
 * body is parsed into a bean for the view; a failure passes null. detachView nulls both views, so
 * pending callbacks do nothing, and cancels both stored calls.
 */
package com.calnovex.cms.topicPlus.presenter;

import android.content.Context;

import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.calnovex.cms.topicPlus.view.MyTopicDiscussView;
import com.calnovex.cms.topicPlus.view.MyTopicFollowView;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;
import com.zycx.jcrb.android.R;

import retrofit2.Call;

public class MyTopicPresenterIml implements Presenter {

    private MyTopicDiscussView myTopicDiscussView;
    private Call myTopicDiscussCall;
    private Call myTopicFollowCall;
    private MyTopicFollowView myTopicFollowView;
    /**
     * Used only to read the sid string resource when building URLs.
     */
    private Context mContext;


    /**
     * Either view may be left null by the other constructors; its request still runs but the
     * callbacks report nowhere.
     */
    public MyTopicPresenterIml(Context context, MyTopicDiscussView myTopicDiscussView, MyTopicFollowView myTopicFollowView) {
        this.mContext = context;
        this.myTopicDiscussView = myTopicDiscussView;
        this.myTopicFollowView = myTopicFollowView;
    }

    public MyTopicPresenterIml(Context context, MyTopicDiscussView myTopicDiscussView) {
        this.mContext = context;
        this.myTopicDiscussView = myTopicDiscussView;
    }

    public MyTopicPresenterIml(Context context, MyTopicFollowView myTopicFollowView) {
        this.mContext = context;
        this.myTopicFollowView = myTopicFollowView;
    }

    @Override
    public void initialized() {

    }


    /**
     * The sid string resource is appended as it stands, with no key added here. uid and the page
     * number are always appended, so a null uid becomes the text null. If building throws, for
     * instance on a null mContext, the exception is swallowed and the URL built so far is
     * returned.
     */
    private String getTopicDiscussListUrl(String uid,String discussPageNum) {
        String url = null;
        try {
            String host = "http://api.newsclient.example/api/";
            url = host.replace("api/", "") + "topicApi/getMyDiscussList?";
            url += mContext.getString(R.string.sid);
            url += "&uid=" + uid ;
            url += "&pageNum=" + discussPageNum;
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Built the same way as the discussion URL, but for the follow list path.
     */
    private String getTopicFollowListUrl(String uid,String followPageNum) {
        String url = null;
        try {
            String host = "http://api.newsclient.example/api/";
            url = host.replace("api/", "") + "topicApi/getMyFollowList?";
            url += mContext.getString(R.string.sid);
            url += "&uid=" + uid ;
            url += "&pageNum=" + followPageNum;
        } catch (Exception e) {
        }
        return url;
    }


    /**
     * Requests one page of followed topics; a blank success body is ignored and a failure gives
     * the view null.
     */
    public void getTopicFollowListData(String uid, String followPageNum){
        myTopicFollowCall = BaseService.getInstance().simpleGetRequestRefer(getTopicFollowListUrl(uid,followPageNum), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (null != myTopicFollowView) {
                    if (!StringUtils.isBlank(result)) {
                        TopicListBean topicListBean = TopicListBean.objectFromData(result);
                        myTopicFollowView.getTopicFollow(topicListBean);

                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (null != myTopicFollowView) {
                    myTopicFollowView.getTopicFollow(null);
                }
            }
        });

    }


    /**
     * Requests one page of the user's own discussions, parsed with the same response type as the
     * topic detail discussion list.
     */
    public void getTopicDiscussListData(String uid, String discussPageNum){
        myTopicDiscussCall = BaseService.getInstance().simpleGetRequestRefer(getTopicDiscussListUrl(uid,discussPageNum), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (null != myTopicDiscussView) {
                    if (!StringUtils.isBlank(result)) {
                        TopicDetailDiscussListResponse topicDetailDiscussListResponse = TopicDetailDiscussListResponse.objectFromData(result);
                        myTopicDiscussView.getTopicDiscussList(topicDetailDiscussListResponse);

                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (null != myTopicDiscussView) {
                    myTopicDiscussView.getTopicDiscussList(null);
                }
            }
        });

    }


    /**
     * Views are cleared before the calls are cancelled, so any callback still delivered finds null
     * and does nothing.
     */
    public void detachView() {
        if (myTopicDiscussView != null){
            myTopicDiscussView = null;
        }
        if (myTopicFollowView != null){
            myTopicFollowView = null;
        }

        if (myTopicDiscussCall != null){
            myTopicDiscussCall.cancel();

        }

        if (myTopicFollowCall != null){
            myTopicFollowCall.cancel();

        }
    }
}
