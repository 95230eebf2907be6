package com.welvelio.adsplugin.ads.listener;

/**
 * Told when the viewer has earned a rewarded video's reward.
 */
public interface AdListener {
    /**
     * Called once for each rewarded video that showRewardedVideo() plays.
     */
    void onRewarded();
}
