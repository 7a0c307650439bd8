/*
 * A plain dialog whose title bar is removed in the constructor, before any content is set, as
 * requestWindowFeature requires.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A dialog without a title that shows the view its caller gives, e.g. a list of options.
 */
public class OptionsDialog extends Dialog {
    public OptionsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
