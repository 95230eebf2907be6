package com.solmetro.night.moon.utils.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for "com.android.vending.billing.PURCHASES_UPDATED", which the store sends when
 * purchases change outside the app; the listener then queries the inventory again.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {
    private final BroadcastListener listener;

    /**
     * listener may be null, in which case broadcasts are dropped.
     */
    public IabBroadcastReceiver(BroadcastListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on the main thread, as broadcast receivers do.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.receivedBroadcast();
        }
    }

    public interface BroadcastListener {
        /** Screens that do not re-query keep this no-op. */
        default void receivedBroadcast() {
        }
    }
}
