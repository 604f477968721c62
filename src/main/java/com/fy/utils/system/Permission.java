package com.fy.utils.system;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import java.util.ArrayList;
import java.util.List;

public class Permission {

    /**
     * The dangerous (runtime) permissions that the manifest asks for.
     */
    public static String[] getHighPermissions(Activity activity) {
        List<String> high = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    try {
                        PermissionInfo p = pm.getPermissionInfo(permission, 0);
                        if (p.getProtection() == PermissionInfo.PROTECTION_DANGEROUS)
                            high.add(permission);
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return high.toArray(new String[0]);
    }
}
