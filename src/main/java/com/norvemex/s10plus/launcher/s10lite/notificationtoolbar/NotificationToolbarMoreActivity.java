/*
 * Stores the chosen tools in the launcher settings as one string joined with semicolons. The
 * screen is a multiple-choice list whose rows match TOOLS and LABELS by index. Rows found in the
 * stored string start checked. Nothing is kept between taps. Each tap rereads the setting, adds or
 * removes that row's tool according to the row's new checked state, saves the string, and asks the
 * service to show the toolbar again.
 */
package com.norvemex.s10plus.launcher.s10lite.notificationtoolbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.LauncherService;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The toolbar's "More" screen: the tools the toolbar can hold, checked when it holds them. A tap
 * adds or removes the tool and the service rebuilds the toolbar.
 */
public class NotificationToolbarMoreActivity extends Activity implements AdapterView.OnItemClickListener {
    public static final String TOOL_BOOST = "tool_boost";
    public static final String TOOL_WIFI = "tool_wifi";
    public static final String TOOL_DATA = "tool_data";
    public static final String TOOL_TORCH = "tool_torch";
    public static final String TOOL_ALL_APPS = "tool_all_apps";

    /**
     * TOOLS and LABELS must keep the same length and order, because row i shows LABELS[i] and
     * stands for TOOLS[i].
     */
    static final String[] TOOLS = {TOOL_BOOST, TOOL_WIFI, TOOL_DATA, TOOL_TORCH, TOOL_ALL_APPS};
    static final int[] LABELS = {R.string.switch_boost, R.string.switcher_wifi, R.string.switch_apnswitch, R.string.switch_torch, R.string.switch_all_apps};

    ListView list;

    /** Started from the toolbar's service, so it opens in a task of its own. */
    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationToolbarMoreActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] labels = new String[TOOLS.length];
        for (int i = 0; i < TOOLS.length; i++) {
            labels[i] = getString(LABELS[i]);
        }
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        list.setOnItemClickListener(this);
        // An empty setting splits into a single empty entry that matches no tool, so every row
        // starts unchecked.
        ArrayList<String> tools = new ArrayList<>(Arrays.asList(LauncherSettings.getNotificationToolbarTools(this).split(";")));
        for (int i = 0; i < TOOLS.length; i++) {
            list.setItemChecked(i, tools.contains(TOOLS[i]));
        }
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ArrayList<String> tools = new ArrayList<>(Arrays.asList(LauncherSettings.getNotificationToolbarTools(this).split(";")));
        // Drops that empty entry so it is not saved as a leading separator. Example: with ""
        // stored, tapping Wi-Fi saves "tool_wifi" rather than ";tool_wifi".
        tools.remove("");
        // The list has already toggled the row when onItemClick runs, so the checked state is the
        // new choice. Added tools go to the end, so the stored order is the order in which tools
        // were picked.
        if (list.isItemChecked(position)) {
            tools.add(TOOLS[position]);
        } else {
            tools.remove(TOOLS[position]);
        }
        LauncherSettings.setNotificationToolbarTools(this, TextUtils.join(";", tools));
        LauncherService.showToolbar(this, true);
    }
}
