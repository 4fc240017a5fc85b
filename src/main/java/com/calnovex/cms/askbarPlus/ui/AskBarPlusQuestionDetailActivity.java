/*
 * Shows one ask-bar question with its answer in a list header, and below it a comment list built
 * from two server feeds. When the presenter delivers the question detail, it builds the header,
 * creates the list adapter and starts the top-image load. The image is blurred through an EventBus
 * event and then cached. Hot and normal comments are requested in parallel, and whichever callback
 * arrives second merges the two into the list, using two arrival flags and refresh/paging flags
 * that are all kept on this object. Paging asks only for more normal comments, using the last-item
 * cursor and row offset that the previous response reported. Praise taps are recorded in a local
 * store as well as posted to the server.
 */
package com.calnovex.cms.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.askbarPlus.adapter.DetailAskBarPlusQuestionCommentListAdapter;
import com.calnovex.cms.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.calnovex.cms.askbarPlus.bean.AskBarQuestionDetailBean;
import com.calnovex.cms.askbarPlus.presenter.MyAskBarQuestionDetailIml;
import com.calnovex.cms.askbarPlus.view.MyAskBarQuestionDetailView;
import com.calnovex.cms.base.AskBarBaseActivity;
import com.calnovex.cms.comment.bean.NewsComment;
import com.calnovex.cms.comment.presenter.CommentPresenterIml;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.comment.view.CommentView;
import com.calnovex.cms.common.FastBlur;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.provider.AskBarPlusQuestionHelper;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.util.VertifyUtils;
import com.calnovex.cms.view.NewUIRoundImageView;
import com.calnovex.cms.widget.FooterView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.calnovex.cms.widget.TypefaceTextViewInCircle;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问吧Plus问题详情页
 */
