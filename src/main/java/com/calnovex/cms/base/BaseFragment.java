package com.calnovex.cms.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;

/**
 * Base of every fragment. onCreateView reads the arguments, inflates the layout and binds the
 * views; initViewsAndEvents follows. The page learns when the member first sees it
 * (onFirstUserVisible, with account loaded), sees it again (onUserVisible) and leaves it
 * (onUserInvisible): when it is resumed or paused, and when its host (or pager) shows or hides it.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected String TAG_LOG = null;
    protected Context mContext = null;
    protected Activity activity = null;
    protected ReaderApplication readApp = null;
    protected Account account = null;

    private boolean isFirstVisible = true;
    private boolean isVisible = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        TAG_LOG = getClass().getSimpleName();
        activity = getActivity();
        mContext = activity;
        readApp = ReaderApplication.getInstace();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            getBundleExtras(getArguments());
        }
        if (getContentViewLayoutID() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewsAndEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        setVisible(!isHidden() && getUserVisibleHint());
    }

    @Override
    public void onPause() {
        super.onPause();
        setVisible(false);
    }

    /** A pager shows its current page (true) and hides the others. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        setVisible(isVisibleToUser && isResumed() && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        setVisible(!hidden && isResumed());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setVisible(boolean visible) {
        if (visible == isVisible) {
            return;
        }
        isVisible = visible;
        if (!visible) {
            onUserInvisible();
            return;
        }
        account = getAccountInfo();
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    /**
     * The logged-in member's account, or null when nobody is logged in.
     */
    public Account getAccountInfo() {
        return Account.objectFromData(ACache.get(mContext).getAsString("login"));
    }

    /**
     * Keeps the logged-in member's account (JSON), as the login stored it.
     */
    public void updateAccountInfo(String accountJson) {
        ACache.get(mContext).put("login", accountJson);
    }

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();
}
