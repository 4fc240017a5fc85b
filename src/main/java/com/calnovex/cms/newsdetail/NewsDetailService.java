/*
 * Shows one news article in a WebView and handles its praise, favourite, comment and share
 * actions. getBundleExtras reads the ids, then initView adds the WebView, sets the font zoom and
 * the favourite label, and initData fetches the article. Until that answer arrives, detail is null
 * and every button except the error layout does nothing. onResume fetches the comment count again.
 * Praise and favourite state is kept locally by the provider managers and reported to the server
 * as events, and the labels are redrawn from that local state.
 */
package com.calnovex.cms.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calnovex.cms.base.WebViewBaseActivity;
import com.calnovex.cms.comment.ui.CommentActivity;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.model.MemberCenterService;
import com.calnovex.cms.newsdetail.bean.ArticalStatCountBean;
import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;
import com.calnovex.cms.newsdetail.model.CollectProviderManager;
import com.calnovex.cms.newsdetail.model.DetailMessageEvent;
import com.calnovex.cms.newsdetail.model.PriseProviderManager;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.sharesdk.ShareInfoBean;
import com.calnovex.cms.sharesdk.UmengShareUtils;
import com.calnovex.cms.util.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.zycx.jcrb.android.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The article screens of the news lists.
 */
public class NewsDetailService {

    /**
     * An article (extras news_id, column_id, news_title): title, time, source and the body, at the
     * font size of the settings; its comment count; praise, favourite, share and the comments. A
     * tap on one of its pictures opens them in the gallery.
     */
    public static class NewsDetailActivity extends WebViewBaseActivity {

        /** The step, in percent of the body's text size, between the font sizes of the settings. */
        public static int fontSizeZoomRange = 10;
        /** The settings' font sizes (ACache "detailFontSize": 0 small to 3 largest), in steps. */
        private static final int[] FONT_SIZE_STEPS = {-2, 0, 2, 3};
        /**
         * Endpoint for the read, praise and favourite events, which are posted as form maps built
         * by getEventMap.
         */
        private static final String EVENT_URL = "http://api.news.example/api/event";

        @Bind(R.id.fl_news_detail_web)
        FrameLayout flNewsDetailWeb;
        @Bind(R.id.tv_news_detail_title)
        TextView tvNewsDetailTitle;
        @Bind(R.id.tv_news_detail_info)
        TextView tvNewsDetailInfo;
        @Bind(R.id.btn_detail_comment)
        Button btnDetailComment;
        @Bind(R.id.btn_detail_praise)
        Button btnDetailPraise;
        @Bind(R.id.btn_detail_collect)
        Button btnDetailCollect;
        @Bind(com.founder.shuiyunbao.R.id.avloadingprogressbar)
        AVLoadingIndicatorView contentInitProgressbar;
        @Bind(com.founder.shuiyunbao.R.id.layout_error)
        LinearLayout layoutError;

        /**
         * Article id from the extras; it keys the requests, the local praise and favourite
         * records, and the share link.
         */
        private int newsID;
        /**
         * Column id; it is sent with the article request only when positive.
         */
        private int columnID;
        private String newsTitle;
        /**
         * Passed on to the comments and to the gallery; it can be null if the extra is absent.
         */
        private String columnFullName;
        /**
         * The parsed article, null until a successful answer with a title arrives.
         */
        private NewsDetailResponse detail;

        /**
         * One handler for all five tappable views, which it tells apart by id.
         */
        @OnClick({R.id.btn_detail_comment, R.id.btn_detail_praise, R.id.btn_detail_collect, R.id.btn_detail_share,
                com.founder.shuiyunbao.R.id.layout_error})
        public void onClick(View view) {
            // A tap on the error layout retries the load. It matches no case in the switch below,
            // so nothing else runs for it.
            if (view.getId() == com.founder.shuiyunbao.R.id.layout_error) {
                initData();
            } else if (detail == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.btn_detail_comment:
                    // The comments open in view mode (isInput false), with sourceType 0 and the
                    // article's own type.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", false);
                    bundle.putInt("newsid", newsID);
                    bundle.putString("topic", detail.title);
                    bundle.putInt("sourceType", 0);
                    bundle.putInt("articleType", detail.articleType);
                    bundle.putString("columnFullName", columnFullName);
                    startActivity(new Intent(mContext, CommentActivity.class).putExtras(bundle));
                    break;
                case R.id.btn_detail_praise:
                    dealPrise();
                    break;
                case R.id.btn_detail_collect:
                    dealCollect();
                    break;
                case R.id.btn_detail_share:
                    ShareInfoBean shareInfo = new ShareInfoBean();
                    shareInfo.articleTitle = detail.title;
                    shareInfo.articleDesc = detail.articleAbstract;
                    shareInfo.imageUrl = detail.pic1;
                    // The shared link is the common header URL followed by the id; for example, id
                    // 125 is appended as "125".
                    shareInfo.url = HeaderUrlUtils.getInstance().getHeaderUrl() + newsID;
                    shareInfo.articleID = "" + newsID;
                    UmengShareUtils.getInstance().shareTo(this, shareInfo);
                    break;
            }
        }

