package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Waits a while during a drag, then snaps the workspace to the pending page. With no page, it
 * cancels the drag.
 */
public final class PageSnapScheduler implements OnAlarmListener {

    final long delay;
    final long longDelay;
    private Launcher launcher;
    private CellLayout pendingPage;
    final long shortDelay;
    Alarm timer;

    public PageSnapScheduler(Launcher launcher) {
        shortDelay = 500L;
        longDelay = 950L;
        delay = 200L;

        this.launcher = launcher;
        timer = new Alarm();
        timer.setOnAlarmListener(this);
    }

    @Override
    public final void onAlarm() {
        // A page that is already current is not snapped again.
        if (pendingPage != null) {
            Workspace workspace = launcher.workspace;
            int indexOfChild = workspace.indexOfChild(pendingPage);
            if (indexOfChild != workspace.getCurrentPage()) {
                workspace.snapToPage(indexOfChild);
            }
        } else {
            launcher.dragController.cancelDrag();
        }
    }

    /**
     * The delays match shortDelay and longDelay: 500 ms with a target page, 950 ms with none. A
     * timer already pending for the same page runs on; any other pending timer is cancelled first.
     */
    public final void scheduleSnap(CellLayout celllayout) {
        if (timer.alarmPending() && pendingPage == celllayout) {
            return;
        }
        timer.cancelAlarm();
        timer.setAlarm(celllayout == null ? 950L : 500L);
        pendingPage = celllayout;
    }
}
