package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Firebase's FirebaseMessaging (com.google.firebase.messaging, not served by any
 * registry): keeps the topics subscribed to in this process.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        // This completes at once here. Firebase's task completes only once the subscription has
        // gone through.
        return Tasks.forResult(null);
    }

    /** The topics subscribed so far, in order. */
    public synchronized Set<String> getTopics() {
        return new LinkedHashSet<>(topics);
    }
}
