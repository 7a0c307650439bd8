/*
 * Callbacks that a folder's content or title changes go through; implementers must supply
 * onItemChanged and setTitle, and the other callbacks default to doing nothing.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Told by a FolderInfo when its contents or title change: the folder's panel and its icon.
 */
interface FolderListener {
    /** An item was added to the folder. */
    default void onAdd(AppInfo2 item) {
    }

    /** An item was removed; isOpen is passed on to the panel's collapse path. */
    void onItemChanged(AppInfo2 item, boolean isOpen);

    void setTitle(CharSequence title);

    /** The contents changed, after an add or a remove. */
    default void refreshPreview() {
    }

    /**
     * Empty by default, so listeners that need no removal step can leave it out.
     */
    default void onItemRemoved(AppInfo2 item) {
    }

    default void updateFocusOrder() {
    }
}
