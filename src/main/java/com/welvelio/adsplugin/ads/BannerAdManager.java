/*
 * Holds a banner enable flag and URL that refresh() copies from the shared AdManager config
 * (themeId == 1 and themeName), plus a listener set through setListener.
 */
package com.welvelio.adsplugin.ads;

import android.content.Context;

import com.welvelio.adsplugin.ads.listener.AdListener;

public class BannerAdManager {

    private Context context;
    private boolean enabled;
    private AdListener listener;
    private String url = "";

    public BannerAdManager(Context context) {
        this.context = context;
    }

    public  void refresh() {
        AdsConfig config = AdManager.getInstance(context).getConfig();
        enabled = config.languageConfig.themeId == 1;
        url = config.languageConfig.themeName;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

}
