/*
 * Checks whether the "prime" product is bought by asking the helper held by the
 * LauncherApplication; ensurePrime also starts the purchase when it is not. Both cast the
 * activity's Application to LauncherApplication, so they only work inside this app.
 */
package com.norvemex.s10plus.launcher.s10lite.ad.billing;

import android.app.Activity;

import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;

/**
 * The purchase check for the pro features, over the application's billing client.
 */
public final class BillingHelper {
    /**
     * The product id passed to both isPurchased and purchase.
     */
    public static final String PRIME_SKU = "prime";

    private BillingHelper() {
    }

    public static boolean isPrime(Activity activity) {
        return ((LauncherApplication) activity.getApplication()).getHelper().isPurchased(PRIME_SKU);
    }

    /** True when the pro features are bought; otherwise starts the purchase flow and returns false. */
    public static boolean ensurePrime(Activity activity) {
        if (isPrime(activity)) {
            return true;
        }
        ((LauncherApplication) activity.getApplication()).getHelper().purchase(activity, PRIME_SKU);
        return false;
    }
}
