/*
 * Robolectric tests that drag desktop icons with synthetic touches sent to the launcher's drag
 * layer. A drag is a down at the icon's centre, a long click, an idle of the main looper, and then
 * a move and an up at the target. Targets are drag-layer points, taken from a view's bounds or a
 * cell's centre. Results are checked in the cell layouts and in the favourites rows read back
 * through the content resolver. Each test sets the launcher field before any helper uses it.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WorkspaceDragTest extends LauncherTestCase {
    private Launcher launcher;

    /**
     * Down time and event time are both now, and the event returns to the pool once the drag layer
     * has dispatched it.
     */
    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        launcher.getDragLayer().dispatchTouchEvent(ev);
        ev.recycle();
    }

    /**
     * getDescendantRect maps the view's bounds into drag-layer coordinates, the same space that
     * touch sends events in.
     */
    private int[] centerOf(View view) {
        Rect r = new Rect();
        launcher.getDragLayer().getDescendantRect(view, r);
        return new int[] {r.centerX(), r.centerY()};
    }

    /** Long-presses the view and lifts the finger over the target (a view, or a point). */
    private void drag(View view, Object target) {
        int[] from = centerOf(view);
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        view.performLongClick();
        // Runs the work posted by the long click, so the drag has begun before the first move
        // arrives.
        shadowOf(Looper.getMainLooper()).idle();
        int[] to = target instanceof View ? centerOf((View) target) : (int[]) target;
        touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
        touch(MotionEvent.ACTION_UP, to[0], to[1]);
        waitForLoader();
    }

    private int[] cellCenter(CellLayout page, int x, int y) {
        Rect r = new Rect();
        launcher.getDragLayer().getDescendantRect(page, r);
        int[] point = new int[2];
        page.cellToPoint(x, y, point);
        // The x is the page's drag-layer left, minus the workspace scroll, plus the page's left,
        // plus the cell corner from cellToPoint, plus half a cell. For example, a corner x of 200
        // with 100-wide cells adds 250.
        return new int[] {r.left - launcher.getWorkspace().getScrollX() + page.getLeft() + point[0] + page.getCellWidth() / 2,
                r.top + point[1] + page.getCellHeight() / 2};
    }

    private int[] rowOf(long id) {
        try (Cursor c = context.getContentResolver().query(Favorites.getContentUri(id), null, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            // The values come back in the order cellX, cellY, container. The container is narrowed
            // to int so it compares with -100 and -101; a missing row gives null.
            return new int[] {c.getInt(c.getColumnIndexOrThrow(Favorites.CELLX)), c.getInt(c.getColumnIndexOrThrow(Favorites.CELLY)),
                    (int) c.getLong(c.getColumnIndexOrThrow(Favorites.CONTAINER))};
        }
    }

    @Test
    public void dragMovesAnIconToAnotherCellAndTheDockAndRemoveDeletesIt() {
        LauncherApplication.clearNewInstall(context);
        LauncherSettings.setShowTerms(context, false);
        // The arguments are id, app, container, screen, cellX and cellY. Container -100 puts Mail
        // at (0, 0) and Maps at (1, 0) on screen 1.
        saveIcon(1, installApp("com.example.mail", "Mail"), -100, 1, 0, 0);
        saveIcon(2, installApp("com.example.maps", "Maps"), -100, 1, 1, 0);
        launcher = startLauncher();
        CellLayout page = launcher.getWorkspace().getScreenWithId(1);
        View mail = page.getChildAt(0, 0);

        drag(mail, cellCenter(page, 2, 1));
        assertSame(mail, page.getChildAt(2, 1));
        assertNull(page.getChildAt(0, 0));
        assertEquals(2, rowOf(1)[0]);
        assertEquals(1, rowOf(1)[1]);

        // Onto an occupied cell: the nearest free cell (the one below, as cells are wider than tall) takes it.
        drag(mail, cellCenter(page, 1, 0));
        assertSame(mail, page.getChildAt(1, 1));

        drag(mail, cellCenter(launcher.getHotseat(), 3, 0));
        assertSame(mail, launcher.getHotseat().getChildAt(3, 0));
        assertEquals(-101, rowOf(1)[2]);

        View maps = page.getChildAt(1, 0);
        // A drop on the delete target removes both the view and the stored row, and the drag bar
        // hides once the drop ends.
        drag(maps, launcher.findViewById(R.id.delete_target_text));
        assertNull(page.getChildAt(1, 0));
        assertNull(rowOf(2));
        assertEquals(View.GONE, launcher.findViewById(R.id.drag_target_bar).getVisibility());
    }

    @Test
    public void dwellingAtTheEdgeMovesTheIconToANewPage() {
        LauncherApplication.clearNewInstall(context);
        LauncherSettings.setShowTerms(context, false);
        saveIcon(1, installApp("com.example.mail", "Mail"), -100, 1, 0, 0);
        saveIcon(2, installApp("com.example.maps", "Maps"), -100, 1, 1, 0);
        launcher = startLauncher();
        Workspace workspace = launcher.getWorkspace();
        View mail = workspace.getScreenWithId(1).getChildAt(0, 0);

        int[] from = centerOf(mail);
        touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
        mail.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The workspace has two pages as soon as the drag starts, even though the icons sit on one
        // screen.
        assertEquals(2, workspace.getPageCount());
        int edgeX = workspace.getWidth() - 2;
        // A finger held at the edge still moves a little.
        for (int i = 0; i < 12; i++) {
            // x alternates between edgeX and edgeX - 1, and twelve moves 100 ms apart hold the
            // finger there for about 1.2 seconds.
            touch(MotionEvent.ACTION_MOVE, edgeX - i % 2, from[1]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, workspace.getCurrentPage());
        touch(MotionEvent.ACTION_UP, edgeX, from[1]);
        waitForLoader();

        CellLayout newPage = (CellLayout) workspace.getPageAt(1);
        assertEquals(2, workspace.getPageCount());
        // The drop point maps to the last column of row 0 on the page the dwell reached.
        assertSame(mail, newPage.getChildAt(newPage.getCountX() - 1, 0));
        long newScreen = workspace.getIdForScreen(newPage);
        assertEquals(newScreen, ((ItemInfo) mail.getTag()).screenId);
        // The model's screen list holds the first screen and then the new one.
        assertEquals(java.util.Arrays.asList(1L, newScreen), LauncherModel.sBgWorkspaceScreens);
    }
}
