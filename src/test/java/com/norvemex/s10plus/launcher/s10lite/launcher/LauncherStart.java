/*
 * Runs the launcher once as a first start with three apps installed and prints, rather than
 * asserts, what it shows. The output gives the application and activity classes, whether the terms
 * are visible, each page's occupied cells with titles, the dock and the drawer's app count. The
 * new-install flag is never cleared here, so this is the first-run path.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric creates the application and the HOME activity from the
 * manifest, on a host with a few apps installed, and this prints what the launcher shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart extends LauncherTestCase {

    @Test
    public void start() {
        installApp("com.example.mail", "Mail");
        installApp("com.example.maps", "Maps");
        installApp("com.example.camera", "Camera");
        System.out.println("application: " + context.getClass().getName());
        Launcher launcher = startLauncher();
        System.out.println("activity: " + launcher.getClass().getName());
        System.out.println("terms shown: " + (launcher.termsView.getVisibility() == View.VISIBLE));
        Workspace workspace = launcher.getWorkspace();
        for (int i = 0; i < workspace.getPageCount(); i++) {
            System.out.println("page " + i + ": " + describe((CellLayout) workspace.getPageAt(i)));
        }
        System.out.println("dock: " + describe(launcher.getHotseat()));
        System.out.println("drawer apps: " + launcher.allApps.size());
    }

    /**
     * Walks rows first and then columns, so cells print in reading order as "(x,y) title"; a
     * layout with no occupied cell prints " empty".
     */
    private static String describe(CellLayout layout) {
        StringBuilder out = new StringBuilder();
        for (int y = 0; y < layout.getCountY(); y++) {
            for (int x = 0; x < layout.getCountX(); x++) {
                View view = layout.getChildAt(x, y);
                if (view != null) {
                    out.append(" (").append(x).append(',').append(y).append(") ").append(titleOf(view));
                }
            }
        }
        return out.length() == 0 ? " empty" : out.toString();
    }
}
