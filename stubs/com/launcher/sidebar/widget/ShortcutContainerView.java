/*
 * Stand-in for the maker's sidebar module: the side menu's row of system switches (Wi-Fi,
 * sound), each showing its state and turning it on or off, with a settings button.
 */
package com.launcher.sidebar.widget;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.norvemex.s10plus.launcher.s10lite.slidingmenu.BaseContainer;
import com.norvemex.s10plus.launcher.s10lite.switchwidget.SettingSwitchActivity;

public class ShortcutContainerView extends BaseContainer {
    private final SwitchContainer switchContainer;

    public ShortcutContainerView(Context context, Handler handler) {
        super(context);
        switchContainer = new SwitchContainer(context, handler);
        addView(switchContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public SwitchContainer getSwitchContainer() {
        return switchContainer;
    }

    @Override
    public void resume() {
        switchContainer.showStates();
    }

    /** One cell per switch, then the settings button. */
    public static class SwitchContainer extends LinearLayout implements View.OnClickListener {
        private final Handler handler;
        private final TextView[] switches = new TextView[SettingSwitchActivity.SWITCH_TITLES.length];
        private final TextView settings;
        private final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                showStates();
            }
        };

        SwitchContainer(Context context, Handler handler) {
            super(context);
            this.handler = handler;
            for (int i = 0; i < switches.length; i++) {
                switches[i] = cell(context, SettingSwitchActivity.SWITCH_TITLES[i]);
                switches[i].setTag(i);
                switches[i].setOnClickListener(this);
            }
            settings = cell(context, R.string.sidebar_switch_settings);
            showStates();
        }

        private TextView cell(Context context, int title) {
            TextView cell = new TextView(context);
            cell.setText(title);
            cell.setGravity(Gravity.CENTER);
            int padding = getResources().getDimensionPixelSize(R.dimen.sidebar_clean_padding_top);
            cell.setPadding(padding, padding, padding, padding);
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            return cell;
        }

        public void setOnSettingsClickListener(View.OnClickListener listener) {
            settings.setOnClickListener(listener);
        }

        void showStates() {
            for (int i = 0; i < switches.length; i++) {
                boolean on = SettingSwitchActivity.isSwitchOn(getContext(), i);
                switches[i].setActivated(on);
                switches[i].setTextColor(getResources().getColor(on ? R.color.sidebar_switch_on : R.color.sidebar_switch_off));
            }
        }

        @Override
        public void onClick(View view) {
            SettingSwitchActivity.toggleSwitch(getContext(), (Integer) view.getTag());
            showStates();
            // The system may apply the change a little later.
            handler.removeCallbacks(refresh);
            handler.postDelayed(refresh, 500L);
        }
    }
}
