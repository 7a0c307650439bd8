package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

final class PermissionDialogCallback extends com.afollestad.materialdialogs.n {
    final ThemeStoreTabHostActivity activity;

    PermissionDialogCallback(ThemeStoreTabHostActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks for storage read and write access; the result arrives with request code 123.
     */
    public final void a(com.afollestad.materialdialogs.h materialDialog) {
        super.a(materialDialog);
        activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
    }

    /**
     * Otherwise the activity is finished.
     */
    public final void b(com.afollestad.materialdialogs.h materialDialog) {
        super.b(materialDialog);
        activity.finish();
    }
}
