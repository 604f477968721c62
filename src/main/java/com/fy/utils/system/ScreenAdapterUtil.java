package com.fy.utils.system;

import android.app.Activity;
import android.view.WindowInsets;

public class ScreenAdapterUtil {

    /**
     * True when the window reports a display cutout; false before the window is attached.
     */
    public static boolean hasNotchScreen(Activity activity) {
        if (activity == null)
            return false;
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
