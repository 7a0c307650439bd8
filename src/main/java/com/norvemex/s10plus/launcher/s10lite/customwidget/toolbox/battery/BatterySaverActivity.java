/*
 * Builds the battery screen from its layout and reads the charge status once from the sticky
 * battery broadcast. Later updates are left to BatteryLevelReceiver, which stays registered from
 * onCreate to onDestroy. The receiver and the runnables share this activity's package-private
 * fields: levelGap, the progress counters and the direction flags. The callbacks set the order:
 * onChargeProgressStarted when the run-up begins, onChargeStep after each step, with the step that
 * reaches the level starting the pulse gauge, and onPulseFinished to repeat the pulse.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norvemex.s10plus.launcher.R;

/**
 * The battery saver screen; the side menu's battery row opens it. The level gauge follows the
 * battery; while charging it runs up from 0 and the pulse gauge beats up to the level. Its rows
 * open the hibernate list, the CPU monitor and the switcher.
 */
public class BatterySaverActivity extends Activity {
    GaugeView levelGauge;
    GaugeView pulseGauge;
    /** 100 minus the level. */
    int levelGap;
    int pulseGap;
    int pulseProgress;
    /**
     * -1 means no run-up is under way; onChargeProgressStarted sets it back to that.
     */
    int chargeProgress = -1;
    boolean pulseDescending;
    boolean chargeDescending;
    /** Set while charging, until the run-up has started. */
    boolean showChargeProgress;
    private TextView statusText;
    private final BatteryLevelReceiver levelReceiver = new BatteryLevelReceiver(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, BatterySaverActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.battery_saver_activity);
        levelGauge = (GaugeView) findViewById(R.id.level_gauge);
        pulseGauge = (GaugeView) findViewById(R.id.pulse_gauge);
        statusText = (TextView) findViewById(R.id.battery_status);
        findViewById(R.id.hibernate).setOnClickListener(v -> startActivity(new Intent(this, HibernateActivity.class)));
        findViewById(R.id.cpu_monitor).setOnClickListener(v -> startActivity(new Intent(this, CPUMonitorActivity.class)));
        findViewById(R.id.switcher).setOnClickListener(v -> startActivity(new Intent(this, SwitcherActivity.class)));

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver only returns the last sticky battery broadcast, so the
        // status is known at once without waiting for an update.
        Intent battery = registerReceiver(null, filter);
        showChargeProgress = battery != null
                && battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0) == BatteryManager.BATTERY_STATUS_CHARGING;
        // The charging text is set only when the run-up starts, so the screen first says not
        // charging even while the battery charges.
        statusText.setText(R.string.battery_not_charging);
        registerReceiver(levelReceiver, filter);
    }

    /** The run-up has started: the screen shows the charging state, and later levels go straight to the gauge. */
    final void onChargeProgressStarted() {
        showChargeProgress = false;
        chargeProgress = -1;
        statusText.setText(R.string.battery_charging);
    }

    /** One step of the run-up; the last one starts the pulse. */
    final void onChargeStep() {
        // The run-up has reached the battery level: with levelGap 30 that is step 70.
        if (chargeProgress == 100 - levelGap) {
            // The pulse copies the gap as it stands now, so each beat climbs from 0 to the level
            // of this moment.
            pulseGap = levelGap;
            pulseProgress = 0;
            pulseDescending = false;
            pulseGauge.setVisibility(View.VISIBLE);
            pulseGauge.post(new PulseProgressRunnable(this));
        }
    }

    /** The pulse reached the level: it beats again a second later. */
    final void onPulseFinished() {
        pulseGauge.postDelayed(new PulseProgressRunnable(this), 1000);
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in onCreate is released here so the destroyed activity is not
        // held by it.
        unregisterReceiver(levelReceiver);
        super.onDestroy();
    }
}
