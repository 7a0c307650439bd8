/*
 * Lets the user pick a ring or heart style for a widget, then waits for the settings screen to
 * report success. startSelectStyle packs the widget id and a boolean flag into the launch intent.
 * onCreate reads the flag into showAppName and wires both style views to one click listener, which
 * opens the settings screen for a result. When that result comes back OK, onActivityResult
 * broadcasts a widget-create action with the same id and the unchanged flag, then closes this
 * screen.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.customwidget.freestyle.util.FreeStyleStore;

public class FreeStyleSelectStyleActivity extends Activity {
    /**
     * Stays -1 when the launch intent carries no id; the click listener forwards this value as
     * both the widget id and the request code.
     */
    int appWidgetId = -1;
    private boolean showAppName;

    public static void startSelectStyle(Context context, int widgetId, boolean isNewWidget) {
        Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class);
        intent.putExtra("appWidgetId", widgetId);
        intent.putExtra(FreeStyleStore.EXTRA_WIDGET_CREATE_FLAG, isNewWidget);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the settings screen is started with the widget id as request code
        if (requestCode == appWidgetId && resultCode == RESULT_OK) {
            // Only a RESULT_OK for this widget reaches here. A cancel from the settings screen
            // leaves this activity open, so another style can be tapped.
            Intent intent = new Intent("com.norvemex.s10plus.launcher.s10lite.customwidget.ACTION_FREE_STYLE_WIDGET_CREATE");
            intent.putExtra("appWidgetId", appWidgetId);
            intent.putExtra(FreeStyleStore.EXTRA_WIDGET_CREATE_FLAG, showAppName);
            sendBroadcast(intent);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appWidgetId = getIntent().getIntExtra("appWidgetId", -1);
        showAppName = getIntent().getBooleanExtra(FreeStyleStore.EXTRA_WIDGET_CREATE_FLAG, false);
        setContentView(R.layout.freestyle_widget_select_style);

        View ring = findViewById(R.id.ring_style);
        View heart = findViewById(R.id.heart_style);
        ring.setOnClickListener(clickListener);
        heart.setOnClickListener(clickListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    private View.OnClickListener clickListener = new SelectStyleClickListener(this);

}
