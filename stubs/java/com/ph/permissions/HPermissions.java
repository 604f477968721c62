/*
 * Replacement for the permission helper library (not served here): asks the system for the
 * permissions not yet granted, through a headless fragment that receives the answer, and reports
 * what was granted or denied.
 */
package com.ph.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HPermissions {
    public static final String TAG = "HPermissions";
    private static final int REQUEST_CODE = 0x5a1;
    private final Activity activity;
    private String[] permissions = new String[0];

    private HPermissions(Activity activity) {
        this.activity = activity;
    }

    public static HPermissions with(Activity activity) {
        return new HPermissions(activity);
    }

    public HPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(OnPermission callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED)
                missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.hasPermission(Arrays.asList(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.missing = missing.toArray(new String[0]);
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Opens this app's settings page, where the player can grant what was denied for good.
     */
    public static void startPermissionActivity(Activity activity, List<String> denied) {
        // The denied list is ignored, so this stub always opens the general app-details settings
        // page.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }

    public static class RequestFragment extends Fragment {
        String[] missing;
        OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE)
                return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean quick = false;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    quick |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty())
                callback.hasPermission(granted, denied.isEmpty());
            else
                callback.noPermission(denied, quick);
        }
    }
}
