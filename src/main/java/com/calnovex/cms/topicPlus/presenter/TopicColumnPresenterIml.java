/*
 * Pages through one catalog's topic list for the column view with keyset paging. Each request
 * sends a row count and the last topic ID already shown. The view is then told whether more pages
 * exist and which ID to continue from, followed by the page data or null. Success and failure
 * callbacks return early once detachView has cleared the view.
 */
package com.calnovex.cms.topicPlus.presenter;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.calnovex.cms.topicPlus.view.TopicColumnListView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.welcome.presenter.Presenter;
import com.zycx.jcrb.android.R;

public class TopicColumnPresenterIml implements Presenter {

    private TopicColumnListView topicColumnListView;

    public TopicColumnPresenterIml(TopicColumnListView topicColumnListView) {
        this.topicColumnListView = topicColumnListView;
    }



    @Override
    public void initialized() {

    }

    /**
     * rowNumber, lastID and catalogID are sent as given, but whether more pages exist is judged
     * against a fixed 10, not rowNumber.
     */
    public void getTopicColumnListData(String uid,final int rowNumber,final int lastID, final int catalogID){
        BaseService.getInstance().simpleGetRequest(getTopicColumnListUrl(uid,rowNumber,lastID,catalogID), new CallBackListener<String>() {
            @Override
            public void onStart() {
                topicColumnListView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (null == topicColumnListView) {
                    return;
                }
                if (!StringUtils.isBlank(result)){
                    TopicListBean topicListBean = TopicListBean.objectFromData(result);
                    if (topicListBean != null && topicListBean.getList()!= null && topicListBean.getList().size() > 0){
                            // A page of at least 10 items counts as having more, and its last
                            // item's topicID becomes the next lastID: 10 items ending at ID 357
                            // give (true, 357), while 7 items give false with their last ID.
                            topicColumnListView.setHasMoretData(topicListBean.getList().size() >= 10,topicListBean.getList().get(topicListBean.getList().size() - 1).getTopicID(), topicListBean );

                            topicColumnListView.getTopicColumnListData(topicListBean);
                    }else {
                        // A null bean or an empty list reports no more data with next ID 0,
                        // followed by null data.
                        topicColumnListView.setHasMoretData(false,0, topicListBean );
                        topicColumnListView.getTopicColumnListData(null);

                    }

                }else {
                    topicColumnListView.getTopicColumnListData(null);

                }
                // Loading is hidden on every success path, whether the body was blank or not.
                topicColumnListView.hideLoading();


            }

            @Override
            public void onFail(String result) {
                if (null == topicColumnListView) {
                    return;
                }
                topicColumnListView.getTopicColumnListData(null);
                topicColumnListView.hideLoading();
                topicColumnListView.showError(result);
            }


        });

    }

        /**
         * uid is trimmed only for the blank test, and the untrimmed value is appended. A null uid
         * throws here, before any request is made.
         */
        private String getTopicColumnListUrl(String uid,int rowNumber,int lastID, int catalogID) {
            String host = "http://api.newsclient.example/api/";
            String url = host.replace("api/", "") + "topicApi/getTopicList?";
            url += ReaderApplication.getInstace().getResources().getString(R.string.sid);
            url += "&rowNumber=" + rowNumber;
            url += "&lastID=" + lastID;
            url += !StringUtils.isBlank(uid.trim()) ?  "&uid=" + uid:"";
            url += "&catalogID=" + catalogID ;

            Loger.e("==url==", url);
            return url;
    }

    public void detachView() {
        if (topicColumnListView != null){
            topicColumnListView = null;
        }
    }
}
