package com.fy.utils;

import android.app.Activity;
import android.view.View;

import com.fy.utils.system.SystemInfo;

/**
 * Keeps the current activity for the fy utilities.
 */
public class FyUtil {
    private static final FyUtil ins = new FyUtil();
    private Activity activity;

    public static FyUtil getInstance() {
        return ins;
    }

    public void init(Activity activity) {
        this.activity = activity;
        ResUtil.getInstance(activity);
        SystemInfo.getInstance().init(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Immersive full screen: navigation and status bars hidden until swiped in.
     */
    public void hideSystemUI() {
        if (activity == null)
            return;
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
