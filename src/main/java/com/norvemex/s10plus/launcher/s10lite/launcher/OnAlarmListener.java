/*
 * A single-method callback; implementers put their alarm work in onAlarm.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

/**
 * Called when an Alarm goes off.
 */
public interface OnAlarmListener {
    void onAlarm();
}
