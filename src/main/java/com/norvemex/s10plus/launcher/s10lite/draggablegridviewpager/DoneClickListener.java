/*
 * Done button listener that commits an ordering session. It writes the queued entries to the grid
 * order database, sets a launcher change flag, returns RESULT_OK and closes the activity.
 */
package com.norvemex.s10plus.launcher.s10lite.draggablegridviewpager;

import android.app.Activity;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GridOrderDatabase;
import com.norvemex.s10plus.launcher.s10lite.launcher.launcherModel.GridOrderEntry;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

final class DoneClickListener implements android.view.View.OnClickListener {
    final DraggableGridViewPagerTestActivity activity;
    DoneClickListener(DraggableGridViewPagerTestActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // The database is fetched lazily in case the activity's field is still unset.
        if (activity.database == null) {
            activity.database = GridOrderDatabase.getInstance(activity);
        }
        // New entries from pendingAdds are added, while entries moved by GridItemMoveListener sit
        // in pendingRemoves and are written with updateEntry.
        for (GridOrderEntry add : activity.pendingAdds) {
            activity.database.addEntry(add);
        }
        activity.pendingAdds.clear();
        for (GridOrderEntry remove : activity.pendingRemoves) {
            activity.database.updateEntry(remove);
        }
        // Both lists are cleared after writing, so a repeated tap cannot write the same entries
        // twice.
        activity.pendingRemoves.clear();
        LauncherSettings.setChangeFlag(DoneClickListener.this.activity, 3);
        DoneClickListener.this.activity.setResult(Activity.RESULT_OK);
        DoneClickListener.this.activity.finish();
    }
}
