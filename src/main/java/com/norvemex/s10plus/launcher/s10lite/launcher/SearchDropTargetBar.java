/*
 * Swaps the search bar for the drop-target bar while a drag runs. setup registers this bar and the
 * delete target with the DragController, and onDragStart and onDragEnd toggle the two views.
 * searchBar is null when the setting turns it off, which is why both drag callbacks check it.
 * onFinishInflate must have run before setup, because it is what finds deleteTarget.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

/**
 * The bar at the top of the desktop: the search bar, which gives way to the drop targets while
 * an item is dragged.
 */
public class SearchDropTargetBar extends FrameLayout implements DragListener {
    private View searchBar;
    private View dropTargetBar;
    private ButtonDropTarget deleteTarget;

    public SearchDropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        searchBar = findViewById(R.id.search_bar);
        // Without the persistent search bar the bar shows only the drop targets, while a drag runs.
        if (!LauncherSettings.isPersistentSearchBarEnabled(getContext())) {
            searchBar.setVisibility(GONE);
            // After this, the null field is the only sign that the search bar is off; the drag
            // callbacks rely on it.
            searchBar = null;
        }
        dropTargetBar = findViewById(R.id.drag_target_bar);
        // Assumes the layout holds a ButtonDropTarget with this id. The target is then given a
        // back reference to this bar.
        deleteTarget = (ButtonDropTarget) findViewById(R.id.delete_target_text);
        deleteTarget.setSearchBar(this);
    }

    void setup(Launcher launcher, DragController dragController) {
        // The bar listens to drags only to toggle views; it is not a drop target itself.
        dragController.addDragListener(this);
        // The delete target both listens to drags and receives drops, so it is registered twice.
        dragController.addDragListener(deleteTarget);
        dragController.addDropTarget(deleteTarget);
        deleteTarget.setLauncher(launcher);
    }

    @Override
    public void onDragStart(DragObject source, Object info, int dragAction) {
        dropTargetBar.setVisibility(VISIBLE);
        if (searchBar != null) {
            // INVISIBLE rather than GONE, so the search bar keeps its measured size while the
            // targets cover it.
            searchBar.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onDragEnd() {
        // The drop targets leave the layout entirely once the drag ends.
        dropTargetBar.setVisibility(GONE);
        if (searchBar != null) {
            searchBar.setVisibility(VISIBLE);
        }
    }
}
