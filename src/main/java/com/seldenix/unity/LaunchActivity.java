/*
 * Launch screen that gates entry to the game. After the splash ends, it shows the agreement
 * dialog, then may request extra permissions, and finally starts MainActivity and finishes itself.
 * Refusing the agreement ends the process. Every permission outcome leads to the same game start,
 * whether granted, partly granted, denied, or returned from the settings screen. The
 * inPermissionSettings flag carries the settings case across onRestart.
 */
package com.seldenix.unity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.fy.utils.FyUtil;
import com.ph.permissions.HPermissions;
import com.ph.permissions.OnPermission;
import com.seldenix.XSdkLaunchActivity;
import com.seldenix.base.AppCfg;
import com.seldenix.base.LogUtil;

import java.util.List;

public class LaunchActivity extends XSdkLaunchActivity {

    private boolean inPermissionSettings;

    private void getPermission() {

        String[] permissions = getHighPermissions();
        for (String p : permissions)
            LogUtil.d("permission:" + p);

        final int targetSdkVersion = getApplicationInfo().targetSdkVersion;

        boolean checkPerm = AppCfg.getCfg(LaunchActivity.this).optBoolean(AppCfg.getHighPermission);
        LogUtil.d("getHighPermission:" + checkPerm);
        // Permissions are requested only when the app targets API 23 or higher, the list is
        // non-empty and the config enables it; in every other case the game starts at once.
        if (targetSdkVersion >= Build.VERSION_CODES.M && permissions.length != 0 && checkPerm) {
            HPermissions.with(this)
                    .permission(permissions)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            LogUtil.d(isAll ? "permissionSuccess all" : "Authorization failed to play games, not all granted!");
                            // A partial grant still starts the game; isAll only changes the log
                            // text.
                            onPermissionSuccess();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {

                            // When quick is true, the denied permissions are opened in the
                            // settings screen and the game start waits for onRestart; otherwise
                            // the game starts without them.
                            if (quick) {
                                inPermissionSettings = true;
                                HPermissions.startPermissionActivity(LaunchActivity.this, denied);
                            } else {
                                LogUtil.d("Authorization failed to play games!");
                                onPermissionSuccess();
                            }
                        }
                    });
        } else {
            LogUtil.d("direct permiss success");
            onPermissionSuccess();
        }

    }

    private void onPermissionSuccess() {
        startGameActivity();
    }

    private void startGameActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        LogUtil.d("LaunchActivity::onCreate!");
        super.onCreate(savedInstanceState);

        // A live MainActivity means the game is already running, so this extra launch closes
        // itself instead of starting a second game.
        if (MainActivity.mActivity != null) {
            LogUtil.d("LaunchActivity::onCreate exist!");
            finish();
            return;
        }

        // Memory figures are only logged, in megabytes; any exception here is swallowed so it
        // cannot stop the launch.
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            LogUtil.d("availMem: " + mi.availMem / 1024 / 1024 + "M, totalMem:" + mi.totalMem / 1024 / 1024 + "M");
        } catch (Exception ignored) {
        }

        FyUtil.getInstance().init(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from the settings screen: the game starts, as after any other answer
        if (inPermissionSettings) {
            inPermissionSettings = false;
            onPermissionSuccess();
        }
    }

    @Override
    public void onSplashStop() {
        AgreeDialog.showDialog(this, new AgreeDialog.AgreeListener() {
            @Override
            public void onAgree(boolean agree) {
                if (agree)
                    getPermission();
                else {
                    finish();
                    // Declining the agreement ends the whole process, not just this activity.
                    System.exit(0);
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus comes back after dialogs and the settings screen, so the system bars are hidden
        // again each time.
        if (hasFocus) {
            FyUtil.getInstance().hideSystemUI();
        }
    }
}
