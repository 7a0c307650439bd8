/*
 * A single callback run when an awaited launcher operation has finished.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Called when something the launcher waited for is done.
 */
interface CompletionCallback {
    void onComplete();
}
