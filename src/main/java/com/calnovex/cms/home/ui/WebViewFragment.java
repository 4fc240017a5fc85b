package com.calnovex.cms.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnovex.cms.base.BaseFragment;
import com.youzan.sdk.web.plugin.YouzanBrowser;

/**
 * Base of the pages that show the mall's browser: the page's layout (getLayoutId) holds it under
 * getWebViewId; the browser follows the page's resume, pause and end.
 */
public abstract class WebViewFragment extends BaseFragment {

    private YouzanBrowser webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        webView = (YouzanBrowser) view.findViewById(getWebViewId());
        return view;
    }

    public YouzanBrowser getWebView() {
        return webView;
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.destroy();
    }

    protected abstract int getWebViewId();

    protected abstract int getLayoutId();
}
