/*
 * Runs the memory clean-up on a background thread and reports how much was released in a toast.
 * doInBackground samples available memory before and after the clean and picks the message;
 * onPostExecute, on the main thread, builds a CleanToastView, keeps it on the service and shows
 * it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.os.AsyncTask;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.cleanupwidget.MemoryInfo;
import com.norvemex.s10plus.launcher.s10lite.notificationtoolbar.CleanToastView;

/**
 * The toolbar's boost: frees memory off the main thread, then shows how much was released.
 */
final class CleanTask extends AsyncTask<Void, Void, String> {
    final LauncherService service;

    CleanTask(LauncherService service) {
        this.service = service;
    }

    @Override
    protected String doInBackground(Void... params) {
        long before = MemoryInfo.getAvailableMemory(service);
        MemoryInfo.cleanMemory(service);
        // The difference can be zero or negative when other processes took memory meanwhile; then
        // the "nothing to release" message is used.
        long released = MemoryInfo.getAvailableMemory(service) - before;
        if (released > 0) {
            // Shifting right by 20 divides by 2^20, so a gain of 3,145,728 shows as 3.
            return service.getString(R.string.cleaner_widget_toast_have_release, (int) (released >> 20));
        }
        return service.getString(R.string.cleaner_widget_toast_have_nothing_to_release);
    }

    @Override
    protected void onPostExecute(String message) {
        // A new view is made on every run and replaces the one the service held.
        service.cleanToastView = new CleanToastView(service);
        service.cleanToastView.setText(message);
        Toast toast = new Toast(service);
        toast.setView(service.cleanToastView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
