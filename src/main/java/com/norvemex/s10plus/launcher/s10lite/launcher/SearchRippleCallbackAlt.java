/*
 * Behaves like SearchRippleCallback: a completed ripple triggers Launcher.onSearchRequested, and
 * the RippleView argument is ignored.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import com.example.search.view.OnRippleCompleteListener;
import com.example.search.view.RippleView;

final class SearchRippleCallbackAlt implements OnRippleCompleteListener {
     
	SearchRippleCallbackAlt(Launcher launcher) {
		this.launcher = launcher;
	}
	
	final Launcher launcher;
       
	@Override
	public final void onComplete(RippleView view) {
		launcher.onSearchRequested();
	}
}
