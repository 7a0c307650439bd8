/*
 * Click handler used with a DialogBuilder dialog to set the default home app. It closes the
 * dialog, enables the HomeReset component and launches a HOME intent, aimed at the system
 * ResolverActivity when SettingsActivity.needsResolverActivity says so. Success and failure are
 * logged to Analytics, and on failure the component is disabled again.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.dialog.DialogBuilder;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.sub.HomeReset;

final class SetDefaultHomeClickListener implements View.OnClickListener {
    final DialogBuilder dialog;
    final Context context;

    SetDefaultHomeClickListener(DialogBuilder dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    public final void onClick(View view) {
        this.dialog.dismiss();
        // Enabling the extra home component makes the system offer the home chooser
        ComponentName name = new ComponentName(this.context, HomeReset.class);
        PackageManager pm = this.context.getPackageManager();
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        if (SettingsActivity.needsResolverActivity(this.context)) {
            intent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
        }

        // Starting an activity from a context that is not an Activity requires a new task, and
        // this context is not known to be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            this.context.startActivity(intent);
            Analytics.logEvent(this.context, "new_popup_set_default_para", "can");
        } catch (Exception e) {
            Analytics.logEvent(this.context, "new_popup_set_default_para", "cannot");
            Analytics.logEvent(this.context, "new_cannot_popup_set_default_para", Build.MODEL);
            // Undoes the enabling above so the extra home component does not stay enabled after a
            // failed launch.
            pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }

    }
}
