/*
 * loadCollects asks with a GET for the first PAGE_SIZE favourites of the account's uid. It
 * replaces the whole collects list with the answer and refreshes the adapter, which was built on
 * that same list. It runs when the page first becomes visible, each later time it becomes visible,
 * and when the error layout is tapped. onItemClick turns a row into the key map that
 * ActivityUtils.dealItemClick opens.
 */
package com.calnovex.cms.memberCenter.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.common.ActivityUtils;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.adapter.CollectAdapter;
import com.calnovex.cms.memberCenter.beans.MyCollectBean;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.wang.avi.AVLoadingIndicatorView;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The logged-in member's favourite articles, loaded again each time the page shows; a tap opens
 * the article in the screen for its type.
 */
public class MyCollectFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Each request asks for offset 0 and this many rows, and no later page is fetched here.
     */
    private static final int PAGE_SIZE = 20;

    @Bind(R.id.lv_member_center_mycollect)
    ListView lvMemberCenterMycollect;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(com.founder.shuiyunbao.R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(com.founder.shuiyunbao.R.id.layout_error)
    LinearLayout layoutError;

    /**
     * The adapter was built on this list, so it is changed in place and never reassigned.
     */
    private final ArrayList<MyCollectBean.ListBean> collects = new ArrayList<>();
    private CollectAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.member_center_mycollect;
    }

    @Override
    protected void initViewsAndEvents() {
        adapter = new CollectAdapter(activity, collects);
        lvMemberCenterMycollect.setAdapter(adapter);
        lvMemberCenterMycollect.setOnItemClickListener(this);
        // Tapping the error layout sends the same request again.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCollects();
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        loadCollects();
    }

    @Override
    protected void onUserVisible() {
        loadCollects();
    }

    @Override
    protected void onUserInvisible() {
    }

    private void loadCollects() {
        // account comes from BaseFragment; when it is null, nothing is requested and the views
        // stay as they are.
        if (account == null) {
            return;
        }
        String url = ApiMemberCenter.getInstance().getMyCollectUrl(getString(R.string.post_sid), account.getUid(), 0, PAGE_SIZE);
        BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(String result) {
                MyCollectBean bean = MyCollectBean.objectFromData(result);
                // A null list field means the views were unbound before the answer arrived, so no
                // view is touched.
                if (lvMemberCenterMycollect == null) {
                    return;
                } else if (bean == null || bean.list == null) {
                    showError(result);
                    return;
                }
                hideLoading();
                // Clearing first makes every load a full replacement, so repeated loads on each
                // visibility never duplicate rows.
                collects.clear();
                collects.addAll(bean.list);
                adapter.notifyDataSetChanged();
                tvNoData.setText(R.string.no_mycollect_data);
                // For example, 0 rows shows the no-data text, while 3 rows hide it.
                tvNoData.setVisibility(collects.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFail(String result) {
                if (lvMemberCenterMycollect != null) {
                    showError(result);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes collects, the same list the adapter shows.
        MyCollectBean.ListBean collect = collects.get(position);
        HashMap<String, String> article = new HashMap<>();
        // Number fields are turned into text with "" + so that every value in the map is a String.
        article.put("fileID", "" + collect.fileID);
        article.put("title", collect.getTitle());
        article.put("articleType", "" + collect.articleType);
        article.put("contentUrl", collect.contentUrl);
        article.put("linkID", collect.linkID);
        article.put("abstract", collect.articleAbstract);
        article.put("pic1", collect.getPic1());
        ActivityUtils.dealItemClick(activity, article, 0);
    }

    @Override
    public void showLoading() {
        layoutError.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // The indicator is hidden first so it never shows together with the error layout. msg
        // itself is not displayed.
        hideLoading();
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showException(String msg) {
        showError(msg);
    }

    @Override
    public void showNetError() {
        // Network errors use the same error layout, with no message.
        showError(null);
    }
}
