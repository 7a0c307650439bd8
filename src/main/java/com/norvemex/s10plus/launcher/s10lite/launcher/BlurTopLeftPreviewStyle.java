/*
 * Gives a folder icon's preview rule its fixed values: style id 1, the counts 3 and 3 with the
 * true flag for PreviewLayoutRule, and the blurred backdrop drawable that styles 2 and 4 also use.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import com.norvemex.s10plus.launcher.R;

/**
 * Preview style 1: up to 9 items, three by three from the top-left corner, with a frosted backdrop.
 */
final class BlurTopLeftPreviewStyle extends PreviewLayoutRule {
    BlurTopLeftPreviewStyle(FolderIcon icon) {
        super(icon, 3, 3, true);
    }

    @Override
    int getStyleId() {
        return 1;
    }

    /** The blurred look: a frosted backdrop behind the items. */
    @Override
    int getBackgroundResId() {
        return R.drawable.portal_blur_inner_holo;
    }
}
