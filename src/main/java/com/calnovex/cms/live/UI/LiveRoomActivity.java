/*
 * Builds the room's three tab pages and drives them through one LivePresent. initData asks for the
 * topic and for page 0 of both lists. After that, each list's pull asks for page 0 again, and its
 * end-of-list scroll asks for the page after the last one kept. Every answer comes back on another
 * thread, so each callback that touches views or fields posts its work with runOnUiThread.
 * postsPage and commentsPage hold the last page shown for each list: a refresh resets them and
 * only a non-empty further page raises them. The click and sheet handlers read livePresent only
 * when invoked.
 */
package com.calnovex.cms.live.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.comment.ui.MyBottomSheetDialog;
import com.calnovex.cms.live.adapter.ChatRoomRecyclerAdapter;
import com.calnovex.cms.live.adapter.LiveRoomRecyclerAdapter;
import com.calnovex.cms.live.bean.ChatRoomMessagebean;
import com.calnovex.cms.live.bean.ClickCountBean;
import com.calnovex.cms.live.bean.ClickZanReturnBean;
import com.calnovex.cms.live.bean.CommentBean;
import com.calnovex.cms.live.bean.LiveRoomMessageBean;
import com.calnovex.cms.live.bean.LiveTopicBean;
import com.calnovex.cms.live.present.LivePresent;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.ToastUtils;
import com.zycx.jcrb.android.R;

/**
 * A live topic's room (extra "liveID"), opened from the live column: its title, and tabs of its
 * hosts' posts (newest first), its comments and its summary; the posts and comments refresh when
 * pulled and load their next page at their end. Members write comments (after logging in), like
 * the topic and share it. Its LivePresent hands its load listener the topic (LiveTopicBean) and the
 * share's answer (text), on OkHttp threads, as the other listeners their results.
 */
