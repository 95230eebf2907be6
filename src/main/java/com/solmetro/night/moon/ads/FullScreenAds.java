/*
 * Gates full-screen interstitials behind a stored VIP flag, remote switches and analytics events.
 * Each public method returns at once when the preference "is_vip" is true. The enter and exit
 * paths log an opportunity event, then log again and show only if their switch reads "1".
 * loadAdForPosition and showFullScreenAd pass the same first argument 0 to AdManager.
 */
package com.solmetro.night.moon.ads;

import com.welvelio.adsplugin.ads.AdManager;
import com.welvelio.adsplugin.ads.AdType;
import com.facebook.FacebookSdk;
import com.solmetro.night.moon.app.MyApplication;
import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.PreferenceUtils;

public class FullScreenAds {
    public static void showEnterFullScreenAd(String positionName) {
        if (PreferenceUtils.getBoolean("is_vip",false))return;

        AnalyticsHelper.getInstance(MyApplication.instance).trackEvent("进入全屏","进入机会");
        if(AppConfig.isSwitchOn("enter_full_ad")) {
            AnalyticsHelper.getInstance(MyApplication.instance).trackEvent("进入全屏","进入可以显示");
            showFullScreenAd();
        }
    }

    /**
     * Requests the main interstitial, to be shown later; the position is passed through unchecked.
     */
    public static void loadAdForPosition(int position) {
        if (PreferenceUtils.getBoolean("is_vip",false))return;

        AdManager.getInstance(FacebookSdk.getApplicationContext()).loadInterstitial(0,position);
    }


    public static void showFullScreenAd() {
        if (PreferenceUtils.getBoolean("is_vip",false))return;

        AdManager.getInstance(FacebookSdk.getApplicationContext()).showInterstitial(0);

    }

    public static void showExitFullScreenAd(String positionName) {
        if (PreferenceUtils.getBoolean("is_vip",false))return;
        AnalyticsHelper.getInstance(MyApplication.instance).trackEvent("退出全屏","退出机会");
        if(AppConfig.isSwitchOn("exit_full_ad")){
            AnalyticsHelper.getInstance(MyApplication.instance).trackEvent("退出全屏","退出可以显示");
            // With exit_full_facebook on, the interstitial goes through showFullScreenAd, which
            // checks VIP again. Otherwise AdManager is asked directly for its AdType.Admob
            // interstitial.
            if(AppConfig.isSwitchOn("exit_full_facebook")) {
                AnalyticsHelper.getInstance(MyApplication.instance).trackEvent("退出全屏","退出全部net");
                showFullScreenAd();
            }else{
                AnalyticsHelper.getInstance(MyApplication.instance).trackEvent("退出全屏","退出admob");
                AdManager.getInstance(MyApplication.instance).showInterstitial(AdType.Admob);
            }

        }
    }

}
