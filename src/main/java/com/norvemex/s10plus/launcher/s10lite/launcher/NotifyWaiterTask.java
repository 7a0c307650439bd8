package com.norvemex.s10plus.launcher.s10lite.launcher;

final class NotifyWaiterTask implements Runnable {

    final LoaderTask handler;

    NotifyWaiterTask(LoaderTask handler) {
        this.handler = handler;
    }

    public void run() {
        // Mark the step finished and wake a thread waiting on the handler
        synchronized (handler) {
            handler.markStepFinished();
            // notify wakes a single waiter. The step is marked finished first, so the waiter sees
            // it.
            handler.notify();
        }
    }
}
