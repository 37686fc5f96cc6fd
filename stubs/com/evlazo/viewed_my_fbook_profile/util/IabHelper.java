// Billing service stand-in, answers unpaid: stands in for the in-app billing helper that Store calls.
// Setup and consuming succeed; a purchase fails as unpaid unless a test has marked its SKU bought.
// consumeAsync reports on the main thread after the call returns, as the real helper does.
package com.evlazo.viewed_my_fbook_profile.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {

    private static final Set<String> bought = new HashSet<>();

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Tests only: the next purchase of this SKU answers bought. */
    public static void markBoughtForTest(String sku) {
        bought.add(sku);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Succeeds at once on the caller's thread, whereas the real helper reports only after
        // binding the billing service and fails when billing is unavailable.
        listener.onIabSetupFinished(new IabResult(0, "Setup successful"));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        if (bought.remove(sku)) {
            listener.onIabPurchaseFinished(new IabResult(0, "Bought " + sku), new Purchase(sku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(1, "Unpaid: no billing service"), null);
        }
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onConsumeFinished(purchase, new IabResult(0, "Consumed " + purchase.getSku()));
            }
        });
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false here, whereas the real helper claims the results for its own request code.
        return false;
    }

    public void dispose() {
    }
}
