/*
 * When a page load task finishes, this removes it from the paged view's task list and syncs the
 * loaded widget page items unless the task was cancelled.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class LoadCompleteCallback implements ResultListener {
    final EditModePagedView pagedView;

    LoadCompleteCallback(EditModePagedView pagedView) {
        this.pagedView = pagedView;
    }

    @Override
    public void onResult(AppEntry task, PendingCallbacks callbacks) {
        // The task is removed first, so cancelled tasks leave the list too.
        this.pagedView.pageLoadTasks.remove(task);
        if (!task.isCancelled()) {
            EditModePagedView.onSyncWidgetPageItems(this.pagedView, callbacks);
        }
    }
}
