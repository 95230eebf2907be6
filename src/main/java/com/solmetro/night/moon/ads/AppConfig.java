/*
 * Reads tunable values from the ad library's remote config, each under a fixed key with a built-in
 * default. Every getter fetches the raw string and keeps a local fallback when that string is
 * empty or does not parse. It then returns either a number or the string unchanged. isSwitchOn
 * turns a key into a flag that is on only for the exact text "1". Nothing is cached here, so each
 * call asks AdManager again.
 */
package com.solmetro.night.moon.ads;

import android.text.TextUtils;

import com.welvelio.adsplugin.ads.AdManager;
import com.facebook.FacebookSdk;
import com.solmetro.night.moon.app.MyApplication;

public class AppConfig {
    /**
     * Null, "0", "true" or any other text all count as off; only "1" switches on. The context
     * comes from MyApplication.instance, unlike the getters below, which use FacebookSdk's
     * application context.
     */
    public static boolean isSwitchOn(String sw){
        String ret = AdManager.getInstance(MyApplication.instance).getRemoteConfig(sw, "0");
        if(ret != null && ret.equals("1")){
            return true;
        }
        return false;
    }

    public static long getWindowAdDelay() {
        String string = AdManager.getInstance(FacebookSdk.getApplicationContext()).getRemoteConfig("window_ad_delay", "" + 5000);
        // 5000 is both the default handed to getRemoteConfig and the local fallback for an empty
        // or non-numeric answer, e.g. "3000" gives 3000 while "3s" throws NumberFormatException
        // and falls back to 5000.
        long result = 5000;
        try {
            if (!TextUtils.isEmpty(string)) {
                result = Long.parseLong(string);
            }
        } catch (Exception er) {
            er.printStackTrace();
            result = 5000;
        }
        return result;
    }

    public static int getWindowAdCount() {
        String string = AdManager.getInstance(FacebookSdk.getApplicationContext()).getRemoteConfig("window_ad_count", "" + 1);
        // The local fallback is 5, whereas 1 is the default handed to getRemoteConfig. So a
        // missing key yields 1 if AdManager returns that default, but an empty or unparsable value
        // yields 5.
        int result = 5;
        try {
            if (!TextUtils.isEmpty(string)) {
                result = Integer.parseInt(string);
            }
        } catch (Exception er) {
            er.printStackTrace();
            result = 5;
        }
        return result;
    }

    public static int getWindowShowDiff() {
        String string = AdManager.getInstance(FacebookSdk.getApplicationContext()).getRemoteConfig("window_show_diff", "" + 1);
        int result = 1;
        try {
            if (!TextUtils.isEmpty(string)) {
                result = Integer.parseInt(string);
            }
        } catch (Exception er) {
            er.printStackTrace();
            result = 1;
        }
        return result;
    }


    public static int getWindowStartTime() {
        String string = AdManager.getInstance(FacebookSdk.getApplicationContext()).getRemoteConfig("window_start_time", "" + 8);
        // No range check: any integer string, negative included, is returned as is, and nothing
        // compares it with getWindowEndTime.
        int result = 8;
        try {
            if (!TextUtils.isEmpty(string)) {
                result = Integer.parseInt(string);
            }
        } catch (Exception er) {
            er.printStackTrace();
            result = 8;
        }
        return result;
    }


    public static int getWindowEndTime() {
        String string = AdManager.getInstance(FacebookSdk.getApplicationContext()).getRemoteConfig("window_end_time", "" + 10);
        int result = 10;
        try {
            if (!TextUtils.isEmpty(string)) {
                result = Integer.parseInt(string);
            }
        } catch (Exception er) {
            er.printStackTrace();
            result = 10;
        }
        return result;
    }

    public static int getListenerTime1() {
        String string = AdManager.getInstance(FacebookSdk.getApplicationContext()).getRemoteConfig("listener_time1", "" + 3);
        int result = 3;
        try {
            if (!TextUtils.isEmpty(string)) {
                result = Integer.parseInt(string);
            }
        } catch (Exception er) {
            er.printStackTrace();
            result = 3;
        }
        return result;
    }

    public static int getListenerTime2() {
        String string = AdManager.getInstance(FacebookSdk.getApplicationContext()).getRemoteConfig("listener_time2", "" + 10);
        int result = 10;
        try {
            if (!TextUtils.isEmpty(string)) {
                result = Integer.parseInt(string);
            }
        } catch (Exception er) {
            er.printStackTrace();
            result = 10;
        }
        return result;
    }

    public static int getShareCredits() {
        String string = AdManager.getInstance(FacebookSdk.getApplicationContext()).getRemoteConfig("share_credits", "" + 60);
        int result = 60;
        try {
            if (!TextUtils.isEmpty(string)) {
                result = Integer.parseInt(string);
            }
        } catch (Exception er) {
            er.printStackTrace();
            result = 60;
        }
        return result;
    }

    /**
     * Returned unparsed as a comma-separated string; only emptiness is checked, so the content is
     * whatever the remote value holds.
     */
    public static String getRewardAdCredits() {
        String string = AdManager.getInstance(FacebookSdk.getApplicationContext()).getRemoteConfig("reward_ad_credits", "20,40");
        String result = "20,40";
        try {
            if (!TextUtils.isEmpty(string)) {
                result = string;
            }
        } catch (Exception er) {
            er.printStackTrace();
            result = "20,40";
        }
        return result;
    }


    /**
     * Seven comma-separated values by default; like getRewardAdCredits, the string is returned
     * without being split or checked.
     */
    public static String getCheckinCredits() {
        String string = AdManager.getInstance(FacebookSdk.getApplicationContext()).getRemoteConfig("checkin_credits", "10,20,30,40,50,60,100");
        String result = "10,20,30,40,50,60,100";
        try {
            if (!TextUtils.isEmpty(string)) {
                result = string;
            }
        } catch (Exception er) {
            er.printStackTrace();
            result = "10,20,30,40,50,60,100";
        }
        return result;
    }


}
