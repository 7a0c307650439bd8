package com.norvemex.s10plus.launcher.s10lite.launcher;

import com.example.search.view.OnRippleCompleteListener;
import com.example.search.view.RippleView;

/**
 * Requests search from the launcher after the ripple completes, whichever ripple view reported it.
 */
final class SearchRippleCallbackSecond implements OnRippleCompleteListener {
    
	SearchRippleCallbackSecond(Launcher paramLauncher) {
		this.launcher = paramLauncher;
	}
	@Override
	public final void onComplete(RippleView paramRippleView) {
		this.launcher.onSearchRequested();
	}
	final Launcher launcher;
                 
}
