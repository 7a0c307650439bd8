/*
 * Holds this task's own monitor while calling notifyAll, waking threads waiting on this task
 * object, then calls LauncherModel.onLoaderNotified for the stored model.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class NotifyModelTask implements Runnable {

    final LauncherModel model;

    NotifyModelTask(LauncherModel model) {
        this.model = model;
    }

    public void run() {
        synchronized (this) {
            notifyAll();
            LauncherModel.onLoaderNotified(model);
        }
    }
}
