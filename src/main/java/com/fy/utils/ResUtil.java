package com.fy.utils;

import android.content.Context;

import com.ixlefen.game.tools.PackageInfoUtil;

public class ResUtil {
    private static ResUtil ins;
    private final Context context;

    private ResUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ResUtil getInstance(Context context) {
        if (ins == null) {
            ins = new ResUtil(context);
        }
        return ins;
    }

    /**
     * The instance made by getInstance(Context); null before that.
     */
    public static ResUtil getInstance() {
        return ins;
    }

    /**
     * The string resource of that name, "" when there is none.
     */
    public String getString(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public String getVersionName() {
        return PackageInfoUtil.getVersionName(context);
    }
}
