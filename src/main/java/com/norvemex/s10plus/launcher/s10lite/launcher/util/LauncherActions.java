/*
 * Carries out launcher gestures and the system actions they map to, such as expanding the
 * notification shade or opening recents, settings, the assistant or a chosen app.
 * dispatchGestureAction works in two stages. First the gesture type picks an action code, a
 * preference key and an intent URI from LauncherSettings; then the action code selects the helper
 * that runs. The key and URI are held in static fields, so they outlast the call and are shared
 * with every later dispatch. Several helpers reach hidden platform classes by reflection and fall
 * back to public intents or only print the error.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.util.IntentFactory;
import com.norvemex.s10plus.launcher.s10lite.launcher.CellLayout;
import com.norvemex.s10plus.launcher.s10lite.launcher.DrawerMode;
import com.norvemex.s10plus.launcher.s10lite.launcher.HideAppsShowActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.Launcher;
import com.norvemex.s10plus.launcher.s10lite.launcher.ShortcutActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.Workspace;
import com.norvemex.s10plus.launcher.s10lite.launcher.locker.UnlockPatternActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;

import java.lang.reflect.Method;

public final class LauncherActions {

    /**
     * Preference key of the last gesture resolved by dispatchGestureAction. Action 6 reads the
     * chosen app through it when no key argument is given. Gesture 9 leaves it unchanged, so it
     * keeps whatever an earlier gesture set.
     */
    private static String gestureActionKey = null;
    /**
     * Intent URI of the last resolved gesture, parsed by action 7. Gesture 9 overwrites it with
     * the caller's uri argument.
     */
    private static String gestureActionUri = null;

    /**
     * Reflects on com.android.internal.R$dimen to read the status_bar_height resource id, then
     * converts it to pixels. Any failure, such as the class being absent, yields 0.
     */
    public static int getStatusBarHeight(Context context) {
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            int resId = Integer.parseInt(dimenClass.getField("status_bar_height").get(dimenClass.newInstance()).toString());
            return context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Maps the strings "0" to "14" to the same integers. Anything else, such as "15" or "01",
     * yields -1.
     */
    public static int parseActionCode(String code) {
        return code.equals("0") ? 0 :
                code.equals("1") ? 1 :
                        code.equals("8") ? 8 :
                                code.equals("2") ? 2 :
                                        code.equals("3") ? 3 :
                                                code.equals("4") ? 4 :
                                                        code.equals("5") ? 5 :
                                                                code.equals("6") ? 6 :
                                                                        code.equals("7") ? 7 :
                                                                                code.equals("9") ? 9 :
                                                                                        code.equals("10") ? 10 :
                                                                                                code.equals("11") ? 11 :
                                                                                                        code.equals("12") ? 12 :
                                                                                                                code.equals("13") ? 13 :
                                                                                                                        code.equals("14") ? 14 : -1;
    }

    /**
     * Passes extractAction 0, so gesture 9 sent this way resolves to action 0 and does nothing.
     * The other gestures read their action from the settings.
     */
    public static void runGestureAction(int action, Launcher launcher) {
        dispatchGestureAction(action, launcher, 0, null, null, null);
    }

    public static void dispatchGestureAction(int action, Launcher launcher, int extractAction, String key, String uri, Bundle bundle) {
        // Only action 9 keeps the passed action code; the others read it from the settings
        int actionCode = extractAction;
        switch (action) {
            case 3:
                actionCode = LauncherSettings.getSwipeUpAction(launcher);
                gestureActionKey = "pref_guesture_swipe_up_string";
                gestureActionUri = LauncherSettings.getGestureUri(launcher, "pref_guesture_swipe_up");
                break;
            case 4:
                actionCode = LauncherSettings.getSwipeDownAction(launcher);
                gestureActionKey = "pref_guesture_swipe_down_string";
                gestureActionUri = LauncherSettings.getGestureUri(launcher, "pref_guesture_swipe_down");
                break;
            case 5:
                actionCode = LauncherSettings.getPinchInAction(launcher);
                gestureActionKey = "pref_guesture_pinch_in_string";
                gestureActionUri = LauncherSettings.getGestureUri(launcher, "pref_guesture_pinch_in");
                break;
            case 6:
                actionCode = LauncherSettings.getPinchOutAction(launcher);
                gestureActionKey = "pref_guesture_pinch_out_string";
                gestureActionUri = LauncherSettings.getGestureUri(launcher, "pref_guesture_pinch_out");
                break;
            case 7:
                actionCode = LauncherSettings.getDoubleTapAction(launcher);
                gestureActionKey = "pref_guesture_desktop_double_tap_string";
                gestureActionUri = LauncherSettings.getGestureUri(launcher, "pref_guesture_desktop_double_tap");
                break;
            case 8:
                actionCode = LauncherSettings.getLongPressMenuAction(launcher);
                gestureActionKey = "pref_guesture_long_press_menu_button_string";
                gestureActionUri = LauncherSettings.getGestureUri(launcher, "pref_guesture_long_press_menu_button");
                break;
            case 9:
                gestureActionUri = uri;
                break;
            case 10:
                actionCode = LauncherSettings.getTwoFingersUpAction(launcher);
                gestureActionKey = "pref_guesture_two_fingers_up_string";
                gestureActionUri = LauncherSettings.getGestureUri(launcher, "pref_guesture_two_fingers_up");
                break;
            case 11:
                actionCode = LauncherSettings.getTwoFingersDownAction(launcher);
                gestureActionKey = "pref_guesture_two_fingers_down_string";
                gestureActionUri = LauncherSettings.getGestureUri(launcher, "pref_guesture_two_fingers_down");
                break;
            case 12:
                actionCode = LauncherSettings.getTwoFingersRotateCcwAction(launcher);
                gestureActionKey = "pref_guesture_two_fingers_rotate_ccw_string";
                gestureActionUri = LauncherSettings.getGestureUri(launcher, "pref_guesture_two_fingers_rotate_ccw");
                break;
            case 13:
                actionCode = LauncherSettings.getTwoFingersRotateCwAction(launcher);
                gestureActionKey = "pref_guesture_two_fingers_rotate_cw_string";
                gestureActionUri = LauncherSettings.getGestureUri(launcher, "pref_guesture_two_fingers_rotate_cw");
                break;
            // Any gesture outside 3 to 13 becomes action 0, which no case below handles, so the
            // call does nothing. The static key and URI keep their earlier values.
            default:
                actionCode = 0;
                break;
        }

        // Second stage: the resolved action code picks the operation. Codes without a case, such
        // as 0, have no effect.
        Workspace workspace = launcher.getWorkspace();
        switch (actionCode) {
            case 1:
                expandNotifications(launcher);
                break;
            case 2:
                openSettings((Context) launcher);
                break;
            case 3:
                launcher.startActivity(new Intent(launcher, SettingsActivity.class));
                break;
            case 4:
                launcher.showAllApps(true, DrawerMode.Applications, true);
                break;
            case 5:
                if (workspace != null) {
                    workspace.moveToDefaultScreen(true);
                }
                break;
            case 6:
                try {
                    // A non-null key argument is used as the component string itself. Otherwise
                    // the string saved under the last gesture key is used. It must have the form
                    // "package;class": "com.a;com.a.Main" splits into "com.a" and "com.a.Main". A
                    // null string or one with no semicolon throws inside the try, so nothing
                    // launches.
                    String componentString = key != null ? key : LauncherSettings.getGestureApp(launcher, gestureActionKey);
                    String[] parts = splitSemicolon(componentString);
                    ComponentName componentName = new ComponentName(parts[0], parts[1]);
                    // Launcher.interceptLaunch decides first. The MAIN intent is started here only
                    // when it returns false.
                    if (!Launcher.interceptLaunch(launcher, componentName)) {
                        Intent intent = new Intent();
                        intent.setFlags(268435456);
                        intent.setComponent(componentName);
                        intent.setAction("android.intent.action.MAIN");
                        launcher.startActivity(intent);
                    }
                } catch (Exception ignored) {
                }
                break;
            case 7:
                try {
                    // Parses the URI in the static field, which the first stage took from settings
                    // or, for gesture 9, from the uri argument. Parse or start failures are only
                    // printed.
                    launcher.startActivity(Intent.parseUri(gestureActionUri, 0));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 8:
                if (workspace != null) {
                    workspace.enterOverviewMode(true);
                }
                break;
            case 9:
                toggleRecentApps((Activity) launcher);
                break;
            case 10:
                toggleHideApps(launcher);
                break;
            case 11:
                openDefaultApp((Activity) launcher);
                break;
            case 12:
                openAssistant((Activity) launcher);
                break;
            case 13:
                if (bundle != null) {
                    // The target ComponentName comes from the bundle under "key_package_name".
                    // Without a bundle, nothing opens.
                    launcher.openComponent((ComponentName) bundle.getParcelable("key_package_name"));
                }
                break;
            case 14:
                // When hidden apps are locked and an unlock pattern is stored, the pattern screen
                // opens with request code 1101. In every other case the main view is made
                // invisible and HideAppsShowActivity starts with request code 1001.
                if (LauncherSettings.isHideAppsLocked(launcher)) {
                    String passCode = LauncherSettings.getUnlockPattern(launcher);
                    if (passCode != null && !passCode.isEmpty()) {
                        UnlockPatternActivity.start(launcher, 1101, null, null);
                        break;
                    }
                    if (launcher.getMainView() != null) {
                        launcher.getMainView().setVisibility(View.INVISIBLE);
                    }
                    HideAppsShowActivity.start(launcher, 1001);
                    break;
                }
                if (launcher.getMainView() != null) {
                    launcher.getMainView().setVisibility(View.INVISIBLE);
                }
                HideAppsShowActivity.start(launcher, 1001);
                break;
        }
    }

    /**
     * Tries IntentFactory's search intent first, then a web-search intent. The not-found toast
     * appears only if both starts throw.
     */
    public static void openAssistant(final Activity activity) {
        Intent intent = IntentFactory.createSearchIntent(activity);
        try {
            activity.startActivity(intent);
        } catch (Exception ignored) {
            try {
                Intent searchIntent = new Intent("android.speech.action.WEB_SEARCH");
                searchIntent.setFlags(268435456);
                activity.startActivity(searchIntent);
            } catch (Exception ignored2) {
                Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The context must be a Launcher, or the casts throw. Each branch undoes the other: -1025 is
     * the bitwise complement of 1024, so the &= clears exactly the bit the other branch sets, and
     * clearFlags(512) reverses addFlags(512). The systemUiFlags values 1796 and 1792 differ only
     * in the bit worth 4.
     */
    public static void setFullscreen(Context context, boolean fullscreen) {
        if (fullscreen) {
            ((Launcher) context).systemUiFlags = 1796;
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.flags |= 1024;
            ((Activity) context).getWindow().setAttributes(params);
            ((Activity) context).getWindow().addFlags(512);
        } else {
            ((Launcher) context).systemUiFlags = 1792;
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.flags &= -1025;
            ((Activity) context).getWindow().setAttributes(params);
            ((Activity) context).getWindow().clearFlags(512);
        }
    }

    /**
     * On SDK 16 and later, calls beforeStatusBarExpand and tries the hidden
     * expandNotificationsPanel method, falling back to the older expand method. Earlier releases
     * turn fullscreen off first and call expand directly. Every reflection failure is caught, so
     * afterStatusBarExpand runs after either branch.
     */
    public static void expandNotifications(Launcher launcher) {
        Object statusBarService = launcher.getSystemService("statusbar");
        if (Build.VERSION.SDK_INT >= 16) {
            try {
                launcher.beforeStatusBarExpand();
                Class.forName("android.app.StatusBarManager").getDeclaredMethod("expandNotificationsPanel").invoke(statusBarService);
            } catch (Exception ignored) {
                try {
                    Class<?> statusBarClass = Class.forName("android.app.StatusBarManager");
                    if (statusBarService != null) {
                        launcher.systemUiFlags = 1008;
                        Method expandMethod = statusBarClass.getDeclaredMethod("expand");
                        expandMethod.invoke(statusBarService);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } else {
            try {
                Class<?> statusBarClass2 = Class.forName("android.app.StatusBarManager");
                if (statusBarService != null) {
                    setFullscreen(launcher, false);
                    launcher.systemUiFlags = 1008;
                    Method expandMethod = statusBarClass2.getDeclaredMethod("expand");
                    expandMethod.invoke(statusBarService);
                }
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        launcher.afterStatusBarExpand();
    }

    /**
     * Uses the page nearest the screen centre, or the next page when that lookup gives -1. The
     * screen id is set on the launcher before ShortcutActivity starts with request code 1. A
     * negative id starts nothing.
     */
    public static void addShortcutToScreen(Launcher launcher, Workspace workspace) {
        int current = workspace.getPageNearestToCenterOfScreen();
        int pageIndex = current == -1 ? workspace.getNextPage() : current;
        CellLayout cellLayout = (CellLayout) workspace.getChildAt(pageIndex);
        long screenId = workspace.getIdForScreen(cellLayout);
        if (screenId >= 0) {
            launcher.setTargetScreenId(screenId);
            launcher.startActivityForResult(new Intent(launcher, ShortcutActivity.class), 1);
        }
    }

    /**
     * Starts the intent that IntentFactory supplies, or shows a not-found toast when it returns
     * null.
     */
    public static void openDefaultApp(final Activity activity) {
        Intent intent = IntentFactory.createDefaultAppIntent(activity);
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            try {
                Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * First launches the system Settings component through PackageUtils. Only if that throws does
     * it build a generic settings intent, ask Launcher.interceptLaunch, and start the intent,
     * ignoring any further failure.
     */
    public static void openSettings(final Context context) {
        try {
            PackageUtils.launchComponent(context, "com.android.settings", "com.android.settings.Settings");
        } catch (Exception ignored) {
            Intent intent = new Intent("android.settings.SETTINGS");
            intent.setFlags(270532608);
            if (!Launcher.interceptLaunch(context, intent.getComponent())) {
                try {
                    context.startActivity(intent);
                } catch (Exception ignored2) {
                }
            }
        }
    }

    /**
     * Posts a StatusBarExpandTask on the decor view's handler. The delay is 300 ms when the status
     * bar is set as hidden, and none otherwise.
     */
    public static void postExpandStatusBar(Launcher launcher) {
        Runnable task = new StatusBarExpandTask(launcher);
        launcher.getWindow().getDecorView().getHandler().removeCallbacks(task);
        int delay = LauncherSettings.isStatusBarHidden(launcher) ? 300 : 0;
        launcher.getWindow().getDecorView().getHandler().postDelayed(task, delay);
    }

    /**
     * Null gives null. Otherwise the string is split on each ";", so "a;b" gives [a, b], while
     * "a;" gives only [a] because split drops trailing empty pieces.
     */
    public static String[] splitSemicolon(String input) {
        return input == null ? null : input.split(";");
    }

    /**
     * On SDK 17 and later, tries two SystemUI recents activities in turn and returns on the first
     * start that succeeds. When both fail, or on older releases, control falls through to the
     * reflective path below.
     */
    public static void toggleRecentApps(Activity activity) {
        if (Build.VERSION.SDK_INT >= 17) {
            Intent intent = new Intent("com.android.systemui.recent.action.TOGGLE_RECENTS");
            intent.setFlags(276824064);
            ComponentName component = new ComponentName("com.android.systemui", "com.android.systemui.recent.RecentsActivity");
            intent.setPackage("com.android.systemui");
            intent.setComponent(component);
            try {
                activity.startActivity(intent);
                return;
            } catch (Exception ignored) {
                intent.setComponent(new ComponentName("com.android.systemui", "com.android.systemui.recents.RecentsActivity"));
                try {
                    activity.startActivity(intent);
                    return;
                } catch (Exception ignored2) {
                }
            }
        }
        // Fall back to the hidden status bar service
        try {
            // Gets the statusbar binder from the hidden ServiceManager and loads the interface
            // named by the binder's descriptor. The interface's first nested class supplies
            // asInterface, which gives the proxy that toggleRecentApps is invoked on. Any failure
            // is only printed.
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            IBinder binder = (IBinder) serviceManagerClass.getMethod("getService", String.class)
                    .invoke(serviceManagerClass, "statusbar");
            Class<?> statusBarInterface = Class.forName(binder.getInterfaceDescriptor());
            Object statusBar = statusBarInterface.getClasses()[0].getMethod("asInterface", IBinder.class)
                    .invoke(null, binder);
            Method toggleMethod = statusBarInterface.getMethod("toggleRecentApps");
            toggleMethod.setAccessible(true);
            toggleMethod.invoke(statusBar);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void openGestureSettings(Context context) {
        SettingsActivity.openSection(context, "gueture");
    }

    /**
     * Flips the status-bar-hidden state. The launcher is updated first, then the same inverted
     * value is saved.
     */
    public static void toggleHideApps(Launcher launcher) {
        boolean isHidden = LauncherSettings.isStatusBarHidden(launcher);
        launcher.setStatusBarHidden(!isHidden);
        LauncherSettings.setStatusBarHidden(launcher, !isHidden);
    }

    /**
     * Null gives null. Otherwise the string is split on the two-character "::" separator, so
     * "a::b" gives [a, b].
     */
    public static String[] splitDoubleColon(String input) {
        return input == null ? null : input.split("::");
    }
}
