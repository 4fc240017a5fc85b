/*
 * Loads the app configuration in the background and reports the outcome to the ResultReceiver
 * passed in the intent extra "receiver". With a connection it loads through WelcomeService;
 * without one it reads the cache entry "cache_config". It copies the server URLs onto the
 * ReaderApplication. Each report uses result code UPDATA_DOWNLOAD_PROGRESS with the event code
 * under the bundle key "DownloadProgress", and this class sends EVENT_CONFIG_DOWNLOAD_FINISHED on
 * success and EVENT_SPLASH_DATA_ERROR on failure. onCreate sets readApp and mContext, which
 * onHandleIntent and setDefaultServerUrl then rely on.
 */
package com.calnovex.cms.welcome.presenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.model.WelcomeService;
import com.zycx.jcrb.android.R;

public class SplashDownloadService extends IntentService {
    private static final String TAG = "SplashDownloadService";

    /**
     * Result code of every send; receivers check it before reading the event code from the bundle.
     */
    public static final int UPDATA_DOWNLOAD_PROGRESS = 8344;
    public static final int EVENT_SPLASH_AD_DOWNLOAD_FINISHED = 201;
    public static final int EVENT_CONFIG_DOWNLOAD_FINISHED = 202;
    public static final int EVENT_COLUMNS_DOWNLOAD_FINISHED = 204;
    public static final int EVENT_SPLASH_NET_ERROR = 205;
    public static final int EVENT_SPLASH_DATA_ERROR = 206;

    private ReaderApplication readApp = null;
    private ResultReceiver receiver = null;
    private long parentColumnId = 0;
    private long oldVersion = 0;

    private Context mContext;

    public SplashDownloadService() {
        super("SplashDownloadService");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both fields are set here, before any intent is handled, so onHandleIntent can use
        // mContext for the network check.
        readApp = (ReaderApplication) getApplication();
        mContext = readApp.getApplicationContext();
        readApp.appID = mContext.getString(R.string.app_Id);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An IntentService can be handed a null intent; there is then no receiver to report to, so
        // the work is skipped.
        if (intent == null) {
            stopSelf();
            return;
        }
        receiver = intent.getParcelableExtra("receiver");
        // The answer comes later, maybe after a next intent set the field: it goes to this caller.
        final ResultReceiver caller = receiver;
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            WelcomeService.getInstance().loadAppConfig(new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    Loger.i(TAG, TAG + "-loadAppConfig-" + result);
                    ConfigResponse configResponse = null;
                    // A parse exception is swallowed and leaves configResponse null, which sends
                    // the data error below just as a null result does.
                    try {
                        if (result != null) configResponse = ConfigResponse.objectFromData(result);
                    } catch (Exception e) {

                    }
                    if (result != null && configResponse != null) {
                        setDefaultServerUrl(configResponse);
                        Bundle bundle = new Bundle();
                        bundle.putInt("DownloadProgress", EVENT_CONFIG_DOWNLOAD_FINISHED);
                        caller.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
                        caller.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
                    }
                }

                @Override
                public void onFail(String errorEvent) {
                    Loger.i(TAG, TAG + "-4");
                    Bundle bundle = new Bundle();
                    bundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
                    caller.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
                }
            });
        } else {
            // Offline path: it runs synchronously on this worker thread, so the receiver field it
            // reads is still the one taken from this intent.
            offlineRead();
        }
        // Runs as soon as loadAppConfig returns. The callbacks use the caller's receiver, not the field.
        stopSelf();
    }


    /**
     * 设置配置参数
     *
     * @param configResponse
     */
    public void setDefaultServerUrl(ConfigResponse configResponse) {
        /**
         * 应用参数
         */
        readApp.pubServer = "https://api.reader.example/api/";
        Loger.i(TAG, TAG + "-setDefaultServerUrl-" + readApp.contentTemplate);

        // pubServer is fixed, while the member center, mall, config and web URLs come from the
        // response, so offline they take whatever the cache held.
        readApp.memberCenterServer = configResponse.getUcUrl();
        readApp.mallUrl = configResponse.getMallUrl();
        readApp.configUrl = configResponse.getConfigUrl();
        readApp.webUrl = configResponse.getWebUrl();
    }

    /**
     * 信息离线读取
     */
    public void offlineRead() {
        Loger.i(TAG, "离线模式");

        String configResult = WelcomeService.getInstance().mCache.getAsString("cache_config");
        ConfigResponse configResponse = null;
        // A missing or empty cache entry leaves configResponse null and sends
        // EVENT_SPLASH_DATA_ERROR instead of the finished event.
        if (configResult != null && configResult.length() > 0) {
            configResponse = ConfigResponse.objectFromData(configResult);
        }
        if (configResponse != null) {
            setDefaultServerUrl(configResponse);
            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress", EVENT_CONFIG_DOWNLOAD_FINISHED);
            receiver.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress", EVENT_SPLASH_DATA_ERROR);
            receiver.send(UPDATA_DOWNLOAD_PROGRESS, bundle);
        }
    }

}
