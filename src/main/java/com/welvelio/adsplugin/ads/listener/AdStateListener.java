package com.welvelio.adsplugin.ads.listener;

import com.welvelio.adsplugin.ads.AdSource;

/**
 * Told when an ad has loaded or failed to; subclasses override what they need.
 */
public class AdStateListener {

    /**
     * For a rewarded video that has loaded, errorCode arrives as 0.
     */
    public void onAdLoaded(AdSource adSource, int errorCode) {
    }

    public void onAdLoadFailed(AdSource adSource, int errorCode, String msg) {
    }
}
