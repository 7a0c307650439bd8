/*
 * Names four launcher states: normal, spring-loaded, small and overview.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

    enum LauncherState2 {
        NORMAL,
        SPRING_LOADED,
        SMALL,
        OVERVIEW
    }
