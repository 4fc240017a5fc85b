/*
 * Shows one subscription column: a header with read, subscriber and article counts, a paged news
 * list, and a subscribe button. The button's label is kept in the cache under
 * "PER_EPAPER_SELECTOR" plus the title. initView and initData rely on getBundleExtras having
 * filled title and columnID. initView wires the views and starts the counts request; initData
 * fetches the column name and the first page of 20. Presenters call back into loadCommentData and
 * loadRedCommentData, while refresh and load-more reload or append pages. Tapping the button flips
 * the cached label and calls the server; on destroy the cached state is sent again and a refresh
 * event is posted.
 */
package com.calnovex.cms.subscription.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.shuiyunbao.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.NewsListBaseActivity;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.subscription.bean.RedColumnsNumberBean;
import com.calnovex.cms.subscription.bean.SubmitColumnsBean;
import com.calnovex.cms.subscription.model.CallBackListener;
import com.calnovex.cms.subscription.model.SubmitColunmsService;
import com.calnovex.cms.subscription.presenter.AllColumnsPresenterlml;
import com.calnovex.cms.subscription.presenter.RedColumnsNumberPresenterlml;
import com.calnovex.cms.subscription.presenter.SubmitColumnsPresenterlml;
import com.calnovex.cms.subscription.view.AllColumnsDateView;
import com.calnovex.cms.subscription.view.RedColumnsDateView;
import com.calnovex.cms.subscription.view.SubmitColumnsView;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceTextView;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for the list, counts and submit presenters and as the list's refresh and
 * load-more handler, so all of their callbacks arrive in this class.
 */
public class AllColumnDetailsListActivity extends NewsListBaseActivity implements SubmitColumnsView, RedColumnsDateView, AllColumnsDateView, NewsListBaseActivity.ListViewOperationInterface, View.OnClickListener {

    /**
     * Column title from the intent. It forms part of the cache key for the subscribe label and is
     * compared with login events, so two columns with the same title share one label.
     */
    private String title;
    private String description;
    private String titleIcon;
    /**
     * From the comefrom_servicefragment extra; initView uses it to choose between the compact
     * toolbar and the large top header.
     */
    private boolean isFromService;
    /**
     * Set from getAccountInfo in initView and replaced by a sticky login event; subscribing and
     * the send on destroy both need it non-null.
     */
    private Account account;

    @Bind(com.zycx.jcrb.android.R.id.listView_all_column_details_fragment)
    ListViewOfNews listView_all_column_details_fragment;
    /**
     * All items loaded so far across pages. Its last entry's fileID is the cursor for the next
     * page, and a refresh clears it.
     */
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();

    private NewsAdapter newsAdapterSpecialOneColumn;
    /**
     * Set when the last page returned 20 or more items; load-more only requests another page while
     * this is true.
     */
    private boolean hasMorePages = false;
    private boolean isPullLoad = false;
    /** True from a list request until its answer or a failure. */
    private boolean isLoadingList = false;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    private View viewHeader;
    private HashMap<String, Object> map = new HashMap<>();
    private ArrayList<HashMap<String, String>> dataListsTemp = new ArrayList<>();

    private AllColumnsPresenterlml allColumnsPresenterlml;
    private RedColumnsNumberPresenterlml redColumnsNumberPresenterlml;
    /**
     * Page counter sent with each list request: 0 for the first page, raised by each load-more and
     * reset by a refresh.
     */
    private int number = 0;
    private int submit = 0;

    private boolean flagColumn = false;
    private String columnID;

    private SubmitColumnsPresenterlml submitColunmsPresenterlml;

    /**
     * Latest subscribe label. It is re-read from the cache before each decision, because the tap
     * handler, the login event and the flag all write the cache.
     */
    private String selectorSubmitColunms;

    @Bind(com.zycx.jcrb.android.R.id.img_bg_allColumn)
    ImageView img_bg_allColumn;
    @Bind(com.zycx.jcrb.android.R.id.relative_bg_all_column)
    View topView;
    @Bind(com.zycx.jcrb.android.R.id.toorbar)
    View toolbar;
    /**
     * Header count views, found in viewHeader rather than the activity layout, and filled by
     * loadRedCommentData.
     */
    private TextView red_number_item_header;
    private TextView subscribe_number_item_header;
    private TextView detail_number_item_header;
    private String bigImgUrl;

