/*
 * Shows a picture gallery page by page in a ViewPager, with a counter, a caption and a title for
 * each page, and a bottom bar for comments, praise, collecting, sharing and saving the current
 * picture. The page list imagearrayEntity is filled in one of two ways. When a sticky
 * DetailMessageEvent has set isNewDetail, initData converts the article's own image list locally;
 * otherwise the presenter fetches the gallery and calls back getImageViewData, which may append
 * one advertisement page. initViewPage or initViewPageNewDetail then sets a fresh
 * ImageFragmentPagerAdapter over that list, and onPageSelected keeps imageUrl, the counters and
 * the caption in step with the visible page. Share, collect and download all read imageUrl as the
 * current picture, while the praise and collect states come from local provider stores and each
 * shows as a pair of buttons of which only one is visible.
 */
package com.calnovex.cms.newsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.CommentNewsDetailBaseActivity;
import com.calnovex.cms.bean.AdvBean;
import com.calnovex.cms.comment.ui.CommentActivity;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.common.ReaderHelper;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.model.MemberCenterService;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.newsdetail.bean.ArticalStatCountBean;
import com.calnovex.cms.newsdetail.bean.ImageViewDetailResponse;
import com.calnovex.cms.newsdetail.bean.NewsDetailResponse;
import com.calnovex.cms.newsdetail.fragments.ImageViewerFragment;
import com.calnovex.cms.newsdetail.model.CollectProviderManager;
import com.calnovex.cms.newsdetail.model.DetailMessageEvent;
import com.calnovex.cms.newsdetail.model.PriseProviderManager;
import com.calnovex.cms.newsdetail.model.UserBehaviorService;
import com.calnovex.cms.newsdetail.presenter.ImageViewPresneterIml;
import com.calnovex.cms.newsdetail.view.ImageViewView;
import com.calnovex.cms.sharesdk.ShareInfoBean;
import com.calnovex.cms.sharesdk.UmengShareUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.MediaLibraryUtils;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ImageViewPager;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 功能简述: 图集详情
 */
