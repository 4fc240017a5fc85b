/*
 * Fetches the latest e-paper issue, fills two parallel lists of article titles and file ids from
 * its list array, and shows the titles in a ListView with the issue's name and date above them.
 * The request callback uses the adapter that initView builds, so initView has to run before
 * initData. A failed request or an unreadable answer shows the error layout, and tapping that
 * layout runs initData again. Tapping a title opens the article screen with the article's id, its
 * title and the fixed e-paper column id.
 */
package com.calnovex.cms.digital.epaper.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.zycx.jcrb.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The e-paper: the latest issue's name and date over its articles' titles; a tap opens the
 * article. The back arrow shows when isBackVisible says so (opened from the user centre).
 */
public class EpapaerActivity extends BaseActivity {

    /** The column id the e-paper's articles are opened with. */
    public static final int EPAPER_COLUMN_ID = 999999999;

    /**
     * Set from the extras, and returned by ActivityIsBackUp to decide whether the back arrow
     * shows.
     */
    private boolean isBackVisible;
    /**
     * titles and ids are parallel: index i of each comes from the same list entry, so one row
     * position picks both.
     */
    private final ArrayList<String> titles = new ArrayList<>();
    private final ArrayList<Integer> ids = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return isBackVisible;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.navigation_left_pager);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_epaper;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Falls back to false when the extra is absent.
        isBackVisible = extras.getBoolean("isBackVisible", false);
    }

    @Override
    protected void initView() {
        ListView articles = (ListView) findViewById(R.id.lv_epaper_articles);
        // The adapter wraps the titles list itself, so refilling that list and calling
        // notifyDataSetChanged refreshes the rows.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        articles.setAdapter(adapter);
        articles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The row position indexes both lists; for example, the third row sends ids.get(2)
                // with titles.get(2).
                bundle.putInt("news_id", ids.get(position));
                bundle.putInt("column_id", EPAPER_COLUMN_ID);
                bundle.putString("news_title", titles.get(position));
                startActivity(new Intent(mContext, EpaperNewsDetailService.EpapaerNewsDetailActivity.class).putExtras(bundle));
            }
        });
        // The error layout doubles as a retry button.
        findViewById(com.founder.shuiyunbao.R.id.layout_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Hidden before each attempt, so a retry that succeeds leaves it hidden.
        findViewById(com.founder.shuiyunbao.R.id.layout_error).setVisibility(View.GONE);
        String url = "http://api.newsreader.example/api/getLatestPaper?" + getString(R.string.sid);
        BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject paper = new JSONObject(result);
                    JSONArray list = paper.getJSONArray("list");
                    // Both lists are cleared before they are refilled, so a retry replaces the
                    // rows instead of appending them again.
                    titles.clear();
                    ids.clear();
                    for (int i = 0; i < list.length(); i++) {
                        titles.add(list.getJSONObject(i).getString("title"));
                        // A missing title or fileID throws JSONException, which is caught below.
                        ids.add(list.getJSONObject(i).getInt("fileID"));
                    }
                    ((TextView) findViewById(R.id.tv_epaper_issue)).setText(
                            getString(R.string.epaper_issue, paper.getString("name"), paper.getString("date")));
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // Parse errors take the same path as network failures and show the error
                    // layout.
                    onFail(result);
                }
            }

            @Override
            public void onFail(String result) {
                findViewById(com.founder.shuiyunbao.R.id.layout_error).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen.
        finish();
    }
}
