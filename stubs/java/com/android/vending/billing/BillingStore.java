package com.android.vending.billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Google Play store's in-app billing service (IInAppBillingService, billing API
 * v3), which exists only on a device with the Play store. It holds no purchases: a purchase ends
 * cancelled by the user and an inventory query finds nothing, unless a test's own call to
 * setOwned(sku) has made that SKU owned. No key or signature is checked.
 */
public final class BillingStore {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static final Set<String> owned = Collections.synchronizedSet(new HashSet<String>());

    private BillingStore() {
    }

    /** Test call: the store now reports this SKU as bought (and lets its purchase go through). */
    public static void setOwned(String sku) {
        owned.add(sku);
    }

    /** Test call: back to no purchases. */
    public static void clearOwned() {
        owned.clear();
    }

    /**
     * Every version and type gets OK here. The Play service answers billing unavailable for one it
     * doesn't support.
     */
    public static int isBillingSupported(int apiVersion, String packageName, String type) {
        return BILLING_RESPONSE_RESULT_OK;
    }

    /** The SKUs owned, for the types "inapp" and "subs" alike. */
    public static List<String> getPurchases(int apiVersion, String packageName, String type) {
        synchronized (owned) {
            return new ArrayList<>(owned);
        }
    }

    /** The user's answer to the purchase screen: paid only for a SKU a test has set owned. */
    public static int buy(int apiVersion, String packageName, String sku, String type) {
        return owned.contains(sku) ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_USER_CANCELED;
    }
}
