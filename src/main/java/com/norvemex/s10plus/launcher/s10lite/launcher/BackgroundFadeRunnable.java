/*
 * Steps a cell layout's background alpha by a fixed amount every 10 ms until it reaches the
 * target, redrawing the layout after each step.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

final class BackgroundFadeRunnable implements Runnable {
	final CellLayout layout;
	final float alphaStep;
	final float targetAlpha;

	BackgroundFadeRunnable(CellLayout layout,
			float alphaIncrement, float targetAlpha) {
		this.layout = layout;
		alphaStep = alphaIncrement;
		this.targetAlpha = targetAlpha;
	}

	@Override
	public final void run() {
		layout.mBackgroundAlpha += alphaStep;
		boolean isDone = false;
		// Stops once alpha is at or below the target and clamps it there. Starting at 0.5 with
		// step -0.2 and target 0.2, alpha goes to 0.3, then 0.1, which is clamped to 0.2.
		if (layout.mBackgroundAlpha - targetAlpha <= 0.0F) {
			layout.mBackgroundAlpha = targetAlpha;
			isDone = true;
		}
		layout.invalidate();
		if (isDone)
			layout.removeCallbacks(this);
		else
			layout.postDelayed(this, 10L);
	}
}
