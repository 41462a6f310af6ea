/*
 * Reads the status bar and navigation bar sizes from the platform's "android" dimension resources
 * once, in the constructor, and keeps them in final fields that the getters return. It also
 * decides whether a navigation bar exists and whether it sits at the bottom of the screen.
 */
package com.cytetor.solremex.widget;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes and placement of the system bars, read from the platform's dimensions, for SystemBarHelper.
 */
class SystemBarConfig {
    private final int statusBarHeight;
    private final int navigationBarHeight;
    private final int navigationBarWidth;
    private final boolean hasNavigationBar;
    private final boolean navigationAtBottom;

    SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
        Resources res = activity.getResources();
        boolean portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        statusBarHeight = dimension(res, "status_bar_height");
        // Uses the portrait height only when the orientation is portrait; every other orientation
        // reads the landscape dimension.
        navigationBarHeight = dimension(res, portrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
        navigationBarWidth = dimension(res, "navigation_bar_width");
        // qemu.hw.mainkeys "1" means hardware keys and no navigation bar, "0" forces one.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // An id of 0 means the platform has no such flag, and that counts as false.
        boolean shown = id != 0 && res.getBoolean(id);
        // "0" shows the bar even without the flag. Otherwise the bar needs the flag set to true
        // and a property value other than "1".
        hasNavigationBar = "0".equals(SystemBarHelper.mainKeysProperty) || (shown && !"1".equals(SystemBarHelper.mainKeysProperty));
        DisplayMetrics dm = res.getDisplayMetrics();
        // The bar is at the bottom on screens whose smallest width is at least 600dp. On smaller
        // screens it is at the bottom only when the display is taller than wide, e.g. 1080x1920.
        navigationAtBottom = res.getConfiguration().smallestScreenWidthDp >= 600 || dm.widthPixels < dm.heightPixels;
    }

    /**
     * Returns 0 for a name the platform lacks, since getIdentifier gives 0 for unknown names.
     */
    private static int dimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    boolean hasNavigationBar() {
        return hasNavigationBar;
    }

    int getStatusBarHeight() {
        return statusBarHeight;
    }

    boolean isNavigationAtBottom() {
        return navigationAtBottom;
    }

    int getNavigationBarWidth() {
        return navigationBarWidth;
    }

    int getNavigationBarHeight() {
        return navigationBarHeight;
    }
}
