/*
 * Frees memory off the main thread and then reports the result in an AdPopupDialog. doInBackground
 * samples available memory before and after cleaning, then stores a gauge angle and a message in
 * fields. onPostExecute runs afterwards on the main thread, copies those values into a new dialog
 * marked as a boost popup and shows it.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.cleanupwidget.MemoryInfo;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherApplication;

import java.lang.ref.WeakReference;

final class ReleaseMemoryTask extends AsyncTask {
    private String toastMessage = "";
    private float progressPercent = 60;
    /**
     * The reference is weak so a running task does not keep the activity alive; as a result, get
     * can return null.
     */
    private WeakReference<Activity> activityRef;

    ReleaseMemoryTask(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        Log.e("LONG", "logg:2 ");
        final Context context = LauncherApplication.getAppContext();

        long availableBefore = MemoryInfo.getAvailableMemory(context);
        long totalMemory = MemoryInfo.getTotalMemory();
        MemoryInfo.cleanMemory(context);
        long afterMemory = MemoryInfo.getAvailableMemory(context);

        long releaseSize = afterMemory - availableBefore;

        // This is the memory still used after cleaning, as a share of 360 degrees: 3 GB used of 4
        // GB total gives 270.
        progressPercent = ((float) (totalMemory - afterMemory)
                / totalMemory) * 360;
        // Shifting right by 20 divides by 1,048,576, so 52,428,800 gives 50; abs keeps the figure
        // positive even when available memory shrank.
        int trimedMb = (int) (Math.abs(releaseSize) >> 20);
        if (releaseSize > 0) {
            toastMessage = context.getString(R.string.cleaner_widget_toast_have_release, trimedMb);
        } else {
            toastMessage = context.getResources().getString(R.string.cleaner_widget_toast_have_nothing_to_release);
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        // Any failure in creating or showing the dialog, such as after the activity is gone, is
        // swallowed.
        try {
            Activity activity = activityRef.get();
            AdPopupDialog charingDialog = new AdPopupDialog(activity);
            charingDialog.source = "boost";
            charingDialog.isUnlockPopup = true;
            charingDialog.iconAngle = progressPercent;
            charingDialog.message = toastMessage;
            charingDialog.show();
        } catch (Exception e) {
        }
    }
}