public class LiveRoomActivity extends BaseActivity implements LivePresent.LoadListener<Object>, LivePresent.LiveContentListListener,
        LivePresent.GetCommentListListener, LivePresent.CommentRuturnListener, LivePresent.ClickZanReturnListener {

    /**
     * The topic id from the extras; every request, comment, like and share link is keyed by it.
     */
    private int liveID;
    /**
     * Null until loadData gets the topic; share does nothing until then.
     */
    private LiveTopicBean topic;
    private LivePresent livePresent;
    private LiveSummaryFragment summaryFragment;
    private LiveRoomRecyclerAdapter postsAdapter;
    private ChatRoomRecyclerAdapter commentsAdapter;
    private SwipeRefreshLayout postsRefresh;
    private SwipeRefreshLayout commentsRefresh;
    /**
     * Tab pages in the order the tabs are added (posts, comments, summary), so a tab's position
     * indexes its page.
     */
    private View[] pages;
    /**
     * Last page of posts shown; the end of the list asks for the one after it, e.g. after page 0
     * it asks for page 1.
     */
    private int postsPage;
    private int commentsPage;
    private MyBottomSheetDialog.Builder commentSheet;

    @Override
    protected void getBundleExtras(Bundle extras) {
        liveID = extras.getInt("liveID");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_live_room;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void initView() {
        postsAdapter = new LiveRoomRecyclerAdapter(R.layout.item_live_room);
        commentsAdapter = new ChatRoomRecyclerAdapter(R.layout.item_chat_room);
        // Pulling reloads page 0; reaching the end asks for the page after postsPage, which is
        // kept only if that page has items.
        postsRefresh = setList(R.id.srl_live_posts, R.id.rv_live_posts, postsAdapter, () -> loadPosts(0), () -> loadPosts(postsPage + 1));
        commentsRefresh = setList(R.id.srl_live_comments, R.id.rv_live_comments, commentsAdapter, () -> loadComments(0), () -> loadComments(commentsPage + 1));
        summaryFragment = LiveSummaryFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_live_summary, summaryFragment).commit();
        // Must match the order of the tab texts below; the summary page is the fragment's
        // container, not the fragment's own view.
        pages = new View[]{postsRefresh, commentsRefresh, findViewById(R.id.fl_live_summary)};
        TabLayout tabs = findViewById(R.id.tab_live_room);
        for (int tab : new int[]{R.string.special_living, R.string.live_tab_comment, R.string.live_tab_summary}) {
            tabs.addTab(tabs.newTab().setText(tab));
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows only the page at the selected tab's position and hides the others with
                // GONE, so they take no space.
                for (int i = 0; i < pages.length; i++) {
                    pages[i].setVisibility(i == tab.getPosition() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Sending posts the room id, the member's nickname and the text; the answer arrives at
        // changeComment or postCommmentFail.
        commentSheet = new MyBottomSheetDialog.Builder(this, content -> livePresent.postLiveCommentData(
                new CommentBean(liveID, getAccountInfo().getNickName(), content), this)).setHint(getString(R.string.speak_more));
        findViewById(R.id.btn_live_comment).setOnClickListener(v -> {
            // Commenting needs a logged-in member; otherwise the login screen opens and the sheet
            // stays closed.
            if (readApp.isLogins) {
                commentSheet.show();
            } else {
                ToastUtils.showShort(mContext, getString(R.string.please_login));
                startActivity(new Intent(mContext, NewLoginActivity.class));
            }
        });
        // The answer's count becomes the button's text in clickZanSuccess.
        findViewById(R.id.btn_live_zan).setOnClickListener(v -> livePresent.takeParkInOrClickZan(new ClickCountBean(liveID, 2, 2), this));
        findViewById(R.id.btn_live_share).setOnClickListener(v -> share());
    }

    /** A list that refreshes when pulled and asks for more when scrolled to its end. */
    private SwipeRefreshLayout setList(int refreshId, int listId, RecyclerView.Adapter<?> adapter, Runnable refresh, Runnable more) {
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on downward scrolls once the list cannot scroll further down; an upward
                // scroll at the end asks for nothing.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    more.run();
                }
            }
        });
        SwipeRefreshLayout refreshLayout = findViewById(refreshId);
        // Adapts the Runnable to the refresh listener's single method.
        refreshLayout.setOnRefreshListener(refresh::run);
        return refreshLayout;
    }

    @Override
    protected void initData() {
        livePresent = new LivePresent(this);
        livePresent.getLiveTopic(liveID);
        loadPosts(0);
        loadComments(0);
    }

    private void loadPosts(int pageNumber) {
        livePresent.getLiveContentList(liveID, pageNumber, false, this);
    }

    private void loadComments(int pageNumber) {
        livePresent.getLiveCommentList(liveID, pageNumber, this);
    }

    /** The share sheet with the topic's title, summary and web page, then the share counted. */
    private void share() {
        // Until the topic has arrived there is no title or summary to share, so the tap is
        // ignored.
        if (topic == null) {
            return;
        }
        // The shared link is the app's web address plus live.html with the room id, e.g. id 12
        // gives webUrl + "live.html?id=12".
        String url = ReaderApplication.getInstace().webUrl + "live.html?id=" + liveID;
        ShareAndBusnessUtils.getInstance(this).showShare(topic.getTitle(), topic.getSummary(), "", null, url, null);
        // The share is counted as soon as the sheet is shown, not when the member completes it.
        livePresent.postShareEvent(getString(R.string.post_sid), "" + liveID, 2, 3);
    }

    /** The topic (getLiveTopic), or the share's answer (postShareEvent), which only goes to the log. */
    @Override
    public void loadData(Object data) {
        // Both getLiveTopic and postShareEvent answer here; anything but a topic is taken as the
        // share's answer and only logged, without going to the UI thread.
        if (!(data instanceof LiveTopicBean)) {
            Loger.i(TAG_LOG, "share: " + data);
            return;
        }
        // The topic is set on the UI thread, so share, which also runs there, sees either null or
        // the whole topic.
        runOnUiThread(() -> {
            topic = (LiveTopicBean) data;
            setTitle(topic.getTitle());
            summaryFragment.setContent(topic.getTitle(), topic.getSummary());
        });
    }

    @Override
    public void loadMore(Object data) {
    }

    @Override
    public void loadError(String errorText) {
        runOnUiThread(() -> {
            // The error does not say which request failed, so both pull spinners stop.
            postsRefresh.setRefreshing(false);
            commentsRefresh.setRefreshing(false);
            ToastUtils.showShort(mContext, getString(R.string.network_error));
        });
    }

    @Override
    public void refreshContentList(LiveRoomMessageBean liveRoomMessageBean) {
        runOnUiThread(() -> {
            postsRefresh.setRefreshing(false);
            // A fresh page 0 replaces the list, so further loading starts again from page 1.
            postsPage = 0;
            postsAdapter.setNewData(liveRoomMessageBean.getList());
        });
    }

    @Override
    public void loadMoreContentList(LiveRoomMessageBean liveRoomMessageBean) {
        runOnUiThread(() -> {
            // An empty page leaves postsPage as it is, so the next scroll to the end asks for the
            // same page again.
            if (!liveRoomMessageBean.getList().isEmpty()) {
                postsPage++;
                postsAdapter.addData(liveRoomMessageBean.getList());
            }
        });
    }

    @Override
    public void refreshCommentList(ChatRoomMessagebean chatRoomMessagebean) {
        runOnUiThread(() -> {
            commentsRefresh.setRefreshing(false);
            // Same as for posts: the counter restarts with the new first page.
            commentsPage = 0;
            commentsAdapter.setNewData(chatRoomMessagebean.getList());
        });
    }

    @Override
    public void loadMoreCommentList(ChatRoomMessagebean chatRoomMessagebean) {
        runOnUiThread(() -> {
            // An empty page leaves commentsPage unchanged, so the same page is asked for next
            // time.
            if (!chatRoomMessagebean.getList().isEmpty()) {
                commentsPage++;
                commentsAdapter.addData(chatRoomMessagebean.getList());
            }
        });
    }

    /** The comment went through: it shows at once (noAudit 1, the comments reload), or after review. */
    @Override
    public void changeComment(CommentBean commentBean, int noAudit) {
        runOnUiThread(() -> {
            ToastUtils.showShort(mContext, getString(noAudit == 1 ? R.string.comment_success : R.string.comment_success_audit));
            // The sheet closes only here; on failure it stays open with its text.
            commentSheet.dismiss();
            if (noAudit == 1) {
                // Reloading page 0 also resets commentsPage through refreshCommentList, so the new
                // comment appears.
                loadComments(0);
            }
        });
    }

    @Override
    public void postCommmentFail(String text) {
        // The failure's text is shown as the presenter gives it.
        runOnUiThread(() -> ToastUtils.showShort(mContext, text));
    }

    @Override
    public void clickZanSuccess(ClickZanReturnBean bean) {
        // The like count is formatted into the detail_prise text.
        runOnUiThread(() -> ((Button) findViewById(R.id.btn_live_zan)).setText(getString(R.string.detail_prise, bean.getCount())));
    }

    @Override
    public void clickZanFail(String errorText) {
        runOnUiThread(() -> ToastUtils.showShort(mContext, errorText));
    }
}
