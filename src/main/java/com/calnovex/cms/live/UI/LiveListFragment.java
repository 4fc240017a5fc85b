/*
 * Fills three lists with live topics: coming, on air and replayed. They sit in one scroll view
 * with a pull-to-refresh. A LivePresent calls back loadData for page 0 and loadMore for later
 * pages from other threads, so each callback moves to the UI thread before it changes the
 * adapters. show replaces all three lists and resets pageNumber. loadMore appends rows and
 * advances pageNumber only for a non-empty page. Reservations are kept as a comma-ended id string
 * in shared preferences, through clickYuyue and cancleYuyue.
 */
package com.calnovex.cms.live.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.live.adapter.ForeCastListAdapter;
import com.calnovex.cms.live.adapter.LiveListAdapter;
import com.calnovex.cms.live.adapter.RePlayListAdapter;
import com.calnovex.cms.live.bean.Livebean;
import com.calnovex.cms.live.present.LivePresent;
import com.calnovex.cms.live.utils.SharedPreferencesUtil;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zycx.jcrb.android.R;

/**
 * The home's live column (style 直播): the coming live topics, with their reserve button, those on
 * air and the replays, a page of each at a time (getLiveList). Pulling refreshes page 0 and
 * scrolling to the end asks for the next; offline, page 0 comes from the "livelist_json_cache"
 * file that getLiveList wrote. A tap on a live topic or a replay opens its room. Its LivePresent
 * gives it only Livebeans, on OkHttp threads.
 */
public class LiveListFragment extends BaseFragment implements LivePresent.LoadListener<Livebean>, ForeCastListAdapter.ClickYuyueListener {

    private SwipeRefreshLayout refresh;
    private ForeCastListAdapter foreCastListAdapter;
    private LiveListAdapter liveListAdapter;
    private RePlayListAdapter rePlayListAdapter;
    private LivePresent livePresent;
    /**
     * The last page shown: 0 after show, plus 1 for each non-empty loadMore. A bottom scroll asks
     * for pageNumber + 1.
     */
    private int pageNumber;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected void initViewsAndEvents() {
        // Created first, because the refresh and scroll listeners below call it.
        livePresent = new LivePresent(this);
        foreCastListAdapter = new ForeCastListAdapter(R.layout.item_live_list, this);
        liveListAdapter = new LiveListAdapter(R.layout.item_live_list);
        rePlayListAdapter = new RePlayListAdapter(R.layout.item_live_list);
        // One listener serves both the on-air list and the replay list, reading the tapped row's
        // liveID. The coming list gets no tap listener, only the reserve callbacks passed to its
        // adapter.
        BaseQuickAdapter.OnItemClickListener openRoom = (adapter, view, position) -> startActivity(new Intent(mContext, LiveRoomActivity.class)
                .putExtra("liveID", ((Livebean.LiveListBean) adapter.getData().get(position)).getLiveID()));
        liveListAdapter.setOnItemClickListener(openRoom);
        rePlayListAdapter.setOnItemClickListener(openRoom);
        setList(R.id.rv_live_forecast, foreCastListAdapter);
        setList(R.id.rv_live_living, liveListAdapter);
        setList(R.id.rv_live_replay, rePlayListAdapter);
        refresh = getView().findViewById(R.id.srl_live_list);
        refresh.setOnRefreshListener(this::loadFirstPage);
        ((NestedScrollView) getView().findViewById(R.id.nsv_live_list)).setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
                    // Scrolling downward while the view cannot scroll further down means the end
                    // is reached. Each such scroll event sends a request.
                    if (y > oldY && !v.canScrollVertically(1)) {
                        livePresent.getLiveList(getString(R.string.post_sid), pageNumber + 1);
                    }
                });
    }

    private void setList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = getView().findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so the three lists move with the outer NestedScrollView as one
        // page.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(adapter);
    }

    /** Page 0 from the server, or offline from the copy of it that the last load kept. */
    private void loadFirstPage() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            livePresent.getLiveList(getString(R.string.post_sid), 0);
            return;
        }
        // No request is made offline, so the spinner stops here.
        refresh.setRefreshing(false);
        String json = FileUtils.readJson(mContext, "livelist_json_cache");
        // No cached copy means nothing to show, only the network toast.
        if (json == null) {
            ToastUtils.showShort(mContext, getString(R.string.network_error));
        } else {
            show(new Gson().fromJson(json, Livebean.class));
        }
    }

    private void show(Livebean livebean) {
        // Both a refresh and the offline copy restart paging from page 0.
        pageNumber = 0;
        foreCastListAdapter.setNewData(livebean.getPreList());
        liveListAdapter.setNewData(livebean.getLiveList());
        rePlayListAdapter.setNewData(livebean.getReplayList());
    }

    @Override
    public void loadData(Livebean livebean) {
        // The presenter answers off the UI thread, and views may only be changed on it.
        activity.runOnUiThread(() -> {
            refresh.setRefreshing(false);
            show(livebean);
        });
    }

    /** A page after the first: its rows go after those shown; an empty one leaves the page number. */
    @Override
    public void loadMore(Livebean livebean) {
        activity.runOnUiThread(() -> {
            // An empty page changes nothing, so the next bottom scroll asks for the same page
            // number again.
            if (livebean.getPreList().isEmpty() && livebean.getLiveList().isEmpty() && livebean.getReplayList().isEmpty()) {
                return;
            }
            pageNumber++;
            foreCastListAdapter.addData(livebean.getPreList());
            liveListAdapter.addData(livebean.getLiveList());
            rePlayListAdapter.addData(livebean.getReplayList());
        });
    }

    @Override
    public void loadError(String errorText) {
        activity.runOnUiThread(() -> {
            refresh.setRefreshing(false);
            ToastUtils.showShort(mContext, getString(R.string.network_error));
        });
    }

    /** Keeps the live topic among the reserved ones, where ForeCastListAdapter reads them. */
    @Override
    public void clickYuyue(int id) {
        // Points the helper at the reservation file before its static reads and writes.
        SharedPreferencesUtil.newInstance(ReaderApplication.context, "live_yuyue_file_name");
        // Each id is stored followed by a comma: "3," plus id 5 becomes "3,5,".
        SharedPreferencesUtil.saveString("live_yuyue_key", SharedPreferencesUtil.getString("live_yuyue_key", "") + id + ",");
    }

    @Override
    public void cancleYuyue(int id) {
        SharedPreferencesUtil.newInstance(ReaderApplication.context, "live_yuyue_file_name");
        // The leading comma puts every id, the first included, between commas. Stored "3,5,"
        // becomes ",3,5,"; removing 5 gives ",3,", and substring(1) stores "3,". An id that is not
        // kept leaves the string unchanged.
        String kept = "," + SharedPreferencesUtil.getString("live_yuyue_key", "");
        SharedPreferencesUtil.saveString("live_yuyue_key", kept.replace("," + id + ",", ",").substring(1));
    }

    @Override
    protected void onFirstUserVisible() {
        // The first load waits until the page is first visible.
        loadFirstPage();
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showException(String msg) {
    }
}
