package com.norvemex.s10plus.launcher.s10lite.launcher.util;

/**
 * The launcher's helper that its drawer pages keep a hold of.
 */
public final class LauncherHelper {
}
