package com.calnovex.cms.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;

/**
 * Base of every screen. onCreate reads the extras, sets the layout, binds the views, then calls
 * initView and initData. A horizontal fling reaches leftMoveEvent or rightMoveEvent while swipe-back
 * is enabled.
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

    protected abstract boolean isHideNavigation();

    protected abstract boolean ActivityIsBackUp();

    protected abstract String ActivityTitle();

    protected abstract int getContentViewLayoutID();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void initView();

    protected abstract void initData();

    public abstract void leftMoveEvent();

    public abstract void rightMoveEvent();
}
