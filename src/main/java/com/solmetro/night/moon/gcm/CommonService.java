/*
 * Receives the intents started for pushed messages and, for the one recognised topic, decides
 * whether to open MessageDialogActivity. dispatchIntent drops an intent that is null or arrives
 * while the device is offline, then routes it by its type extra. showMessageDialog passes through
 * a chain of gates: screen unlocked, remote switch, hour window, spacing since the last show, and
 * show count. The spacing and count gates read the time and count that MessageDialogActivity
 * writes to preferences. If every gate passes, it may request interstitial slot 0, then after a
 * configured delay opens the dialog only when that slot is ready.
 */
package com.solmetro.night.moon.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.solmetro.night.moon.ads.AppConfig;
import com.solmetro.night.moon.utils.AppUtils;
import com.solmetro.night.moon.utils.DateUtils;
import com.solmetro.night.moon.utils.PreferenceUtils;
import com.welvelio.adsplugin.ads.AdManager;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class CommonService extends IntentService {

    private static final String TAG = "CommonService";
    private Handler handler;
    /**
     * One hour in milliseconds (1000 * 60 * 60 = 3,600,000); the configured show spacing is
     * multiplied by it.
     */
    private long intervalMillis = 1000 * 60 * 60;

    public CommonService() {
        super("CommonService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        dispatchIntent(intent);
    }

    private void dispatchIntent(Intent intent) {
        if (intent == null || !AppUtils.isNetworkConnected(this)) {
            return;
        }
        String type = intent.getStringExtra("FirebaseMessagingType");
        String message = intent.getStringExtra("FirebaseMessagingContent");
        try {
            // A missing type extra leaves type null, so the switch throws NullPointerException,
            // which the catch below prints and discards.
            switch (type) {
                case "/topics/sleep_show_full_ad_new":
                    showMessageDialog();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMessageDialog() {
        if (!AppUtils.isScreenUnlocked()) {
            return;
        }

        if (!AppConfig.isSwitchOn("window_switch")) {
            return;
        }
        if (!DateUtils.isHourAtLeast(System.currentTimeMillis(), AppConfig.getWindowStartTime()) || !DateUtils.isHourAtMost(System.currentTimeMillis(), AppConfig.getWindowEndTime())) {
            return;
        }
        // Spacing check: with a configured difference of 3, this needs 3 * 3,600,000 = 10,800,000
        // ms since the last show; a missing stored time reads as 0, so the first show passes.
        if (System.currentTimeMillis() - PreferenceUtils.getLong("window_show_time", 0L) < AppConfig.getWindowShowDiff() * intervalMillis) {
            return;
        }
        // The test uses >, so a stored count equal to the limit still passes: with a limit of 2,
        // the counts 0, 1 and 2 all get through.
        if (PreferenceUtils.getInt("window_show_count", 0) > AppConfig.getWindowAdCount()) {
            return;
        }

        if (AppConfig.isSwitchOn("window_ad_switch")) {
            if (AppConfig.isSwitchOn("window_facebook_switch")) {
                // Slot 0 is requested here only when both switches are on and it is not already
                // ready.
                if (!AdManager.getInstance(getApplicationContext()).isInterstitialReady(0)) {
                    //请求广告
                    AdManager.getInstance(getApplicationContext()).loadInterstitial(0, 10);
                }
            }
        }
        // Created once per service instance and bound to the main looper, so the delayed check
        // runs on the main thread, not on the worker thread that calls onHandleIntent.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The delay gives the ad request above time to finish before slot 0 is checked again. Both
        // branches do the same thing: open the dialog only if its interstitial is ready.
        handler.postDelayed(() -> {
            if (AppConfig.isSwitchOn("window_facebook_switch")) {
                if (AdManager.getInstance(getApplicationContext()).isInterstitialReady(0)) {
                    Intent intent = new Intent(getApplicationContext(), MessageDialogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                if (AdManager.getInstance(getApplicationContext()).isInterstitialReady(0)) {
                    Intent intent = new Intent(getApplicationContext(), MessageDialogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }, AppConfig.getWindowAdDelay());
    }

}
