/*
 * Holds only the folder icon it was made for and has no behaviour of its own.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * A hover effect of a folder icon's preview; the icon keeps two.
 */
final class HoverAnimator {
    final FolderIcon icon;

    HoverAnimator(FolderIcon icon) {
        this.icon = icon;
    }
}
