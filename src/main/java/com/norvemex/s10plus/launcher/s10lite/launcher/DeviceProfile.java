/*
 * Computes the launcher's layout sizes from the screen metrics and the user's settings. The
 * constructor reads the desktop grid, margins and icon and text sizes, then loadSettingsGrids,
 * then the derived padding, initFolderValues and initDrawerValues. The order matters: the folder
 * step needs folderMaxColumns from loadSettingsGrids, and the drawer step needs the widthPx and
 * heightPx that the folder step sets. All values are fixed at construction.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;

import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

/**
 * The sizes of the desktop grid, its cells and icons on this screen, from the settings.
 */
public class DeviceProfile {
    public float numRows;
    public float numColumns;
    public int numHotseatIcons;
    public int edgeMargin;
    /** The desktop's side and top margins: the margin settings' steps of 8dp (none, small, medium, large). */
    public int horizontalMargin;
    public int verticalMargin;
    public int cellWidth;
    public int cellHeight;
    public int iconSize;
    public float textSize;
    public float iconPaddingValue;
    public boolean isLeftAligned;
    public Typeface typeface;
    public int typefaceStyle;

    DeviceProfile(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        numRows = LauncherSettings.getGridRows(context);
        numColumns = LauncherSettings.getGridColumns(context);
        numHotseatIcons = LauncherSettings.getHotseatIconCount(context);
        edgeMargin = (int) (8 * metrics.density);
        // Example: setting 2 at density 3 gives 2 × 8 × 3 = 48 px.
        horizontalMargin = (int) (LauncherSettings.getDesktopHorizontalMargin(context) * 8 * metrics.density);
        verticalMargin = (int) (LauncherSettings.getDesktopVerticalMargin(context) * 8 * metrics.density);
        // Columns share the width minus an 8dp edge on each side: 1080 px at density 3 with 5
        // columns gives (1080 − 48) / 5 = 206.4, cut to 206.
        cellWidth = (int) ((metrics.widthPixels - 2 * edgeMargin) / numColumns);
        // Rows share 80% of the full height: 2160 px with 6 rows gives 288.
        cellHeight = (int) (metrics.heightPixels * 0.8f / numRows);
        iconSize = LauncherFlags.getIconSize(context);
        // The setting is a fraction of the normal 12sp label size.
        textSize = 12f * LauncherSettings.getDesktopTextSize(context);
        typeface = com.norvemex.s10plus.launcher.s10lite.launcher.util.FontUtils.getTypeface(context);
        typefaceStyle = com.norvemex.s10plus.launcher.s10lite.launcher.util.FontUtils.getTypefaceStyle(context);
        // Must run before initFolderValues and initDrawerValues, which read the grids it loads.
        loadSettingsGrids(context);
        // Half the cell height left over after the icon, never negative: a cell of 288 with an
        // icon of 150 gives 69; an icon taller than the cell gives 0.
        iconPaddingValue = Math.max(0, (cellHeight - iconSize) / 2f);
        initFolderValues(context, metrics);
        initDrawerValues(context, metrics);
    }

    // Folders and screen

    public int folderCountX;
    public int folderCellWidthPx;
    public int folderCellHeightPx;
    public int folderBackgroundOffset;
    public int folderIconSizePx;
    public float folderTextSize;
    public Typeface folderTypeface;
    public int folderTypefaceStyle;
    public int widthPx;
    public int heightPx;
    public int availableWidthPx;
    public int edgeMarginPx;
    public int iconTextSizePx;

    /**
     * An open folder has the columns of the folder grid setting in cells of the desktop's (narrower
     * when the columns don't fit the screen), and its icon is an app icon's size.
     */
    private void initFolderValues(Context context, DisplayMetrics metrics) {
        widthPx = availableWidthPx = metrics.widthPixels;
        heightPx = metrics.heightPixels;
        edgeMarginPx = edgeMargin;
        // At least one column, so the division below never divides by zero.
        folderCountX = Math.max(1, folderMaxColumns);
        // The cell is capped at the desktop cell width: with the 206 px cell above, 4 columns give
        // min(206, 258) = 206, while 6 columns give 172.
        folderCellWidthPx = Math.min(cellWidth, (widthPx - 2 * edgeMargin) / folderCountX);
        folderCellHeightPx = cellHeight;
        folderIconSizePx = iconSize;
        folderTextSize = 12f * LauncherSettings.getFolderTextSize(context);
        // Truncates the desktop label size, so 13.2 becomes 13.
        iconTextSizePx = (int) textSize;
        folderTypeface = typeface;
        folderTypefaceStyle = typefaceStyle;
    }

    public boolean isLandscape() {
        // A square screen counts as portrait.
        return widthPx > heightPx;
    }

    public int drawerRows;
    public int drawerColumns;
    public int drawerLandscapeRows;
    public int drawerLandscapeColumns;
    public int folderMaxRows;
    public int folderMaxColumns;

    /** The drawer and folder grids, which the settings screens show and change. */
    private void loadSettingsGrids(Context context) {
        drawerRows = LauncherSettings.getDrawerRows(context);
        drawerColumns = LauncherSettings.getDrawerColumns(context);
        drawerLandscapeRows = LauncherSettings.getDrawerLandscapeRows(context);
        drawerLandscapeColumns = LauncherSettings.getDrawerLandscapeColumns(context);
        folderMaxRows = LauncherSettings.getFolderNumRows(context);
        folderMaxColumns = LauncherSettings.getFolderNumColumns(context);
    }

    /** The distance between two points (the order of PointDistanceComparator). */
    static float dist(android.graphics.PointF p0, android.graphics.PointF p1) {
        return (float) Math.hypot(p1.x - p0.x, p1.y - p0.y);
    }

    // App drawer

    public int allAppsNumCols;
    public int allAppsCellWidth;
    public int allAppsCellHeight;
    public int allAppsCellHeightPx;
    public int allAppsIconSizePx;
    public int allAppsIconHeightPx;
    /** A compact drawer's cells are only as high as an icon with its label. */
    public boolean allAppsCompact;
    public int cellWidthPx;
    public int cellHeightPx;
    public int sideHeaderWidthPx;
    public int sideHeaderHeightPx;

    /**
     * The drawer's columns (of the landscape grid on a landscape screen) share the screen's width;
     * a list section's header is one cell.
     */
    private void initDrawerValues(Context context, DisplayMetrics metrics) {
        // Uses widthPx and heightPx, so this must run after initFolderValues.
        allAppsNumCols = isLandscape() ? drawerLandscapeColumns : drawerColumns;
        allAppsCellWidth = (widthPx - 2 * edgeMargin) / allAppsNumCols;
        allAppsIconSizePx = LauncherFlags.getStyledIconSize(context, LauncherFlags.STYLE_DRAWER);
        // The label allowance is two lines of textSize in sp: 12 sp at scaled density 3 adds 72
        // px.
        allAppsIconHeightPx = allAppsIconSizePx + (int) (2 * textSize * metrics.scaledDensity);
        allAppsCompact = LauncherSettings.isDrawerCompact(context);
        // The compact drawer's cells are icon plus label high; otherwise they match the desktop
        // cell height.
        allAppsCellHeight = allAppsCellHeightPx = allAppsCompact ? allAppsIconHeightPx : cellHeight;
        cellWidthPx = sideHeaderWidthPx = cellWidth;
        cellHeightPx = sideHeaderHeightPx = cellHeight;
    }
}
