/*
 * onCreate starts a countdown and a pulsing progress drawable on the UI thread and starts a
 * CpuProcessLoader thread, which leads to readProcessesApi24 or readProcessesLegacy. Both end in
 * measure. measure samples each process's ticks and the total ticks, sleeps for the measurement,
 * samples again, stores the shares in appEntries and then messages the handler. The handler, the
 * adapter and the click listener read appEntries and the views kept in these package-private
 * fields.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget.toolbox.battery;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jaredrummler.android.processes.models.Stat;
import com.norvemex.s10plus.launcher.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * CPU monitor: while a countdown runs, each running app process's CPU time is measured against
 * the whole CPU's; then the processes are listed by their share, highest first.
 */
public class CPUMonitorActivity extends Activity {
    /** The length of the measurement, in seconds. */
    private static final int MEASURE_SECONDS = 3;

    PackageManager packageManager;
    List<CpuAppEntry> appEntries = new ArrayList<>();
    ListView listView;
    CpuAppAdapter listAdapter;
    TextView countdownText;
    int countdown;
    /**
     * Both runnables are posted to countdownText in onCreate, so they run on the UI thread while
     * the worker measures.
     */
    Runnable countdownRunnable = new CountdownTicker(this);
    Runnable pulseRunnable = new LevelPulseRunnable(this);
    /** The pulse drawable's level, 0 to 10000. */
    int pulseLevel;
    boolean pulseIncreasing;
    Drawable pulseDrawable;
    View loadingView;
    View progressView;
    /**
     * The list readProcessesLegacy measures; measure treats a null list as empty.
     */
    ArrayList<ActivityManager.RunningAppProcessInfo> runningProcesses;
    private final Handler handler = new CpuMonitorHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpu_monitor_activity);
        packageManager = getPackageManager();
        listView = (ListView) findViewById(R.id.cpu_list);
        listView.setOnItemClickListener(new CpuAppClickListener(this));
        listAdapter = new CpuAppAdapter(this, this);
        countdownText = (TextView) findViewById(R.id.countdown);
        loadingView = findViewById(R.id.loading);
        progressView = findViewById(R.id.cpu_progress);
        pulseDrawable = ((ImageView) progressView).getDrawable();
        countdown = MEASURE_SECONDS;
        countdownText.post(countdownRunnable);
        countdownText.post(pulseRunnable);
        new Thread(new CpuProcessLoader(this)).start();
    }

    /** From Android 7 the library sees only this app in /proc: the system's own list is measured. */
    final void readProcessesApi24() {
        measure(((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningAppProcesses());
    }

    final void readProcessesLegacy() {
        measure(runningProcesses);
    }

    final void onProcessListShown() {
        listView.setVisibility(View.VISIBLE);
    }

    /** Fills appEntries with each app process's share of the CPU over the measurement, then tells the handler. */
    private void measure(List<ActivityManager.RunningAppProcessInfo> processes) {
        if (processes == null) {
            processes = new ArrayList<>();
        }
        // Each process is sampled before the total and again after it; this small skew is slight
        // next to the three-second sleep.
        long[] before = new long[processes.size()];
        for (int i = 0; i < before.length; i++) {
            before[i] = processTicks(processes.get(i).pid);
        }
        long total = totalTicks();
        try {
            // This blocks the calling thread for three seconds, so measure must run off the UI
            // thread, as the thread started in onCreate does.
            Thread.sleep(MEASURE_SECONDS * 1000L);
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and measuring goes on with whatever time has passed.
            Thread.currentThread().interrupt();
        }
        long elapsed = totalTicks() - total;
        List<CpuAppEntry> entries = new ArrayList<>();
        for (int i = 0; i < before.length; i++) {
            ActivityManager.RunningAppProcessInfo process = processes.get(i);
            // Without a package list, the name before any colon is used: a process named
            // com.example:remote is looked up as com.example.
            String packageName = process.pkgList != null && process.pkgList.length > 0
                    ? process.pkgList[0] : process.processName.split(":")[0];
            ApplicationInfo info;
            try {
                info = packageManager.getApplicationInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // Processes whose name is not an installed package are left out of the list.
                continue;
            }
            long after = processTicks(process.pid);
            // A failed read on either side counts as no use rather than a negative share.
            long used = before[i] < 0 || after < 0 ? 0 : after - before[i];
            // Example: 45 process ticks over 300 total ticks give 15.0%; when no total ticks can
            // be read, every share is 0.
            float percent = elapsed > 0 ? 100f * used / elapsed : 0f;
            entries.add(new CpuAppEntry(this, info, String.format(Locale.US, "%.1f%%", percent)));
        }
        appEntries = entries;
        // appEntries is replaced before the message is sent, so the handler reads the finished
        // list.
        handler.sendEmptyMessage(2);
    }

    /** The process's user and system CPU ticks, or -1 when it cannot be read. */
    private static long processTicks(int pid) {
        try {
            Stat stat = Stat.get(pid);
            // utime and stime are in clock ticks, the same unit as /proc/stat, so the two can be
            // divided.
            return stat.utime() + stat.stime();
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    /** The CPU ticks of all cores, from the first line of /proc/stat; 0 when it cannot be read. */
    private static long totalTicks() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
            // The first line is cpu followed by per-state tick counts; field 0 is that label and
            // is skipped.
            String[] fields = reader.readLine().trim().split("\\s+");
            long sum = 0;
            for (int i = 1; i < fields.length; i++) {
                sum += Long.parseLong(fields[i]);
            }
            return sum;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
