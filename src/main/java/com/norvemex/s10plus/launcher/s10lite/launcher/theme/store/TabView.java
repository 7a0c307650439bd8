/*
 * Base FrameLayout for the theme store tabs, giving empty init, show, hide, activity-result,
 * reload and package-selection hooks so a subclass overrides only what it uses.
 */
package com.norvemex.s10plus.launcher.s10lite.launcher.theme.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onInit(Bundle bundle) {}

    protected void onShow() {}

    protected void onHide() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    /**
     * The theme tabs read true as fetching the config from the server rather than the cache.
     */
    public void reload(boolean clearCache) {}

    public void setSelectedPackage(String pkgName) {}


}
