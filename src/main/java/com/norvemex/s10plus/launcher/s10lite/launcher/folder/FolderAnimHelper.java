/*
 * Builds animators that move one background view's alpha and scale together between a faded state
 * (alpha 0.3, scale 0.95) and a normal state (1, 1). Open and close animators are returned
 * unstarted, for the caller to time and start; drag enter and drag exit start 150 ms animations at
 * once.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.folder;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.norvemex.s10plus.launcher.s10lite.launcher.Folder;

/**
 * Animates what lies behind an open material folder: the desktop fades back while the folder
 * opens and while an item is dragged over it, and comes forward again after.
 */
public class FolderAnimHelper {
    private final View background;

    public FolderAnimHelper(View background) {
        this.background = background;
    }

    private ObjectAnimator animateTo(float alpha, float scale) {
        // Only end values are given, so each animator starts from the view's current state, and a
        // drag exit during a fade reverses from where it is.
        return ObjectAnimator.ofPropertyValuesHolder(background, PropertyValuesHolder.ofFloat("alpha", alpha),
                PropertyValuesHolder.ofFloat("scaleX", scale), PropertyValuesHolder.ofFloat("scaleY", scale));
    }

    public ObjectAnimator getOpenAnimator(Folder folder) {
        return animateTo(0.3f, 0.95f);
    }

    public ObjectAnimator getCloseAnimator() {
        return animateTo(1f, 1f);
    }

    public void onFolderDragEnter(Folder folder) {
        animateTo(0.3f, 0.95f).setDuration(150).start();
    }

    public void onFolderDragExit(Folder folder) {
        animateTo(1f, 1f).setDuration(150).start();
    }
}
