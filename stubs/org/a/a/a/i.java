/*
 * Stand-in for the billing client that the code names org.a.a.a.i (billing is not rebuilt here).
 * It never connects to a store and answers unpaid to every purchase question; only a test's own
 * call to setPurchased marks an item paid.
 */
package org.a.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class i {
    private final Context context;
    private final Object configuration;
    private final Set<String> purchased = new HashSet<>();
    private String pendingPurchase;

    public i(Context context, Object configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public boolean isPurchased(String sku) {
        return purchased.contains(sku);
    }

    /** Starts a purchase: with no store to reach it stays pending and nothing is bought. */
    public void purchase(Activity activity, String sku) {
        pendingPurchase = sku;
    }

    public String getPendingPurchase() {
        return pendingPurchase;
    }

    /** For tests only: marks an item bought or not. */
    public void setPurchased(String sku, boolean paid) {
        if (paid) {
            purchased.add(sku);
        } else {
            purchased.remove(sku);
        }
    }
}
