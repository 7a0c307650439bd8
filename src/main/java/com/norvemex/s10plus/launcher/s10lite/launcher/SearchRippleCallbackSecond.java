/*
 * Another ripple listener that calls Launcher.onSearchRequested once the RippleView's animation
 * completes; which view rippled does not change what happens.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import com.example.search.view.OnRippleCompleteListener;
import com.example.search.view.RippleView;

final class SearchRippleCallbackSecond implements OnRippleCompleteListener {
    
	SearchRippleCallbackSecond(Launcher launcher) {
		this.launcher = launcher;
	}
	@Override
	public final void onComplete(RippleView view) {
		this.launcher.onSearchRequested();
	}
	final Launcher launcher;
                 
}
