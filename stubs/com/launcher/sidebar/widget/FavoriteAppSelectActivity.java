/*
 * Stand-in for the maker's sidebar module: the favourite-app picker. It lists the launchable apps
 * with the current favourites ticked; OK returns the ticked ones as flattened components joined
 * by ';' in the String extra "intent_key_apps".
 */
package com.launcher.sidebar.widget;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.norvemex.s10plus.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoriteAppSelectActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_APPS = "intent_key_apps";

    private final List<ComponentName> components = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        List<String> titles = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
            components.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            titles.add(String.valueOf(info.loadLabel(pm)));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, titles));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(this);
        root.addView(ok);
        setContentView(root);
        String current = getIntent().getStringExtra(EXTRA_APPS);
        List<String> favorites = TextUtils.isEmpty(current) ? new ArrayList<String>() : Arrays.asList(current.split(";"));
        for (int i = 0; i < components.size(); i++) {
            list.setItemChecked(i, favorites.contains(components.get(i).flattenToString()));
        }
    }

    @Override
    public void onClick(View view) {
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < components.size(); i++) {
            if (list.isItemChecked(i)) {
                picked.add(components.get(i).flattenToString());
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_APPS, TextUtils.join(";", picked)));
        finish();
    }
}
