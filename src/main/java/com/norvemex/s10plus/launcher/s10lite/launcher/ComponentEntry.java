package com.norvemex.s10plus.launcher.s10lite.launcher;

import java.util.HashSet;

/**
 * What the launcher loads off the main thread at start (LoadInBackgroundTask): the packages whose
 * notifications badge their icons, by where they come from.
 */
final class ComponentEntry {
    /** The default dialling and messaging apps. */
    final HashSet<String> defaultBadgePackages = new HashSet<>();
    /** The system apps that handle dialling or messaging. */
    final HashSet<String> systemBadgePackages = new HashSet<>();
    /** The packages of the badge setting. */
    final HashSet<String> userBadgePackages = new HashSet<>();
    /** The other installed apps that handle dialling or messaging. */
    final HashSet<String> extraBadgePackages = new HashSet<>();
}
