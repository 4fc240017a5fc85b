/*
 * Searches articles for a keyword and lists the matches with NewsAdapter. A tap on the button or
 * the keyboard's search key calls search. search builds the request from the trimmed, encoded
 * keyword and columnId and sends it through BaseService. On success, the reply's list field is
 * turned into article maps by ReaderHelper and replaces the results. On failure, the previous
 * results stay and a network-error toast shows.
 */
package com.calnovex.cms.search.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.zycx.jcrb.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Searches the articles of the column columnId (extra; "0": all) for a keyword and lists the
 * matches; a tap opens one.
 */
public class SearchNewsActivity extends BaseActivity {

    /**
     * "0" stays when the extra is absent; it is sent as given, unencoded.
     */
    private String columnId = "0";
    private EditText edtKeyword;
    private TextView tvNoData;
    /**
     * Shared with the adapter, which reads it directly, so notifyDataSetChanged is enough after
     * refilling it.
     */
    private final ArrayList<HashMap<String, String>> results = new ArrayList<>();
    private NewsAdapter adapter;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.navigation_left_search);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_news;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        columnId = extras.getString("columnId", "0");
    }

    @Override
    protected void initView() {
        edtKeyword = (EditText) findViewById(R.id.edt_search_keyword);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        adapter = new NewsAdapter(mContext, results, 0, (Column) null);
        ((ListView) findViewById(R.id.lv_search_result)).setAdapter(adapter);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other actions to
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
    }

    private void search() {
        String keyword = edtKeyword.getText().toString().trim();
        // A keyword of only spaces trims to empty and sends nothing.
        if (StringUtils.isBlank(keyword)) {
            return;
        }
        String url;
        try {
            // The keyword is form-encoded as UTF-8 so spaces and non-ASCII text survive; "a b" is
            // sent as "a+b".
            url = "http://api.newsreader.example/api/searchNews?" + getString(R.string.sid) + "&columnId=" + columnId
                    + "&keyword=" + URLEncoder.encode(keyword, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is always supported in Java, so this return is not reached in practice.
            return;
        }
        BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, Object> searchBean = new HashMap<>();
                try {
                    // Only the list field is kept, as a string, under "articles"; a reply without
                    // it is treated like a failed request.
                    searchBean.put("articles", new JSONObject(result).getString("list"));
                } catch (JSONException e) {
                    onFail(result);
                    return;
                }
                // Cleared only after the parse succeeded, so a bad reply keeps the old matches.
                results.clear();
                results.addAll(ReaderHelper.getColumnArticalsList(searchBean, 0));
                adapter.notifyDataSetChanged();
                tvNoData.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showShort(mContext, getString(R.string.base_check_net_error));
            }
        });
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        // The right-move gesture closes the search; leftMoveEvent does nothing.
        finish();
    }
}
