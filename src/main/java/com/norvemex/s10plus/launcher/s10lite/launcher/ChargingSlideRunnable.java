/*
 * Shows the charging slide when PackageUtils says it should, then records the time of showing
 * through ChargingVersionService.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import com.norvemex.s10plus.launcher.s10lite.launcher.util.PackageUtils;
import com.lib.ch.ChargingVersionService;

final class ChargingSlideRunnable implements Runnable {
	ChargingSlideRunnable(Launcher launcher)
	{
		this.launcher = launcher;
	}
	@Override
	public final void run()
	{
		if (PackageUtils.shouldShowChargingSlide(this.launcher))
		{
			PackageUtils.showChargingSlide(this.launcher);
			// The time is saved only after the slide is shown, so a failed check leaves the stored
			// time unchanged.
			ChargingVersionService.saveChargingFBSlideTime(this.launcher);
		}
	}

	final Launcher launcher;
}
