/*
 * Gives a folder icon's preview rule its fixed values: style id 2, the counts 2 and 2 with the
 * false flag for PreviewLayoutRule, and the blurred backdrop drawable that styles 1 and 4 also
 * use.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import com.norvemex.s10plus.launcher.R;

/**
 * Preview style 2: up to 4 items, two by two, centred, with a frosted backdrop.
 */
final class BlurTopFourPreviewStyle extends PreviewLayoutRule {
    BlurTopFourPreviewStyle(FolderIcon icon) {
        super(icon, 2, 2, false);
    }

    @Override
    int getStyleId() {
        return 2;
    }

    /** The blurred look: a frosted backdrop behind the items. */
    @Override
    int getBackgroundResId() {
        return R.drawable.portal_blur_inner_holo;
    }
}
