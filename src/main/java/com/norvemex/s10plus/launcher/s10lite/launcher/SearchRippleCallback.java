/*
 * When a RippleView finishes its ripple, calls Launcher.onSearchRequested, so the search starts
 * only after the touch feedback has played.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import com.example.search.view.OnRippleCompleteListener;
import com.example.search.view.RippleView;

final class SearchRippleCallback implements OnRippleCompleteListener {
    
	SearchRippleCallback(Launcher launcher) {
		this.launcher = launcher;
	}
	@Override
	public final void onComplete(RippleView view) {

		this.launcher.onSearchRequested();
	}
        
	final Launcher launcher;
}
