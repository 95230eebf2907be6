/*
 * Subscribes to the push topic that CommonService reacts to each time this service is created, and
 * reports each refreshed registration token to analytics as the user_id event.
 */
package com.solmetro.night.moon.gcm;

import android.util.Log;

import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseMessaging.getInstance().subscribeToTopic("/topics/sleep_show_full_ad_new");
    }

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // The token is written to the error log before it is sent to analytics.
        Log.e("MyFirebaseIIDService", "Refreshedtoken:" + refreshedToken);
        saveUserId(refreshedToken);
    }

    private void saveUserId(String userId) {
        AnalyticsHelper.getInstance(this).trackEvent("user_id", userId);
    }
}
