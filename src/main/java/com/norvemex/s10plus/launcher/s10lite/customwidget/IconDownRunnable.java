/*
 * Plays the icon-down animation on the widget's clear view and is posted by CleanClickListener.
 * Fill-after keeps the end pose, and IconUpAnimationListener chains the icon-up animation when it
 * ends.
 */
package com.norvemex.s10plus.launcher.s10lite.customwidget;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.norvemex.s10plus.launcher.R;

final class IconDownRunnable implements Runnable {
    final MemoryCleanWidget widget;


    public final void run() {
        Animation animation = AnimationUtils.loadAnimation(widget.context, R.anim.menu_customize_icon_down);
        animation.setFillAfter(true);
        animation.setAnimationListener(new IconUpAnimationListener(this));
        widget.clearView.startAnimation(animation);
    }

    IconDownRunnable(MemoryCleanWidget w) {
        this.widget = w;
    }
}
