package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's FirebaseMessagingService (com.google.firebase.messaging, not served by
 * any registry): a plain Service; a message is delivered by calling onMessageReceived on it.
 */
public class FirebaseMessagingService extends Service {

    /**
     * Nothing here delivers messages. Firebase calls this itself for each message that comes in.
     */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
