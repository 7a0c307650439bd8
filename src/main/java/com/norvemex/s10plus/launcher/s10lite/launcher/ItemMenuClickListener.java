/*
 * Handles a choice from an item's long-press menu, acting on the item and view captured at
 * construction. onMenuItemClick first derives a package name from the item's type, then dispatches
 * on the action code. The actions are app info, remove, uninstall, widget resize, edit, share,
 * gesture setup and two widget settings screens. Most branches log an analytics event, many of
 * them labelled by whether the item's container is the desktop or the hotseat. The object argument
 * is cast to the drag object, which the remove action and the two widget settings actions read.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.customwidget.clock.ClockSettingActivity;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.FreeStyleSettingActivity;
import com.norvemex.s10plus.launcher.s10lite.executor.Analytics;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.SearchStyleActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.norvemex.s10plus.launcher.s10lite.launcher.widget.ItemMenuListener;

import java.util.ArrayList;

final class ItemMenuClickListener implements ItemMenuListener {
    final Workspace workspace;
    /**
     * The item whose menu was opened. Its container and itemType are read without a null check by
     * most actions.
     */
    final ItemInfo item;
    /**
     * The item's own view, read as this.view by the edit action; onMenuItemClick's view parameter
     * shadows this field.
     */
    final View view;

    ItemMenuClickListener(Workspace workspace, ItemInfo item, View view) {
        this.workspace = workspace;
        this.item = item;
        this.view = view;
    }

    // A private folder that still has chosen apps opens the edit mode instead of being removed.
    private boolean showEditModeIfHasComponents(ItemInfo item) {
        // Only a FolderInfo with itemType -4 is checked; every other item returns false, so the
        // caller goes on to remove it.
        if (!(item instanceof FolderInfo) || item.itemType != -4) {
            return false;
        }

        Launcher mLauncher = workspace.mLauncher;
        ArrayList<ComponentName> choose = PackageUtils.toComponentNames(LauncherSettings.getPrivateFolderApps(workspace.mLauncher));

        // The list counts as having apps only if at least one entry is non-null; an empty list, or
        // one with only null entries, gives false.
        boolean flag = false;
        if (!choose.isEmpty()) {
            for (int i = 0; i < choose.size(); i++) {
                if (choose.get(i) != null) {
                    flag = true;
                    break;
                }
            }
        }

        if (flag) {
            // Returning true makes the remove action skip everything else, including its database
            // cleanup and analytics.
            EditModePagedView.showPrivateFolderDialog(workspace.mLauncher);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onMenuItemClick(int action, View view, Object object) {
        String packageName = null;
        Bitmap b = null;
        Object text = null;
        DragObject2 dragObject = (DragObject2) object;

        // AppInfo and ItemInfo3 give the package of their componentName, and AppInfo2 gives
        // getPackageName. Other item types leave the name null, and so does any exception, such as
        // a null componentName. A null name makes the app info, uninstall and share actions do
        // nothing.
        try {
            if (item instanceof AppInfo) {
                packageName = ((AppInfo) item).componentName.getPackageName();
            } else if (item instanceof AppInfo2) {
                AppInfo2 appInfo = (AppInfo2) item;
                packageName = appInfo.getPackageName();
            } else if (item instanceof ItemInfo3) {
                packageName = ((ItemInfo3) item).componentName.getPackageName();
            }
        } catch (Exception e) {
            packageName = null;
        }

        // The switch has no default case, so a code outside 101 to 109 does nothing.
        switch (action) {
            case 101: {
                if (packageName != null) {
                    Launcher mLauncher = workspace.mLauncher;
                    Intent intent = new Intent();
                    int i = Build.VERSION.SDK_INT;
                    // On SDK 9 and above the standard application details action is sent with a
                    // package: URI; the other branch names the settings app's InstalledAppDetails
                    // component and passes the package in two extras.
                    if (i >= 9) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", packageName, null));
                    } else {
                        intent.setAction("android.intent.action.VIEW");
                        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.InstalledAppDetails"));
                        intent.putExtra("com.android.settings.ApplicationPkgName", packageName);
                        intent.putExtra("pkg", packageName);
                    }
                    // NEW_TASK lets the settings screen start in its own task from the launcher
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityStarter.startActivitySafely(mLauncher, intent);

                    // Other containers log nothing.
                    if (item.container == Favorites.CONTAINER_DESKTOP) {
                        Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "AppInfo_Desktop");
                    } else if (item.container == Favorites.CONTAINER_HOTSEAT) {
                        Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "AppInfo_Dock");
                    }
                }
                break;
            }
            case 102: {
                if (!showEditModeIfHasComponents(item)) {
                    // This is the clicked view passed in, not this.view. A view with no parent
                    // cell layout is simply not detached.
                    CellLayout layout = workspace.getParentCellLayoutForView(view);
                    if (layout != null) {
                        layout.removeView(view);
                    }
                    // A view that is also a DropTarget is removed from the drag controller, so
                    // later drags no longer offer it as a target.
                    if (view instanceof DropTarget) {
                        workspace.mDragController.removeDropTarget((DropTarget) view);
                    }
                    // Removing from the dock shrinks the hotseat. mReduceInfo is false while a
                    // cell is removed, the new cell count is saved for the current hotseat screen
                    // id, and the remaining dock positions are rewritten in the database.
                    // mReduceInfo is then set back to true. The saved count is the X count when
                    // mVertical is set and the Y count otherwise.
                    if (layout instanceof HotseatCellLayout) {
                        workspace.mReduceInfo = false;
                        workspace.removeCellToHotseat();
                        final long newScreenId = workspace.mLauncher
                                .getHotseat().getLayout().mHotseatScreenId;
                        LauncherSettings.saveHotseatCellCount(workspace.getContext(), newScreenId,
                                workspace.mVertical ? workspace.mHotseatCellLayout.getCountX() : workspace.mHotseatCellLayout.getCountY());
                        workspace.updateDockLocationsInDatabase((HotseatCellLayout) layout);
                        workspace.mReduceInfo = true;
                    }

                    Launcher mLauncher = workspace.mLauncher;
                    // Falls back to the drag object's dragInfo only when item is null; the
                    // DeleteDropTarget checks below test the drag object, not item.
                    ItemInfo info = item == null ? (ItemInfo) dragObject.dragInfo : item;

                    // At most one cleanup runs, chosen by what the drag object holds. A shortcut
                    // is deleted from the database. A folder is removed from the launcher and
                    // deleted with its contents. A widget is removed from the launcher and deleted
                    // from the database, and if the launcher has a widget host a
                    // DeleteAppWidgetThread is started. If no check matches, nothing is deleted
                    // from the database.
                    if (DeleteDropTarget.isWorkspaceShortcut(dragObject)) {
                        LauncherModel.deleteItemFromDatabase(mLauncher, info);
                    } else if (DeleteDropTarget.isWorkspaceFolder(dragObject)) {
                        FolderInfo folder = (FolderInfo) info;
                        Launcher.removeFolder(folder);
                        LauncherModel.deleteFolderContentsFromDatabase(mLauncher, folder);
                    } else if (DeleteDropTarget.isWorkspaceWidget(dragObject)) {
                        mLauncher.removeAppWidget((ItemInfo2) info);
                        LauncherModel.deleteItemFromDatabase(mLauncher, info);
                        final ItemInfo2 appWidgetInfo = (ItemInfo2) info;
                        final LauncherAppWidgetHost appWidgetHost = mLauncher.getAppWidgetHost();
                        if (appWidgetHost != null) {
                            (new DeleteAppWidgetThread("deleteAppWidgetId", appWidgetHost, appWidgetInfo, mLauncher)).start();
                        }
                    }

                    // itemType 2 and -4 are both treated as folders here and in the edit and
                    // gesture actions; folders log Remove_Folder whatever their container.
                    if (item.itemType == 2 || item.itemType == -4) {
                        Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Remove_Folder");
                    } else {
                        if (item.container == Favorites.CONTAINER_DESKTOP) {
                            Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Remove_Desktop");
                        } else if (item.container == Favorites.CONTAINER_HOTSEAT) {
                            Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Remove_Dock");
                        }
                    }
                }
                break;
            }
            case 103: {
                if (packageName != null) {
                    Launcher mLauncher = workspace.mLauncher;
                    // ACTION_DELETE with a package: URI asks the system to uninstall that package,
                    // and the user confirms it there.
                    Uri packageURI = Uri.parse("package:" + packageName);
                    Intent uninstallIntent =
                            new Intent(Intent.ACTION_DELETE, packageURI);
                    ActivityStarter.startActivitySafely(mLauncher, uninstallIntent);

                    if (item.container == Favorites.CONTAINER_DESKTOP) {
                        Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Uninstall_Desktop");
                    } else if (item.container == Favorites.CONTAINER_HOTSEAT) {
                        Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Uninstall_Dock");
                    }
                }
                break;
            }
            case 104: {
                // Only widget host views and PendingPressFrameLayout get a resize frame, on the
                // workspace's current drop layout; for any other view no frame is added, but
                // Resize_Widget is still logged.
                if (view instanceof LauncherAppWidgetHostView) {
                    workspace.mLauncher.getDragLayer().addResizeFrame((LauncherAppWidgetHostView) view, workspace.getCurrentDropLayout());
                } else if (view instanceof PendingPressFrameLayout) {
                    workspace.mLauncher.getDragLayer().addResizeFrame((PendingPressFrameLayout) view, workspace.getCurrentDropLayout());
                }
                Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Resize_Widget");
                break;
            }
            case 105: {
                // The folder editor needs a bitmap. A custom icon comes first. Otherwise itemType
                // 2 builds one from the preview style or from the folder icon's preview drawable,
                // and itemType -4 uses the preview background image.
                if (item.itemType == 2 || item.itemType == -4) {
                    if (((FolderInfo) item).hasCustomIcon) {
                        b = ((FolderInfo) item).customIcon;
                        text = b;
                    } else if (item.itemType == 2) {
                        if (((FolderInfo) item).showPreviewStyle) {
                            Drawable preview;
                            // Styles 1 to 5 each pick their own preview drawable; any other value
                            // falls back to the stack drawable.
                            switch (LauncherSettings.getFolderPreviewStyle(workspace.mLauncher)) {
                                case 1:
                                    preview = workspace.mLauncher.getResources().getDrawable(R.drawable.ic_folder_preview_fan);
                                    break;
                                case 2:
                                    preview = workspace.mLauncher.getResources().getDrawable(R.drawable.ic_folder_preview_grid2);
                                    break;
                                case 3:
                                    preview = workspace.mLauncher.getResources().getDrawable(R.drawable.ic_folder_preview_grid2x3);
                                    break;
                                case 4:
                                    preview = workspace.mLauncher.getResources().getDrawable(R.drawable.ic_folder_preview_grid3);
                                    break;
                                case 5:
                                    preview = workspace.mLauncher.getResources().getDrawable(R.drawable.ic_folder_preview_line);
                                    break;
                                default:
                                    preview = workspace.mLauncher.getResources().getDrawable(R.drawable.ic_folder_preview_stack);
                                    break;
                            }
                            if (preview != null) {
                                // The preview must be a BitmapDrawable; any other drawable class
                                // makes this cast throw.
                                b = ((BitmapDrawable) preview).getBitmap();
                            }

                            // With a preview background present, a new bitmap the size of the
                            // background is drawn: the background first, then the style preview on
                            // top at the top-left corner. The editor then gets the combined image.
                            // Without a background the style preview is used alone.
                            Drawable bgDrawable = ((ImageView) this.view.findViewById(R.id.preview_background)).getDrawable();
                            if (bgDrawable != null) {
                                Bitmap bgBitmap = ((BitmapDrawable) bgDrawable).getBitmap();
                                Bitmap folderBitmap = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), bgBitmap.getConfig());
                                Canvas canvas = new Canvas(folderBitmap);
                                canvas.drawBitmap(bgBitmap, new Matrix(), null);
                                canvas.drawBitmap(b, 0, 0, null);
                                b = folderBitmap;
                                text = folderBitmap;
                            } else {
                                text = b;
                            }
                        } else {
                            // With the preview style off, the bitmap comes from the FolderIcon's
                            // own preview drawable. If the view is not a FolderIcon, or the
                            // drawable is null, no bitmap is found and the editor does not open.
                            if (this.view instanceof FolderIcon) {
                                Drawable ok = ((FolderIcon) this.view).getPreviewDrawable(workspace.mLauncher);
                                if (ok != null) {
                                    b = ((FastBitmapDrawable) ok).getBitmap();
                                    text = b;
                                }
                            }
                        }
                    } else if (item.itemType == -4) {
                        Drawable folderBgDrawable = ((ImageView) this.view.findViewById(R.id.preview_background)).getDrawable();
                        if (folderBgDrawable != null) {
                            b = ((BitmapDrawable) folderBgDrawable).getBitmap();
                            text = b;
                        }
                    }

                    // text is only set when a bitmap was found; the editor opens and Edit_Folder
                    // is logged only when the bitmap has also not been recycled.
                    if (text != null && !b.isRecycled()) {
                        workspace.mLauncher.getItemEditor(this.view,
                                LauncherState.WORKSPACE).edit(item, b);
                        Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Edit_Folder");
                    }
                } else {
                    // An ItemInfo2 with widgetType 8081 opens SearchStyleActivity instead of the
                    // item editor. If starting it fails, the stack trace is printed and the edit
                    // event below is still logged.
                    if (item instanceof ItemInfo2 && ((ItemInfo2) item).widgetType == 8081) {
                        try {
                            Intent intent = new Intent(workspace.mLauncher, SearchStyleActivity.class);
                            workspace.mLauncher.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Every other non-folder item goes to the item editor without a bitmap.
                        workspace.mLauncher.getItemEditor(this.view,
                                LauncherState.WORKSPACE).edit(item);
                    }

                    if (item.container == Favorites.CONTAINER_DESKTOP) {
                        Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Edit_Desktop");
                    } else if (item.container == Favorites.CONTAINER_HOTSEAT) {
                        Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Edit_Dock");
                    }
                }
                break;
            }
            case 106: {
                if (packageName != null) {
                    Object label = null;

                    // Only AppInfo and AppInfo2 have a title read here; for an ItemInfo3 the label
                    // stays null.
                    if (item instanceof AppInfo) {
                        label = ((AppInfo) item).title;
                    } else if (item instanceof AppInfo2) {
                        label = ((AppInfo2) item).title;
                    }

                    Context ctx = workspace.mLauncher;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.share_app_title));
                    // The share_app_content format receives the label first and the package name
                    // second.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, String.format(ctx.getString(R.string.share_app_content), label, packageName));
                    // The chooser makes the user pick the receiving app on every share.
                    ActivityStarter.startActivitySafely(ctx, Intent.createChooser(shareIntent, ctx.getString(R.string.share_app_via)));

                    if (item.container == Favorites.CONTAINER_DESKTOP) {
                        Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Share_Desktop");
                    } else if (item.container == Favorites.CONTAINER_HOTSEAT) {
                        Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Share_Dock");
                    }
                }
                break;
            }
            case 107: {
                // The dialog opens only while the desktop_item_gesture preference is false; the
                // gesture analytics events below are logged either way.
                if (!PackageUtils.getBooleanPref(workspace.mLauncher, "desktop_item_gesture")) {
                    SettingsActivity.logEvent("Launcher.Workspace", "Gestures", workspace.mLauncher);
                    Launcher mLauncher = workspace.mLauncher;
                    ItemInfo info = item;
                    // Stored on the launcher, replacing any earlier dialog reference there.
                    mLauncher.mGesturesDialog = new DockGesturesDialog(mLauncher, info);
                    mLauncher.mGesturesDialog.showDialog();
                }

                if (item.itemType == 2 || item.itemType == -4) {
                    Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Gestures_Folder");
                } else {
                    if (item.container == Favorites.CONTAINER_HOTSEAT) {
                        Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Gestures_Dock");
                    } else if (item.container == Favorites.CONTAINER_DESKTOP) {
                        Analytics.logEvent(workspace.mLauncher, "LongClickMenu", "Gestures_Desktop");
                    }
                }
                break;
            }
            case 108: {
                // Reads the widget from the drag object, not item, so dragInfo must be an
                // ItemInfo2 or null. Only widgetType 8091 opens FreeStyleSettingActivity, passing
                // the widget id cast to int.
                ItemInfo2 widgetItem = (ItemInfo2) dragObject.dragInfo;
                if (widgetItem != null && widgetItem.widgetType == 8091) {
                    FreeStyleSettingActivity.startSettings(workspace.mLauncher, (int) widgetItem.id);
                }

                break;
            }
            case 109: {
                // Same check for widgetType 8090, which opens ClockSettingActivity with 102 and
                // false.
                ItemInfo2 widgetItem = (ItemInfo2) dragObject.dragInfo;
                if (widgetItem != null && widgetItem.widgetType == 8090) {
                    ClockSettingActivity.start(workspace.mLauncher, 102, false);
                }

                break;
            }
        }
    }
}
