/*
 * Pairs a response code with a message. Success means exactly code 0, so every other code counts
 * as failure. That includes the helper's 3 (billing unavailable) and -1005.
 */
package com.solmetro.night.moon.utils.billing;

/**
 * The outcome of a billing operation: 0 is success; -1005 means the user cancelled.
 */
public class BillingResult {
    private final int response;
    private final String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public int getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        // Prints, for example, "BillingResult: Setup successful. (0)".
        return "BillingResult: " + message + " (" + response + ")";
    }
}
