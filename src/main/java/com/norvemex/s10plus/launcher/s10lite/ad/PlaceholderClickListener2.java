/*
 * A second click listener that ignores every click.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.view.View;

final class PlaceholderClickListener2 implements View.OnClickListener {

    public final void onClick(View v) {

    }

}
