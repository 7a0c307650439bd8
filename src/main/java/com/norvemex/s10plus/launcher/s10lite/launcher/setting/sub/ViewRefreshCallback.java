/*
 * Callback with one boolean method. CustomPreference calls it each time it builds its row view and
 * ignores the result.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub;

public interface ViewRefreshCallback {

    boolean shouldRefresh();

}
