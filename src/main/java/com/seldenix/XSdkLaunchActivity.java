/*
 * Splash activity built on YWSplashActivity: the end of the splash calls the empty onSplashStop
 * hook, and getHighPermissions delegates to Permission.
 */
package com.seldenix;

import com.fy.utils.system.Permission;
import com.ixlefen.game.unionsdk.YWSplashActivity;

public class XSdkLaunchActivity extends YWSplashActivity {

    public String[] getHighPermissions() {
        return Permission.getHighPermissions(this);
    }

    @Override
    protected void onSplashEnd() {
        onSplashStop();
    }

    public void onSplashStop() {
    }
}
