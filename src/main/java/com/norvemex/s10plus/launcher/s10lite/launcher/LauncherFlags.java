package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Build-wide switches and icon helpers of the launcher.
 */
public final class LauncherFlags {
    /** This build is the S edition, not the P edition. */
    public static final boolean isPEdition = false;

    private LauncherFlags() {
    }
}
