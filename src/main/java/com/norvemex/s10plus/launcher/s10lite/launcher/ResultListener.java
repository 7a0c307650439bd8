/*
 * Callback for one loaded entry, passed together with the pending request it came from.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

interface ResultListener {
	void onResult(AppEntry result, PendingCallbacks callbacks);
}
