/*
 * Shows a live's posts a page at a time and, from the first page, tells the live screen's header
 * about the live itself. Each load goes through the presenter, which answers with getLivingData
 * and then hideLoading. getLivingData fills the shared posts list. hideLoading ends the pull,
 * redraws PostAdapter and shows the no-data text when nothing came. isFirstPage decides whether a
 * reply replaces or extends the posts, and whether a failure goes to the header or to a toast. The
 * inherited isHashMore, set from each reply's hasMore, gates loading at the bottom.
 */
package com.calnovex.cms.newsdetail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.newsdetail.bean.LivingResponse;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.calnovex.cms.newsdetail.model.LivingResponseEvent;
import com.calnovex.cms.newsdetail.presenter.DetailLivingPresenterIml;
import com.calnovex.cms.newsdetail.view.DetailLivingView;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;
import com.zycx.jcrb.android.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The posts of a live (args seeLiving, aid: its article), newest first, ten a page: a pull reloads
 * them, the bottom loads more. A first page also brings the live itself, which goes to the live
 * screen's header as a sticky LivingResponseEvent (flag -1 when it could not be loaded).
 */
public class DetailLivingFragment extends NewsListBaseFragment implements DetailLivingView, NewsListBaseFragment.ListViewOperationInterface {

    /** Whether the member folded the live's description away; the header then leaves it folded. */
    public static boolean isDescriptionFolded = false;

    @Bind(R.id.lv_living_list)
    ListViewOfNews lvLivingList;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;

    private SeeLiving seeLiving;
    private String aid;
    private DetailLivingPresenterIml detailLivingPresenterIml;
    /**
     * The live from the latest reply that carried one; null until then, so the title and picture
     * getters return null before the first page arrives.
     */
    private LivingResponse.MainEntity living;
    /**
     * Backs PostAdapter; changes appear only after hideLoading calls notifyDataSetChanged.
     */
    private final ArrayList<LivingResponse.ListEntity> posts = new ArrayList<>();
    private final PostAdapter adapter = new PostAdapter();
    /**
     * True while the next reply should replace the posts instead of appending them; onRefresh sets
     * it again.
     */
    private boolean isFirstPage = true;

    @Override
    protected void getBundleExtras(Bundle extras) {
        seeLiving = (SeeLiving) extras.getSerializable("seeLiving");
        aid = extras.getString("aid");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.living_list_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        detailLivingPresenterIml = new DetailLivingPresenterIml(this);
        lvLivingList.setAdapter(adapter);
        setListView(lvLivingList, this);
    }

    /**
     * Loads the live and the first page of its posts again.
     */
    public void onRefresh() {
        isFirstPage = true;
        // Zeros take the slots where a bottom load passes the last post's id and the count so far;
        // aid is sent only here, so only first pages bring the live back.
        detailLivingPresenterIml.getLivingDataIml(seeLiving.linkID, 0, 0, aid);
    }

    public void onScrollTopAndRefresh() {
        // Jumps to the top first so the reloaded first page is what is seen.
        lvLivingList.setSelection(0);
        onRefresh();
    }

    public String getAbstractTitle() {
        return living == null ? null : living.title;
    }

    public String getLivingAbstractTopImage() {
        return living == null ? null : living.picImage;
    }

    @Override
    protected void onFirstUserVisible() {
        onRefresh();
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onMyRefresh() {
        onRefresh();
    }

    @Override
    public void onMyGetBootom() {
        // Without this check the bottom would keep asking past the last page.
        if (isHashMore) {
            // Example: after two pages of ten it sends the twentieth post's fileID and 20; the
            // empty aid means no live comes back, so the header keeps its event.
            detailLivingPresenterIml.getLivingDataIml(seeLiving.linkID, posts.get(posts.size() - 1).fileID, posts.size(), "");
        }
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    public void getLivingData(LivingResponse livingResponse) {
        // A reply without a list counts as a failure; on a first page the header is told the live
        // could not be loaded.
        if (livingResponse == null || livingResponse.list == null) {
            showError(null);
            return;
        }
        // Clearing when the reply lands, not in onRefresh, keeps the old posts on screen during a
        // reload.
        if (isFirstPage) {
            posts.clear();
            isFirstPage = false;
        }
        posts.addAll(livingResponse.list);
        isHashMore = livingResponse.hasMore;
        addFootViewForListView(isHashMore);
        // Each reply with a live re-posts the sticky event, and EventBus keeps only the newest
        // sticky event of a type, so the header sees the latest state.
        if (livingResponse.main != null) {
            living = livingResponse.main;
            LivingResponseEvent event = new LivingResponseEvent();
            event.publish = living.publish;
            event.liveStream = living.liveStream;
            event.headerImgUrl = living.picImage;
            // The description goes in liveTitle, not the live's title.
            event.liveTitle = living.content;
            event.articleInfo = living;
            EventBus.getDefault().postSticky(event);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // A reply can land after the views were unbound in onDestroyView.
        if (lvLivingList == null) {
            return;
        }
        lvLivingList.onRefreshComplete();
        adapter.notifyDataSetChanged();
        tvNoData.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A first page that failed leaves the screen without its live: the header shows the error.
     */
    @Override
    public void showError(String msg) {
        // First-page failures reach the header even without a view; later pages toast only while
        // the list still exists.
        if (isFirstPage) {
            LivingResponseEvent event = new LivingResponseEvent();
            event.flag = -1;
            EventBus.getDefault().postSticky(event);
        } else if (lvLivingList != null) {
            ToastUtils.showShort(mContext, getString(R.string.base_check_net_error));
        }
    }

    @Override
    public void showException(String msg) {
        showError(msg);
    }

    @Override
    public void showNetError() {
        showError(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        detailLivingPresenterIml.detachView();
    }

    private class PostAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return posts.size();
        }

        @Override
        public Object getItem(int position) {
            return posts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Every field is set on each call, so a recycled row never keeps an earlier post's
                // text.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.living_list_item, parent, false);
            }
            LivingResponse.ListEntity post = posts.get(position);
            ((TextView) convertView.findViewById(R.id.tv_living_user)).setText(post.user);
            ((TextView) convertView.findViewById(R.id.tv_living_time)).setText(post.publishtime);
            ((TextView) convertView.findViewById(R.id.tv_living_content)).setText(post.content);
            return convertView;
        }
    }
}
