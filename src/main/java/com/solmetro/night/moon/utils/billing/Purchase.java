package com.solmetro.night.moon.utils.billing;

/**
 * One owned item or subscription.
 */
public class Purchase {
    private final String sku;

    /**
     * Holds only the SKU.
     */
    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
