/*
 * Stand-in for the billing client that the code names org.a.a.a.i (billing is not rebuilt here).
 * It never connects to a store and answers unpaid to every purchase question.
 */
package org.a.a.a;

import android.content.Context;

public class i {
    private final Context context;
    private final Object configuration;

    public i(Context context, Object configuration) {
        this.context = context;
        this.configuration = configuration;
    }
}
