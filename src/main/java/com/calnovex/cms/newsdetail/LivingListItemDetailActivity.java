/*
 * Shows one live broadcast: a video area on top that plays a live or playback stream in a
 * PLVideoTextureView, and below it a two-page ViewPager holding a live-content fragment and a
 * comment list. getCommentBundleExtras reads the bean and stream URL from the launch extras,
 * initView registers with EventBus and wires the touch and seek handlers, and initData configures
 * the player, builds both fragments and reports view and read statistics. A sticky
 * LivingResponseEvent, handled on the main thread by setHeaderInfo, then chooses between the error
 * view, a header image for a live that has no stream, a paused or non-Wi-Fi overlay, or starting
 * playback according to the stream's playStatus. Shared flags such as liveStatus, isPlaying and
 * isClickVideoScreen link that choice to the lifecycle callbacks, the tap handlers, the reconnect
 * and progress handlers and an Rx countdown that hides the controls.
 */
package com.calnovex.cms.newsdetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.calnovex.cms.base.CommentBaseActivity;
import com.calnovex.cms.comment.presenter.CommitCommentPresenterIml;
import com.calnovex.cms.comment.ui.CommentListFragment;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.common.reminder.ReminderBean;
import com.calnovex.cms.common.reminder.ReminderDbHelper;
import com.calnovex.cms.common.reminder.ReminderHelper;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.newsdetail.bean.LivingResponse;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.calnovex.cms.newsdetail.fragments.DetailLivingFragment;
import com.calnovex.cms.newsdetail.model.LivingResponseEvent;
import com.calnovex.cms.newsdetail.model.UserBehaviorService;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.DisplayUtil;
import com.calnovex.cms.util.LiveVideoUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.view.RatioFrameLayout;
import com.calnovex.cms.widget.LiveVideoMediaController;
import com.zycx.jcrb.android.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class LivingListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @Bind(R.id.tv_refresh_alert)
    TextView tvRefreshAlert;
    @Bind(R.id.btn_refresh_start)
    TextView btnRefreshStart;
    @Bind(R.id.img_refresh_bg)
    ImageView imgRefreshBg;
    @Bind(R.id.layout_live_refresh)
    RelativeLayout layoutLiveRefresh;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.layout_live_video)
    FrameLayout layout_live_video;
    @Bind(R.id.iv_live_play)
    ImageView iv_live_play;
    @Bind(R.id.iv_full_screen)
    ImageView iv_full_screen;
    @Bind(R.id.fl_full_screen)
    FrameLayout fl_full_screen;
    @Bind(R.id.tv_live_title)
    TextView tv_live_title;
    @Bind(R.id.layout_live_title)
    RelativeLayout layout_live_title;
    @Bind(R.id.layout_live_time)
    LinearLayout layout_live_time;
    @Bind(R.id.tv_live_startTime)
    TextView tv_live_startTime;
    @Bind(R.id.tv_live_totalTime)
    TextView tv_live_totalTime;
    @Bind(R.id.tv_join_count)
    TextView tv_join_count;
    @Bind(R.id.tv_live_joinnum)
    TextView tv_live_joinnum;
    @Bind(R.id.layout_live_notstart)
    RelativeLayout layout_live_notstart;
    @Bind(R.id.btn_startAlert)
    TextView btn_startAlert;
    @Bind(R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(R.id.fl_live_play)
    FrameLayout fl_live_play;
    @Bind(R.id.rf_top_living)
    RatioFrameLayout rf_top_living;
    @Bind(R.id.plVideoTextureView)
    PLVideoTextureView plVideoTextureView;
    @Bind(R.id.media_controller)
    RelativeLayout media_controller;
    @Bind(R.id.see_list_item_detail__living_fragment__header_bg)
    ImageView ivLiveHeader;
    @Bind(R.id.mediacontroller_progress)
    SeekBar mediacontroller_progress;
    @Bind(R.id.see_list_item_detail__living_fragment__header_title)
    TextView tvLiveDescription;
    @Bind(R.id.layout_des)
    LinearLayout layout_des;
    @Bind(R.id.img_live_desc_show)
    ImageView img_live_desc_show;
    /**
     * Created in initData with whatever start time is known then; setHeaderInfo supplies a parsed
     * start time later, but only while this listener still has none, so the first valid start time
     * is the one kept.
     */
    private NewLivingReminderOnClickListener newLivingReminderOnClickListener;
    @Bind(com.founder.shuiyunbao.R.id.layout_error)
    public LinearLayout layoutError;
    @Bind(R.id.layout_living_content)
    public LinearLayout layoutLivingContent;

    private View header;


    @Bind(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @Bind(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;

    @Bind(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @Bind(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;

    @Bind(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;

    @Bind(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;


    @Bind(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @Bind(R.id.see_list_item_detail_header)
    RelativeLayout seeListItemDetailHeader;
    @Bind(R.id.iv_header_top)
    ImageView ivHeaderTop;

    /**
     * Page 0 of the pager; also the target of the refresh taps and the source of the share title
     * and image.
     */
    private DetailLivingFragment mLivingFragment;
    /**
     * Page 1 of the pager; its arguments are the launch extras bundle itself, extended in
     * initFragment.
     */
    private CommentListFragment mDiscussFragment;

    private FragmentManager mFragmentManager;


    /**
     * The launch extras as received, not a copy: initFragment writes the news id, types, topic and
     * comment flags into it before it becomes the comment fragment's arguments.
     */
    private Bundle intentBundle;

    /**
     * Toggled by the full-screen button and cleared by the back key, which uses it to decide
     * whether a back press only leaves full screen.
     */
    private boolean isFullScreen = false;
    /**
     * Becomes true only when the player reports info code 3, so the full-screen button does
     * nothing until the first frame has been reported.
     */
    private boolean isFullScreenEnable = false;
    /**
     * True when the controls are hidden: the next touch on the video shows them, otherwise a touch
     * hides them. The auto-hide countdown sets it back to true when it finishes.
     */
    private boolean isClickVideoScreen = false;
    /**
     * Static, so the shown or folded state of the description carries over to later instances of
     * this screen in the same process.
     */
    public static boolean isClickShowLiveDes = true;
    /**
     * Set once a stream has been started; while true, later header events do not restart playback.
     * The two refresh taps clear it before asking the fragment to reload.
     */
    private boolean isPlaying = false;

    private SeeLiving seeLiving;
    public String columnFullName;

    private LivingDetailViewPageAdapter livingDetailViewPageAdapter;

    private boolean isFromMyComment = false;
    private boolean isFromGeTui = false;

    /**
     * List order defines the pager positions: the live fragment is added first and so is position
     * 0, the comment fragment position 1.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    /**
     * Tracks which bottom tab was last tapped, so a second tap on the same tab scrolls that page
     * to the top and refreshes it.
     */
    private boolean isLivingTabCurrent = true;


    /**
     * Set when the member taps the refresh overlay; from then on setHeaderInfo no longer stops at
     * the non-Wi-Fi check.
     */
    private boolean alwayPlay = false;


    /**
     * Last duration read from the player in setProgress, in milliseconds.
     */
    private long mDuration;
    /**
     * True while the member holds the seek bar; setProgress leaves the bar alone and the progress
     * loop stops rescheduling.
     */
    private boolean mDragging;
    /**
     * Keeps the progress loop rescheduling itself; set when playback of a recording starts and on
     * pause or resume.
     */
    private boolean mShowing;

    private static final int SHOW_PROGRESS = 2;
    /**
     * Used both as the progress refresh interval and as the delay before a dragged seek position
     * is sent to the player.
     */
    private static final int SEEK_TO_POST_DELAY_MILLIS = 200;
    private LiveVideoMediaController mMediaController;
    /**
     * The only message mHandler acts on; every other message id is ignored.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    private View mLoadingView;
    /**
     * Set in onPause and cleared in onResume, only for statuses other than 0 and 1, so a reconnect
     * message that fires while paused is dropped.
     */
    private boolean mIsActivityPaused = false;
    /**
     * Copy of the stream's playStatus. Its default of 0 counts as not started, so onPause,
     * onResume and the touch toggle leave the player alone until a status of 2 or 3 arrives.
     */
    private int liveStatus;
    /**
     * Derived from the video size: true when width over height is at most 0.6. Decides the
     * orientation and aspect mode used on entering and leaving full screen.
     */
    private boolean isPortrait = false;

    private PLMediaPlayer.OnSeekCompleteListener monSeekListener = new PLMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(PLMediaPlayer plMediaPlayer) {

        }
    };
    private PLMediaPlayer.OnBufferingUpdateListener monBufferingListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int i) {

        }
    };
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        // When playback ends the progress loop is stopped so the labels keep the final position.
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            if (null != mHandlerLiveProgress) {
                mHandlerLiveProgress.removeMessages(SHOW_PROGRESS);
            }
        }
    };
    private static final int FADE_OUT = 1;
    private boolean isRefreshData;


    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        // Turns a player error into the reload overlay: the loading view and the refresh button
        // are hidden, the alert text is set and the header image is drawn behind at half opacity.
        // isRefreshData is not touched, so a tap on this overlay takes the reconnect path unless a
        // disabled stream set it before.
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            Loger.i(TAG_LOG, TAG_LOG + ",live_refresh:222222，errorCode:" + errorCode);
            mLoadingView.setVisibility(View.GONE);
            btnRefreshStart.setVisibility(View.GONE);
            tvRefreshAlert.setText(getResources().getString(R.string.special_alert_reload));
            layoutLiveRefresh.setVisibility(View.VISIBLE);
            Glide.with(getBaseApplication().getApplicationContext())
                    .load("" + topLayoutBgImageUrl).asBitmap().centerCrop().into(imgRefreshBg);
            imgRefreshBg.setAlpha(0.5f);
            return true;
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        // Picks the aspect mode from the video's proportions and ignores reports with a zero size.
        // For 720 x 1280 the ratio is 0.5625, at most 0.6, so mode 1 and isPortrait true; for 1280
        // x 720 it is about 1.78, so mode 3 and isPortrait false.
        public void onVideoSizeChanged(PLMediaPlayer mp, int width, int height) {
            if (width > 0 && height > 0) {
                float ratio = (float) width / (float) height;

                Loger.i(TAG_LOG, TAG_LOG + "-mOnVideoSizeChangedListener,width:" + width + ",height:" + height + ",radio:" + ratio);
                if (ratio <= 0.6) {
                    plVideoTextureView.setDisplayAspectRatio(1);
                    isPortrait = true;
                } else {
                    plVideoTextureView.setDisplayAspectRatio(3);
                    isPortrait = false;
                }
            }

        }
    };

    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        // Only info code 3, which the log labels as the start of video rendering, is acted on; it
        // unlocks full screen. Returning false leaves every info code to the player's own
        // handling.
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            Loger.i(TAG_LOG, TAG_LOG + "-mOnInfoListener,what:" + what + ",extra:" + extra);
            switch (what) {
                case 3:
                    isFullScreenEnable = true;
                    Loger.i(TAG_LOG, TAG_LOG + "MEDIA_INFO_VIDEO_RENDERING_START: " + extra);
                    break;
            }
            return false;
        }
    };
    /**
     * Reconnect loop on the main looper. A reconnect message is dropped while the activity is
     * paused or when LiveVideoUtils reports live streaming unavailable; with no network it
     * requeues itself through sendReconnectMessage, which shows a toast every 500 ms until the
     * network returns; otherwise the current liveVideoUrl is set again and playback restarts.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Loger.e("mIsActivityPaused", liveVideoUrl + " : " + mIsActivityPaused + " : " + !LiveVideoUtils.isLiveStreamingAvailable() + " : " + !LiveVideoUtils.isNetworkAvailable(LivingListItemDetailActivity.this));
            if (msg.what != MESSAGE_ID_RECONNECTING || mIsActivityPaused || !LiveVideoUtils.isLiveStreamingAvailable()) {
                return;
            }
            if (!LiveVideoUtils.isNetworkAvailable(LivingListItemDetailActivity.this)) {
                sendReconnectMessage();
                return;
            }
            plVideoTextureView.setVideoPath(liveVideoUrl);
            plVideoTextureView.start();
        }
    };
    /**
     * Text shown in the description view; taken from the event's liveTitle in setHeaderInfo and
     * reused by the description toggle.
     */
    private String liveDes;
    private String liveStartTime;
    private String liveEndTime;
    private String joinCount;

    /**
     * Header image URL from the last content event, drawn behind the refresh overlay.
     */
    private String topLayoutBgImageUrl;
    /**
     * The running auto-hide countdown; isAutoHidePushMenu unsubscribes it before starting another,
     * so at most one is active.
     */
    private Subscription countDownSubscriber;
    TranslateAnimation upLiveListTrans;
    AlphaAnimation disappearAnimation;
    AlphaAnimation appearAnimation;
    /**
     * Stream info from the last content event; null means the live has no stream and only the
     * header image is shown.
     */
    LivingResponse.MainEntity.LiveStream liveStream;


    @SuppressLint("HandlerLeak")
    private Handler mHandlerLiveProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PROGRESS:
                    setProgress();
                    if (!mDragging && mShowing) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, SEEK_TO_POST_DELAY_MILLIS);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Formats milliseconds as mm:ss, adding an hours field only when there is at least one hour.
     * 65,000 ms gives 65 s, shown as 01:05; 3,725,000 ms gives 3725 s, which is 1 h 2 min 5 s,
     * shown as 01:02:05.
     */
    private static String generateTime(long position) {
        int totalSeconds = (int) (position / 1000L);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) : String.format(Locale.US, "%02d:%02d", minutes, seconds);

    }

    /**
     * Reads position and duration from the player and pushes them to the seek bar and the two time
     * labels, returning the position. While the member drags it returns 0 and changes nothing, so
     * the thumb is not pulled from under the finger.
     */
    private long setProgress() {

        if (plVideoTextureView == null || mDragging)
            return 0;
        long position = plVideoTextureView.getCurrentPosition();

        long duration = plVideoTextureView.getDuration();
        if (mediacontroller_progress != null) {
            if (duration > 0) {
                long pos = position / duration;
                Loger.e("setProgress", pos + " : " + position + " : " + duration);
                // The bar's max is the duration in milliseconds, so its progress is the position
                // in milliseconds; the bar is only rescaled once the player knows a positive
                // duration.
                mediacontroller_progress.setMax((int) duration);
                mediacontroller_progress.setProgress((int) position);
            }
            int percent = plVideoTextureView.getBufferPercentage();
            mediacontroller_progress.setSecondaryProgress(percent * 10);
        }
        mDuration = duration;
        if (tv_live_totalTime != null)
            tv_live_totalTime.setText(generateTime(mDuration));

        if (tv_live_startTime != null)
            tv_live_startTime.setText(generateTime(position));

        return position;
    }

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Dragging stops the progress loop so the timer does not overwrite the position the member
        // is choosing.
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            mHandlerLiveProgress.removeMessages(SHOW_PROGRESS);
        }

        @SuppressLint("ShowToast")
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            // Each user move cancels the pending seek and posts a new one 200 ms later, so the
            // player only seeks once the finger has rested that long; the start-time label follows
            // the finger at once.
            final long newposition = progress;
            String time = generateTime(newposition);

            mHandlerLiveProgress.removeCallbacks(mLastSeekBarRunnable);
            mLastSeekBarRunnable = new Runnable() {
                @Override
                public void run() {
                    plVideoTextureView.seekTo(newposition);
                }
            };
            mHandlerLiveProgress.postDelayed(mLastSeekBarRunnable, SEEK_TO_POST_DELAY_MILLIS);
            if (tv_live_startTime != null)
                tv_live_startTime.setText(time);
        }


        public void onStopTrackingTouch(SeekBar bar) {
            // Progress resumes one second after release, giving the last seek time to take effect
            // before the labels are read from the player again.
            mHandlerLiveProgress.removeMessages(SHOW_PROGRESS);
            mDragging = false;
            mHandlerLiveProgress.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    };

    /**
     * The seek posted most recently by the seek bar; kept so the next move can cancel it.
     */
    Runnable mLastSeekBarRunnable;


    // 评论更新功能实现
    @Override
    protected void updataCommentList(boolean isUpdata) {
        if (mDiscussFragment != null) {
            mDiscussFragment.loadData();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        // Kept by reference; initFragment adds keys to this same bundle and hands it to the
        // comment fragment.
        intentBundle = extras;
        // If no bean is passed, an empty SeeLiving is used. Its fileId and linkID still have to be
        // numeric strings, because Integer.parseInt is called on them later.
        seeLiving = (SeeLiving) extras.getSerializable("seeLiving"); // 整个bean传过来
        if (seeLiving == null) {
            seeLiving = new SeeLiving();
        }

        String magicParamsID = getIntent().getStringExtra("magic_window_id");
        if (null != magicParamsID && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
            seeLiving.linkID = magicParamsID;
            seeLiving.fileId = magicParamsID;
        }
        isFromMyComment = extras.getBoolean("isMyComment"); // 是否从我的评论进入

        isFromGeTui = extras.getBoolean("isFromGeTui");

        columnFullName = extras.getString("columnFullName"); // 资讯栏目名称
        // Initial stream URL from the extras; setHeaderInfo replaces it with the live or playback
        // URL of the stream it receives.
        liveVideoUrl = extras.getString("liveVidoUrl");
    }


    private String liveVideoUrl;

    /**
     * Configures the player once, before any stream is known: a 90-second timeout and hardware
     * decoding when the intent asks for it or, by default, when getPhoneMediaDecode finds a
     * hardware decoder. The listeners set here drive full-screen unlocking, aspect mode, the error
     * overlay and stopping the progress loop.
     */
    private void initLiveVideo() {
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 90 * 1000);

        int isLiveStreaming = getIntent().getIntExtra("liveStreaming", 1);
        int codec = getIntent().getIntExtra("mediaCodec", getPhoneMediaDecode() ? 1 : 0);

        // 1 -> hw codec enable, 0 -> disable [recommended]
        options.setInteger("mediacodec", codec);

        plVideoTextureView.setAVOptions(options);

        // Starting aspect mode until the first size report lets the size listener pick mode 1 or
        // 3.
        plVideoTextureView.setDisplayAspectRatio(3);
        plVideoTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        plVideoTextureView.setOnInfoListener(mOnInfoListener);
        plVideoTextureView.setOnCompletionListener(mOnCompletionListener);
        plVideoTextureView.setOnErrorListener(mOnErrorListener);
        plVideoTextureView.setOnBufferingUpdateListener(monBufferingListener);
        plVideoTextureView.setOnSeekCompleteListener(monSeekListener);
        plVideoTextureView.setScreenOnWhilePlaying(true);
        plVideoTextureView.setKeepScreenOn(true);
    }

    /**
     * Scans the system media codec list for a hardware decoder. It returns true at the first
     * MediaCodec element whose first attribute starts with OMX. but not OMX.google., the prefix of
     * the platform's software codecs; a name like OMX.google.h264.decoder is skipped. A missing
     * file or any parse exception is swallowed and yields false.
     */
    public boolean getPhoneMediaDecode() {
        File file = new File("/system/etc/media_codecs.xml");
        InputStream stream = null; //这是输入字节流

        try {
            stream = new FileInputStream(file);
        } catch (Exception e) {
        }
        XmlPullParserFactory factory = null;
        try {
            if (stream != null) {
                factory = XmlPullParserFactory.newInstance();
                XmlPullParser pullParser = factory.newPullParser();
                pullParser.setInput(stream, "UTF-8");//为Pull解释器设置要解析的XML数据


              /*每一种需要解析的XML文件格式都有一定的规则，由该方法返回的值来控制解析什么时候结束。
              例如解析一个XML文件，需要判断开始标签、结束标签、文档的开始和结尾等不同的状态类型，不同的类型在代码里面对应着不同的整数值。
             （例如开始标签返回的整数值为2，结束类型返回的整数值是3等等）。这样就可以将不同的标签解析为不同的数据
              */

                int eventType = pullParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String nodeName = pullParser.getName();

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            if ("MediaCodec".equals(nodeName)) {
                                String component = pullParser.getAttributeValue(0);
                                Log.i("xp", component);
                                if (component.startsWith("OMX.") && !component.startsWith("OMX.google.")) {
                                    return true;
                                }

                            }
                            break;
                    }
                    eventType = pullParser.next();
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Clears everything pending on mHandler before queueing one reconnect 500 ms later, so
     * repeated calls never stack reconnect attempts; the toast and loading view show each attempt.
     */
    private void sendReconnectMessage() {
        ToastUtils.showShort(this, getResources().getString(R.string.live_repeat_connection));
        mLoadingView.setVisibility(View.VISIBLE);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.living_list_item_detail_activity_land;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.special_living);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right move closes the screen; a left move does nothing.
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initView() {
        // If a sticky LivingResponseEvent is already posted, registering delivers it at once on
        // the main thread.
        EventBus.getDefault().register(this);
        commitCommentPresenterIml = new CommitCommentPresenterIml(this);

        // 加载视图
        mLoadingView = findViewById(R.id.LoadingView);
        plVideoTextureView.setBufferingIndicator(mLoadingView);

        // The video area and the header stay hidden until setHeaderInfo receives its first event.
        rf_top_living.setVisibility(View.GONE);
        seeListItemDetailHeader.setVisibility(View.GONE);
        // Tapping the video toggles the controls. Showing them needs a status other than 0 and 1
        // and starts a 5-second auto-hide; hiding them cancels the countdown. Returning false lets
        // the touch carry on to the views below.
        rf_top_living.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isClickVideoScreen) {

                    if (liveStatus != 0 && liveStatus != 1) {
                        media_controller.setVisibility(View.VISIBLE);
                        layout_live_title.setVisibility(View.VISIBLE);
                        isClickVideoScreen = false;
                        isAutoHidePushMenu(true, 5);
                    }
                } else {
                    media_controller.setVisibility(View.GONE);
                    layout_live_title.setVisibility(View.GONE);
                    isAutoHidePushMenu(false, 0);
                    isClickVideoScreen = true;
                }
                return false;
            }
        });
        mediacontroller_progress.setOnSeekBarChangeListener(mSeekListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initData() {

        // Both fades last 500 ms; the fade-out hides the description and deselects the toggle only
        // when it ends, not when it starts.
        appearAnimation = new AlphaAnimation(0, 1);
        appearAnimation.setDuration(500);

        disappearAnimation = new AlphaAnimation(1, 0);
        disappearAnimation.setDuration(500);
        disappearAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                img_live_desc_show.setSelected(false);
                tvLiveDescription.setVisibility(View.GONE);
            }
        });


        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);

        upLiveListTrans = new TranslateAnimation(0, 0, 100, 20);

        // The player must be configured before any header event can start playback.
        initLiveVideo();

        seeListItemDetailBtnLiving.setSelected(true);

        initFragment();
        // With two pages, a limit of 1 keeps both fragments alive while the other page is shown.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        livingDetailViewPageAdapter = new LivingDetailViewPageAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(livingDetailViewPageAdapter);

        // View statistics, read marking and the user behaviour report are sent once per creation,
        // all keyed by fileId.
        commitJifenUserBehavior(Integer.parseInt(seeLiving.fileId));
        markReadStatus();
        //用户浏览行为
        UserBehaviorService.getInstance().postUserBehaviorLive("" + seeLiving.fileId, "0", "0", "0");
        commitDataShowAnalysis(columnFullName, seeLiving.fileId);


        // liveStartTime may still be null here; the listener then has no start time until
        // setHeaderInfo provides one.
        newLivingReminderOnClickListener = new NewLivingReminderOnClickListener(btn_startAlert,
                liveStartTime, seeLiving.fileId, seeLiving.title);
        btn_startAlert.setOnClickListener(newLivingReminderOnClickListener);
        // The button text reflects whether a reminder for this fileId already exists, so it
        // matches the toggle in the listener.
        if (ReminderHelper.checkReminder(mContext, Integer.parseInt(seeLiving.fileId))) {
            btn_startAlert.setText(getResources().getString(R.string.live_started_alert));
        } else {
            btn_startAlert.setText(getResources().getString(R.string.live_start_alert));
        }
    }

    /**
     * Builds the two pages in pager order. The live fragment gets a fresh bundle with the bean and
     * the file id as aid; the comment fragment gets the launch extras with the numeric link id as
     * newsid, the fixed source and article types, the title as topic and the column name.
     */
    private void initFragment() {
        mLivingFragment = new DetailLivingFragment();
        // set Fragmentdata
        Bundle bundle = new Bundle();
        // 把资讯lb一整个拿过来
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("aid", seeLiving.fileId);

        intentBundle.putInt("newsid", Integer.parseInt(seeLiving.linkID));
        intentBundle.putInt("sourceType", 1);
        intentBundle.putInt("articleType", 6);
        intentBundle.putString("topic", seeLiving.title);
        mLivingFragment.setArguments(bundle);
        fragmentArrayList.add(mLivingFragment);


        mDiscussFragment = new CommentListFragment();
        // Comment page options: a submit frame is shown and replies are turned off.
        intentBundle.putBoolean("showSubmitFrame", true);
        intentBundle.putBoolean("canReply", false);
        intentBundle.putInt("newsid", Integer.parseInt(seeLiving.linkID));
        intentBundle.putInt("sourceType", 1);
        intentBundle.putInt("articleType", 6);
        intentBundle.putString("topic", seeLiving.title);
        intentBundle.putString("columnFullName", columnFullName);
        mDiscussFragment.setArguments(intentBundle);
        fragmentArrayList.add(mDiscussFragment);
    }

    /**
     * 设置默认
     */
    private void setDefaultFragment() {


        mFragmentManager = getSupportFragmentManager(); // 获取fragmentManager
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        mLivingFragment = new DetailLivingFragment();

        // set Fragmentdata
        Bundle bundle = new Bundle();
        // 把资讯lb一整个拿过来
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("aid", seeLiving.fileId);

        intentBundle.putInt("newsid", Integer.parseInt(seeLiving.linkID));
        intentBundle.putInt("sourceType", 1);
        intentBundle.putInt("articleType", 6);
        intentBundle.putString("topic", seeLiving.title);
        mLivingFragment.setArguments(bundle);

        transaction.add(R.id.see_list_item_detail_fragment_content, mLivingFragment,
                "mLivingFragment");

        transaction.commit(); // 提交
        commitJifenUserBehavior(Integer.parseInt(seeLiving.fileId));
        markReadStatus();
        //用户浏览行为
        UserBehaviorService.getInstance().postUserBehavior("" + seeLiving.fileId, "0", "0", "0");


    }

    /**
     * ButterKnife routes taps on every listed view to this one method; the switch dispatches on
     * the view id.
     */
    @OnClick({R.id.fl_full_screen, R.id.fl_live_play, R.id.layout_live_refresh, R.id.iv_back, com.founder.shuiyunbao.R.id.layout_error, R.id.see_list_item_detail_back, R.id.see_list_item_detail_btn_discussing, R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_comment, R.id.img_live_desc_show, R.id.see_list_item_detail_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_full_screen:
                // Entering full screen sizes the video box from the screen and locks the
                // orientation that suits the video. On a 1080 x 1920 screen a portrait video gives
                // 1080/1920 = 0.5625 and stays portrait, while a landscape video gives 1920/1080 ≈
                // 1.778 and turns the screen to landscape. Leaving full screen goes back to a
                // fixed 1.778 box at the screen width and portrait orientation.
                Loger.e("iv_full_screen", "AAAAAAAAA: " + isFullScreen + "，isPortrait：" + isPortrait);
                if (isFullScreenEnable) {
                    if (!isFullScreen) {
                        isFullScreen = true;
                        DisplayMetrics metrics = getWindowMetric();
                        float ratio;
                        if (isPortrait) {
                            ratio = (float) metrics.widthPixels / (float) metrics.heightPixels;
                        } else {
                            ratio = (float) (metrics.heightPixels) / (float) metrics.widthPixels;
                        }

                        iv_full_screen.setBackgroundResource(R.drawable.icon_live_nofull_screen);
                        plVideoTextureView.setDisplayAspectRatio(2);
                        Loger.e("isFullScreen ", ratio + " " + metrics.heightPixels + " " + metrics.widthPixels);
                        rf_top_living.setRatioCusCode(ratio, DisplayUtil.px2dip(this, metrics.heightPixels));
                        setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    } else {
                        isFullScreen = false;
                        iv_full_screen.setBackgroundResource(R.drawable.icon_live_full_screen);
                        DisplayMetrics metrics = getWindowMetric();
                        float ratio = 1.778f;
                        Loger.e("isFullScreen ", ratio + " " + metrics.heightPixels + " " + metrics.widthPixels);
                        rf_top_living.setRatioCusCode(ratio, DisplayUtil.px2dip(this, metrics.widthPixels));
                        if (isPortrait) {
                            plVideoTextureView.setDisplayOrientation(0);
                            plVideoTextureView.setBackgroundColor(mContext.getResources().getColor(R.color.black));
                        }
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                        plVideoTextureView.setDisplayAspectRatio(isPortrait ? 1 : 3);
                    }
                }
                break;
            case R.id.fl_live_play:
                // Play and pause share one button; doPauseResume decides from the player's current
                // state.
                doPauseResume();

                break;
            case R.id.img_live_desc_show:

                // The fade-out listener sets the description to GONE when the animation ends, so
                // visibility changes only after 500 ms. isDescriptionFolded and isClickShowLiveDes are
                // static and shared with DetailLivingFragment and every instance.
                if (tvLiveDescription.getVisibility() == View.VISIBLE) {
                    isClickShowLiveDes = false;
                    tvLiveDescription.startAnimation(disappearAnimation);
                    // The text is refreshed while it fades out, so a later reopen shows the
                    // current description.
                    tvLiveDescription.setText(liveDes);

                    img_live_desc_show.setSelected(false);
                    DetailLivingFragment.isDescriptionFolded = true;
                } else if (tvLiveDescription.getVisibility() == View.GONE) {
                    DetailLivingFragment.isDescriptionFolded = false;
                    isClickShowLiveDes = true;
                    // onClick already runs on the main thread, where runOnUiThread runs the block
                    // at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvLiveDescription.setText(liveDes);
                            tvLiveDescription.startAnimation(appearAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                        }
                    });

                    img_live_desc_show.setSelected(true);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case com.founder.shuiyunbao.R.id.layout_error:
                // The error view tap clears isPlaying so the reloaded data can start playback
                // again, then asks the live fragment to reload.
                Loger.i(TAG_LOG, TAG_LOG + ",live_refresh:000000");
                layoutError.setVisibility(View.GONE);

                if (mLivingFragment != null) {
                    layoutLiveRefresh.setVisibility(View.GONE);
                    isPlaying = false;
                    mLivingFragment.onRefresh();
                }
                break;
            case R.id.layout_live_refresh:

                Loger.i(TAG_LOG, TAG_LOG + ",live_refresh:111111");
                // Tapping the overlay counts as consent to play off Wi-Fi. When isRefreshData was
                // set by a disabled stream, only the data is reloaded; otherwise the data is
                // reloaded and a reconnect to the current URL is queued 500 ms later.
                alwayPlay = true;
                mLoadingView.setVisibility(View.VISIBLE);
                if (isRefreshData) {
                    if (mLivingFragment != null) {
                        layoutLiveRefresh.setVisibility(View.GONE);
                        isPlaying = false;
                        mLivingFragment.onRefresh();
                    }
                } else {
                    mLivingFragment.onRefresh();
                    layoutLiveRefresh.setVisibility(View.GONE);
                    sendReconnectMessage();
                }
                break;
            case R.id.see_list_item_detail_back:
                finish();
                break;
            case R.id.see_list_item_detail_btn_discussing: // 最下面互动栏 //评论的btn
                changeButtonState(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                // Tapping the tab that is already current scrolls it to the top and refreshes it.
                // isLivingTabCurrent is true while the live tab is current.
                if (!isLivingTabCurrent) {
                    mDiscussFragment.onScrollTopAndRefresh();
                }
                isLivingTabCurrent = false;
                break;
            case R.id.see_list_item_detail_btn_living: // 最下面互动栏 //咨询des

                changeButtonState(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                if (isLivingTabCurrent) {
                    mLivingFragment.onScrollTopAndRefresh();
                }
                isLivingTabCurrent = true;
                break;
            case R.id.see_list_item_detail_comment:
                // Logged-in members with an account type above 0, no mobile number and the
                // must-bind resource set to 1 are sent to phone binding; other logged-in members
                // get the comment sheet; anyone else is sent to login.
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    if (getAccountInfo().getuType() > 0
                            && StringUtils.isBlank(getAccountInfo().getMobile())
                            && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(this, NewRegisterActivity2.class);
                        ToastUtils.showShort(this, getResources().getString(R.string.
                                please_bing_phone_msg));
                    } else {
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {
                    intent.setClass(this, NewLoginActivity.class);
                    ToastUtils.showShort(mContext, mContext.getResources().getString(R.string.please_login));
                }
                // only start when a target activity has been set
                if (intent.getComponent() != null) {
                    startActivity(intent);
                }
                break;
            case R.id.see_list_item_detail_share:
                // Shares the live fragment's abstract title and top image, falling back to empty
                // strings when blank.
                shareShow();
                break;


        }
    }

    /**
     * Pausing swaps in the play icon, draws the position once and restarts the progress loop so
     * the labels stay current while paused; resuming swaps in the pause icon, starts the player
     * and starts a fresh 5-second auto-hide of the controls.
     */
    private void doPauseResume() {
        if (plVideoTextureView.isPlaying()) {
            plVideoTextureView.pause();
            iv_live_play.setBackgroundResource(R.drawable.icon_live_play);
            mShowing = true;
            setProgress();
            mHandlerLiveProgress.sendEmptyMessage(SHOW_PROGRESS);
        } else {
            isAutoHidePushMenu(true, 5);
            plVideoTextureView.start();
            iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
            mShowing = true;
        }
    }

    /**
     * Toggles a start reminder for one live. With no reminder stored for the id it schedules an
     * alarm 120,000 ms, two minutes, before the start and records it, so a 20:00 start gives a
     * 19:58 alarm; with one stored it deletes the record and the alarm. Without a parsed start
     * time it only shows a toast.
     */
    public class NewLivingReminderOnClickListener implements View.OnClickListener {
        TextView tvNewsLivingReminder;
        public Date startTime;
        String fileId;
        String title;

        public NewLivingReminderOnClickListener(TextView tvNewsLivingReminder, String livingKeyStartData, String fileId, String title) {
            this.tvNewsLivingReminder = tvNewsLivingReminder;
            // Start times are parsed as yyyy-MM-dd HH:mm; a null or unparsable string leaves
            // startTime null, which onClick treats as no start time.
            this.startTime = DateUtils.str2Date(livingKeyStartData, "yyyy-MM-dd HH:mm");
            this.fileId = fileId;
            this.title = title;
        }

        /**
         * Lets setHeaderInfo fill in the start time after the listener was built.
         */
        public void setStartTime(String startTime) {
            this.startTime = DateUtils.str2Date(startTime, "yyyy-MM-dd HH:mm");
        }

        @Override
        public void onClick(View v) {
            ReminderBean reminderBean = new ReminderBean();
            // fileId must be numeric, both for the reminder bean and for the lookup of an existing
            // reminder.
            reminderBean.setFileId(Integer.parseInt(fileId));
            reminderBean.setTitle(title);
            if (startTime != null) {
                reminderBean.setAlarm(startTime.getTime());
                if (!ReminderHelper.checkReminder(mContext, Integer.parseInt(fileId))) { // 设置直播提醒
                    try {
                        // A failure while scheduling the alarm is swallowed; the record is still
                        // stored and the button still shows the reminder as set.
                        ReminderHelper.addReminder(mContext, reminderBean, startTime.getTime() - 120000);
                    } catch (Exception e) {
                    }
                    ReminderDbHelper.getInstance().insertLivingReminder(reminderBean);
                    tvNewsLivingReminder.setText(getResources().getString(R.string.live_started_alert));
                    ToastUtils.showShort(mContext, getResources().getString(R.string.live_started_alert));
                } else {
                    ReminderDbHelper.getInstance().deleteReminderLiving(reminderBean); // 取消直播提醒
                    ReminderHelper.removeReminder(mContext, reminderBean);
                    tvNewsLivingReminder.setText(getResources().getString(R.string.live_start_alert));
                    ToastUtils.showShort(mContext, getResources().getString(R.string.special_cancle_alert));
                }
            } else {
                ToastUtils.showShort(mContext, getResources().getString(R.string.special_alert_start_no));
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
            seeListItemDetailBtnLiving.setBackgroundResource(R.drawable.shape_rectangle_bottom);
            seeListItemDetailBtnDiscussing.setBackgroundResource(R.drawable.md_transparent);


        } else if (position == 1) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);
            seeListItemDetailBtnDiscussing.setBackgroundResource(R.drawable.shape_rectangle_bottom);
            seeListItemDetailBtnLiving.setBackgroundResource(R.drawable.md_transparent);
        }

    }

    /**
     * 标记已读，需要传入该资讯的ID
     */
    private void markReadStatus() {
        // 阅读过变灰
        if (ReadStatusHelper.isReadStatusMarked(mContext)) {
            // Records the id as read only when read marking is switched on.
            ReadStatusHelper.newsRead(mContext, Integer.parseInt(seeLiving.fileId));
        }
    }

    /**
     * 按钮 颜色变化
     */
    private void changeButtonState(TextView leftButton, TextView rightButton, int state) {
        // State 0 selects the left button, state 1 the right; any other value leaves both as they
        // are.
        switch (state) {
            case 0:
                leftButton.setSelected(true);
                rightButton.setSelected(false);
                leftButton.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                rightButton.setBackgroundResource(R.drawable.md_transparent);
                break;

            case 1:
                leftButton.setSelected(false);
                rightButton.setSelected(true);
                rightButton.setBackgroundResource(R.drawable.shape_rectangle_bottom);
                leftButton.setBackgroundResource(R.drawable.md_transparent);
                break;

            default:
                break;
        }

    }

    /**
     * Shows the share.
     */

    public void shareShow() {
        // The share link is the header URL followed by the file id; the business parameters carry
        // the column name and file id.
        String shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + seeLiving.fileId;
        ShareAndBusnessUtils.getInstance(this).setBusnessParames(columnFullName, "" + seeLiving.fileId, "0", "3");
        ShareAndBusnessUtils.getInstance(this).showShare(StringUtils.isBlank(mLivingFragment.getAbstractTitle()) ? "" : mLivingFragment.getAbstractTitle(), seeLiving.title, "", StringUtils.isBlank(mLivingFragment.getLivingAbstractTopImage()) ? "" : mLivingFragment.getLivingAbstractTopImage(), shareUrl, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按"回退键"回到竖屏模式
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Leaving full screen with back mirrors the exit branch of the full-screen button.
            // Returning false without calling super keeps this press from going on to the base
            // handling, so the screen is not closed.
            if (isFullScreen && isFullScreenEnable) {
                isFullScreen = false;
                iv_full_screen.setBackgroundResource(R.drawable.icon_live_full_screen);
                DisplayMetrics metrics = getWindowMetric();
                float ratio = 1.778f;
                Loger.e("isFullScreen ", ratio + " " + metrics.heightPixels + " " + metrics.widthPixels);
                rf_top_living.setRatioCusCode(ratio, DisplayUtil.px2dip(this, metrics.widthPixels));
                if (isPortrait) {
                    plVideoTextureView.setDisplayOrientation(0);
                    plVideoTextureView.setBackgroundColor(mContext.getResources().getColor(R.color.black));
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                plVideoTextureView.setDisplayAspectRatio(isPortrait ? 1 : 3);
                return false;
            }

        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // This unregisters the EventBus subscription made in initView, drops this live's sticky
        // event (kept by the early returns of setHeaderInfo) so that the next live does not get it,
        // and stops the player, the controls' countdown, the progress loop and a pending reconnect,
        // so no further events or playback reach this instance. super, which unbinds the views,
        // comes last.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(LivingResponseEvent.class);
        // Reports leaving the screen with the same column and id as the show report sent in
        // initData.
        commitDataBackAnalysis(columnFullName, "" + seeLiving.fileId);

        plVideoTextureView.stopPlayback();
        isAutoHidePushMenu(false, 0);
        mHandlerLiveProgress.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        isPortrait = false;
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setHeaderInfo(LivingResponseEvent livingResponseEvent) {
        // The video area and header are revealed for every event, including an error.
        rf_top_living.setVisibility(View.VISIBLE);
        seeListItemDetailHeader.setVisibility(View.VISIBLE);
        Loger.e("setHeaderInfo", isClickShowLiveDes + " : " + livingResponseEvent.toString());
        if (livingResponseEvent == null || livingResponseEvent.flag == -1) {
            layoutError.setVisibility(View.VISIBLE);
            layoutLivingContent.setVisibility(View.GONE);
            return;
        } else {
            layoutError.setVisibility(View.GONE);
            layoutLivingContent.setVisibility(View.VISIBLE);
        }
        // Flag 1 only fades out a description the member had opened; nothing else on the screen
        // changes.
        if (livingResponseEvent == null || livingResponseEvent.flag == 1) {
            if (isClickShowLiveDes)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvLiveDescription.startAnimation(disappearAnimation);
                        img_live_desc_show.setSelected(false);
                    }
                });

        } else if (livingResponseEvent == null || livingResponseEvent.publish == 0) {
            ivLiveHeader.setVisibility(View.VISIBLE);
            ivHeaderTop.setVisibility(View.GONE);

            tvLiveDescription.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.VISIBLE);
            tvLiveDescription.setText(getResources().getString(R.string.live_no_submit));
        } else {

            if (livingResponseEvent != null) {
                liveStream = livingResponseEvent.liveStream;
                topLayoutBgImageUrl = livingResponseEvent.headerImgUrl;
                if (livingResponseEvent.articleInfo != null) {
                    // The join count is only shown when it is non-empty and not the text null.
                    joinCount = livingResponseEvent.articleInfo.countClick + "";
                    liveStartTime = livingResponseEvent.articleInfo.直播开始时间;
                    if (newLivingReminderOnClickListener != null && newLivingReminderOnClickListener.startTime == null) {
                        newLivingReminderOnClickListener.setStartTime(liveStartTime);
                    }
                    liveEndTime = livingResponseEvent.articleInfo.直播结束时间;

                    if (tv_join_count != null && joinCount != null && joinCount.length() > 0 && !joinCount.equalsIgnoreCase("null")) {
                        tv_join_count.setText(String.format(getResources().getString(R.string.live_join_count), joinCount));
                    }
                    String strStartTime = null;
                    // Start and end are turned into short labels by compressDataTime, and the end
                    // is appended after a tilde only when present; a start at 9:05 today and an
                    // end at 11:30 today give the two today labels joined by " ~ ".
                    if (liveStartTime != null && !liveStartTime.equalsIgnoreCase("null")) {
                        Date startTime = DateUtils.str2Date(liveStartTime, "yyyy-MM-dd HH:mm");
                        if (startTime != null) {
                            strStartTime = compressDataTime(startTime);
                        }
                    }
                    String strEndTime = null;
                    if (liveEndTime != null && !liveEndTime.equalsIgnoreCase("null")) {
                        Date endTime = DateUtils.str2Date(liveEndTime, "yyyy-MM-dd HH:mm");
                        if (endTime != null) {
                            strEndTime = compressDataTime(endTime);
                        }
                    }


                    if (tv_start_time != null && strStartTime != null && strStartTime.length() > 0 && !strStartTime.equalsIgnoreCase("null")) {
                        String startTimeValue = String.format(getResources().getString(R.string.live_alert_time), strStartTime);
                        if (strEndTime != null && !strEndTime.equalsIgnoreCase("null")) {
                            startTimeValue = startTimeValue + " ~ " + strEndTime;
                        }
                        tv_start_time.setText(startTimeValue);

                    }

                    if (tv_live_title != null)
                        tv_live_title.setText(livingResponseEvent.articleInfo.title);
                }

                // No stream: the top box uses a 3.0 ratio and shows the header image, and what
                // else appears depends on the start time and the flag.
                if (liveStream == null) {
                    if (rf_top_living != null)
                        rf_top_living.setRatioCusCode(3.0f);

                    // The description text from before this event, used to skip reanimating text
                    // that is already shown.
                    String titleStr = "";
                    if (tvLiveDescription != null && tvLiveDescription.getText() != null) {
                        titleStr = tvLiveDescription.getText().toString();
                    }
                    String headerImageUrl = livingResponseEvent.headerImgUrl;
                    if (null != headerImageUrl && !headerImageUrl.equalsIgnoreCase("null")) {
                        if (mContext == null) {
                            mContext = this;
                        }
                        Loger.i(TAG_LOG, TAG_LOG + "-headerImgUrl-" + livingResponseEvent.headerImgUrl);
                        Glide.with(mContext).load("" + livingResponseEvent.headerImgUrl).centerCrop().crossFade(500)
                                .placeholder(R.drawable.new_list_nomal_item_image_ad).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivLiveHeader);
                    }
                    // Both times are compared to the minute; with now at 19:30 and a start at
                    // 20:00 the live counts as not started and shows the start layout and the
                    // reminder button.
                    Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
                    Date start = null;
                    if (liveStartTime != null && liveStartTime.length() > 0) {
                        start = DateUtils.str2Date(liveStartTime, "yyyy-MM-dd HH:mm");
                    }
                    if (start != null && currentTime.before(start)) {
                        layout_live_notstart.setVisibility(View.VISIBLE);
                        btn_startAlert.setVisibility(View.VISIBLE);
                        plVideoTextureView.setVisibility(View.GONE);
                        liveDes = livingResponseEvent.liveTitle;
                        if (liveDes != null && !liveDes.equalsIgnoreCase("null") && tvLiveDescription != null && liveDes.length() > 0) {
                            tvLiveDescription.startAnimation(appearAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.VISIBLE);
                            img_live_desc_show.setSelected(true);
                            tvLiveDescription.setText(liveDes);
                        }
                        layout_live_video.setVisibility(View.VISIBLE);
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        ivHeaderTop.setVisibility(View.VISIBLE);
                    } else {
                        ivLiveHeader.setVisibility(View.VISIBLE);
                        plVideoTextureView.setVisibility(View.GONE);
                        layout_live_notstart.setVisibility(View.GONE);
                        liveDes = livingResponseEvent.liveTitle;
                        // With no start time, the description opens only when the member has
                        // not folded it away and the description is still empty.
                        if (start == null) {
                            if (!DetailLivingFragment.isDescriptionFolded && (titleStr == null || titleStr.length() <= 0)) {
                                layout_live_video.setVisibility(View.GONE);
                                if (liveDes != null && !liveDes.equalsIgnoreCase("null") && tvLiveDescription != null && liveDes.length() > 0) {
                                    tvLiveDescription.startAnimation(appearAnimation);
                                    tvLiveDescription.setVisibility(View.VISIBLE);
                                    layout_des.setVisibility(View.VISIBLE);
                                    img_live_desc_show.setSelected(true);
                                    tvLiveDescription.setText(liveDes);
                                }
                                ivLiveHeader.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A start time in the past with no stream: flag 0 shows the new
                            // description when it differs from the current text and fades the view
                            // out when there is no text.
                            ivLiveHeader.setVisibility(View.VISIBLE);
                            plVideoTextureView.setVisibility(View.GONE);
                            layout_live_notstart.setVisibility(View.GONE);

                            switch (livingResponseEvent.flag) {
                                case 0:
                                    layout_live_video.setVisibility(View.GONE);
                                    if (liveDes != null && !titleStr.equals(liveDes) && !liveDes.equalsIgnoreCase("null")) {
                                        tvLiveDescription.startAnimation(appearAnimation);
                                        tvLiveDescription.setVisibility(View.VISIBLE);
                                        layout_des.setVisibility(View.VISIBLE);
                                        img_live_desc_show.setSelected(true);
                                        tvLiveDescription.setText(liveDes);
                                    }
                                    if ((liveDes == null || liveDes.length() <= 0) && isClickShowLiveDes) {
                                        tvLiveDescription.startAnimation(disappearAnimation);
                                        img_live_desc_show.setSelected(false);
                                    }
                                    ivLiveHeader.setVisibility(View.VISIBLE);
                                    break;
                                case 1:

                                    if (isClickShowLiveDes) {
                                        tvLiveDescription.startAnimation(disappearAnimation);
                                        img_live_desc_show.setSelected(false);
                                    }
                                    break;
                            }
                        }
                    }


                } else {
                    // A stream is present: the box switches to a 1.778 ratio and the description
                    // is animated in only when its text changes.
                    mLoadingView.setVisibility(View.VISIBLE);
                    if (plVideoTextureView != null)
                        plVideoTextureView.setVisibility(View.VISIBLE);
                    rf_top_living.setRatioCusCode(1.778f);
                    liveDes = livingResponseEvent.liveTitle;
                    if (liveDes != null && !liveDes.equalsIgnoreCase("null") && tvLiveDescription != null && liveDes.length() > 0) {
                        if (tvLiveDescription.getText() != null && !liveDes.equalsIgnoreCase(tvLiveDescription.getText().toString())) {
                            tvLiveDescription.startAnimation(appearAnimation);
                            tvLiveDescription.setVisibility(View.VISIBLE);
                            layout_des.setVisibility(View.VISIBLE);
                            tvLiveDescription.setText(liveDes);
                        }
                    }
                    //初始化视频
                    if (!isPlaying && liveStream != null) {

                        // A disabled stream shows the paused overlay with a refresh button and
                        // marks isRefreshData, so a tap on the overlay reloads the data instead of
                        // reconnecting.
                        if (liveStream.disabled) {
                            mLoadingView.setVisibility(View.GONE);
                            btnRefreshStart.setVisibility(View.VISIBLE);
                            tvRefreshAlert.setText(getResources().getString(R.string.special_alert_pause));
                            btnRefreshStart.setText(getResources().getString(R.string.live_click_refresh));
                            layoutLiveRefresh.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .load("" + topLayoutBgImageUrl).asBitmap().centerCrop().into(imgRefreshBg);
                            imgRefreshBg.setAlpha(0.5f);
                            isRefreshData = true;
                            // Both early returns here skip removeStickyEvent at the end of this
                            // method; onDestroy removes it. isRefreshData is set only on the
                            // disabled-stream path, so a tap on the overlay then only reloads the data.
                            return;
                        } else if (!NetworkUtils.isWifi(this) && !alwayPlay) {
                            mLoadingView.setVisibility(View.GONE);
                            btnRefreshStart.setVisibility(View.VISIBLE);
                            tvRefreshAlert.setText(getResources().getString(R.string.special_not_wifi));
                            layoutLiveRefresh.setVisibility(View.VISIBLE);
                            Glide.with(mContext)
                                    .load("" + topLayoutBgImageUrl).asBitmap().centerCrop().into(imgRefreshBg);
                            imgRefreshBg.setAlpha(0.5f);
                            return;
                        }

                        layout_live_video.setVisibility(View.VISIBLE);
                        // Status 0 or 1 shows the not-started layout without controls, 2 plays the
                        // live URL with the seek bar hidden and disabled, 3 plays the playback URL
                        // with time labels and the progress loop; any other value shows the video
                        // area and starts nothing.
                        liveStatus = liveStream.playStatus;
                        if (liveStream.playStatus == 0
                                || liveStream.playStatus == 1) {//未开始
                            layout_live_time.setVisibility(View.GONE);
                            media_controller.setVisibility(View.GONE);
                            layout_live_title.setVisibility(View.GONE);
                            layout_live_notstart.setVisibility(View.VISIBLE);
                        } else if (liveStream.playStatus == 2) {  //直播中
                            img_live_desc_show.setSelected(false);
                            tvLiveDescription.setVisibility(View.GONE);
                            mediacontroller_progress.setVisibility(View.GONE);

                            liveVideoUrl = liveStream.rtmpUrl;
                            tv_live_joinnum.setVisibility(View.VISIBLE);
                            if (tv_live_joinnum != null && joinCount != null && joinCount.length() > 0 && !joinCount.equalsIgnoreCase("null")) {
                                tv_live_joinnum.setText(String.format(getResources().getString(R.string.live_join_count), joinCount));
                            }
                            layout_live_time.setVisibility(View.GONE);
                            layout_live_notstart.setVisibility(View.GONE);

                            media_controller.setVisibility(View.VISIBLE);
                            layout_live_title.setVisibility(View.VISIBLE);
                            if (liveVideoUrl != null && liveVideoUrl.length() > 0) {
                                iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
                                mediacontroller_progress.setEnabled(false);
                                plVideoTextureView.setVideoPath(liveVideoUrl);
                                plVideoTextureView.start();
                                isPlaying = true;
                            }
                            // Starts the 5-second auto-hide of the controls that were just shown.
                            isAutoHidePushMenu(true, 5);
                        } else if (liveStream.playStatus == 3) { //回看

                            img_live_desc_show.setSelected(false);
                            tvLiveDescription.setVisibility(View.GONE);

                            liveVideoUrl = liveStream.playbackUrl;
                            layout_live_time.setVisibility(View.VISIBLE);
                            layout_live_notstart.setVisibility(View.GONE);

                            media_controller.setVisibility(View.VISIBLE);
                            layout_live_title.setVisibility(View.VISIBLE);
                            if (liveVideoUrl != null && liveVideoUrl.length() > 0) {
                                iv_live_play.setBackgroundResource(R.drawable.icon_live_pause);
                                plVideoTextureView.setVideoPath(liveVideoUrl);
                                plVideoTextureView.start();
                                isPlaying = true;
                                //百分比时间设置
                                mShowing = true;
                                mHandlerLiveProgress.sendEmptyMessage(SHOW_PROGRESS);
                                setProgress();
                            }
                            isAutoHidePushMenu(true, 5);
                        }
                        Loger.e("liveVideoUrl", liveVideoUrl);
                    }
                }


            }
            // This is reached only when flag is not -1 and no early return was taken. Any other
            // exit leaves the sticky event in place until onDestroy.
            EventBus.getDefault().removeStickyEvent(livingResponseEvent);
        }

    }

    public void autoHideMediaController(int waitTime) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        mHandler.postDelayed(runnable, waitTime);

    }

    /**
     * Cancels any running countdown, then, when hiding is asked for, starts a one-second interval
     * mapped to the remaining seconds. For time 5, take(6) emits 5, 4, 3, 2, 1, 0 at seconds 0 to
     * 5 and then completes; only completion acts, hiding the controls if the player is still
     * playing and setting isClickVideoScreen so the next touch shows them. Passing false only
     * cancels.
     */
    public void isAutoHidePushMenu(boolean isHide, final int time) {
        if (countDownSubscriber != null)
            countDownSubscriber.unsubscribe();
        if (isHide) {
            countDownSubscriber = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, Integer>() {
                @Override
                public Integer call(Long increaseTime) {
                    return time - increaseTime.intValue();
                }
            }).take(time + 1).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    if (plVideoTextureView.isPlaying()) {
                        media_controller.setVisibility(View.GONE);
                        layout_live_title.setVisibility(View.GONE);
                    }
                    isClickVideoScreen = true;
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Integer integer) {
                }
            });
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only statuses 2 and 3 and above touch the player; while not started there is nothing to
        // pause, and the paused flag then stops queued reconnects.
        if (liveStatus != 0 && liveStatus != 1) {
            plVideoTextureView.pause();
            mIsActivityPaused = true;
            Loger.e("mIsActivityPaused onPause", mIsActivityPaused + "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restarts the player on return for the same statuses that onPause paused.
        if (liveStatus != 0 && liveStatus != 1) {
            mIsActivityPaused = false;
            plVideoTextureView.start();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns the fragments prepared in fragmentArrayList rather than building new ones, so the
     * pager shows the same instances the activity calls directly.
     */
    private class LivingDetailViewPageAdapter extends FragmentStatePagerAdapter {

        public LivingDetailViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }
    }


    /**
     * Labels a date relative to today by day of month alone: the same day gives the today prefix
     * with hour and minute, the next day number gives the tomorrow prefix, anything else gives
     * month and day. With today the 14th, a date on the 15th at 8:05 gives the tomorrow prefix
     * followed by 8:05; minutes below 10 get a leading zero, hours do not.
     */
    public static String compressDataTime(Date dateStartEnd) {


        String strDate = "";
        Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");

        int currentDay = currentTime.getDate();
        int day = dateStartEnd.getDate();
        if (currentDay == 0 && day == 0) {

        } else {
            int daysApart = day - currentDay;
            if (daysApart == 0) {
                if (dateStartEnd.getMinutes() < 10)
                    strDate = "今天" + dateStartEnd.getHours() + ":" + "0" + dateStartEnd.getMinutes();
                else
                    strDate = "今天" + dateStartEnd.getHours() + ":" + dateStartEnd.getMinutes();
            } else if (daysApart == 1) {
                if (dateStartEnd.getMinutes() < 10)
                    strDate = "明天" + dateStartEnd.getHours() + ":" + "0" + dateStartEnd.getMinutes();
                else
                    strDate = "明天" + dateStartEnd.getHours() + ":" + dateStartEnd.getMinutes();
            } else
                strDate = (dateStartEnd.getMonth() + 1) + "月" + dateStartEnd.getDate() + "日";
        }
        return strDate;
    }

    /**
     * Reads the display size in pixels for the current orientation, used to size the video box
     * when entering or leaving full screen.
     */
    public DisplayMetrics getWindowMetric() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }
}
