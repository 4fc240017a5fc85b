/*
 * Builds a live-list request URL, sends a GET through BaseService with this presenter as its own
 * callback, and turns the callback events into calls on the attached DetailLivingView. onStart
 * shows loading. onSuccess parses a non-empty body into a LivingResponse and hands it over, and
 * onFail shows a fixed network-error string; both then hide loading. detachView clears the view
 * and cancels the pending call, so any callback that still runs afterwards skips every view call.
 */
package com.calnovex.cms.newsdetail.presenter;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.newsdetail.bean.LivingResponse;
import com.calnovex.cms.newsdetail.view.DetailLivingView;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.presenter.Presenter;
import com.zycx.jcrb.android.R;

import retrofit2.Call;

/**
 * Description: 直播列表
 */
public class DetailLivingPresenterIml implements Presenter, CallBackListener<String> {

    private DetailLivingView detailLivingView;
    /**
     * Holds only the most recent request, which is the one detachView cancels.
     */
    private Call detailCall;

    public DetailLivingPresenterIml(DetailLivingView detailLivingView) {
        this.detailLivingView = detailLivingView;
    }

    @Override
    public void initialized() {

    }

    @Override
    public void onStart() {
        if (detailLivingView != null) {
            detailLivingView.showLoading();
        }
    }

    @Override
    public void onSuccess(String result) {
        // Logging happens before the view check, so it still runs after detach.
        Loger.e("DetailLivingResult", result);
        if (detailLivingView != null) {
            // A null or empty body skips parsing and data delivery, but loading is still hidden.
            if (result != null && !result.equals("")) {
                LivingResponse livingResponse = LivingResponse.objectFromData(result);
                detailLivingView.getLivingData(livingResponse);
            }
            detailLivingView.hideLoading();
        }
    }

    @Override
    public void onFail(String result) {
        if (detailLivingView != null) {
            Loger.i("DetailLivingPl", "-DetailLivingPl-onFail-" + result);
            // The raw failure text is only logged; the user sees the network-error string resource
            // instead.
            detailLivingView.showError(ReaderApplication.getInstace().getResources().getString(R.string.base_check_net_error));
            detailLivingView.hideLoading();
        }
    }

    /**
     * Each call overwrites detailCall, so an earlier request still in flight can no longer be
     * cancelled.
     */
    public void getLivingDataIml(String id, int lastFileID, int rowNumber, String alsoRequestAid) {
        String detailUrl = getLivingDetailUrl(id, lastFileID, rowNumber, alsoRequestAid);
        detailCall = BaseService.getInstance().simpleGetRequest(detailUrl, this);
    }

    private String getLivingDetailUrl(String id, int lastFileID, int rowNumber, String alsoRequestAid) {
        // With id "12", lastFileID 0, rowNumber 20 and aid "5", this gives
        // "getLiveList?<sid>&id=12&lastFileID=0&rowNumber=20&aid=5". The sid resource text follows
        // "?" directly, and no value is URL-encoded.
        return "http://api.newsreader.example/api/getLiveList?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid)
                + "&id=" + id
                + "&lastFileID=" + lastFileID
                + "&rowNumber=" + rowNumber
                + "&aid=" + alsoRequestAid;
    }

    /**
     * The view is dropped before cancelling, so any callback that runs afterwards finds no view.
     */
    public void detachView() {
        if (detailLivingView != null) {
            detailLivingView = null;
        }
        if(detailCall!=null){
            detailCall.cancel();
        }
    }

}
