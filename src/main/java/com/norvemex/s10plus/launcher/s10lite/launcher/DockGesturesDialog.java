/*
 * Builds and shows the dialog that assigns a swipe-up and a swipe-down action to one dock item or
 * folder. showDialog reads the stored gesture string from LauncherSettings and splits it into
 * five-field records. It loads this item's up (gesture 3) and down (gesture 4) action, component
 * and intent URI into the public fields, then labels the two buttons. The buttons open
 * AppChooserActivity. Confirm hands the array read at open time to SaveGesturesClickListener,
 * which rewrites the setting from these fields, and cancel only notifies the launcher.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.LauncherActions;

import java.net.URISyntaxException;

public final class DockGesturesDialog {
    private LayoutInflater inflater;

    public static int lastSelected = -1;
    private ArrayAdapter<CharSequence> actionAdapter;
    AlertDialog dialog;
    public Button swipeDownSpinner;
    public String downComponent = null;
    public int downAction = 0;
    public String downIntentUri = null;
    /**
     * One-shot flag set by markKeepSelection. The next showDialog keeps the current up and down
     * fields instead of reloading them, then clears the flag.
     */
    private boolean keepSelection = false;
    Launcher launcher;
    ItemInfo item;
    public Button swipeUpSpinner;
    public String upComponent = null;
    public int upAction = 0;
    public String upIntentUri = null;

    public DockGesturesDialog(Launcher launcher, ItemInfo itemInfo) {
        this.launcher = launcher;
        item = itemInfo;
        inflater = (LayoutInflater) this.launcher.getSystemService("layout_inflater");
    }

    /**
     * Picks the button label for an action. Action 6 uses the third semicolon-separated part of
     * the component. Action 7 uses the shortcut_extra_name extra of the parsed intent URI. All
     * other actions, and both of these when that data is missing, use the action's entry in the
     * adapter. An unparsable URI also falls back to the adapter, and null is returned if that
     * lookup is out of range.
     */
    private CharSequence getActionLabel(int action, boolean isUp) {
        CharSequence actionLabel = null;
        String comp = null;
        String intentUri = null;
        if (isUp) {
            comp = this.upComponent;
            intentUri = this.upIntentUri;
        } else {
            comp = this.downComponent;
            intentUri = this.downIntentUri;
        }
        try {
            if (action == 6) {
                String[] bits = LauncherActions.splitSemicolon(comp);
                if (bits != null) {
                    actionLabel = bits[2];
                } else {
                    actionLabel = this.actionAdapter.getItem(action);
                }
            } else if (action == 7) {
                actionLabel = Intent.parseUri(intentUri, 0).getStringExtra("shortcut_extra_name");
                if (actionLabel == null) {
                    actionLabel = this.actionAdapter.getItem(action);
                }
            } else {
                actionLabel = this.actionAdapter.getItem(action);
            }
        } catch (URISyntaxException e) {
            try {
                actionLabel = this.actionAdapter.getItem(action);
            } catch (IndexOutOfBoundsException ioob) {
            }
        }
        return actionLabel;
    }

    public final void markKeepSelection() {
        this.keepSelection = true;
    }

    /**
     * Does nothing until showDialog has created the adapter.
     */
    public final void refreshUpLabel(int action) {
        if (this.actionAdapter != null) {
            setUpLabel(getActionLabel(action, true));
        }
    }

    public final void setUpLabel(CharSequence charSequence) {
        // A null label is replaced by the label of action 0.
        if (charSequence != null) {
            this.swipeUpSpinner.setText(charSequence);
        } else {
            refreshUpLabel(0);
        }
    }

    public final void showDialog() {
        View dialogView = this.inflater.inflate(R.layout.dialog_guestures_dock, (ViewGroup) null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.launcher, R.style.HoloLightAlertDialog);
        dialogBuilder.setView(dialogView);
        // Uses the item's own title when it is set, otherwise a folder or dock default title.
        if ((this.item instanceof FolderInfo)) {
            if (this.item.title == null || this.item.title.equals("")) {
                dialogBuilder.setTitle(R.string.folder_gestures);
            } else {
                dialogBuilder.setTitle(this.item.title);
            }
        } else if (this.item.title == null || this.item.title.equals("")) {
            dialogBuilder.setTitle(R.string.dock_gestures);
        } else {
            dialogBuilder.setTitle(this.item.title);
        }
        this.swipeUpSpinner = (Button) dialogView.findViewById(R.id.dockSwipeUpSpinner);
        this.swipeDownSpinner = (Button) dialogView.findViewById(R.id.dockSwipeDownSpinner);
        // The adapter must exist before any refresh call, or the labels stay unset.
        this.actionAdapter = ArrayAdapter.createFromResource(this.launcher, R.array.pref_guesture_action_entries, android.R.layout.simple_spinner_item);
        final String[] gesturesArray = LauncherActions.splitDoubleColon(LauncherSettings.getDockGestures(this.launcher));
        if (!this.keepSelection) {
            // These defaults are what gets saved for a gesture that has no stored record: action
            // 0, component "null_string" and an intent for the Launcher activity.
            this.upAction = 0;
            this.downAction = 0;
            this.upComponent = "null_string";
            this.downComponent = "null_string";
            this.upIntentUri = new Intent(this.launcher, Launcher.class).toURI();
            this.downIntentUri = new Intent(this.launcher, Launcher.class).toURI();
            if (gesturesArray != null) {
                String itemId = "" + this.item.id;
                if (itemId != null) {
                    // Show action 0's label first, so the buttons are labelled even if no record
                    // matches this item.
                    refreshUpLabel(0);
                    refreshDownLabel(0);
                    // entries are groups of five: item id, gesture (3 = up, 4 = down), action, component, intent URI
                    for (int index = 0; index < gesturesArray.length; index += 5) {
                        // If several records match the same item and gesture, the last one wins.
                        if (gesturesArray[index].equals(itemId)) {
                            int parseActionCode = LauncherActions.parseActionCode(gesturesArray[index + 2]);
                            // An unparsable action code falls back to action 0.
                            if (parseActionCode == -1) {
                                parseActionCode = 0;
                            }
                            if (gesturesArray[index + 1].equals("3")) {
                                this.upAction = parseActionCode;
                                this.upComponent = gesturesArray[index + 3];
                                this.upIntentUri = gesturesArray[index + 4];
                                refreshUpLabel(parseActionCode);
                            } else if (gesturesArray[index + 1].equals("4")) {
                                this.downAction = parseActionCode;
                                this.downComponent = gesturesArray[index + 3];
                                this.downIntentUri = gesturesArray[index + 4];
                                refreshDownLabel(parseActionCode);
                            }
                        }
                    }
                }
            } else {
                refreshUpLabel(0);
                refreshDownLabel(0);
            }
        } else {
            // Keeps the choices already held in the fields, which can be set from outside before
            // the dialog is reopened.
            refreshUpLabel(this.upAction);
            refreshDownLabel(this.downAction);
        }
        this.keepSelection = false;
        this.swipeUpSpinner.setOnClickListener(new DockSwipeUpClickListener(this));
        this.swipeDownSpinner.setOnClickListener(new DockSwipeDownClickListener(this));
        dialogBuilder.setNegativeButton(R.string.cancel, new CancelClickListener2(this));
        // The save listener gets the array parsed here, so it rewrites the setting from its state
        // at open time.
        dialogBuilder.setPositiveButton(R.string.confirm, new SaveGesturesClickListener(this, gesturesArray));
        this.dialog = dialogBuilder.create();
        this.dialog.show();
    }

    public final void refreshDownLabel(int action) {
        if (this.actionAdapter != null) {
            setDownLabel(getActionLabel(action, false));
        }
    }

    /**
     * Unlike setUpLabel, this sets a null label as is instead of falling back to action 0's label.
     */
    public final void setDownLabel(CharSequence charSequence) {
        this.swipeDownSpinner.setText(charSequence);
    }

    /**
     * Rebuilds only a dialog that is currently showing. The rebuild reloads the stored settings
     * unless markKeepSelection was called first.
     */
    public final void reopenDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
            showDialog();
        }
    }

    /**
     * Returns null unless the item is an AppInfo2.
     */
    public final ComponentName getComponent() {
        if (this.item == null || !(this.item instanceof AppInfo2)) {
            return null;
        }
        return ((AppInfo2) this.item).intent.getComponent();
    }
}
