/*
 * Briefly pulses the item-container child whose tag is the given object. The view scales from 1 to
 * 1.5, and the PulseReturnListener holding the second set brings it back to 1. Nothing happens
 * when no child matches.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

final class TagPulseRunner implements Runnable {

	final TaggedItemPanel owner;
	final Object tag;

	TagPulseRunner(TaggedItemPanel panel, Object obj) {
		owner = panel;
		tag = obj;
	}

	public final void run() {
		int j1 = owner.itemContainer.getChildCount();
		View view = null;
		for (int k1 = 0; k1 < j1 && view == null; k1++) {
			View child = owner.itemContainer.getChildAt(k1);
			// The comparison is by identity, not equals, so only the very same tag object matches,
			// and the loop stops at the first match.
			if (child.getTag() == tag) {
				view = child;
			}
		}

		if (view != null) {
			// grow the view, then shrink it back once the first set ends
			ObjectAnimator objectanimator1 = ObjectAnimator.ofFloat(view,
					"scaleX", new float[] { 1.0F, 1.5F });
			ObjectAnimator objectanimator2 = ObjectAnimator.ofFloat(view,
					"scaleY", new float[] { 1.0F, 1.5F });
			objectanimator1.setDuration(500L);
			objectanimator2.setDuration(500L);
			AnimatorSet animatorset1 = new AnimatorSet();
			animatorset1.playTogether(new Animator[] { objectanimator1,
					objectanimator2 });
			// A set's duration is applied to all of its children, so this 1000 ms replaces each
			// animator's 500 ms and each half lasts 1 s.
			animatorset1.setDuration(1000L);
			ObjectAnimator objectanimator3 = ObjectAnimator.ofFloat(view,
					"scaleX", new float[] { 1.5F, 1.0F });
			ObjectAnimator objectanimator4 = ObjectAnimator.ofFloat(view,
					"scaleY", new float[] { 1.5F, 1.0F });
			objectanimator3.setDuration(500L);
			objectanimator4.setDuration(500L);
			AnimatorSet animatorset = new AnimatorSet();
			animatorset.playTogether(new Animator[] { objectanimator3,
					objectanimator4 });
			animatorset.setDuration(1000L);
			// Once started, the shrink waits 200 ms before running, so the view rests at 1.5 for a
			// moment.
			animatorset.setStartDelay(200L);
			animatorset1.addListener(new PulseReturnListener(this, animatorset));
			animatorset1.start();
		}
	}
}
