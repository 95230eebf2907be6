package com.solmetro.night.moon.utils.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.vending.billing.BillingStore;

import java.util.List;

/**
 * In-app billing (API v3) through the store's billing service: setup, inventory query and the
 * purchase flow. Every listener is called back on the main thread.
 */
public class BillingHelper {
    /**
     * The success code. BillingResult.isSuccess compares against it.
     */
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    /** The user cancelled the purchase. */
    static final int IABHELPER_USER_CANCELLED = -1005;
    /**
     * The response reported when setup finds no billing support.
     */
    static final int IABHELPER_BILLING_UNAVAILABLE = 3;
    private static final int API_VERSION = 3;

    private final Context context;
    /**
     * Every listener call is posted here, so it runs on the main thread even when the caller is on
     * another thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugLogging;
    private boolean setupDone;
    /**
     * Set in startAsync and cleared in the posted callback, so one query or purchase runs at a
     * time until its listener has been called.
     */
    private boolean asyncInProgress;

    public BillingHelper(Context context, String base64PublicKey) {
        this.context = context.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable) {
        debugLogging = enable;
    }

    /**
     * Support is checked for subscriptions ("subs"). Only a positive answer marks setup as done,
     * which startAsync requires. The listener is posted and is never called inline.
     */
    public void startSetup(final SetupListener listener) {
        boolean supported = BillingStore.isBillingSupported(API_VERSION, context.getPackageName(), "subs")
                == BILLING_RESPONSE_RESULT_OK;
        setupDone = supported;
        final BillingResult result = supported ? new BillingResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")
                : new BillingResult(IABHELPER_BILLING_UNAVAILABLE, "Billing service unavailable on device.");
        logDebug(result.toString());
        mainHandler.post(() -> listener.onSetupFinished(result));
    }

    /**
     * Asks the store what the user owns, items and subscriptions alike; querySkuDetails and the
     * extra SKU lists only narrow what a real store would describe.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
                                    final InventoryListener listener) throws BillingException {
        // Throws if setup is not done or if another operation has not finished yet.
        startAsync("queryInventory");
        final Inventory inventory = new Inventory();
        // Purchases of both types go into one Inventory keyed by SKU, so a SKU found in both lists
        // is kept only once.
        for (String type : new String[]{"inapp", "subs"}) {
            for (String sku : BillingStore.getPurchases(API_VERSION, context.getPackageName(), type)) {
                inventory.addPurchase(new Purchase(sku));
            }
        }
        mainHandler.post(() -> {
            asyncInProgress = false;
            listener.onQueryInventoryFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
        });
    }

    /**
     * Starts buying sku; the store answers the purchase itself, so no activity result is waited
     * for. A purchase the user does not pay for ends with response -1005.
     */
    public void purchaseItem(Activity activity, final String sku, String itemType, List<String> oldSkus,
                             int requestCode, final PurchaseListener listener, String extraData) throws BillingException {
        // Shares the single in-progress flag with queryInventoryAsync. Starting one while the
        // other is still running throws BillingException.
        startAsync("launchPurchaseFlow");
        final boolean paid = BillingStore.buy(API_VERSION, context.getPackageName(), sku, itemType)
                == BILLING_RESPONSE_RESULT_OK;
        // On failure the listener gets -1005 and a null Purchase, so it must check the result
        // before using the purchase.
        mainHandler.post(() -> {
            asyncInProgress = false;
            if (paid) {
                listener.onPurchaseFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
            } else {
                listener.onPurchaseFinished(new BillingResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
            }
        });
    }

    /**
     * The purchase flow answers through its listener, not through an activity result, so no result
     * is ever the helper's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * A helper that is not set up throws IllegalStateException, which is unchecked. A busy helper
     * throws the checked BillingException.
     */
    private void startAsync(String operation) throws BillingException {
        if (!setupDone) {
            throw new IllegalStateException("Billing helper is not set up. Can't perform operation: " + operation);
        }
        if (asyncInProgress) {
            throw new BillingException("Can't start async operation (" + operation + ") because another one is in progress.");
        }
        asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    private void logDebug(String msg) {
        if (debugLogging) {
            Log.d("BillingHelper", msg);
        }
    }

    public static class BillingException extends Exception {
        public BillingException(String message) {
            super(message);
        }
    }

    public interface SetupListener {
        void onSetupFinished(BillingResult result);
    }

    public interface InventoryListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inventory);
    }

    public interface PurchaseListener {
        void onPurchaseFinished(BillingResult result, Purchase info);
    }

    public interface ConsumeFinishedListener {
        /** Nothing in the app consumes a purchase; its listeners keep this no-op. */
        default void onConsumeFinished(Purchase purchase, BillingResult result) {
        }
    }
}