public class AskBarPlusQuestionDetailActivity extends AskBarBaseActivity
        implements DetailAskBarPlusQuestionCommentListAdapter.OnRecyclerViewItemClickListener,
        CommentView, MyAskBarQuestionDetailView {

    /**
     * Created in initData, so the comment request methods must not run before it.
     */
    private CommentPresenterIml commentPresenterIml = null;

    private int askbarAuthorId;

    /**
     * The merged list the adapter shows: capped hot comments first, then all normal ones. Each
     * merge replaces this with a new list.
     */
    private ArrayList<NewsComment.ListEntity> mComment = new ArrayList<>();
    /**
     * Raw hot and normal feeds as received. They are cleared only on a refresh or the first
     * delivery, so paging appends to mNomalComment.
     */
    private ArrayList<NewsComment.ListEntity> mHotComment = new ArrayList<>();
    private ArrayList<NewsComment.ListEntity> mNomalComment = new ArrayList<>();
    private DetailAskBarPlusQuestionCommentListAdapter detailAskBarPlusQuestionCommentListAdapter;
    private MyAskBarQuestionDetailIml myAskBarQuestionDetailIml;
    /**
     * Arrival flags for the two parallel requests. Each callback sets its own flag, and the merge
     * runs only when the other flag is already set.
     */
    private boolean isGetHotData = false;
    private boolean isGetNomalData = false;
    private boolean hasMore = false;
    /**
     * Paging cursor: the last id and the offset sent with the next normal-comment request.
     * loadData resets both to "0" and 0.
     */
    private String lastFileId = "0";
    private boolean isRefresh = false;
    private boolean isGetBottom = false;
    /**
     * True until the first merge. Until then it makes incoming data replace the old lists, and the
     * first merge uses it to make the list visible.
     */
    private boolean isFirstComming = true;
    /**
     * Cap on how many hot comments lead the merged list. The merge can only lower it to the number
     * of hot comments received, or set it to 0 when there are none.
     */
    private int showHotCount = 3;
    private int rowNumber = 0;//增量条例/页数
    /**
     * Sent as sourceType in both comment URLs, matching the 4 placed in the commit bundle.
     */
    private int sourceType = 4;

    private int topImageHeight = 0;
    private int topImageHeightPx = 0;

    private String askbarTopImg;
    /**
     * Question row from the detail callback. initPriase and the praise click handler read and
     * update its praise count, so they rely on it being set first.
     */
    private AskBarPlusQuestListResponse.ListEntity listEntity;
    //问吧title、问题id
    private String askbartitle, qid;

    private View headView;
    @Bind(com.founder.shuiyunbao.R.id.avloadingprogressbar)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Bind(R.id.img_askbar_plus_detail_top_img)
    ImageView imgAskbarPlusDetailTopImg;
    @Bind(R.id.tv_askbar_plus_title)
    TextView tvAskbarPlusTitle;
    /**
     * Header views. They live in the inflated header layout rather than the activity layout, so
     * initView looks them up by hand.
     */
    NewUIRoundImageView imgAskbarPlusAskFace;
    TextView tvAskbarPlusAskName;
    TextView tvAskbarPlusAskDate;
    TypefaceTextViewInCircle tvAskbarPlusAskContent;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.lldetail_back)
    LinearLayout lldetailBack;
    @Bind(R.id.edt_askbar_plus_input_comment)
    TextView edtAskbarPlusInputComment;
    @Bind(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @Bind(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @Bind(R.id.lv_askbar_question_comment)
    ListViewOfNews lvAskbarQuestionComment;
    @Bind(R.id.edt_askbar_plus_input_ask)
    TypefaceTextViewInCircle edtAskbarPlusInputAsk;
    @Bind(R.id.ll_askbar_plus_detail_bottom)
    LinearLayout llAskbarPlusDetailBottom;
    @Bind(R.id.content_botom)
    LinearLayout contentBotom;
    NewUIRoundImageView imgAskbarPlusAnswerFace;
    TextView tvAskbarPlusAnswerName;
    TextView tvAskbarPlusAnswerDate;
    LinearLayout llAskbarPlusAnswerGreat;
    TypefaceTextViewInCircle tvAskbarPlusAnswerGreatCount;
    TypefaceTextViewInCircle tvAskbarAnwserDianzan1;
    ImageView imgAskbarAnwserGreatImage;
    ImageView imgAskbarAnwserCancelImage;
    TypefaceTextViewInCircle tvAskbarPlusAnswerContent;
    View viewAskbarPlusLine;
    LinearLayout llAskbarPlusAnswer;
    TextView tvNoData;
    private AskBarPlusQuestionHelper askBarPlusQuestionHelper;

    private FooterView footerView;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {

    }

    /**
     * The extras bundle itself becomes commitBundle, and the comment-submit values are written
     * into it. Because newsid is parsed from qid here, a bad qid fails before the screen's views
     * are set up.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        getCommentBundleExtras(extras);
        commitBundle = extras;

        askbartitle = extras.getString("askbar_title");
        qid = extras.getString("askbar_question_qid");

        commitBundle.putInt("sourceType", 4);
        commitBundle.putInt("articleType", 101);
        // Integer.parseInt throws NumberFormatException when qid is null or not an integer.
        commitBundle.putInt("newsid", Integer.parseInt(qid));
        commitBundle.putString("topic", askbartitle);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_askbar_plus_question_detail;
    }

    /**
     * On KitKat and later the status bar is translucent, so the top image is made tall enough to
     * cover it: for example, a 72 px status bar plus a 144 px toolbar dimension gives a height of
     * 216 px. That height is reused later as the crop height in the image URL.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            ViewGroup.LayoutParams layoutParams = imgAskbarPlusDetailTopImg.getLayoutParams();
            topImageHeight = getStatusBarHeight() + getResources().getDimensionPixelOffset(R.dimen.toolbar_height_askbar);
            layoutParams.height = topImageHeight;

            topImageHeightPx = DisplayUtil.dip2px(mContext, this.topImageHeight);
            imgAskbarPlusDetailTopImg.setLayoutParams(layoutParams);
        }
    }


    @Override
    protected void initView() {
        // Registered before the first onResume. The isRegistered check there keeps EventBus from
        // rejecting a second registration.
        EventBus.getDefault().register(this);

        // Inflated with no parent and attached as a list header. The header must be added before
        // setAdapter, which happens only when the detail arrives.
        headView = LayoutInflater.from(mContext).inflate(R.layout.activity_askbar_plus_detail_question_top, null);
        initFooterView();

        imgAskbarPlusAskFace = ButterKnife.findById(headView, R.id.img_askbar_plus_ask_face);
        tvAskbarPlusAskName = ButterKnife.findById(headView, R.id.tv_askbar_plus_ask_name);
        tvAskbarPlusAskDate = ButterKnife.findById(headView, R.id.tv_askbar_plus_ask_date);
        tvAskbarPlusAskContent = ButterKnife.findById(headView, R.id.tv_askbar_plus_ask_content);

        imgAskbarPlusAnswerFace = ButterKnife.findById(headView, R.id.img_askbar_plus_answer_face);
        tvAskbarPlusAnswerName = ButterKnife.findById(headView, R.id.tv_askbar_plus_answer_name);
        tvAskbarPlusAnswerDate = ButterKnife.findById(headView, R.id.tv_askbar_plus_answer_date);
        llAskbarPlusAnswerGreat = ButterKnife.findById(headView, R.id.ll_askbar_plus_answer_great);
        tvAskbarPlusAnswerGreatCount = ButterKnife.findById(headView, R.id.tv_askbar_plus_answer_great_count);
        tvAskbarAnwserDianzan1 = ButterKnife.findById(headView, R.id.tv_askbar_anwser_dianzan_1);
        imgAskbarAnwserGreatImage = ButterKnife.findById(headView, R.id.img_askbar_anwser_great_image);
        imgAskbarAnwserCancelImage = ButterKnife.findById(headView, R.id.img_askbar_anwser_cancel_image);
        tvAskbarPlusAnswerContent = ButterKnife.findById(headView, R.id.tv_askbar_plus_answer_content);
        viewAskbarPlusLine = ButterKnife.findById(headView, R.id.view_askbar_plus_line);
        llAskbarPlusAnswer = ButterKnife.findById(headView, R.id.ll_askbar_plus_answer);
        tvNoData = ButterKnife.findById(headView, R.id.tv_no_data);

        lvAskbarQuestionComment.addHeaderView(headView);

        // The ask input is hidden, so only the comment input opens the bottom-sheet editor.
        edtAskbarPlusInputAsk.setVisibility(View.GONE);

        //分享功能暂无
        edtAskbarPlusInputComment.setVisibility(View.VISIBLE);
        imgBtnDetailShare.setVisibility(View.GONE);
        llBtnDetailShare.setVisibility(View.GONE);
    }

    /**
     * The detail request goes out before the comment requests. The presenters must exist before
     * loadData runs at the end.
     */
    @Override
    protected void initData() {
        myAskBarQuestionDetailIml = new MyAskBarQuestionDetailIml(this);
        myAskBarQuestionDetailIml.getAskBarQuestionDetail(qid);

        commitCommentPresenterIml = new CommitCommentPresenterIml(this);
        commentPresenterIml = new CommentPresenterIml(this);

        lldetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        edtAskbarPlusInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent gets a target class only on the two redirect paths: login, or phone
                // binding. The bottom-sheet path leaves it without a component, so nothing is
                // started.
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    // A logged-in account with a uType above 0 and no mobile number is sent to
                    // bind a phone first, but only when the isMustBingPhone resource is "1".
                    if (getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(AskBarPlusQuestionDetailActivity.this, NewRegisterActivity2.class);
                        ToastUtils.showShort(AskBarPlusQuestionDetailActivity.this,
                                getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        //设置评论键盘提交参数
                        setCommitData(0, 0, "", mContext.getResources().getString(R.string.speak_more));
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {
                    intent.setClass(AskBarPlusQuestionDetailActivity.this, NewLoginActivity.class);
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
                }
                //只有设置了目标页面时才跳转
                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
            }
        });

        imgAskbarPlusDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lvAskbarQuestionComment != null) {
                    lvAskbarQuestionComment.smoothScrollToTop();
                }
            }
        });

        // Pull-to-refresh resets the paging state through loadData, which sets these flags again
        // itself.
        lvAskbarQuestionComment.setOnRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                isGetBottom = false;

                isGetNomalData = false;
                isGetHotData = false;
                loadData();
            }
        });

        // Load-more asks only for normal comments, and only when the last response reported more.
        // The offset is the count of normal comments already held: for example, 20 loaded gives
        // rowNumber 20, with lastFileId set by setHasMoretData. Because the hot flag stays false,
        // the normal callback appends the page without re-merging.
        lvAskbarQuestionComment.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
            @Override
            public void onGetBottom() {
                isRefresh = false;
                isGetBottom = true;
                isGetNomalData = false;
                isGetHotData = false;
                if (hasMore) {
                    rowNumber = mNomalComment.size();
                    getNomalComments();
                }
            }
        });

        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause unregisters: register again, so the top image still arrives after a pause.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While unregistered, a blur event posted by the image load is not delivered to this
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(Object object) {
        NewsComment.ListEntity comment = (NewsComment.ListEntity) object;
        //设置评论键盘提交参数
        String hintText = getResources().getString(R.string.base_replay) + VertifyUtils.conversionMobile(comment.getUserName());
        setCommitData(comment.getCommentID(), Integer.parseInt(qid), askbartitle, hintText);
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }

    /**
     * Sets the praise state of the answer from the local store. A stored row for this qid means
     * the user already praised it, so the cancel image shows and the stored count is used;
     * otherwise the count comes from the server row.
     */
    private void initPriase() {
        askBarPlusQuestionHelper = new AskBarPlusQuestionHelper(mContext);
        AskBarPlusQuestListResponse.ListEntity listEntitySelect = askBarPlusQuestionHelper.select(listEntity.getQid());
        int praiseCount = 0;
        if (listEntitySelect != null) {
            imgAskbarAnwserGreatImage.setVisibility(View.GONE);
            imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);
            //点赞过的
            praiseCount = listEntitySelect.getPraiseCount();
        } else {
            imgAskbarAnwserGreatImage.setVisibility(View.VISIBLE);
            imgAskbarAnwserCancelImage.setVisibility(View.GONE);
            //没有点赞过
            praiseCount = listEntity.getPraiseCount();
        }
        tvAskbarPlusAnswerGreatCount.setText(String.valueOf(praiseCount));

        //点赞的隐藏
        tvAskbarAnwserDianzan1.setVisibility(View.GONE);
        llAskbarPlusAnswerGreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible cancel image is the "already praised" marker, so a second tap only
                // shows a toast.
                if (imgAskbarAnwserCancelImage.getVisibility() == View.VISIBLE) {
                    Toast.makeText(mContext, mContext.getString(R.string.comment_dianzan_des), Toast.LENGTH_SHORT).show();
                } else {
                    if (tvAskbarPlusAnswerGreatCount != null) {
                        imgAskbarAnwserGreatImage.setVisibility(View.GONE);
                        imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);

                        // The animation starts on a later frame, after the count below has been
                        // incremented, so onAnimationStart shows the new count.
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                tvAskbarPlusAnswerGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));
                                tvAskbarAnwserDianzan1.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                tvAskbarAnwserDianzan1.setVisibility(View.GONE);
                                tvAskbarAnwserDianzan1.clearAnimation();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        tvAskbarAnwserDianzan1.startAnimation(animation);
                    }

                    // The local increment and the stored row are written before the request is
                    // sent, and a failed request does not roll them back.
                    listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                    askBarPlusQuestionHelper.create(listEntity);
                    //请求接口
                    BaseService.getInstance().simplePostRequest(getPriseUrl(),
                            getPriseMap("" + qid), new CallBackListener<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String priseResult) {
                                    Loger.i("AAA", "prise-onSuccess:" + priseResult);
                                    int praiseCount = 0;
                                    if (!StringUtils.isBlank(priseResult)) {
                                        try {
                                            JSONObject answer = new JSONObject(priseResult);
                                            praiseCount = answer.getInt("praiseCount");
                                            if (praiseCount > 0) {
                                                Loger.i("prise-onSuccess", "prise-onSuccess:" + praiseCount);
                                            }
                                        } catch (JSONException e) {
                                        }
                                    }
                                }

                                @Override
                                public void onFail(String priseResult) {
                                    Loger.i("AAA", "prise-onFail-0:" + priseResult);
                                    Toast.makeText(mContext, mContext.getString(R.string.base_operator_fail), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> hotComments) {
        isGetHotData = true;
        if (hotComments != null && hotComments.size() > 0) {
            if (isRefresh || isFirstComming) {
                mHotComment.clear();
                mComment.clear();
            }
            mHotComment.addAll(hotComments);
        }
        if (isGetNomalData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-1-" + mComment.size());
            setData();
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> comments) {
        isGetNomalData = true;
        if (comments != null && comments.size() > 0) {
            if (isRefresh || isFirstComming) {
                mNomalComment.clear();
                mComment.clear();
            }
            mNomalComment.addAll(comments);

            if (isGetBottom) {
                Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-isGetBottom-" + isGetBottom);
                isGetBottom = false;
                mComment.addAll(comments);
                detailAskBarPlusQuestionCommentListAdapter.setNomalData(comments);
            }
        }

        // Ends the pull-refresh animation even if the merge below is still waiting for the hot
        // feed.
        if (isRefresh) {
            lvAskbarQuestionComment.onRefreshComplete();
        }

        if (isGetHotData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-1-" + mComment.size());
            setData();
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, String thisLastdocID) {
        Loger.i(TAG_LOG, TAG_LOG + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + lastFileId);
        this.hasMore = hasMore;
        lastFileId = thisLastdocID;

        addFootViewForListView(hasMore);
    }

    /**
     * Merges the feeds for the adapter: the first showHotCount hot comments, flagged as hot,
     * followed by every normal comment. For example, 5 hot and 12 normal with a cap of 3 give 15
     * items; 2 hot lower the cap to 2 and give 14. It also clears both arrival flags, hides the
     * loader and reveals the list on the first merge.
     */
    private ArrayList<NewsComment.ListEntity> getCommentData(ArrayList<NewsComment.ListEntity> hotCommentData, ArrayList<NewsComment.ListEntity> nomalCommentData) {
        Loger.i(TAG_LOG, TAG_LOG + "AAA-getCommentData-0-" + mComment.size());
        isGetNomalData = false;
        isGetHotData = false;
        avLoadingIndicatorView.setVisibility(View.GONE);
        if (isFirstComming) {
            lvAskbarQuestionComment.setVisibility(View.VISIBLE);
            isFirstComming = false;
        }
        if (isRefresh) {
            lvAskbarQuestionComment.onRefreshComplete();
        }
        //热评
        ArrayList<NewsComment.ListEntity> data = new ArrayList<>();
        if (hotCommentData != null && hotCommentData.size() > 0) {
            showHotCount = showHotCount <= hotCommentData.size() ? showHotCount : hotCommentData.size();
            for (int i = 0; i < showHotCount; i++) {
                hotCommentData.get(i).setIsHotComment(true);
                data.add(hotCommentData.get(i));
            }
        } else {
            showHotCount = 0;
        }
        //常评
        if (nomalCommentData != null && nomalCommentData.size() > 0) {
            data.addAll(nomalCommentData);
        }
        return data;
    }

    /**
     * Clears the refresh flag so later callbacks append instead of replacing. The adapter can
     * still be null when comments arrive before the detail; then it picks up mComment through its
     * constructor.
     */
    private void setData() {
        isGetNomalData = false;
        isGetHotData = false;
        isRefresh = false;
        if (mComment.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + ":mCommentData:" + mComment.size());
            tvNoData.setVisibility(View.GONE);
            // With 10 or more items the loading footer is added. With fewer items it is left as it
            // is, and it is removed only when the list is empty.
            if (mComment.size() >= 10) {
                addFootViewForListView(true);
            }
            if (detailAskBarPlusQuestionCommentListAdapter != null) {
                detailAskBarPlusQuestionCommentListAdapter.setData(mComment, showHotCount);
            }
        } else {
            addFootViewForListView(false);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full reload: resets the cursor, the offset and the two arrival flags (a page of "more" leaves
     * one set), then fires the hot and normal requests together. Their callbacks meet through the
     * two arrival flags.
     */
    public void loadData() {
        isRefresh = true;
        isGetBottom = false;
        isGetNomalData = false;
        isGetHotData = false;
        lastFileId = "0";
        rowNumber = 0;
        getHotComments();
        getNomalComments();
    }

    private void getHotComments() {
        // Hot comments come without a cursor; the URL carries only the question id and the source
        // type.
        commentPresenterIml.getHotComments(getHotCommentDataUrl(qid, sourceType));
    }

    private void getNomalComments() {
        commentPresenterIml.getNomalComments(getGeneralCommentDataUrl(qid, sourceType, lastFileId, rowNumber));
    }

    public String getHotCommentDataUrl(String rootID, int sourceType) {
        return "http://api.news-service.example/api/getHotComments?&" + getResources().getString(R.string.sid) + "&rootID=" + rootID + "&sourceType=" + sourceType;
    }

    public String getGeneralCommentDataUrl(String rootID, int sourceType, String lastFlieId, int rowNumber) {
        return "http://api.news-service.example/api/getComments?&" + getResources().getString(R.string.sid) + "&rootID=" + rootID + "&sourceType=" + sourceType + "&lastFileID=" + lastFlieId + "&rowNumber=" + rowNumber;
    }

    /**
     * 问答点赞接口
     */
    private String getPriseUrl() {
        return "http://api.news-service.example/api/submitAskPlusQuestionEvent";
    }

    /**
     * Builds the praise form: sid, qid and a sign made by AES-encrypting sid followed by qid under
     * a fixed key string. If encryption throws, the exception is swallowed and the map is sent
     * empty.
     */
    private HashMap getPriseMap(String qid) {
        HashMap<String, String> priseMap = new HashMap<>();
        try {
            String key = "AES_KEY_PLACEHOLDER";
            String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
            String encrpted = AESCrypt.encrypt(key, sid + qid);
            priseMap.put("sid", mContext.getResources().getString(R.string.post_sid));
            priseMap.put("qid", "" + qid);
            priseMap.put("sign", encrpted);
        } catch (Exception e) {
        }

        return priseMap;
    }


    //高斯模糊图片
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(MessageEvent.FastBlurMessageEvent msg) {
        int radius = 10;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(msg.blurBitmap);
            }
        });
        final Bitmap blurBitmap = FastBlur.doBlur(msg.blurBitmap, radius, true);
        mCache.put("askbar_top_img_bitmap_" + aid, blurBitmap);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(blurBitmap);
            }
        });
    }

    @Override
    protected void updataCommentList(boolean isReply) {
        if (softInputManagerComment != null) {
            softInputManagerComment.hide();
        }
        if (isReply) {
            loadData();
        }
    }

    public void initFooterView() {
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    /**
     * The footer is added only when the list's footer count is not 1, so repeated calls do not
     * stack copies.
     */
    public void addFootViewForListView(boolean isMoreData) {
        if (isMoreData) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            if (lvAskbarQuestionComment.getFooterViewsCount() != 1) {
                lvAskbarQuestionComment.addFooterView(footerView);
            }
        } else {
            lvAskbarQuestionComment.removeFooterView(footerView);
        }
    }

    /**
     * Resets the paging flags and detaches the detail presenter, then posts a sticky
     * AskBarDataMessageEvent that other screens can receive after this one closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isGetHotData = false;
        isGetNomalData = false;
        hasMore = false;
        lastFileId = "0";
        isRefresh = false;
        isGetBottom = false;
        isFirstComming = true;
        if (myAskBarQuestionDetailIml != null) {
            myAskBarQuestionDetailIml.detachView();
            myAskBarQuestionDetailIml = null;
        }
        EventBus.getDefault().postSticky(new MessageEvent.AskBarDataMessageEvent(true,false, 0));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (softInputManagerAskBar != null) {
            softInputManagerAskBar.hide();
        }
    }

    /**
     * Skipped whenever isRefresh is set, which loadData and pull-to-refresh both do, so the
     * indicator shows for load-more requests.
     */
    @Override
    public void showLoading() {
        if (!isRefresh) {
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity list, AskBarQuestionDetailBean bean) {
        if (bean != null) {
            this.listEntity = list;
            //顶部背景
            this.askbarTopImg = bean.getImgUrl();
            aid = bean.getAskbarID() + "";
            askbarAuthorId = bean.getAnswerID();
            // The adapter is built here, after the header was added in initView, and is handed the
            // current merged list and hot cap.
            detailAskBarPlusQuestionCommentListAdapter = new DetailAskBarPlusQuestionCommentListAdapter(mContext, mComment, showHotCount, list.getQid(), askbarAuthorId, AskBarPlusQuestionDetailActivity.this);
            lvAskbarQuestionComment.setAdapter(detailAskBarPlusQuestionCommentListAdapter);
            if (!StringUtils.isBlank(askbartitle)) {
                tvAskbarPlusTitle.setText(askbartitle);
            }

            tvAskbarPlusAskName.setText(list.getAskUserName());
            String askDate = list.getCreateTime();
            String answerDate = list.getAnswerTime();
            if (!StringUtils.isBlank(askDate)) {
                tvAskbarPlusAskDate.setText(DateUtils.transRelativeTime(askDate));
            }
            if (!StringUtils.isBlank(answerDate)) {
                tvAskbarPlusAnswerDate.setText(DateUtils.transRelativeTime(answerDate));
            }
            if (!StringUtils.isBlank(list.getContent())) {
                tvAskbarPlusAskContent.setText(list.getContent());
            }
            if (!StringUtils.isBlank(list.getAnswerName())) {
                tvAskbarPlusAnswerName.setText(list.getAnswerName());
            }
            if (!StringUtils.isBlank(list.getAnswerContent())) {
                llAskbarPlusAnswer.setVisibility(View.VISIBLE);
                tvAskbarPlusAnswerContent.setVisibility(View.VISIBLE);
                tvAskbarPlusAnswerContent.setText(list.getAnswerContent());
            } else {
                llAskbarPlusAnswer.setVisibility(View.GONE);
                tvAskbarPlusAnswerContent.setVisibility(View.GONE);
            }
            // Avatars load only when the value is non-blank and passes StringUtils.isURL.
            if (!StringUtils.isBlank(list.getAskFaceUrl()) && StringUtils.isURL(list.getAskFaceUrl())) {
                Glide.with(mContext).load(list.getAskFaceUrl()).asBitmap().into(imgAskbarPlusAskFace);
            }
            if (!StringUtils.isBlank(list.getAnswerFaceUrl()) && StringUtils.isURL(list.getAnswerFaceUrl())) {
                Glide.with(mContext).load(list.getAnswerFaceUrl()).asBitmap().into(imgAskbarPlusAnswerFace);
            }
            tvAskbarPlusAnswerGreatCount.setText(String.valueOf(list.getPraiseCount()));

            //高斯模糊图片处理
            Bitmap image = mCache.getAsBitmap("askbar_top_img_bitmap_" + aid);
            if (image != null) {
                imgAskbarPlusDetailTopImg.setImageDrawable(new BitmapDrawable(getResources(), image));
            } else {
                if (!StringUtils.isBlank(askbarTopImg) && StringUtils.isURL(askbarTopImg)) {
                    String imgUrl = askbarTopImg + "?x-oss-process=image/crop,x_0,y_0,w_0,h_" + this.topImageHeight + ",g_se";
                    Loger.i(TAG_LOG, TAG_LOG + ",topImageHeight:" + topImageHeight);
                    Loger.i(TAG_LOG, TAG_LOG + ",topImageHeightPx:" + topImageHeightPx);
                    Loger.i(TAG_LOG, TAG_LOG + ",imgUrl:" + imgUrl);
                    Glide.with(mContext)
                            .load(imgUrl)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new BitmapImageViewTarget(imgAskbarPlusDetailTopImg) {
                                // Overriding onResourceReady without calling super stops Glide
                                // from setting the bitmap itself. The FastBlur subscriber sets the
                                // raw bitmap and then the blurred one.
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    MessageEvent.FastBlurMessageEvent fastBlurMsg = new MessageEvent.FastBlurMessageEvent(null, true, resource);
                                    EventBus.getDefault().post(fastBlurMsg);
                                }
                            });
                }
            }
            // Runs last because it reads listEntity, which is assigned at the top of this
            // callback.
            initPriase();
        }
    }
}
