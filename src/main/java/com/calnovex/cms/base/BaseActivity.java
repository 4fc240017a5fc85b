package com.calnovex.cms.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.DataAnalysisService;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.zycx.jcrb.android.R;

/**
 * Base of every screen. onCreate reads the extras, sets the layout, binds the views, fills the
 * title bar (when the layout has one), then calls initView and initData. A horizontal fling
 * reaches leftMoveEvent or rightMoveEvent while swipe-back is enabled.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG_LOG = null;
    protected Context mContext = null;
    protected ReaderApplication readApp = null;
    protected ACache mCache = null;

    private boolean swipeBackEnable = true;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (toggleOverridePendingTransitionStart()) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
        TAG_LOG = getClass().getSimpleName();
        mContext = this;
        readApp = (ReaderApplication) getApplication();
        mCache = ACache.get(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        setContentView(getContentViewLayoutID());
        ButterKnife.bind(this);
        initTitleBar();
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float dx = e2.getX() - e1.getX();
                if (Math.abs(dx) > 100 && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
                    if (dx > 0) {
                        rightMoveEvent();
                    } else {
                        leftMoveEvent();
                    }
                    return true;
                }
                return false;
            }
        });
        initView();
        initData();
    }

    /**
     * The title bar: the title from ActivityTitle, and the back arrow when ActivityIsBackUp; an
     * arrow that the screen does not handle itself goes back.
     */
    private void initTitleBar() {
        TextView title = (TextView) findViewById(com.founder.shuiyunbao.R.id.tv_home_title);
        if (title != null && ActivityTitle() != null) {
            title.setText(ActivityTitle());
        }
        View back = findViewById(com.founder.shuiyunbao.R.id.img_left_navagation_back);
        if (back != null) {
            back.setVisibility(ActivityIsBackUp() ? View.VISIBLE : View.GONE);
            if (!back.hasOnClickListeners()) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canBackFinish()) {
                            finish();
                        } else {
                            onBackPressed();
                        }
                    }
                });
            }
        }
    }

    /** Shows the title in the title bar too, when the layout has one. */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView view = (TextView) findViewById(com.founder.shuiyunbao.R.id.tv_home_title);
        if (view != null) {
            view.setText(title);
        }
    }

    /**
     * Whether the title bar's back arrow closes this screen at once, rather than going through
     * onBackPressed.
     */
    public boolean canBackFinish() {
        return true;
    }

    /**
     * Whether opening this screen slides it in.
     */
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    /**
     * Whether closing this screen slides it out.
     */
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        if (toggleOverridePendingTransitionFinish()) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    /**
     * The logged-in member's account, or null when nobody is logged in.
     */
    public Account getAccountInfo() {
        return Account.objectFromData(mCache.getAsString("login"));
    }

    /**
     * Reports the member's reading of an article, which earns score points (event type "2").
     */
    public void commitJifenUserBehavior(int articleID) {
        Account account = getAccountInfo();
        if (account != null) {
            JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2", "" + account.getUid());
        }
    }

    /** Counts the article as shown, in the usage statistics. */
    public void commitDataShowAnalysis(String columnFullName, String articleID) {
        DataAnalysisService.getInstance().ArticalShowEvent(columnFullName, articleID);
    }

    /** Counts the article as left, in the usage statistics. */
    public void commitDataBackAnalysis(String columnFullName, String articleID) {
        DataAnalysisService.getInstance().ArticalBackEvent(columnFullName, articleID);
    }

    /** Counts a tap (label) of the category's event in the usage statistics, which go to the log. */
    public void AnalysisColumnClickCount(String category, String event, String label) {
        Loger.i(TAG_LOG, TAG_LOG + "-click-" + category + "," + event + "," + label);
    }

    /**
     * Whether the config (ACache "cache_config") names a newer version than this app's. A newer one
     * is kept as "ignore_version" (not installed yet: the settings show their dot) and, with
     * showToast, told; else that is cleared.
     */
    public boolean checkUpdate(boolean showToast) {
        ConfigResponse config = ConfigResponse.objectFromData(mCache.getAsString("cache_config"));
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean newer = config != null && config.versionCode > versionCode;
        if (newer) {
            mCache.put("ignore_version", config.versionName);
        } else {
            mCache.remove("ignore_version");
        }
        if (showToast) {
            ToastUtils.showShort(this, newer ? getString(R.string.check_update_new, config.versionName)
                    : getString(R.string.check_update_latest));
        }
        return newer;
    }

    /**
     * Lets the screen's content reach under the status bar (on), or keeps it below (off).
     */
    public void setTranslucentStatus(boolean on) {
        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Asks whether to drop what was entered, and closes the screen if so.
     */
    public void cancelAction() {
        new MaterialDialog.Builder(this)
                .content(R.string.cancel_edit_confirm)
                .positiveText(R.string.base_sure)
                .negativeText(R.string.base_cancle)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable && gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public ReaderApplication getBaseApplication() {
        return readApp;
    }

    /** Whether the screen hides the system navigation bar; none does unless it says so. */
    protected boolean isHideNavigation() {
        return false;
    }

    protected abstract boolean ActivityIsBackUp();

    protected abstract String ActivityTitle();

    protected abstract int getContentViewLayoutID();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void initView();

    protected abstract void initData();

    /** A fling to the left; nothing unless the screen says so. */
    public void leftMoveEvent() {
    }

    /** A fling to the right; nothing unless the screen says so. */
    public void rightMoveEvent() {
    }
}
