/*
 * Creates the SlidingMenu in onCreate, so a subclass can call setBehindContentView after
 * super.onCreate. In onPostCreate it takes the first child of the window's content frame, moves it
 * into the menu as the content, and puts the menu in its place. findViewById falls back to
 * searching the menu, which is not in the window until that move.
 */
package com.norvemex.s10plus.launcher.s10lite.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvemex.s10plus.launcher.s10lite.slidingmenu.lib.SlidingMenu;

/**
 * A FragmentActivity whose content sits in a SlidingMenu over the view given to
 * setBehindContentView. The content is moved into the menu once onCreate is done, so subclasses
 * set it as usual; views of the behind view are found by findViewById before that too.
 */
public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup contentParent = (ViewGroup) super.findViewById(android.R.id.content);
        // The parent check makes the move happen only once, even if onPostCreate runs again.
        if (contentParent != null && slidingMenu.getParent() == null) {
            // Only the first child moves. With setContentView, the set layout is that child.
            View content = contentParent.getChildAt(0);
            if (content != null) {
                contentParent.removeView(content);
                slidingMenu.setContent(content);
            }
            contentParent.addView(slidingMenu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        // The null check covers calls made before super.onCreate has created the menu.
        if (view == null && slidingMenu != null) {
            view = slidingMenu.findViewById(id);
        }
        return view;
    }

    /** BACK closes an open menu. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A BACK release while open only closes the menu and is consumed. Otherwise BACK is
        // handled as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
            slidingMenu.showContent();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
