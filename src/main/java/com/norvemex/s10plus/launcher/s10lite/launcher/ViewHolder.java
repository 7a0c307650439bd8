/*
 * Caches a search row's icon and label views in the row tag.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

    ViewHolder() {
    }

    ImageView icon;
    TextView label;
}
