/*
 * An alarm callback holding its folder; when the alarm fires it calls the folder's prepareForDrag.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * A drag that stayed out of an open folder: the folder closes and lets the item go.
 */
final class ExitAlarmListener implements OnAlarmListener {
    final Folder folder;

    ExitAlarmListener(Folder folder) {
        this.folder = folder;
    }

    @Override
    public void onAlarm() {
        folder.prepareForDrag();
    }
}
