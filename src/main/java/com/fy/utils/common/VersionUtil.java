package com.fy.utils.common;

import android.content.Context;

import com.ixlefen.game.tools.PackageInfoUtil;

public class VersionUtil {

    public static String getVersionName(Context context) {
        return PackageInfoUtil.getVersionName(context);
    }

    /**
     * Compares dotted versions part by part as numbers: "1.2.10" is above "1.2.9", a missing part
     * counts as 0 ("1.2" equals "1.2.0") and so does a part that is not a number. Negative, zero
     * or positive as a is below, equal to or above b.
     */
    public static int compare(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = Long.compare(part(pa, i), part(pb, i));
            if (diff != 0)
                return diff;
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        try {
            return i < parts.length ? Long.parseLong(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
