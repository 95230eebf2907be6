package com.solmetro.night.moon.utils.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The inventory: what the user owns, by SKU.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    /**
     * A second purchase of the same SKU replaces the first.
     */
    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    /** null when the SKU is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
