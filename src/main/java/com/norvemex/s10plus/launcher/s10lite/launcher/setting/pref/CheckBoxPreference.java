/*
 * Shows a checkable preference with a material Switch as its widget and keeps the switch, the
 * stored checked state and the summary text in step. onBindView adopts the row's switch and
 * summary views. onClick and SwitchCheckedListener share the clicking flag, so a change accepted
 * from a click is not sent to the change listener a second time. summaryColor holds a custom
 * colour that is applied again on each rebind.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.setting.pref;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;
import com.rey.material.widget.Switch;

public class CheckBoxPreference extends android.preference.CheckBoxPreference {
    /**
     * Created once in the constructor and attached to every switch that onBindView adopts.
     */
    private Switch.OnCheckedChangeListener switchListener;
    private TextView summaryView;
    /**
     * Package-visible so SwitchCheckedListener can store the switch that fired; it stays null
     * until the first bind.
     */
    Switch switchWidget;
    private int defaultSummaryColor;
    private int summaryColor;
    /**
     * True while a click-started change is in flight. onClick sets it and clears it again on
     * rejection; otherwise SwitchCheckedListener clears it after applying the change.
     */
    boolean clicking;

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.summaryColor = 0;
        this.switchListener = new SwitchCheckedListener(this);
        // onBindView casts the view under android.R.id.checkbox to a Switch, so this layout must
        // supply one there.
        this.setWidgetLayoutResource(R.layout.preference_widget_switch);
    }

    /**
     * Pushes the stored state to the switch without animation, for changes made outside a click;
     * it does nothing before the first bind.
     */
    public final void syncSwitch() {
        if (this.switchWidget != null) {
            this.switchWidget.setCheckedImmediately(this.isChecked());
        }
    }

    public final void setSummaryColor(int color) {
        if (this.summaryColor != color) {
            this.summaryColor = color;
        }
        // The colour is applied at once only when a row is bound. Otherwise onBindView applies the
        // stored colour later, and there 0 counts as no custom colour.
        if (this.summaryView != null) {
            this.summaryView.setTextColor(this.summaryColor);
        }
    }

    public final void resetSummaryColor() {
        this.summaryColor = this.defaultSummaryColor;
        // The restore is skipped while the default is 0, the value the field holds before any
        // bind.
        if (this.summaryView != null && this.defaultSummaryColor != 0) {
            this.summaryView.setTextColor(this.summaryColor);
        }
    }

    protected void onBindView(View view) {
        super.onBindView(view);
        Switch s = (Switch) view.findViewById(android.R.id.checkbox);
        if (s != null) {
            // The old listener is removed first so that setting the state in code does not call
            // SwitchCheckedListener as if the user had toggled it.
            s.setOnCheckedChangeListener(null);
            s.setCheckedImmediately(this.isChecked());
            this.switchWidget = s;
            this.switchWidget.setOnCheckedChangeListener(this.switchListener);
        }

        TextView summaryText = (TextView) view.findViewById(android.R.id.summary);
        if (summaryText != null) {
            int visibility = View.GONE;
            boolean checked = this.isChecked();
            CharSequence summaryOn = this.getSummaryOn();
            CharSequence summaryOff = this.getSummaryOff();
            // The text is picked by state. Checked with summaryOn "On" shows "On". Unchecked with
            // an empty summaryOff falls through to getSummary, and if that is empty too the view
            // stays GONE.
            if (checked && !TextUtils.isEmpty(summaryOn)) {
                summaryText.setText(summaryOn);
                visibility = View.VISIBLE;
            } else if (!checked && !TextUtils.isEmpty(summaryOff)) {
                summaryText.setText(summaryOff);
                visibility = View.VISIBLE;
            }

            if (visibility == View.GONE) {
                CharSequence summary = this.getSummary();
                if (!TextUtils.isEmpty(summary)) {
                    summaryText.setText(summary);
                    visibility = View.VISIBLE;
                }
            }

            if (visibility != summaryText.getVisibility()) {
                summaryText.setVisibility(visibility);
            }
        }
        this.summaryView = (TextView) view.findViewById(android.R.id.summary);
        // Read from the freshly bound view so resetSummaryColor can return to the theme colour.
        this.defaultSummaryColor = summaryView.getCurrentTextColor();
        if(summaryColor != 0 && summaryColor != this.defaultSummaryColor)
            summaryView.setTextColor(summaryColor);
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        // For the default-launcher row, the title and summary get the light-theme primary and
        // secondary colours when the summary text equals the application name, and turn red
        // otherwise.
        if(titleView != null && TextUtils.equals(this.getKey(), "pref_set_default_launcher")) {
            if(this.summaryView != null) {
                String summaryString = this.summaryView.getText().toString();
                if (TextUtils.equals(this.getContext().getResources().getString(R.string.application_name), summaryString)) {
                    titleView.setTextColor(this.getContext().getResources().getColor(R.color.primary_text_default_material_light));
                    this.summaryView.setTextColor(this.getContext().getResources().getColor(R.color.secondary_text_default_material_light));
                } else {
                    titleView.setTextColor(Color.RED);
                    this.summaryView.setTextColor(Color.RED);
                }
            }
        }
    }

    protected void onClick() {
        // The click flips the stored state. The change listener is asked once here, and the
        // clicking flag tells SwitchCheckedListener not to ask again.
        boolean newState = !this.isChecked();
        this.clicking = true;
        if (this.callChangeListener(newState)) {
            this.switchWidget.setChecked(newState);
            // A switch with no handler is not attached to a window, so the stored state is set
            // directly.
            if (this.switchWidget.getHandler() == null) {
                this.setChecked(newState);
                return;
            }
        } else {
            this.clicking = false;
        }

    }

    /** Opens the change listener to this package's switch listener. */
    @Override
    protected boolean callChangeListener(Object newValue) {
        return super.callChangeListener(newValue);
    }
}
