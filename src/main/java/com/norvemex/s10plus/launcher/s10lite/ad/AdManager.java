/*
 * Lazily created singleton holding no state, plus a static helper that passes an activity and
 * package name to PackageUtils to show a dialog; the instance is built on the first getInstance
 * call and reused after that.
 */
package com.norvemex.s10plus.launcher.s10lite.ad;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

@SuppressLint("ApplySharedPref")
public class AdManager {

    private static AdManager instance;
    public static final String TAG = AdManager.class.getName();

    private AdManager() {

    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void showActivityDialog(Activity launcher, String packageName) {
        PackageUtils.showActivityDialog(launcher, packageName);
    }
}
