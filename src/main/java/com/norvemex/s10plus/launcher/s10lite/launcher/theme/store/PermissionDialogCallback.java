/*
 * Handles the storage-permission dialog: the positive button requests read and write external
 * storage with request code 123, and the negative button finishes the activity, so declining
 * leaves the store.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

final class PermissionDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final ThemeStoreTabHostActivity activity;

    PermissionDialogCallback(ThemeStoreTabHostActivity activity) {
        this.activity = activity;
    }

    public final void onPositive(com.afollestad.materialdialogs.MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
    }

    public final void onNegative(com.afollestad.materialdialogs.MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        activity.finish();
    }
}
