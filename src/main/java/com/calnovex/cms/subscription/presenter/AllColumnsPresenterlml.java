/*
 * Asks the service for a page of a column's articles. On the answer, it turns the list into rows
 * through ReaderHelper and hands them to the view.
 */
package com.calnovex.cms.subscription.presenter;

import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.subscription.model.AllColumnsGetColumnsService;
import com.calnovex.cms.subscription.view.AllColumnsDateView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Loads a page of a column's articles (count a page, after lastFileID) as the rows NewsAdapter
 * shows; an answer without a list gives no rows.
 */
public class AllColumnsPresenterlml extends ViewPresenter<AllColumnsDateView> {

    private final String cid;
    private final String lastFileID;
    private final String count;
    private final String number;

    public AllColumnsPresenterlml(String cid, String lastFileID, String count, String number, AllColumnsDateView view) {
        super(view);
        this.cid = cid;
        this.lastFileID = lastFileID;
        this.count = count;
        this.number = number;
    }

    public void start() {
        // The four strings pass to the service unchanged; listener() links the service's reports
        // to the view's loading and error calls.
        AllColumnsGetColumnsService.getInstance().updataSubscribes(cid, lastFileID, count, number, listener());
    }

    @Override
    protected void deliver(String json) {
        HashMap<String, Object> searchBean = new HashMap<>();
        try {
            // getString gives the list as JSON text, and ReaderHelper receives it under the
            // articles key.
            searchBean.put("articles", new JSONObject(json).getString("list"));
        } catch (JSONException e) {
            searchBean.clear();
        }
        // Runs whether or not the parse worked, so the view is handed a result for every answer
        // that reaches deliver.
        view.loadCommentData(ReaderHelper.getColumnArticalsList(searchBean, 0));
    }
}
