package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.preference.PreferenceManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

/**
 * The README's start command: Robolectric creates the application from the manifest, and this
 * prints what came up.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    @Test
    public void start() {
        LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        System.out.println("new install: " + LauncherApplication.isNewInstall(app));
        System.out.println("provider: " + LauncherAppState.getLauncherProvider());
        for (Map.Entry<String, ?> e : new TreeMap<>(PreferenceManager.getDefaultSharedPreferences(app).getAll()).entrySet()) {
            System.out.println("setting " + e.getKey() + " = " + e.getValue());
        }
    }
}
