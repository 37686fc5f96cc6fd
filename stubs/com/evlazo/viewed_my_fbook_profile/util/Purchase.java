// Billing service stand-in, answers unpaid: a purchase the IabHelper stand-in reports for a SKU a test marked bought.
package com.evlazo.viewed_my_fbook_profile.util;

public class Purchase {

    private final String sku;

    /**
     * The real one parses order JSON.
     */
    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
