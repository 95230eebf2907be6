/*
 * Receives push messages; when the sender is the subscribed topic, it records an analytics event
 * and starts CommonService with the topic as type and the notificationMessage data value as
 * content. Every message, matched or not, also reports the current token as a user_id event.
 */
package com.solmetro.night.moon.gcm;

import android.content.Intent;
import android.util.Log;

import com.solmetro.night.moon.utils.AnalyticsHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // message.getFrom() is used as the message type and compared against the topic string below;
        // null means a message with no such value.
        Log.e(TAG, "message: " + message.getFrom());
        String messageType = message.getFrom();
        if (null != messageType) {
            Log.e(TAG, "onMessageReceived:  " + messageType);
            // Topic messages report their sender as "/topics/" followed by the topic name, which
            // is the form compared here.
            if (messageType.equals("/topics/sleep_show_full_ad_new")) {
                Log.e(TAG, "onMessageReceived: ===============>");
                AnalyticsHelper.getInstance(getApplicationContext()).trackEvent("云通知","收到");
                // The content is null when the payload has no notificationMessage key.
                startCommonService("/topics/sleep_show_full_ad_new", message.getData().get("notificationMessage"));
            }
            String userId = FirebaseInstanceId.getInstance().getToken();
            AnalyticsHelper.getInstance(getApplicationContext()).trackEvent("user_id", userId);
        } else {
            // This branch only records events; CommonService is not started for a message without
            // a sender.
            AnalyticsHelper.getInstance(getApplicationContext()).trackEvent("云通知","收到1");
            String userId = FirebaseInstanceId.getInstance().getToken();
            AnalyticsHelper.getInstance(this).trackEvent("user_id", userId);
        }
    }

    private void startCommonService(String type, String message) {
        // Explicit intent to CommonService; the extra keys must match the ones dispatchIntent
        // reads.
        Intent intent = new Intent(this, CommonService.class);
        intent.putExtra("FirebaseMessagingType", type);
        intent.putExtra("FirebaseMessagingContent", message);
        startService(intent);
    }
}
