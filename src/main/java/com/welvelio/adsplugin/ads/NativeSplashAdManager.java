/*
 * Builds a native splash container with its inflated layout at construction and creates a
 * main-looper Handler. refresh() copies an enable flag (networkConfig.position == 1) and text
 * (networkConfig.adId) from the shared AdManager config. The listener is only stored.
 */
package com.welvelio.adsplugin.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.welvelio.adsplugin.ads.listener.AdListener;
import com.welvelio.adsplugin.views.NativeAdContainer;

public class NativeSplashAdManager {

    private Context context;
    private Handler handler;
    private NativeAdContainer container;
    private boolean enabled;
    private String shareMessage = "";
    private AdListener listener;

    public NativeSplashAdManager(Context context) {
        this.context = context;
        initView();
        handler = new Handler(Looper.getMainLooper()) {

        };
    }

    public  void refresh() {
        AdsConfig config = AdManager.getInstance(context).getConfig();
        enabled = config.networkConfig.position == 1;
        shareMessage = config.networkConfig.adId;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    private void initView() {
        // attachToRoot is false, so the inflated view has no parent here and is added to the new
        // container further down.
        View contentView = LayoutInflater.from(context).inflate(com.novel.lightmusic.R.layout.adsplugin_splash_native_layout, container, false);
        // Example: a 1920-pixel-tall display gives (int)(1920 * 0.75f) = 1440 pixels of content
        // height. The cast drops any fraction.
        int contentHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.75f);
        container = new NativeAdContainer(context);
        // The view is centred in the container.
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, contentHeight, Gravity.CENTER);
        container.addView(contentView, contentParams);
    }
}
