package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase's RemoteMessage (com.google.firebase.messaging, not served by any
 * registry): one push message, built by whoever delivers it (a test or a local sender).
 */
public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    /** @param from the sender or "/topics/NAME" for a topic message */
    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data == null ? new HashMap<String, String>() : data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