        /**
         * Missing int extras read as 0, and missing strings as null.
         */
        @Override
        protected void getBundleExtras(Bundle extras) {
            newsID = extras.getInt("news_id");
            columnID = extras.getInt("column_id");
            newsTitle = extras.getString("news_title");
            columnFullName = extras.getString("columnFullName");
        }

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.news_detail_activity;
        }

        @Override
        protected boolean ActivityIsBackUp() {
            return true;
        }

        @Override
        protected String ActivityTitle() {
            return getString(R.string.news_detail_title);
        }

        @Override
        protected boolean isHideNavigation() {
            return false;
        }

        @Override
        public void leftMoveEvent() {
        }

        /**
         * A rightward swipe closes the screen; a leftward one does nothing.
         */
        @Override
        public void rightMoveEvent() {
            finish();
        }

        @Override
        protected void initView() {
            super.initView();
            // The WebView from the base class goes into the body frame before its client and zoom
            // are set.
            flNewsDetailWeb.addView(webView);
            webView.setWebViewClient(new WebViewCustomClient(mContext) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A tapped link is taken over only when it matches one of the article's
                    // pictures; otherwise the custom client's default handling applies.
                    return detail != null && openPicture(url);
                }
            });
            // 1 is the default size. Integer.parseInt throws NumberFormatException for a null or
            // non-numeric value, so either of those keeps 1.
            int fontSize = 1;
            try {
                fontSize = Integer.parseInt(mCache.getAsString("detailFontSize"));
            } catch (NumberFormatException e) {
                // the settings' default size
            }
            // Indexes 0 to 3 map to steps -2, 0, 2 and 3 of 10 percent. For example, 0 gives 80, 1
            // gives 100 and 3 gives 130. Any other index leaves the WebView's zoom as it was.
            if (fontSize >= 0 && fontSize < FONT_SIZE_STEPS.length) {
                webView.getSettings().setTextZoom(100 + FONT_SIZE_STEPS[fontSize] * fontSizeZoomRange);
            }
            // The favourite label comes from the local record, so it is right before the article
            // has loaded.
            showCollect();
        }

        /**
         * Also used for retries, so it first hides the error layout and shows the progress bar
         * again.
         */
        @Override
        protected void initData() {
            layoutError.setVisibility(View.GONE);
            contentInitProgressbar.setVisibility(View.VISIBLE);
            // The cid part is added only for a positive column id, so column 0 sends just the sid
            // and the aid.
            String url = "http://api.newsreader.example/api/getArticle?" + getString(R.string.sid) + "&aid=" + newsID
                    + (columnID > 0 ? "&cid=" + columnID : "");
            BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String result) {
                    if (tvNewsDetailTitle == null) {
                        return; // the screen has closed
                    }
                    NewsDetailResponse response = NewsDetailResponse.objectFromData(result);
                    // An answer that does not parse, or that has no title, is treated like a
                    // network failure and shows the error layout.
                    if (response == null || response.title == null) {
                        onFail(result);
                        return;
                    }
                    detail = response;
                    contentInitProgressbar.setVisibility(View.GONE);
                    tvNewsDetailTitle.setText(detail.title);
                    tvNewsDetailInfo.setText(detail.publishtime + "  " + detail.source);
                    // The article HTML loads with a null base URL, so relative links in it have
                    // nothing to resolve against.
                    webView.loadDataWithBaseURL(null, detail.content, "text/html", "utf-8", null);
                    // The praise label needs detail to be set, which the line above assures.
                    showPrise(detail.countPraise);
                    markReadStatus();
                }

                @Override
                public void onFail(String result) {
                    if (layoutError != null) {
                        contentInitProgressbar.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        /**
         * The comment count, again each time the screen comes back (from the comments, say).
         */
        @Override
        protected void onResume() {
            // Runs on every return to the screen, including the first start, so the count follows
            // new comments.
            super.onResume();
            String url = "http://api.newsreader.example/api/getArticleStat?" + getString(R.string.sid) + "&aid=" + newsID;
            BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String result) {
                    ArticalStatCountBean stat = ArticalStatCountBean.objectFromData(result);
                    // A failed parse or a closed screen leaves the label as it was.
                    if (stat != null && btnDetailComment != null) {
                        btnDetailComment.setText(getString(R.string.detail_comment_count, stat.getCountDiscuss()));
                    }
                }

                @Override
                public void onFail(String result) {
                }
            });
        }

        /**
         * Opens the gallery of the article's pictures at the one tapped (url), if it is one.
         */
        private boolean openPicture(String url) {
            // Compares the tapped URL with each picture's imgUrl exactly; a null list means no
            // match.
            for (int i = 0; detail.images != null && i < detail.images.size(); i++) {
                if (url.equals(detail.images.get(i).imgUrl)) {
                    // The sticky event carries the pictures and the tapped index, and it stays
                    // posted so that ImageViewActivity can read it after it starts.
                    EventBus.getDefault().postSticky(new DetailMessageEvent(newsID, columnID, detail.title, i, detail.images));
                    Bundle bundle = new Bundle();
                    bundle.putInt("news_id", newsID);
                    bundle.putInt("column_id", columnID);
                    bundle.putString("news_title", detail.title);
                    bundle.putString("columnFullName", columnFullName);
                    startActivity(new Intent(mContext, ImageViewActivity.class).putExtras(bundle));
                    // true tells the WebView not to load the picture URL itself.
                    return true;
                }
            }
            return false;
        }

        /**
         * Event fields: the post sid, the article id, type "0" and the given event type. "0" is
         * sent for a read and "2" for a praise.
         */
        private HashMap<String, String> getEventMap(String eventType) {
            HashMap<String, String> map = new HashMap<>();
            map.put("sid", getString(R.string.post_sid));
            map.put("id", "" + newsID);
            map.put("type", "0");
            map.put("eventType", eventType);
            return map;
        }

        /**
         * Only when read marking is on does it post the read event, without a callback, and store
         * the id as read.
         */
        private void markReadStatus() {
            if (ReadStatusHelper.isReadStatusMarked(mContext)) {
                BaseService.getInstance().simplePostRequestNoHead(EVENT_URL, getEventMap("0"), null);
                ReadStatusHelper.newsRead(mContext, newsID);
            }
        }

        /**
         * Praises the article once; the count is the server's, or one more than shown.
         */
        private void dealPrise() {
            // A praise already in the local record is refused with a toast, without asking the
            // server.
            if (PriseProviderManager.getInstance().selectOneNews("" + newsID)) {
                ToastUtils.showShort(mContext, getString(R.string.had_prise));
                return;
            }
            BaseService.getInstance().simplePostRequestNoHead(EVENT_URL, getEventMap("2"), new CallBackListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String result) {
                    // Fallback count: for example, shown 7 and no countPraise in the answer gives
                    // 8.
                    int count = detail.countPraise + 1;
                    try {
                        count = new JSONObject(result).getInt("countPraise");
                    } catch (JSONException e) {
                        // no count in the answer
                    }
                    // The local record is saved only after the server accepts, so a failed post
                    // can be tried again.
                    PriseProviderManager.getInstance().saveNews("" + newsID);
                    ToastUtils.showShort(mContext, getString(R.string.prise_sucess));
                    showPrise(count);
                }

                @Override
                public void onFail(String result) {
                    ToastUtils.showShort(mContext, getString(R.string.base_operator_fail));
                }
            });
        }

        private void showPrise(int count) {
            // The count is stored in detail even when the screen has closed, so the fallback above
            // builds on it.
            detail.countPraise = count;
            if (btnDetailPraise == null) {
                return; // the screen has closed
            }
            boolean prised = PriseProviderManager.getInstance().selectOneNews("" + newsID);
            btnDetailPraise.setText(getString(prised ? R.string.detail_prised : R.string.detail_prise, count));
        }

        /**
         * Adds the article to the favourites, or takes it out, here and on the server.
         */
        private void dealCollect() {
            // Toggles the local record first and then reports the change, so the label follows the
            // local state whatever the server answers.
            CollectProviderManager collects = CollectProviderManager.getInstance();
            boolean collected = collects.selectOneNews("" + newsID);
            if (collected) {
                collects.deleteNews("" + newsID);
                ToastUtils.showShort(mContext, getString(R.string.base_save_cancle));
            } else {
                collects.saveNews(detail.title, detail.pic1, "" + newsID, "1", "");
                ToastUtils.showShort(mContext, getString(R.string.base_save_success));
            }
            Account account = getAccountInfo();
            // The server gets 1 for adding and 0 for removing, and uid 0 when no one is signed in;
            // no callback is given.
            MemberCenterService.getInstance().collectArticle(newsID, account == null ? 0 : account.getUid(), collected ? 0 : 1, null);
            showCollect();
        }

        private void showCollect() {
            boolean collected = CollectProviderManager.getInstance().selectOneNews("" + newsID);
            // Reads the local record each time rather than keeping a flag.
            btnDetailCollect.setText(collected ? R.string.detail_collected : R.string.detail_collect);
        }

        @Override
        protected void onDestroy() {
            // The WebView is destroyed after the base class has run its own teardown.
            super.onDestroy();
            webView.destroy();
        }
    }
}
