/*
 * Schedules a periodic job under one fixed id; each run, when the system starts it, brings the
 * launcher's process up and reports its work as already done.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.alive;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

/**
 * A periodic job that wakes the launcher's process now and then, so that it stays alive.
 */
public class AliveJobService extends JobService {
    static final int JOB_ID = 1;
    /**
     * Fifteen minutes in milliseconds (900,000), the shortest period the platform accepts for
     * periodic jobs.
     */
    static final long INTERVAL = 15 * 60 * 1000L;

    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Scheduling again under the same JOB_ID replaces the earlier job, and an unpersisted job
        // does not survive a reboot.
        scheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(context, AliveJobService.class))
                .setPeriodic(INTERVAL).setPersisted(false).build());
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
