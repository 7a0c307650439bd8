/*
 * Stand-in for the maker's sidebar module: the side menu's tool box, a row of buttons that open
 * the camera, the alarms, the calculator and the calendar.
 */
package com.launcher.sidebar.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.slidingmenu.BaseContainer;

public class ToolboxContainerView extends BaseContainer implements View.OnClickListener {
    public ToolboxContainerView(Context context, Handler handler) {
        super(context);
        addTool(context, R.string.sidebar_tool_camera, new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
        addTool(context, R.string.sidebar_tool_alarm, new Intent(AlarmClock.ACTION_SHOW_ALARMS));
        addTool(context, R.string.sidebar_tool_calculator, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR));
        addTool(context, R.string.sidebar_tool_calendar, Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
    }

    private void addTool(Context context, int title, Intent intent) {
        TextView tool = new TextView(context);
        tool.setText(title);
        tool.setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.sidebar_clean_padding_top);
        tool.setPadding(padding, padding, padding, padding);
        tool.setTag(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        tool.setOnClickListener(this);
        addView(tool, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    public void onClick(View view) {
        try {
            getContext().startActivity((Intent) view.getTag());
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
