/*
 * Package-private contract for objects that can be told to refresh.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

interface Refreshable {
	void refresh();
}
