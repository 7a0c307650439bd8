/*
 * Gives a folder icon's preview rule its fixed values: style id 4, the counts 3 and 2 with the
 * false flag for PreviewLayoutRule, and the blurred backdrop drawable that styles 1 and 2 also
 * use.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import com.norvemex.s10plus.launcher.R;

/**
 * Preview style 4: up to 6 items, three by two, centred, with a frosted backdrop.
 */
final class BlurCenterSixPreviewStyle extends PreviewLayoutRule {
    BlurCenterSixPreviewStyle(FolderIcon icon) {
        super(icon, 3, 2, false);
    }

    @Override
    int getStyleId() {
        return 4;
    }

    /** The blurred look: a frosted backdrop behind the items. */
    @Override
    int getBackgroundResId() {
        return R.drawable.portal_blur_inner_holo;
    }
}