public class ImageViewActivity extends CommentNewsDetailBaseActivity implements ViewPager.OnPageChangeListener, ImageViewView, CallBackListener {
    private String TAG = "ImageViewActivity";
    /**
     * Passed on to analytics calls, the comment screens and the link-detail intent. It is set only
     * from the "columnFullName" extra.
     */
    public String columnFullName;
    @Bind(R.id.image_viewpager)
    ImageViewPager imageViewpager;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;
    @Bind(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;
    @Bind(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownload;
    @Bind(R.id.tv_page_header)
    TypefaceTextView tvPageHeade;
    @Bind(R.id.img_back_view)
    ImageView img_back_view;
    @Bind(R.id.img_image_view_share)
    ImageView img_image_view_share;
    @Bind(R.id.tv_img_detail_title)
    TypefaceTextView tvImgDetailTitle;
    @Bind(R.id.tv_img_detail_title_ad)
    TextView tvImgDetailTitleAd;
    @Bind(R.id.tv_img_detail_content)
    TypefaceTextView tvImgDetailContent;
    @Bind(R.id.text_image_scrollview)
    ScrollView textImageScrollview;
    @Bind(R.id.ll_detail_bottom)
    LinearLayout llDetailBottom;
    @Bind(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;
    @Bind(R.id.content_botom)
    LinearLayout contentBotom;
    @Bind(R.id.lldetail_back)
    LinearLayout llDetailBack;
    @Bind(R.id.img_btn_comment_publish)
    ImageButton imgBtnCommentPublish;
    @Bind(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    @Bind(R.id.img_detail_praise)
    ImageButton imgDetailPraise;
    @Bind(R.id.img_detail_praise_cancle)
    ImageButton imgDetailPraiseCancle;
    @Bind(R.id.tv_detail_praise_num)
    TypefaceTextView tvDetailPraiseNum;
    @Bind(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @Bind(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @Bind(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;
    @Bind(com.founder.shuiyunbao.R.id.layout_error)
    View layoutError;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.linear_btn_detail_share)
    LinearLayout linear_btn_detail_share;
    @Bind(R.id.relative_comment_see_selector)
    RelativeLayout relative_comment_see_selector;
    @Bind(R.id.linear_comment_viewer)
    LinearLayout linear_comment_viewer;
    @Bind(R.id.linear_selector_comment_back)
    LinearLayout linear_selector_comment_back;
    @Bind(R.id.linear_edt_topic_input_topic)
    LinearLayout linear_edt_topic_input_topic;
    @Bind(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;

    /**
     * setButtonBarInvisible reads this to choose between hiding and showing the bars and flips it
     * on each call. It starts true, so the first call hides them.
     */
    private boolean isButtonBarVisible = true;

    /**
     * URL of the picture currently shown. It is set whenever a page list is built and on each page
     * change, and is read by share, collect, download and setDateLinkAd. When it is null or empty,
     * download does nothing and collect falls back to the first gallery image.
     */
    private String imageUrl;
    /**
     * Column id from the extras or from the sticky event; the presenter uses it to build the
     * gallery URL.
     */
    private int columnID;
    private int newsID;//获取图片详情时候用这个id

    private String newsTitle;
    private String newsAbstract;
    private String fullNodeName;
    private int theParentColumnId;
    /**
     * Praise count from the extras. The shown number adds one to it when the article is praised
     * locally, and a praise without a usable server count increments it.
     */
    private int countPraise;
    private String contentUrl;
    private int discussClosed;//是否关闭评论（为1时隐藏评论框和评论数量）
    private int countComment;

    private int moveTimes;//在最后一页的滑动次数
    private Call callUpPrise;

    private ImageViewPresneterIml imageViewPresneterIml;
    /**
     * The pages shown by the pager, null until initData or getImageViewData fills it. The adapter,
     * the page listener and the header code index into it directly, so it must be set before any
     * pager setup.
     */
    private ArrayList<ImageViewDetailResponse.ImagesEntity> imagearrayEntity;
    /**
     * Article images handed over by the sticky event. They are read only when isNewDetail is true.
     */
    private ArrayList<NewsDetailResponse.ImagesBean> detailImgBeanArray;
    private ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    /**
     * The last gallery response that had at least one image. It stays null on the article-image
     * path, which is why galleryTitle and dealCollect check it.
     */
    private ImageViewDetailResponse imageViewDetailResponse;
    /**
     * Rebuilt by initColumnsPopAnims each time the bars are toggled.
     */
    private Animation animTopShow, animTopHide, animHide, animShow;
    /**
     * Local praised state. Once it is true, dealPrise only shows a toast.
     */
    private boolean isPrised = false;
    /**
     * Set by the sticky event. True makes initData use the article's images instead of fetching
     * the gallery.
     */
    private boolean isNewDetail = false;
    /**
     * Member id read from the "login" preferences at each tap and passed to the member-center
     * collect call.
     */
    private int uid;

    /**
     * Start page handed over by the event. The network path also honours it when it is non-zero
     * and below the page count.
     */
    private int newDetailImgCurrentPosition = 0;
    /**
     * Title used on the article-image path, where no gallery response exists.
     */
    private String newDetailTitle;


    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        // The title comes from the tuji string resource. isHideNavigation and ActivityIsBackUp
        // both answer false to the base class.
        return getResources().getString(R.string.tuji);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected void initView() {
        // Registering first means a sticky DetailMessageEvent posted before this screen opened
        // reaches getNewDetailImgData at once. The presenter created next is what initData calls
        // into.
        EventBus.getDefault().register(this);
        imageViewPresneterIml = new ImageViewPresneterIml(this);
        img_back.setVisibility(View.VISIBLE);
        linear_btn_detail_share.setVisibility(View.VISIBLE);
        relative_comment_see_selector.setVisibility(View.GONE);
        linear_edt_topic_input_topic.setVisibility(View.VISIBLE);
        linear_comment_viewer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the content, the bottom bars, the error layer and the download bar while the spinner
     * shows. With discussClosed equal to 1, the comment button and the count become INVISIBLE and
     * keep their space. Otherwise the button shows, and the count shows only when the
     * isShowDiscussCount string resource is "1"; in any other case it is GONE.
     */
    @Override
    public void showLoading() {
        setProgressVisible(View.VISIBLE);
        contentBotom.setVisibility(View.GONE);
        llDetailBottom.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutDetailDownloadImage.setVisibility(View.GONE);
        if (discussClosed == 1) {
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            imgBtnCommentPublish.setVisibility(View.VISIBLE);
            if ("1".equals(getResources().getString(R.string.isShowDiscussCount))) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideLoading() {
        setProgressVisible(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        setProgressVisible(View.GONE);
        // the error layer covers only a screen with nothing to show (offline, the cached pictures come first)
        if (imagearrayEntity == null || imagearrayEntity.isEmpty()) {
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the load for the current newsID, and a tap on the error layer runs it again. It
     * requests the comment count, then either starts the gallery fetch, which finishes later in
     * getImageViewData, or builds the pages at once from detailImgBeanArray. The praise, collect,
     * read-status and behavior calls below run straight away on both paths, before any network
     * reply, and they run again on each retry.
     */
    @Override
    protected void initData() {
        Loger.i(TAG_LOG, TAG_LOG + "-getNewDetailImgData-initData" + isNewDetail);
        //获取评论数
        imageViewPresneterIml.getArticleStatCount(String.valueOf(newsID));
        if (!isNewDetail) {
            imageViewPresneterIml.getImageViewData(imageViewPresneterIml.getImageViewUrl(newsID, columnID));
        } else {
            setProgressVisible(View.GONE);
            // Each article image gives one page, even one without a URL. With three images and an
            // empty URL on the second, there are three pages, and the middle one has no image URL
            // and no summary, because a summary is copied only when the URL is present.
            imagearrayEntity = new ArrayList<>();
            if (detailImgBeanArray != null && detailImgBeanArray.size() > 0) {
                for (int i = 0; i < detailImgBeanArray.size(); i++) {
                    NewsDetailResponse.ImagesBean imgdetail = detailImgBeanArray.get(i);
                    Loger.i(TAG_LOG, TAG_LOG + "-detail-img-" + new Gson().toJson(imgdetail));
                    ImageViewDetailResponse.ImagesEntity imgentity = new ImageViewDetailResponse.ImagesEntity();
                    String imgUrl = detailImgBeanArray.get(i).imgUrl;
                    String imgContent = detailImgBeanArray.get(i).imgDesc;
                    if (imgUrl != null && !imgUrl.equals("")) {
                        imgentity.setImageUrl(imgUrl);
                        if (imgContent != null && !imgContent.equals("")) {
                            imgentity.setSummary(imgContent);
                        }

                    }
                    imagearrayEntity.add(imgentity);
                }
            }
            // Runs even when the list stayed empty. initViewPageNewDetail then sets an adapter
            // with zero pages and leaves the caption untouched.
            initViewPageNewDetail(newDetailImgCurrentPosition);
        }
        setIsCollect();//显示是否收藏
        setIsPriseAndPriseNum();//显示是否点赞和点赞数
        commitJifenUserBehavior(newsID);//用户行为
        //阅读状态
        markReadStatus();
        //阅读记录
        UserBehaviorService.getInstance().postUserBehavior(newsID + "", "0", "0", "0");

        //评论数
        if (countComment > 0) {
            // The count from the extras shows only when it is positive. getArticleStatCount
            // replaces this text when its reply arrives.
            commentNumTV.setText(countComment + "");
        }
    }

    /**
     * 标记阅读状态
     */
    private void markReadStatus() {
        // Acts only when ReadStatusHelper reports that read-status marking is on. It posts
        // eventType "0" to the endpoint that praise also uses, with no callback, and then records
        // newsID as read locally. The isRead lookup afterwards only feeds the log.
        if (ReadStatusHelper.isReadStatusMarked(mContext)) {
            BaseService.getInstance().simplePostRequestNoHead(getPriseUrl(), getPriseMap(newsID + "", "0"), null);
            ReadStatusHelper.newsRead(mContext, newsID);
            boolean isRead = ReadStatusHelper.isRead(mContext, newsID);
            Loger.i(TAG_LOG, TAG_LOG + "--isRead--" + isRead);
        }
    }

    /**
     * Presenter callback for the gallery fetch, with three outcomes. With images, the response is
     * kept, its list becomes the pages, and at most one advertisement is appended: the first ad
     * for which ReaderHelper.isEndShow returns true, after which the loop breaks. With no images
     * but some ads, the pages hold that one ad, or nothing if no ad passes. With neither, only the
     * error layer is hidden. Analytics is reported in every case, a null response included.
     */
    @Override
    public void getImageViewData(ImageViewDetailResponse detailResponse) {
        moveTimes = 0;
        if (detailResponse != null && detailResponse.getImages() != null && detailResponse.getImages().size() > 0) {
            imageViewDetailResponse = detailResponse;
            imagearrayEntity = (ArrayList<ImageViewDetailResponse.ImagesEntity>) detailResponse.getImages();

            if (detailResponse.adv != null) {
                if (detailResponse.adv.size() > 0) {
                    for (AdvBean bean : detailResponse.adv) {
                        if (!ReaderHelper.isEndShow(bean.endTime)) {
                            continue;
                        }

                        ImageViewDetailResponse.ImagesEntity imagesEntity = new ImageViewDetailResponse.ImagesEntity();
                        imagesEntity.setImageUrl(bean.imgUrl);
                        imagesEntity.advTitle = bean.title;
                        imagesEntity.imageType = 1;

                        imagearrayEntity.add(imagesEntity);
                        break;
                    }
                }
            }

            // For example, a start position of 2 with six pages opens on the third page. A start
            // of 7 with six pages, or a start of 0, opens on the first.
            if (newDetailImgCurrentPosition != 0 && imagearrayEntity.size() > newDetailImgCurrentPosition) {
                imageUrl = imagearrayEntity.get(newDetailImgCurrentPosition).getImageUrl();
                initViewPage(newDetailImgCurrentPosition);
            } else {
                imageUrl = imagearrayEntity.get(0).getImageUrl();
                initViewPage(0);
            }

            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
        } else if (detailResponse != null && detailResponse.adv != null && detailResponse.adv.size() > 0) {
            imagearrayEntity = new ArrayList<>();
            for (AdvBean bean : detailResponse.adv) {
                if (!ReaderHelper.isEndShow(bean.endTime)) {
                    continue;
                }

                ImageViewDetailResponse.ImagesEntity imagesEntity = new ImageViewDetailResponse.ImagesEntity();
                imagesEntity.setImageUrl(bean.imgUrl);
                imagesEntity.advTitle = bean.title;
                imagesEntity.imageType = 1;

                imagearrayEntity.add(imagesEntity);
                break;
            }

            if (newDetailImgCurrentPosition != 0 && imagearrayEntity.size() > newDetailImgCurrentPosition) {
                imageUrl = imagearrayEntity.get(newDetailImgCurrentPosition).getImageUrl();
                initViewPage(newDetailImgCurrentPosition);
            } else if (!imagearrayEntity.isEmpty()) {
                imageUrl = imagearrayEntity.get(0).getImageUrl();
                initViewPage(0);
            }

            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
        }
        commitDataShowAnalysis(columnFullName, newsID + "");
    }

    /**
     * Shows the comment count from the server over what initData showed from the extras. A null
     * bean leaves the text unchanged.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
        if (articalStatCountBean != null) {
            commentNumTV.setText(articalStatCountBean.getCountDiscuss() + "");//评论数
        }
    }

    /**
     * Sticky and delivered on the main thread: the most recent DetailMessageEvent arrives when
     * initView registers, and its values replace newsID, columnID, the start page and the article
     * image list. Removing it afterwards keeps a later opening of this screen from receiving the
     * same event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNewDetailImgData(DetailMessageEvent detailMessageEvent) {
        Loger.i(TAG_LOG, TAG_LOG + "-getNewDetailImgData-" + detailMessageEvent.isNewDetail);
        newsID = detailMessageEvent.getNewsID();
        isNewDetail = detailMessageEvent.isNewDetail();
        newDetailTitle = detailMessageEvent.getNewDetailTitle();
        newDetailImgCurrentPosition = detailMessageEvent.getCurrentPosition();
        detailImgBeanArray = detailMessageEvent.getDetailImgBeanArray();
        columnID = detailMessageEvent.columnID;
        EventBus.getDefault().removeStickyEvent(detailMessageEvent);
    }

    /**
     * 获取图集数据更新 UI
     */
    private void initViewPage(int currentPosition) {
        // Sets a fresh adapter over imagearrayEntity each time, so the list must already be
        // filled. The offscreen limit equals the page count, so the pager keeps every page's
        // fragment instead of dropping distant ones.
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter();
        imageViewpager.setAdapter(imageFragmentPagerAdapter);
        imageViewpager.setOffscreenPageLimit(imagearrayEntity.size());
        imageViewpager.addOnPageChangeListener(ImageViewActivity.this);
        imageViewpager.setCurrentItem(currentPosition);
        // The page-0 summary set first is overwritten by the branch below for the chosen page. The
        // two branches differ only in how index is formed. Both show an ad's own title with the ad
        // marker when the page is an ad that has a title, and the gallery title otherwise.
        tvImgDetailContent.setText(imagearrayEntity.get(0).getSummary());
        String index;
        if (currentPosition == 0) {
            index = "1/";
            ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(0);
            tvImgDetailContent.setText(imagesEntity.getSummary());
            if (imagesEntity.imageType == 1 && StringUtils.isNotNull(imagesEntity.advTitle)) {
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitle.setText(imagesEntity.advTitle);
            } else {
                tvImgDetailTitle.setText(imageViewDetailResponse.getTitle());
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
        } else {
            index = (currentPosition + 1) + "/";
            ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(currentPosition);
            tvImgDetailContent.setText(imagesEntity.getSummary());
            if (imagesEntity.imageType == 1 && StringUtils.isNotNull(imagesEntity.advTitle)) {
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitle.setText(imagesEntity.advTitle);
            } else {
                tvImgDetailTitle.setText(imageViewDetailResponse.getTitle());
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
        }
        // For example, six pages opened at position 2 give "3/6" in the header, and "3/" and "6"
        // in the split counter. moveTimes restarts so the swipe count toward the comments begins
        // fresh.
        tvPageHeade.setText(index + imagearrayEntity.size());
        tvPageHeaderSingle.setText(index + "");
        tvPageHeaderSum.setText(imagearrayEntity.size() + "");
        moveTimes = 0;
    }

    /**
     * 从新闻详情进入时，用详情中的图片更新 UI
     */
    private void initViewPageNewDetail(int currentPosition) {
        // Same setup for the article-image path, except that the offscreen limit comes from
        // detailImgBeanArray, which initData turned into one page per entry.
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter();
        imageViewpager.setAdapter(imageFragmentPagerAdapter);
        if (detailImgBeanArray != null && detailImgBeanArray.size() > 0) {
            imageViewpager.setOffscreenPageLimit(detailImgBeanArray.size());//预加载图片数量
        }
        imageViewpager.addOnPageChangeListener(ImageViewActivity.this);
        imageViewpager.setCurrentItem(currentPosition);//显示当前位置图集
        textImageScrollview.scrollTo(1, 1);//滚动到头部

        if (imagearrayEntity != null && imagearrayEntity.size() > 0) {
            // A start position past the end falls back to the first page's caption and URL, but
            // the counters below still use newDetailImgCurrentPosition. For example, position 1
            // with five pages gives "2/5".
            ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(currentPosition < imagearrayEntity.size() ? currentPosition : 0);//当前图片的文字描述
            tvImgDetailContent.setText(imagesEntity.getSummary());//图集介绍
            imageUrl = imagesEntity.getImageUrl();
            if (imagesEntity.imageType == 1 && StringUtils.isNotNull(imagesEntity.advTitle)) {
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitle.setText(imagesEntity.advTitle);
            } else {
                tvImgDetailTitle.setText(newDetailTitle);//图集的标题，来自详情
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
            tvPageHeade.setText((newDetailImgCurrentPosition + 1) + "/" + imagearrayEntity.size());//拼接样式为 1/7
        }

        tvPageHeaderSingle.setText((newDetailImgCurrentPosition + 1) + "/");//当前显示的图片位置
        moveTimes = 0;
    }

    /**
     * Opens LinkAndAdvDetailService.LinkNewsDetailActivity with this article's values passed on,
     * under keys that mostly match those getBundleExtras reads. contentUrl goes out as "newsLink",
     * and the current picture goes out as "leftImageUrl".
     */
    public void setDateLinkAd() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("column_id", columnID);
        bundle.putString("news_title", newsTitle);
        bundle.putString("news_abstract", newsAbstract);
        bundle.putInt("countComment", countComment);
        bundle.putString("columnFullName", columnFullName);
        bundle.putInt("news_id", newsID);
        bundle.putString("newsLink", contentUrl);
        bundle.putInt("countPraise", countPraise);
        bundle.putString("leftImageUrl", imageUrl);
        bundle.putInt("discussClosed", discussClosed);
        intent.putExtras(bundle);
        intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * One handler for every tap target the binder forwards here, told apart by view id. The intent
     * and bundle made at the top are replaced inside the branches that use them.
     */
    @OnClick({R.id.img_back, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_photo_download_news, R.id.img_btn_detail_share,
            R.id.img_btn_commont_viewer, R.id.img_btn_comment_publish, R.id.linear_edt_topic_input_topic, R.id.img_detail_praise_cancle, R.id.img_image_view_share
            , R.id.img_detail_praise, R.id.img_back_view, com.founder.shuiyunbao.R.id.layout_error})
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // read at each tap: the member may have logged in from this screen. uid is 0 when no user is stored.
        uid = getSharedPreferences("login", MODE_PRIVATE).getInt("userUid", 0);
        switch (v.getId()) {
            case R.id.img_back://退出
                finish();
                break;
            case R.id.img_back_view:
                finish();
                break;
            // The error layer also serves as a retry button: tapping it reruns initData in full.
            case com.founder.shuiyunbao.R.id.layout_error:
                initData();
                break;
            case R.id.linear_edt_topic_input_topic:
                if (!ViewUtil.isFastDoubleClick()) {
                    CommentDialog();
                }
                break;
            case R.id.img_btn_comment_publish:
                intent = new Intent();
                // Every outcome ends in the startActivity below. With guest comments enabled,
                // CommentActivity opens in input mode. A logged-in member whose uType is above 0,
                // who has no mobile number while isMustBingPhone is "1", gets the phone-binding
                // screen and a toast. Any other logged-in member gets CommentActivity, and a guest
                // gets the login screen flagged as a redirect from a detail page.
                if (getResources().getBoolean(R.bool.is_guest_comment)) {
                    intent.setClass(mContext, CommentActivity.class);
                    bundle = new Bundle();
                    bundle.putBoolean("isInput", true);
                    bundle.putInt("newsid", newsID);
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 0);
                    bundle.putInt("articleType", 1);//图片
                    bundle.putString("columnFullName", columnFullName);
                    intent.putExtras(bundle);
                } else {
                    if (readApp.isLogins) {
                        //判断是否绑定手机号 是注册且必须绑定 才能评论
                        if (getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                            bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);

                            intent.putExtras(bundle);
                            intent.setClass(mContext, NewRegisterActivity2.class);
                            ToastUtils.showShort(mContext, getResources().getString(R.string.please_bing_phone_msg));
                        } else {
                            intent.setClass(mContext, CommentActivity.class);
                            bundle = new Bundle();
                            bundle.putBoolean("isInput", true);
                            bundle.putInt("newsid", newsID);
                            bundle.putString("topic", newsTitle);
                            bundle.putInt("sourceType", 0);
                            bundle.putInt("articleType", 1);//图片
                            bundle.putString("columnFullName", columnFullName);
                            intent.putExtras(bundle);
                        }
                    } else {
                        intent.setClass(mContext, NewLoginActivity.class);
                        //跳转登录需要传递参数
                        bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        bundle.putBoolean("isRedirectLogin", true);//重定向的登录
                        intent.putExtras(bundle);
                        ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));

                    }
                }
                startActivity(intent);
                break;
            case R.id.img_btn_commont_viewer:
                // Login is asked for only when guest comments are off and getAccountInfo() returns
                // null; the publish branch tests readApp.isLogins instead. Otherwise the comment
                // list opens in read mode, with isInput false.
                if (!getResources().getBoolean(R.bool.is_guest_comment) && (getAccountInfo() == null)) {
                    intent = new Intent(mContext, NewLoginActivity.class);
                    bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);//重定向的登录
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
                } else {
                    intent = new Intent(mContext, CommentActivity.class);
                    bundle = new Bundle();
                    bundle.putBoolean("isInput", false);
                    bundle.putInt("newsid", newsID);
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 0);
                    bundle.putInt("articleType", 1);//图片

                    bundle.putString("columnFullName", columnFullName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            // Both praise buttons lead to dealPrise. Once an article is praised, dealPrise only
            // shows the already-praised toast, so the cancel button does not undo a praise.
            case R.id.img_detail_praise:
                //点赞操作
                dealPrise();
                break;
            case R.id.img_detail_praise_cancle:
                //点赞操作
                dealPrise();
                break;
            // The bottom-bar share button and the top-bar share icon take the same path.
            case R.id.img_btn_detail_share://分享
            case R.id.img_image_view_share:
                UmengShareUtils.getInstance().setPlatform(null);
                shareShow();
                break;
            // dealCollect saves the article in the local store first, then the member center is
            // told with flag 1. uid is 0 when no member is stored.
            case R.id.img_btn_detail_collect:
                //收藏需要传递的参数
                dealCollect(true);
                //添加到会员库中
                MemberCenterService.getInstance().collectArticle(newsID, uid, 1, this);
                Log.e("aaaaa", "收藏");
                break;
            // Cancelling reverses both steps: dealCollect(false) removes the local entry, and the
            // member-center call goes out with flag 0.
            case R.id.img_btn_detail_collect_cancle:
                dealCollect(false);
                //从会员中删除
                MemberCenterService.getInstance().collectArticle(newsID, uid, 0, this);
                CollectProviderManager.getInstance().deleteNews(String.valueOf(newsID));
                Log.e("aaaaa", "取消收藏");
                break;
            case R.id.img_btn_detail_photo_download_news:
                downloadImage();
                break;
        }
    }

    /**
     * 评论输入框：游客可评论或已登录时弹出评论框，否则跳转绑定手机或登录
     */
    private void CommentDialog() {
        // Makes the same decision as the publish button, but on success it opens the bottom-sheet
        // comment dialog in place instead of a new screen. setCommitData first passes the dialog
        // newsID, newsTitle and the speak_more string.
        if (getResources().getBoolean(R.bool.is_guest_comment)) {
            setCommitData(0, newsID, newsTitle, mContext.getResources().getString(R.string.speak_more), 0, 1);
            showCommentComit(false);
            mMyBottomSheetDialog.show();
        } else {
            Intent intent = new Intent();
            if (readApp.isLogins) {
                //判断是否绑定手机号 是注册且必须绑定 才能评论
                if (getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);

                    intent.putExtras(bundle);
                    intent.setClass(mContext, NewRegisterActivity2.class);
                    ToastUtils.showShort(mContext, getResources().getString(R.string.please_bing_phone_msg));
                } else {
                    setCommitData(0, newsID, newsTitle, mContext.getResources().getString(R.string.speak_more), 0, 1);
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();
                }
            } else {
                intent.setClass(mContext, NewLoginActivity.class);
            }
            //弹出评论框时没有要跳转的页面
            if (intent.getComponent() != null) {
                // An intent has a component only after setClass, so a screen starts here only for
                // the phone-binding and login outcomes.
                startActivity(intent);
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.image_view_activity;
    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing int extra reads as 0 and a missing string extra as null.
        if (extras != null) {
            columnID = extras.getInt("column_id");
            newsID = extras.getInt("news_id");
            newsTitle = extras.getString("news_title");
            newsAbstract = extras.getString("news_abstract");
            fullNodeName = extras.getString("fullNodeName");
            theParentColumnId = extras.getInt("theParentColumnId");
            countPraise = extras.getInt("countPraise");
            contentUrl = extras.getString("contentUrl");
            discussClosed = extras.getInt("discussClosed");
            countComment = extras.getInt("countComment");
            columnFullName = extras.getString("columnFullName");
        }
        moveTimes = 0;
        String magicParamsID = getIntent().getStringExtra("magic_window_id");
        //带有 magic_window_id 时用它作为文章id
        if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
            // A "magic_window_id" string extra overrides newsID when it is non-empty and not the
            // text "null", so "12345" makes newsID 12345. Integer.parseInt throws on anything
            // non-numeric, so that extra must be digits.
            newsID = Integer.parseInt(magicParamsID);
        }
    }

    /**
     * The gallery's own title; opened from an article's pictures, which asks for no gallery, the article's.
     */
    private String galleryTitle() {
        return imageViewDetailResponse != null ? imageViewDetailResponse.getTitle() : newDetailTitle;
    }

    /**
     * 分享图集url
     */
    public void shareShow() {
        // The shared link is built from webUrl and newsID, not from contentUrl.
        String shareUrl = ReaderApplication.getInstace().webUrl + "/news.html?aid=" + newsID;
        // For example, newsID 42 gives the application's webUrl followed by "/news.html?aid=42".
        // The shared picture is the current page's imageUrl, and the title comes from
        // galleryTitle.
        Log.e("123", "contentUrl------------------------------" + contentUrl);
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        shareInfoBean.articleTitle = galleryTitle();
        shareInfoBean.articleDesc = newsAbstract;
        shareInfoBean.imageUrl = imageUrl;
        shareInfoBean.url = shareUrl;
        shareInfoBean.articleID = newsID + "";
        UmengShareUtils.getInstance().shareTo(this, shareInfoBean);
    }

    /**
     * Keeps the counters, caption, title and imageUrl in step with the page the pager settles on;
     * on a six-page gallery, position 4 shows "5/6" and "5/". An ad page that has a title shows
     * that title with the ad marker, and any other page shows galleryTitle. The caption view
     * scrolls back near its top for each new page.
     */
    @Override
    public void onPageSelected(int position) {
        tvPageHeade.setText((position + 1) + "/" + imagearrayEntity.size());
        tvPageHeaderSingle.setText((position + 1) + "/");

        ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(position);
        tvImgDetailContent.setText(imagesEntity.getSummary());
        if (imagesEntity.imageType == 1 && StringUtils.isNotNull(imagesEntity.advTitle)) {
            tvImgDetailTitleAd.setVisibility(View.VISIBLE);
            tvImgDetailTitle.setText(imagesEntity.advTitle);
        } else {
            tvImgDetailTitle.setText(galleryTitle());
            tvImgDetailTitleAd.setVisibility(View.GONE);
        }

        imageUrl = imagearrayEntity.get(position).getImageUrl();
        textImageScrollview.scrollTo(1, 1);//滚动到头部
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Loger.e("onPageScrollStateChanged", state + " :  : ");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Loger.e("onPageScrolled", position + " : " + positionOffset + " : " + positionOffsetPixels);

        //在最后一个页面 滑动达到3次  就弹出评论列表
        if (imagearrayEntity == null) {
            return;
        }

        int lastIndex = imagearrayEntity.size() - 1;
        // onPageScrolled fires many times during one drag, so moveTimes counts callbacks at the
        // last index, not swipes. Three can arrive within a single drag. With 5 pages, lastIndex is
        // 4. The counter starts again once it has opened the comments.
        if (position == lastIndex) {
            moveTimes++;
            if (moveTimes >= 3) {
                moveTimes = 0;
                // With comments closed the counter still resets, but nothing opens. The comment
                // list opens here with sourceType 1, where the buttons pass 0, and without
                // columnFullName.
                if (discussClosed != 1) {
                    Intent commentIntent = new Intent(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", false);
                    bundle.putInt("newsid", newsID);
                    bundle.putString("topic", newsTitle);
                    bundle.putInt("sourceType", 1);
                    bundle.putInt("articleType", 1);//图片
                    commentIntent.putExtras(bundle);
                    startActivity(commentIntent);
                }
            }
        }
    }

    /**
     * Shows or hides only the loading spinner. Callers pass View.VISIBLE or View.GONE.
     */
    public void setProgressVisible(int isVisible) {
        contentInitProgressbar.setVisibility(isVisible);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering to this activity after it is destroyed.
        // After that, a held praise call is cancelled, the back event goes to analytics, and this
        // view is detached from the presenter.
        EventBus.getDefault().unregister(this);
        if (callUpPrise != null) {
            callUpPrise.cancel();
            callUpPrise = null;
        }
        commitDataBackAnalysis(columnFullName, newsID + "");
        if (imageViewPresneterIml != null) {
            imageViewPresneterIml.detachView();
        }
    }

    @Override
    public void onSuccess(Object result) {

    }

    @Override
    public void onFail(Object result) {
    }


    /**
     * 获取点赞url
     *
     * @return 点赞
     */
    private String getPriseUrl() {
        // Fixed endpoint shared by praise posts and the read-status post in markReadStatus.
        return "http://api.news.example/api/event";
    }

    /**
     * 传递参数给点赞
     *
     * @return 点赞
     */
    private static HashMap getPriseMap(String newsId, String type) {
        // Builds the form body for that endpoint: sid from the post_sid resource, the article id,
        // "type" always "0", and eventType from the caller, which is "2" for a praise and "0" for
        // a read mark.
        HashMap priseMap = new HashMap<>();
        priseMap.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        priseMap.put("id", newsId);
        priseMap.put("type", "0");
        priseMap.put("eventType", type);
        return priseMap;
    }

    /**
     * 图集的 ViewPager 适配器
     */
    private class ImageFragmentPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Pager adapter over the live imagearrayEntity list. getCount reads its size on each call,
         * so the list must be non-null before the adapter is set on the pager.
         */
        public ImageFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return imagearrayEntity.size();
        }

        @Override
        public Fragment getItem(int position) {
            ImageViewerFragment imageViewerFragment = new ImageViewerFragment();
            Bundle bundle = new Bundle();

            // Each page's fragment gets its entry as the "imgEntity" serializable argument.
            // ImagesEntity must therefore stay Serializable, and anything the fragment shows has
            // to travel in that entry.
            bundle.putSerializable("imgEntity", imagearrayEntity.get(position));
            imageViewerFragment.setArguments(bundle);
            return imageViewerFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for fragments that are added makes notifyDataSetChanged
            // destroy and recreate them, so a changed list is drawn afresh instead of keeping old
            // pages.
            return ((Fragment) object).isAdded() ? POSITION_NONE : super.getItemPosition(object);
        }
    }

    private void initColumnsPopAnims() {
        // Offsets are fractions of each view's own height. The top pair slides between one full
        // height above the view and its place, the bottom pair between one full height below and
        // its place, each over 300 ms.
        animTopShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
        animTopShow.setDuration(300);

        animTopHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f);
        animTopHide.setDuration(300);

        animShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);
        animShow.setDuration(300);

        animHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animHide.setDuration(300);
    }

    /**
     * 切换 header 和 BottomBar 的显示，并带动画
     */
    public void setButtonBarInvisible() {


        // Toggles the header, caption and bottom bars against the download bar. The animations are
        // rebuilt and any running ones cleared first, so a toggle during an animation starts from
        // a clean state. Hiding makes the caption INVISIBLE, keeping its space, while the other
        // bars go GONE and the download bar appears; showing reverses all of it.
        initColumnsPopAnims();
        tvPageHeade.clearAnimation();
        contentBotom.clearAnimation();
        layoutDetailDownloadImage.clearAnimation();
        textImageScrollview.clearAnimation();


        if (isButtonBarVisible) {
            tvPageHeade.setVisibility(View.GONE);
            img_back_view.setVisibility(View.GONE);
            img_image_view_share.setVisibility(View.GONE);
            textImageScrollview.setVisibility(View.INVISIBLE);
            contentBotom.setVisibility(View.GONE);
            llDetailBottom.setVisibility(View.GONE);
            layoutDetailDownloadImage.setVisibility(View.VISIBLE);
            isButtonBarVisible = false;


            contentBotom.setAnimation(animHide);
            layoutDetailDownloadImage.setAnimation(animShow);
            textImageScrollview.setAnimation(animHide);
            tvPageHeade.setAnimation(animTopHide);

        } else {
            tvPageHeade.setVisibility(View.VISIBLE);
            img_back_view.setVisibility(View.VISIBLE);
            img_image_view_share.setVisibility(View.VISIBLE);
            textImageScrollview.setVisibility(View.VISIBLE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
            isButtonBarVisible = true;


            contentBotom.setAnimation(animShow);
            layoutDetailDownloadImage.setAnimation(animHide);
            textImageScrollview.setAnimation(animShow);
            tvPageHeade.setAnimation(animTopShow);
        }
    }


    private void setIsPriseAndPriseNum() {
        // Reads the praised flag from the local store. When the article is praised, the shown
        // count adds one to countPraise, so 10 becomes 11.
        isPrised = PriseProviderManager.getInstance().selectOneNews(newsID + "");
        showPriseBtn(isPrised);
        if (isPrised) {
            //从数据库中查找是否点赞过，如果点赞过 就加1 显示
            tvDetailPraiseNum.setText("" + (countPraise + 1));
        } else {
            tvDetailPraiseNum.setText("" + countPraise);
        }
    }

    private void setIsCollect() {
        // The collect buttons follow whether the local collect store holds newsID.
        boolean isCollect = CollectProviderManager.getInstance().selectOneNews(newsID + "");
        showCollectBtn(isCollect);
    }

    public void showPriseBtn(boolean isShow) {
        // Exactly one of the pair is visible: the praise button when not praised, the cancel
        // button when praised.
        imgDetailPraise.setVisibility(isShow ? View.GONE : View.VISIBLE);
        imgDetailPraiseCancle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showCollectBtn(boolean isShow) {
        // Same pairing as the praise buttons: collect when the article is not in the store, cancel
        // when it is.
        imgBtnDetailCollect.setVisibility(isShow ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void dealPrise() {
        // Sends a praise, eventType "2", only when the article is not yet praised. Success and
        // failure both store the praise locally, swap the buttons and show the success toast, so
        // the screen counts a praise whatever the request's outcome. On success, a countPraise
        // field in the JSON reply is shown as it is, so 15 shows 15. An empty or unparsable reply
        // shows the field plus one, so 10 becomes 11.
        if (!isPrised) {
            //提交点赞
            BaseService
                    .getInstance()
                    .simplePostRequestNoHead(
                            getPriseUrl(),
                            getPriseMap(newsID + "", "2"),
                            new CallBackListener<String>() {

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String result) {
                                    Loger.i("AAA", "prise-onSuccess:" + result);

                                    //数据库保存点赞
                                    isPrised = PriseProviderManager.getInstance().saveNews(newsID + "");
                                    showPriseBtn(isPrised);
                                    ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));

                                    if (result != null && !result.equals("")) {

                                        try {
                                            JSONObject object = new JSONObject(result);
                                            // This countPraise is a local variable that shadows
                                            // the field, so the server's number is shown without
                                            // changing the field. The catch below increments the
                                            // field instead.
                                            int countPraise = object.getInt("countPraise");
                                            tvDetailPraiseNum.setText(countPraise + "");
                                        } catch (JSONException e) {
                                            tvDetailPraiseNum.setText((++countPraise) + "");
                                        }
                                    } else {
                                        tvDetailPraiseNum.setText((++countPraise) + "");
                                    }
                                }

                                @Override
                                public void onFail(String result) {
                                    Loger.i(TAG_LOG, TAG_LOG + "-dealPrise-onFail:" + result);

                                    //数据库保存点赞
                                    isPrised = PriseProviderManager.getInstance().saveNews(newsID + "");
                                    showPriseBtn(isPrised);
                                    ToastUtils.showShort(mContext, getResources().getString(R.string.prise_sucess));

                                    //显示点赞数加一
                                    tvDetailPraiseNum.setText((++countPraise) + "");
                                }
                            });

        } else {
            ToastUtils.showShort(mContext, getResources().getString(R.string.had_prise));
        }
    }

    /**
     * 处理收藏数据
     */
    public void dealCollect(boolean isCollect) {
        // Collecting saves the gallery title, the picture, an id and the type "1" in the local
        // collect store. The id is the gallery response's file id on the network path and newsID
        // on the article-image path. The cancel button shows only if the save succeeded, with a
        // matching toast, and the collect analytics event is sent whatever the outcome.
        // Uncollecting deletes newsID from the store.
        boolean isSuccess = true;
        if (isCollect) {
            // Without a current image URL, the first gallery image is used. Opened from an
            // article's pictures, the article's title and id are kept.
            if (imageUrl == null || imageUrl.length() <= 0) {
                //没有当前图片链接时取详情中的第一张图片
                if (imageViewDetailResponse != null && imageViewDetailResponse.getImages() != null
                        && imageViewDetailResponse.getImages().size() > 0) {
                    if (imageViewDetailResponse.getImages() != null) {
                        imageUrl = imageViewDetailResponse
                                .getImages()
                                .get(0)
                                .getImageUrl();
                    }
                }
            }
            //收藏
            isSuccess = CollectProviderManager.getInstance().saveNews(
                    galleryTitle(),
                    imageUrl,
                    (imageViewDetailResponse != null ? imageViewDetailResponse.getFileID() : newsID) + "",
                    "1",
                    "");

            showCollectBtn(isSuccess);
            ToastUtils.showShort(mContext, isSuccess ? getResources().getString(R.string.base_save_success) : getResources().getString(R.string.base_save_fail));
            DataAnalysisService.getInstance().ArticalCollectedEvent(columnFullName, newsID + "");

        } else {
            isSuccess = CollectProviderManager.getInstance().deleteNews(newsID + "");
            // A successful delete returns true, so !isSuccess hides the cancel button and brings
            // back the collect button. A failed delete leaves the cancel button showing.
            showCollectBtn(!isSuccess);
            ToastUtils.showShort(mContext, getResources().getString(R.string.base_save_cancle));
        }
    }

    /**
     * 下载图片
     */
    private void downloadImage() {
        Loger.i(TAG_LOG, TAG_LOG + "-downloadImage-imageUrl:" + imageUrl);

        // Without a current imageUrl nothing happens, not even a toast. The file name is
        // everything after the last "/", so ".../pics/a1.jpg" gives "a1.jpg", and any query string
        // stays part of the name.
        if (imageUrl != null && !imageUrl.equals("")) {
            ToastUtils.showShort(mContext, getResources().getString(R.string.setting_down));
            String[] pathSegments = imageUrl.split("/");
            //imgName 包含了后缀
            String imgName = pathSegments[pathSegments.length - 1];
            BaseService.getInstance().downloadImagesFile(imageUrl, imgName, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(final String result) {
                    Loger.i(TAG_LOG, TAG_LOG + "-downloadImage-result:" + result);

                    // Only a non-empty result reaches MediaLibraryUtils.updateMediaLibrary. That
                    // call and both toasts go through runOnUiThread, so they run on the main
                    // thread whatever thread delivers the callback.
                    if (result != null && !result.equals("")) {
                        //这里要刷新到相册中
                        ImageViewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //更新媒体库
                                MediaLibraryUtils.updateMediaLibrary(mContext, result);
                                ToastUtils.showShort(mContext, getResources().getString(R.string.setting_down_success));
                            }
                        });
                    }
                }

                @Override
                public void onFail(String result) {
                    ImageViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(mContext, getResources().getString(R.string.down_fail_2));
                        }
                    });
                }
            });
        }
    }
}
