package com.welvelio.adsplugin.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.solmetro.night.moon.utils.ChannelHelper;
import com.welvelio.adsplugin.ads.listener.AdListener;
import com.welvelio.adsplugin.ads.listener.AdStateListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad network behind the plugin; nothing goes over the network. Remote config is
 * answered from the "ourdefault_game_config" preferences ({key=value} entries, see
 * AdsConfig.loadConfig), so a run or a test sets switches there. An interstitial is ready as soon
 * as it is requested, and once shown the next loads at once; a rewarded video on the next
 * main-looper turn, reported to the AdStateListener. What was shown is counted. After
 * applyVipStatus() nothing loads or shows.
 */
public class AdManager {
    /** Set by MyApplication before init. */
    public static AnalyticsHelper analyticsHelper;
    public static ChannelHelper channelHelper;

    private static AdManager instance;

    private final Context context;
    private final AdsConfig config = new AdsConfig();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<Integer> readyInterstitials = new HashSet<>();
    private boolean vip;
    private boolean rewardedVideoLoaded;
    private AdListener rewardedVideoListener;
    private AdStateListener adStateListener;
    /** How many full-screen ads and rewarded videos were shown, and the network of the last full-screen one. */
    public int fullScreenAdsShown;
    public int rewardedVideosShown;
    public AdType lastFullScreenAdType;

    private AdManager(Context context) {
        this.context = context;
    }

    /** One instance per application. */
    public static synchronized AdManager getInstance(Context context) {
        // Falls back to the given context when it has no application context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different application context replaces the instance, which then starts again with zero
        // counts, no VIP and no listeners.
        if (instance == null || instance.context != app) {
            instance = new AdManager(app);
        }
        return instance;
    }

    public AdsConfig getConfig() {
        return config;
    }

    /** Remote config: the value stored for key, else def. */
    public String getRemoteConfig(String key, String def) {
        // loadConfig is called on every lookup, so a value written to the preferences applies to
        // the next call.
        return AdsConfig.getString(AdsConfig.loadConfig(context, "ourdefault_game_config"), key, def);
    }

    /** Init with the app's ad id (null: the plugin's own); requests the main interstitial, slot 0. */
    public void init(String appId) {
        // Makes slot 0 ready at once, unless VIP is already applied.
        loadInterstitial(0, 0);
    }

    /** Whether an interstitial is ready in the slot. */
    public synchronized boolean isInterstitialReady(int slot) {
        return !vip && readyInterstitials.contains(slot);
    }

    /** Requests an interstitial for the slot (position: where in the app it is for). */
    public synchronized void loadInterstitial(int slot, int position) {
        if (!vip) {
            // A set, so loading a slot that is already ready changes nothing.
            readyInterstitials.add(slot);
        }
    }

    /** Shows the slot's interstitial full screen, if one is ready. */
    public void showInterstitial(int slot) {
        showFullScreen(slot, AdType.All);
    }

    /** Shows the main slot's interstitial from one network only. */
    public void showInterstitial(AdType type) {
        showFullScreen(0, type);
    }

    private synchronized void showFullScreen(int slot, AdType type) {
        // The slot stays ready after showing, which is how the next interstitial is ready at once.
        // The type is only recorded.
        if (isInterstitialReady(slot)) {
            fullScreenAdsShown++;
            lastFullScreenAdType = type;
        }
    }

    /** Stops every ad: for users who bought VIP. */
    public synchronized void applyVipStatus() {
        // vip is only ever set to true, so ads stay off for the life of this instance; every
        // readiness check also tests vip.
        vip = true;
        readyInterstitials.clear();
        rewardedVideoLoaded = false;
    }

    public boolean isRewardedVideoLoaded() {
        return !vip && rewardedVideoLoaded;
    }

    public void loadRewardedVideo() {
        // Posted, so the load report reaches the listener on a later main-looper turn, never
        // inside this call. A second request made before it runs is dropped by the check.
        handler.post(() -> {
            if (!vip && !rewardedVideoLoaded) {
                rewardedVideoLoaded = true;
                if (adStateListener != null) {
                    adStateListener.onAdLoaded(new AdSource(AdSource.TYPE_REWARDED_VIDEO), 0);
                }
            }
        });
    }

    /** Plays the loaded video; the viewer watches it to the end and the listener is rewarded. */
    public void showRewardedVideo() {
        if (isRewardedVideoLoaded()) {
            // Cleared before the reward, so a second call, even one made from onRewarded, plays
            // nothing until another load.
            rewardedVideoLoaded = false;
            rewardedVideosShown++;
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewarded();
            }
        }
    }

    public void setRewardedVideoListener(AdListener listener) {
        rewardedVideoListener = listener;
    }

    public void setAdStateListener(AdStateListener listener) {
        adStateListener = listener;
    }
}
