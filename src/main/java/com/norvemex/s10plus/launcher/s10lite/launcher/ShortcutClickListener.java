/*
 * Handles a tap on a shortcut row. A row is usable when its item has an intent, and for the search
 * and voice shortcuts also when a search or voice-search target resolves. A usable row returns the
 * item's shortcut intent with RESULT_OK and finishes the activity, and any other row shows a short
 * toast instead.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.util.IntentFactory;

final class ShortcutClickListener implements android.widget.AdapterView.OnItemClickListener {

    final ShortcutActivity activity;

    ShortcutClickListener(ShortcutActivity shortcutactivity) {
        activity = shortcutactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        ShortcutItem shortcutitem = (ShortcutItem) activity.shortcutItems.get(i);

        // Starting false means an item whose intent is null, which ShortcutItem yields when
        // building it failed early, goes straight to the toast.
        boolean flag = false;
        if (shortcutitem.intent != null) {
            flag = true;

            if (shortcutitem.labelResId == R.string.shortcut_search) {
                // the search shortcut is only usable when a search target resolves
                if (IntentFactory.resolveSearch(activity) == null) {
                    flag = false;
                }
            } else if (shortcutitem.labelResId == R.string.shortcut_voice) {
                // Same rule as for search: the voice shortcut is refused when no voice-search
                // target resolves.
                if (IntentFactory.resolveVoiceSearch(activity) == null) {
                    flag = false;
                }
            }
        }

        if (flag) {
            // The returned intent is the wrapper built by ShortcutItem, which carries the target
            // intent, name and icon under the shortcut extras.
            activity.setResult(Activity.RESULT_OK, shortcutitem.intent);
            activity.finish();
        } else {
            Toast.makeText(activity,
                    R.string.search_widget_no_search_and_voice, Toast.LENGTH_SHORT).show();
        }
    }
}
