/*
 * Creates an empty native ad container and a main-looper Handler at construction. refresh() copies
 * an enable flag and a URL from the shared AdManager config, and the listener is only stored.
 */
package com.welvelio.adsplugin.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welvelio.adsplugin.ads.listener.AdListener;
import com.welvelio.adsplugin.views.NativeAdContainer;

public class SplashAdManager {


    private Context context;
    private Handler handler;
    private boolean enabled;
    private AdListener listener;
    private String url = "";
    private NativeAdContainer container;

    public SplashAdManager(Context context) {
        this.context = context;
        initContainer();
        handler = new Handler(Looper.getMainLooper()) {

        };
    }

    public  void refresh() {
        AdsConfig config = AdManager.getInstance(context).getConfig();
        // Uses the same enable test as the native splash manager, networkConfig.position == 1, but
        // reads networkConfig.url instead of adId.
        enabled = config.networkConfig.position == 1;
        url = config.networkConfig.url;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    private void initContainer() {
        container = new NativeAdContainer(context);
    }

}
