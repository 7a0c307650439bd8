/*
 * Lists launcher actions that can be picked as shortcuts. onCreate builds a ListView in code and
 * fills shortcutItems with one ShortcutItem per action, each holding an icon, a key string and a
 * label resource. It then attaches ShortcutAdapter and ShortcutClickListener, both of which are
 * handed this activity. shortcutItems and tabletMode are package-visible, so helpers holding the
 * activity can read them, and both are filled before the adapter is created.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref.SettingsActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public class ShortcutActivity extends ListActivity {
    List<ShortcutItem> shortcutItems;
    boolean tabletMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView list = new ListView(this);
        // ListActivity finds its list by android.R.id.list, so this id is what lets setListAdapter
        // and getListView below reach the view created here.
        list.setId(android.R.id.list);
        setContentView(list);
        tabletMode = PackageUtils.isTabletMode(this);
        shortcutItems = new ArrayList<>();
        shortcutItems.add(new ShortcutItem(this, this, R.drawable.all_apps_button_icon, "kk_launcher_custompageview", R.string.shortcut_appdrawer));
        shortcutItems.add(new ShortcutItem(this, this, R.drawable.action_system_setting, "kk_launcher_system_settings", R.string.shortcut_system_settings));
        shortcutItems.add(new ShortcutItem(this, this, R.drawable.action_edit_mode, "kk_launcher_edit_mode", R.string.shortcut_edit_mode));
        shortcutItems.add(new ShortcutItem(this, this, R.drawable.action_toggle_notification_bar, "kk_launcher_toggle_notificationbar", R.string.shortcut_toggle_notificationbar));
        shortcutItems.add(new ShortcutItem(this, this, R.drawable.action_expand_notification_bar, "kk_launcher_expand_otificationbar", R.string.shortcut_expand_notificationbar));
        shortcutItems.add(new ShortcutItem(this, this, R.drawable.action_recent_apps, "kk_launcher_recent_apps", R.string.shortcut_recent_apps));
        shortcutItems.add(new ShortcutItem(this, this, R.drawable.action_default_screen, "kk_launcher_default_page", R.string.shortcut_default_page));
        shortcutItems.add(new ShortcutItem(this, this, R.drawable.action_search, "kk_launcher_search", R.string.shortcut_search));
        shortcutItems.add(new ShortcutItem(this, this, R.drawable.action_voice, "kk_launcher_voice", R.string.shortcut_voice));
        shortcutItems.add(new ShortcutItem(this, this, R.drawable.action_gesture, "kk_gestures", R.string.setting_guesture_and_buttons));
        // Only this entry also passes an activity class, SettingsActivity, ahead of its icon.
        shortcutItems.add(new ShortcutItem(this, this, SettingsActivity.class, R.drawable.action_launcher_setting, "kk_setting", R.string.shortcut_settings));
        // Set only after all eleven items are in shortcutItems.
        setListAdapter(new ShortcutAdapter(this, (byte) 0));
        getListView().setOnItemClickListener(new ShortcutClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
