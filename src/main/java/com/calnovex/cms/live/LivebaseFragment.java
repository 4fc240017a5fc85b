package com.calnovex.cms.live;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the live screens' fragments: onCreateView inflates getLayoutId(), then runs getArgument,
 * initView, initData and initNet in that order.
 */
public abstract class LivebaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        getArgument(getArguments());
        initView(view);
        initData();
        initNet();
        return view;
    }

    protected abstract void getArgument(Bundle bundle);

    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initNet();
}