    @Bind(com.zycx.jcrb.android.R.id.title_name_all_column_subscribe)
    TextView title_name_all_column_subscribe;
    @Bind(com.zycx.jcrb.android.R.id.title_name_small_all_column_subscribe)
    TextView title_name_small_all_column_subscribe;
    @Bind(com.zycx.jcrb.android.R.id.title_icon_all_column_subscribe)
    ImageView title_icon_all_column_subscribe;

    private RelativeLayout title_bar_progress_view;
    private TypefaceTextViewInCircle subscribeColumns;
    /**
     * Intent extra; the value "1" forces the subscribed label in initView.
     */
    String flag;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The window setup runs before the superclass sets the layout.
        initWindows();
        if (title != null && title.contains("法律")) {
        }

        super.setContentView(layoutResID);
    }

    private void initWindows() {
        // setStatusBarColor needs API 21, so older versions keep the default window. The
        // translucent flags must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added for the
        // color to show. The layout flags let content extend under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(com.zycx.jcrb.android.R.color.theme_color));
        }
    }

    @Override
    protected void initView() {

        // Screens opened from the service fragment show the compact toolbar; all others show the
        // large image header instead.
        if(isFromService) {
            topView.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
        }else {
            topView.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }
        toolbar.findViewById(R.id.img_left_navagation_back).setOnClickListener(v -> finish());
        // Registers this activity as the list's refresh and load-more handler.
        setListView(listView_all_column_details_fragment, this);
        account = getAccountInfo();
        // Restores this column's label from the cache; the value is null when no label has been
        // stored for this title.
        selectorSubmitColunms = mCache.getAsString("PER_EPAPER_SELECTOR" + title);
        viewHeader = getLayoutInflater().inflate(com.zycx.jcrb.android.R.layout.item_header_all_subscribe_column, null);
        red_number_item_header = (TextView) viewHeader.findViewById(com.zycx.jcrb.android.R.id.read_number_item_header);
        subscribe_number_item_header = (TextView) viewHeader.findViewById(com.zycx.jcrb.android.R.id.subscribe_number_item_header);
        detail_number_item_header = (TextView) viewHeader.findViewById(com.zycx.jcrb.android.R.id.detail_number_item_header);
        // The counts header becomes the list's first row, above the news items.
        listView_all_column_details_fragment.addHeaderView(viewHeader);

        overridePendingTransition(com.zycx.jcrb.android.R.anim.slide_right_in,0);

        // Results arrive in loadRedCommentData, which fills the three header views.
        loadRedColumnNumber(columnID);

        TypefaceTextView title_view_title = (TypefaceTextView) findViewById(com.zycx.jcrb.android.R.id.title_view_title);
        title_bar_progress_view = (RelativeLayout) findViewById(com.zycx.jcrb.android.R.id.title_bar_progress_view);

        subscribeColumns = (TypefaceTextViewInCircle) findViewById(com.zycx.jcrb.android.R.id.subscribe_text);

        // Titles containing 法律 ("law") get a fixed background image and a fixed title icon. A
        // non-empty remote titleIcon replaces that icon once it loads, and the icon is also used
        // as the placeholder.
        if(title != null && title.contains("法律")) {
            img_bg_allColumn.setImageResource(com.zycx.jcrb.android.R.drawable.icon_content_we_media);
        }

        if(title != null && title.contains("法律")) {
            title_icon_all_column_subscribe.setImageResource(com.zycx.jcrb.android.R.drawable.icon_title_we_media);
            if (titleIcon != null && !TextUtils.equals("", titleIcon)){
                Glide.with(mContext).load(titleIcon).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(com.zycx.jcrb.android.R.drawable.icon_title_we_media).into(title_icon_all_column_subscribe);
            }
        }else {

            // For other titles only a remote icon is loaded; without one, the ImageView keeps
            // whatever the layout gives it.
            if (titleIcon != null && !TextUtils.equals("", titleIcon)) {
                Glide.with(mContext).load(titleIcon).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(title_icon_all_column_subscribe);
            }
        }

        // With a title, the plain title view is hidden in favour of the progress title bar and the
        // subscribe button. The button shows the cached label, or 订阅 ("subscribe") when none is
        // stored.
        if (title != null && !TextUtils.equals("", title)) {

            title_view_title.setVisibility(View.INVISIBLE);
            title_bar_progress_view.setVisibility(View.VISIBLE);

            subscribeColumns.setVisibility(View.VISIBLE);

            Log.d("AllCoumnDetails","" + selectorSubmitColunms);
            if (selectorSubmitColunms != null && !TextUtils.equals("", selectorSubmitColunms)) {
                subscribeColumns.setText(selectorSubmitColunms);
            } else {
                subscribeColumns.setText("订阅");
            }
            subscribeColumns.setOnClickListener(this);
            title_name_all_column_subscribe.setText(title);
            title_name_small_all_column_subscribe.setText(description);
        } else {
            // Without a title, both header lines show the same fixed text, and the subscribe
            // button keeps its layout visibility with no click listener.
            title_name_all_column_subscribe.setText("阅订栏目");
            title_name_small_all_column_subscribe.setText("阅订栏目");
        }


        // flag "1" (opened from the member's subscribed columns) sets the "已订阅" label and its
        // cache, so the next tap cancels.
        if (flag!=null && "1".equals(flag)){
            subscribeColumns.setText("已订阅");
            mCache.put("PER_EPAPER_SELECTOR" + title, "已订阅");
        }
        // After the label is set up: a sticky event is delivered during register and sets it.
        EventBus.getDefault().register(this);

        FrameLayout title_btn_back = (FrameLayout) findViewById(com.zycx.jcrb.android.R.id.title_btn_back);
        ImageView imageLeftBack = (ImageView) findViewById(com.zycx.jcrb.android.R.id.image_left_back);
        imageLeftBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(com.zycx.jcrb.android.R.drawable.ic_title_return),
                ColorStateList.valueOf(getResources().getColor(com.zycx.jcrb.android.R.color.toolbar_icon_bg))));
        title_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The exit animation is set before finish so that the slide-out plays.
                AllColumnDetailsListActivity.this.overridePendingTransition(0,com.zycx.jcrb.android.R.anim.slide_right_out);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The column name is fetched separately and replaces the title text when it arrives. The
        // list starts at cursor "0", page 0, with 20 items.
        getColumTitle(getResources().getString(com.zycx.jcrb.android.R.string.post_sid), columnID);

        // The adapter starts on dataListsTemp, which is not filled here; loadCommentData hands it
        // dataLists once items arrive.
        newsAdapterSpecialOneColumn = new NewsAdapter(this, dataListsTemp, 0,title);
        listView_all_column_details_fragment.setAdapter(newsAdapterSpecialOneColumn);
        loadListColumn(columnID, "0", 20, 0);
    }

    /**
     * Runs the request on OkHttp's background thread. On success it reads column.columnName from
     * the JSON and sets tv_title on the main thread. A failure or malformed JSON leaves the title
     * unchanged.
     */
    private void getColumTitle(String sid, String cid) {
        String url = "http://api.news.example/api/getColumns?sid="+sid+"&cid="+cid;
        Log.e("123","getColummTitle=====url======"+url);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null){
                    onFailure(call, new IOException("加载失败"));
                }else {
                    // string() consumes the whole body, so it can be read only once.
                    final String json = response.body().string();
                    Log.e("123","getColummTitle==请求到的数据========"+json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject column = jsonObject.getJSONObject("column");
                        final String columnName = column.getString("columnName");
                        // Views may only be changed on the main thread, so the update is posted
                        // there.
                        runOnUiThread(()->{
                            tv_title.setText(columnName);
                            Log.e("123","---------"+tv_title.getText());
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * Each call builds a new presenter from string forms of the arguments and replaces the one in
     * the field, which is the one onDestroy detaches. isLoadingList stays true until
     * loadCommentData or showError runs.
     */
    private void loadListColumn(String cid, String lastFileID, int count, int number) {
        isLoadingList = true;
        allColumnsPresenterlml = new AllColumnsPresenterlml(cid, lastFileID + "", count + "", number + "", this);
        allColumnsPresenterlml.start();
    }

    /**
     * The presenter is created once with the first cid; later calls restart it.
     */
    private void loadRedColumnNumber(String cid) {
        if (redColumnsNumberPresenterlml == null) {
            redColumnsNumberPresenterlml = new RedColumnsNumberPresenterlml(cid, this);
        }
        redColumnsNumberPresenterlml.start();

    }

    /**
     * The presenter is created on first use with that call's arguments; later calls just restart
     * it.
     */
    public void loadSubmitColunmsDate(String cid, String uid, String cancel) {
        if (submitColunmsPresenterlml == null) {
            submitColunmsPresenterlml = new SubmitColumnsPresenterlml(cid, uid, cancel, this);
        }
        submitColunmsPresenterlml.start();
    }

    /**
     * Toggles this column's subscription from the cached label. 已订阅 ("subscribed") switches to 订阅
     * and sends a cancel; 订阅 or no label switches to 已订阅 and sends a subscribe. The label and
     * cache change before the server answers. Without an account it asks the user to log in
     * instead.
     */
    private void SubscribeColumnSelector() {
        SubmitColunmsService service = SubmitColunmsService.getInstance();
        selectorSubmitColunms = mCache.getAsString("PER_EPAPER_SELECTOR" + title);
        if (account != null) {
            // A label other than these two values leaves everything unchanged.
            if (selectorSubmitColunms != null && !TextUtils.equals("", selectorSubmitColunms)) {
                if (TextUtils.equals("已订阅", selectorSubmitColunms)) {
                    mCache.put("PER_EPAPER_SELECTOR" + title, "订阅");
                    subscribeColumns.setText("订阅");
                    ToastUtils.showLong(this,"取消订阅");
                    // The uid is sent as a decimal string. The third argument "cancel", as opposed
                    // to an empty string, is all that separates an unsubscribe from a subscribe.
                    service.updataPrise(columnID, account.getUid() + "", "cancel", new CallBackListener<Object>() {
                        @Override
                        public void onStart(Object object) {

                        }

                        @Override
                        public void onSuccess(Object object) {
                            Log.i("取消订阅成功submit", object.toString());
                        }

                        @Override
                        public void onFail(Object object) {
                            Log.i("取消订阅失败", object.toString());
                        }
                    });


                } else if (TextUtils.equals("订阅", selectorSubmitColunms)) {
                    mCache.put("PER_EPAPER_SELECTOR" + title, "已订阅");
                    subscribeColumns.setText("已订阅");
                    service.updataPrise(columnID, account.getUid() + "", "", new CallBackListener<Object>() {
                        @Override
                        public void onStart(Object object) {

                        }

                        @Override
                        public void onSuccess(Object object) {
                            Log.i("订阅成功submit", object.toString());
                            ToastUtils.showLong(AllColumnDetailsListActivity.this,"订阅成功");

                        }

                        @Override
                        public void onFail(Object object) {
                            Log.i("订阅失败", object.toString());
                            ToastUtils.showLong(AllColumnDetailsListActivity.this,"订阅失败");
                        }
                    });

                }
            } else {
                mCache.put("PER_EPAPER_SELECTOR" + title, "已订阅");
                subscribeColumns.setText("已订阅");

                service.updataPrise(columnID, account.getUid() + "", "", new CallBackListener<Object>() {



                    @Override
                    public void onStart(Object object) {

                    }

                    @Override
                    public void onSuccess(Object object) {
                        Log.i("订阅成功submit", object.toString());
                        ToastUtils.showLong(AllColumnDetailsListActivity.this,"订阅成功");


                    }

                    @Override
                    public void onFail(Object object) {
                        Log.i("订阅失败", object.toString());
                        ToastUtils.showLong(AllColumnDetailsListActivity.this,"订阅失败");
                    }
                });

            }

        } else {
            ToastUtils.showLong(ReaderApplication.getInstace(), "请登录账户才能订阅!");

            // The label is left untouched here; the login result comes back through
            // RefereshColumnAll.
            NewLogin();
        }
    }

    /**
     * Sticky, so on register this receives the last RefereshColumns event, even one posted before
     * the activity existed. This is how a login started from NewLogin hands back the account. The
     * label and its cache are only set when the event names this same title; leaving the screen
     * then sends the subscription.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RefereshColumnAll(MessageEvent.RefereshColumns event) {
        // Events without a redirect flag or an account are ignored. The account is adopted even
        // when the title does not match.
        if (event.isRedirect && event.account != null) {

            account = event.account;
            if(TextUtils.equals(title, event.ColumnsName)) {
                subscribeColumns.setText("已订阅");
                mCache.put("PER_EPAPER_SELECTOR" + title, "已订阅");
            }
        }

    }

    /**
     * The extras carry this column's title and ID; RefereshColumnAll later matches the title
     * against the event's ColumnsName.
     */
    private void NewLogin() {
        Intent intent = new Intent();
        intent.putExtra("NewsLoginSubscribe", title);
        intent.putExtra("NewsLoginSubscribeColumnID", columnID);
        intent.setClass(mContext, NewLoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shown again on a start while the list's load still runs. Only loadCommentData hides it,
        // and only when the load was not pull-driven.
        if (isLoadingList) contentInitProgressbar.setVisibility(View.VISIBLE);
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
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.all_column_details_activity;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

        // Values are read from getIntent() rather than from the extras argument. Absent extras
        // give null strings, and isFromService defaults to false.
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("description");
        titleIcon = getIntent().getStringExtra("titleIcon");
        columnID = getIntent().getStringExtra("SubscribeColumnID");
        bigImgUrl = getIntent().getStringExtra("bigImgUrl");
        flag = getIntent().getStringExtra("flag");
        isFromService = getIntent().getBooleanExtra("comefrom_servicefragment",false);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    public void onMyRefresh() {
        // isPullLoad marks a pull-driven load, so the full-screen progress bar stays hidden. onStop
        // resets it.
        isPullLoad = true;
        // An offline refresh only stops the spinner; the list and the page counter stay as they
        // were.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            // Resetting the counter and clearing the list makes loadCommentData's addAll start a
            // fresh list.
            number = 0;
            dataLists.clear();
            loadListColumn(columnID, "0", 20, number);
        } else {
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            listView_all_column_details_fragment.onRefreshComplete();
        }
    }

    /**
     * Next page: the cursor is the "fileID" of the last loaded item, and number counts pages. For
     * example, after a first page of 20, number becomes 1 and the cursor is dataLists.get(19)'s
     * fileID. A refresh that empties dataLists before the delayed request drops that request.
     */
    @Override
    public void onMyGetBootom() {
        isPullLoad = true;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // Without more pages the spinner stops and no request is sent.
            if (hasMorePages) {
                // The request is posted 500 ms later, so the cursor is read only when the delay
                // ends.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // A refresh in the meantime emptied the list and asks for its first page.
                        if (dataLists.isEmpty()) return;
                        number++;
                        loadListColumn(columnID, dataLists.get(dataLists.size() - 1).get("fileID"), 20, number);
                    }
                }, 500);
            } else {
                listView_all_column_details_fragment.onRefreshComplete();
            }
        } else {
            // Offline, load-more shows a toast and the footer in its false state.
            ToastUtils.showShort(mContext, getResources().getString(com.zycx.jcrb.android.R.string.network_error));
            addFootViewForListView(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the subscribe button is registered with this listener.
        switch (v.getId()) {
            case com.zycx.jcrb.android.R.id.subscribe_text:
                SubscribeColumnSelector();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Order: the cached label is sent to the server, a refresh event is posted, and then the
        // event subscription and the presenter views are released.
        super.onDestroy();
        flagColumn = false;
        DetachSocktNetWork();
        UpdateSubscribeColumns();
        EventBus.getDefault().unregister(this);
        if (allColumnsPresenterlml != null) {
            allColumnsPresenterlml.detachView();
        }
        if (redColumnsNumberPresenterlml != null) {
            redColumnsNumberPresenterlml.detachView();
        }

        if (submitColunmsPresenterlml != null) {
            submitColunmsPresenterlml.detachView();
        }
    }

    private void UpdateSubscribeColumns() {
        // A plain post, so only subscribers registered at this moment receive it.
        EventBus.getDefault().post(new MessageEvent.refreshColumnsMessageEvent("UpdateColumnsRefresh"));
    }

    // Sends the cached subscription state of this column to the server.
    private void DetachSocktNetWork() {
        selectorSubmitColunms = mCache.getAsString("PER_EPAPER_SELECTOR" + title);
        // Needs an account with a uid above 0, a non-empty label and a non-empty column ID. 订阅
        // sends "cancel" and 已订阅 sends an empty argument, the same as the tap handler. Only the
        // label current at destroy time is sent, so several taps lead to one final request.
        if (account != null && account.getUid() > 0 && selectorSubmitColunms != null && !TextUtils.equals("", selectorSubmitColunms)) {

            if (TextUtils.equals("订阅", selectorSubmitColunms)) {
                if (columnID != null && !TextUtils.equals("", columnID)&&account.getUid() > 0) {
                    loadSubmitColunmsDate(columnID, account.getUid() + "", "cancel");
                }
            } else if (TextUtils.equals("已订阅", selectorSubmitColunms)) {
                if (columnID != null && !TextUtils.equals("", columnID)&&account.getUid() > 0) {
                    loadSubmitColunmsDate(columnID, account.getUid() + "", "");
                }
            }

        }
    }

    @Override
    public void showLoading() {
        // The full-screen bar is shown only for loads that are not pull-driven.
        if (!isPullLoad) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // Ends the loading phase so that a later onStart does not show the bar again. The bar's
        // visibility and the list's refresh state are left as they are.
        isLoadingList = false;
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {


    }

    @Override
    protected void onStop() {
        super.onStop();
        // A pull load still running when the screen stops is from then on treated as non-pull:
        // onStart shows the bar and loadCommentData hides it.
        isPullLoad = false;
    }

    @Override
    public void loadCommentData(SubmitColumnsBean submitAnswer) {

    }

    @Override
    public void loadCommentData(ArrayList<HashMap<String, String>> submitArticles) {
        listView_all_column_details_fragment.onRefreshComplete();
        isLoadingList = false;
        if (!isPullLoad) {
            contentInitProgressbar.setVisibility(View.GONE);
        }

        if (submitArticles != null && submitArticles.size() > 0) {
            // A null or empty page adds nothing, but it still ends the loading and sets
            // hasMorePages to false.
            dataLists.addAll(submitArticles);
        }
        if (submitArticles != null && submitArticles.size() >= 20) {
            hasMorePages = true;
        } else {
            hasMorePages = false;
        }

        if (dataLists != null && dataLists.size() > 0) {
            newsAdapterSpecialOneColumn.setNewsDataList(dataLists);
            newsAdapterSpecialOneColumn.notifyDataSetChanged();
        } else {
            addFootViewForListView(false);
        }

    }

    @Override
    public void loadRedCommentData(RedColumnsNumberBean columnNumbers) {
        if (columnNumbers != null) {
            if (columnNumbers.getColumn().getReadCount() > -1) {
                if (columnNumbers.getColumn().getReadCount() >= 10000) {
                    try {
                        // This local number hides the page-counter field, so paging is not
                        // affected.
                        int number = columnNumbers.getColumn().getReadCount() / 10000;
                        red_number_item_header.setText(number + "万+");
                    } catch (Exception e) {

                    }
                } else {
                    red_number_item_header.setText(columnNumbers.getColumn().getReadCount() + "");

                }
            }
            // The same rule applies to the subscriber count.
            if (columnNumbers.getColumn().getSubcribeCount() > -1) {

                if (columnNumbers.getColumn().getSubcribeCount() >= 10000) {
                    try {
                        int number = columnNumbers.getColumn().getSubcribeCount() / 10000;
                        subscribe_number_item_header.setText(number + "万+");
                    } catch (Exception e) {

                    }
                } else {
                    subscribe_number_item_header.setText(columnNumbers.getColumn().getSubcribeCount() + "");

                }
            }
            // The same rule applies to the article count.
            if (columnNumbers.getColumn().getArticleCount() > -1) {
                if (columnNumbers.getColumn().getArticleCount() >= 10000) {
                    try {
                        int number = columnNumbers.getColumn().getArticleCount() / 10000;
                        detail_number_item_header.setText(number + "万+");
                    } catch (Exception e) {

                    }
                } else {
                    detail_number_item_header.setText(columnNumbers.getColumn().getArticleCount() + "");

                }
            }

        }
    }
}
