/*
 * Drives the splash screen: loadConfigData shows loading and starts SplashDownloadService with a
 * SplashDownloadReceiver. Its onReceiveResult records each event in the boolean flags and shows
 * errors or the splash on the view. The splash is shown from the config cached under
 * "cache_config" once a config-finished event has arrived, provided no data error has been seen
 * and welcom is still true. The flags are only ever set to true, so one data error blocks the
 * splash for the rest of this presenter's life.
 */
package com.calnovex.cms.welcome.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.view.SplashView;
import com.zycx.jcrb.android.R;

public class SplashPresenterImpl implements SplashPresenter {

    private static final String TAG = SplashPresenterImpl.class.getSimpleName();

    private Context mContext = null;
    public ACache mCache;
    private SplashView mSplashView = null;

    private SplashDownloadReceiver splashDownloadReceiver;

    /**
     * Only isConfigDownload and isDataError decide whether the splash shows; the other two flags
     * are only logged.
     */
    private boolean isConfigDownload = false;
    private boolean isColumnDownload = true;
    private boolean isNetError = false;
    private boolean isDataError = false;

    /**
     * Gates both the splash and the data-error message; onDestroy clears it.
     */
    private boolean welcom = false;

    public SplashPresenterImpl(Context mContext, SplashView splashView, boolean welcom) {
        this.mContext = mContext;
        this.mSplashView = splashView;
        this.welcom = welcom;
    }

    @Override
    public void initialized() {

    }

    @Override
    public void loadConfigData() {
        //数据下载
        mSplashView.showLoading();
        // The Handler binds to the calling thread's Looper, so onReceiveResult runs on that thread
        // rather than on the service's worker thread.
        splashDownloadReceiver = new SplashDownloadReceiver(new Handler());
        Intent intent = new Intent(ReaderApplication.getInstace().getApplicationContext(), SplashDownloadService.class);
        intent.putExtra("receiver", splashDownloadReceiver);
        mContext.startService(intent);
    }

    public void onDestroy() {
        // The view is going: no later message shows it the splash or an error.
        welcom = false;
        if (splashDownloadReceiver != null) {
            // Code 0 is not UPDATA_DOWNLOAD_PROGRESS, so no flag changes. The display check at the
            // end of onReceiveResult still runs, and finds welcom false.
            splashDownloadReceiver.send(0, new Bundle());
        }
    }

    /**
     * 启动页展示
     */
    private void displaySplashPage() {
        mSplashView.hideLoading();
        mCache = ACache.get(ReaderApplication.applicationContext);
        String appConfig = mCache.getAsString("cache_config");
        // Rejects a missing entry, an empty one and the literal text "null" before parsing.
        if (appConfig != null && !"null".equalsIgnoreCase(appConfig) && appConfig.length() > 0) {
            ConfigResponse configResponse = ConfigResponse.objectFromData(appConfig);
            mSplashView.loadSplashData(configResponse);
        }


    }


    @SuppressLint("ParcelCreator")
    private class SplashDownloadReceiver extends ResultReceiver {
        /**
         * 服务间接收消息
         *
         * @param handler
         */
        private SplashDownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            //解析服务接收到的消息
            if (resultCode == SplashDownloadService.UPDATA_DOWNLOAD_PROGRESS) {
                // getInt returns 0 when the key is absent, which matches no event, so only the log
                // and the display check run.
                int progress = resultData.getInt("DownloadProgress");
                if (progress == SplashDownloadService.EVENT_CONFIG_DOWNLOAD_FINISHED) {
                    isConfigDownload = true;
                } else if (progress == SplashDownloadService.EVENT_COLUMNS_DOWNLOAD_FINISHED) {
                    isColumnDownload = true;
                } else if (progress == SplashDownloadService.EVENT_SPLASH_NET_ERROR) {
                    isNetError = true;
                    // Unlike the data error, this is shown whether or not welcom is set.
                    mSplashView.showNetError();
                } else if (progress == SplashDownloadService.EVENT_SPLASH_DATA_ERROR) {
                    isDataError = true;
                    if (welcom) mSplashView.showError(mContext.getString(R.string.loading_error));
                }
            }
            Loger.i(TAG, TAG + ", isConfigDownload=" + isConfigDownload
                    + ", isTemplateDownload=" + ", isColumnDownload=" + isColumnDownload + ", isDataError=" + isDataError + ", isNetError=" + isNetError);

            // Example: event 202 sets isConfigDownload. If 206 had come earlier, isDataError stays
            // true and nothing is shown; otherwise the splash loads while welcom is true.
            if (isConfigDownload && !isDataError && welcom) {
                displaySplashPage();
            }
        }
    }
}
