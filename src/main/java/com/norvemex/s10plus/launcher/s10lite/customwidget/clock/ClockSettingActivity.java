/*
 * Lets the user pick a clock widget theme from a grid. onCreate reads the start type and drop flag
 * from the intent, records the current theme key, and prepares two inflaters: one for this app and
 * one for the separate theme package when that package is installed. On the first window focus,
 * ThemeLoadTask fills themes through addTheme and installs a ClockThemeAdapter. Grid clicks are
 * passed to ThemeClickRunnable after a short delay. When the window loses focus and the saved
 * theme has changed, an update broadcast is sent so clock views can redraw.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.clock;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.launcher.BaseCompatActivity;
import com.norvemex.s10plus.launcher.s10lite.launcher.setting.prefs.LauncherSettings;

import java.util.ArrayList;
import java.util.List;

public class ClockSettingActivity extends BaseCompatActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Either 101 or 102 from the intent, with 102 as the default. Type 101 starts with no current
     * theme and broadcasts only once a theme has been picked.
     */
    private int startType;
    private boolean isDropWidget;
    private boolean firstFocus = true;
    private Handler handler;
    /**
     * Position in themes of the applied theme, or -1 when none is applied; addTheme sets it and
     * ThemeClickRunnable moves it.
     */
    int selectedIndex = -1;

    List<ClockThemeItem> themes;
    ClockThemeAdapter adapter;
    ProgressBar progressBar;
    String currentTheme;
    /**
     * Null when the theme package is missing; ThemeLoadTask then adds only the two built-in
     * themes.
     */
    Context themeContext;
    GridView themeGrid;

    LayoutInflater hostInflater;
    LayoutInflater themeInflater;

    /**
     * The index is taken before the add, so it equals the new item's position: with two items
     * already present, an applied item gets index 2. Called from ThemeLoadTask.doInBackground.
     */
    final void addTheme(int layoutRes, String key, boolean applied,
                        boolean fromThemePackage) {
        if (applied) {
            selectedIndex = themes.size();
        }
        themes.add(new ClockThemeItem(layoutRes, key, applied, fromThemePackage));
    }

    /**
     * The extras carry the start type and drop flag that onCreate reads back.
     */
    public static void start(Context context, int startType,
                             boolean isDropWidget) {
        Intent intent = new Intent(context, ClockSettingActivity.class);
        intent.putExtra("extra_start_type", startType);
        intent.putExtra("extra_is_drop_widget", isDropWidget);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clock_theme_list_view);
        startType = getIntent().getIntExtra("extra_start_type", 102);
        isDropWidget = getIntent().getBooleanExtra("extra_is_drop_widget",
                false);

        progressBar = (ProgressBar) this.findViewById(R.id.kk_clock_progressbar);
        progressBar.setVisibility(View.VISIBLE);
        themeGrid = (GridView) this.findViewById(R.id.kk_clock_grid_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            themeGrid.setBackground(getWallpaper());
        } else {
            themeGrid.setBackgroundDrawable(getWallpaper());
        }
        themeGrid.setOnItemClickListener(this);
        handler = new ClockSettingHandler(this);

        themes = new ArrayList<ClockThemeItem>();
        // Any start type other than 101 or 102 leaves currentTheme null, which matches no key, so
        // no theme starts out applied.
        switch (startType) {
            case 101:
                currentTheme = "";
                break;
            case 102:
                currentTheme = LauncherSettings.getClockTheme(this);
        }

        hostInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loads the theme package's context so its resources and layouts can be used. If the
        // package is missing, themeContext and themeInflater stay null.
        try {
            themeContext = createPackageContext("com.norvemex.s10plus.launcher.s10lite.customwidget.clockwidgettheme",
                    Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (themeContext != null) {
            themeInflater = (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // onWindowFocusChanged uses this flag to start loading exactly once.
        firstFocus = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the held references and clears the adapter, which also empties the themes list it
        // shares with this activity.
        hostInflater = null;
        themeInflater = null;
        themeContext = null;
        progressBar = null;
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView,
                            int position, long l) {
        // The click is handled 50 ms later on the main looper through the handler, not inside the
        // click callback.
        handler.postDelayed(new ThemeClickRunnable(this, position), 50);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Loading starts on the first focus change rather than in onCreate, and only once.
        if (firstFocus) {
            new ThemeLoadTask(this, (byte) 0).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, (Integer) null);
            firstFocus = false;
        }
        // Broadcasts only on focus loss, and only when the saved theme differs from the one at
        // start. For start type 101 the broadcast goes out only if a theme is selected, and it
        // carries the drop flag; other types send it without extras.
        if ((!hasFocus) && (!TextUtils.equals(currentTheme, LauncherSettings.getClockTheme(this)))) {
            if (startType == 101) {
                if (selectedIndex != -1) {
                    Intent intent = new Intent("action_clock_view_update");
                    intent.putExtra("extra_is_drop_widget", isDropWidget);
                    sendBroadcast(intent);
                }
            } else {
                sendBroadcast(new Intent("action_clock_view_update"));
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
