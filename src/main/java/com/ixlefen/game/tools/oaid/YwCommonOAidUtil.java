/*
 * Calls optional OAID helper classes by reflection, so the code runs whether or not those classes
 * are present. setUpdater gets the helper's singleton, gives it the updater, then asks it for the
 * id. setHWUpdater only registers the updater with a second helper. Any reflection failure is
 * printed and swallowed. setOaid and getOAid just store and return a string.
 */
package com.ixlefen.game.tools.oaid;

import android.app.Activity;
import android.content.Context;

import com.ixlefen.game.base.api.oaid.AppIdsUpdater;

import java.lang.reflect.Method;

public class YwCommonOAidUtil {
    private static YwCommonOAidUtil instance;

    private String oaid;

    public static YwCommonOAidUtil getInstance() {
        // Checked again inside the lock so that two threads passing the first check together still
        // create only one instance.
        if (instance == null) {
            synchronized (YwCommonOAidUtil.class) {
                if (instance == null) {
                    instance = new YwCommonOAidUtil();
                }
            }
        }
        return instance;
    }

    public YwCommonOAidUtil setUpdater(Activity activity, AppIdsUpdater updater) {
        try {
            // A missing class throws ClassNotFoundException, which the catch below absorbs, so the
            // method then does nothing.
            Class<?> aClass = Class.forName("com.yw.oaid.BaseOAidUtil");
            if (aClass != null) {
                Method getInstance = aClass.getMethod("getInstance");
                getInstance.setAccessible(true);
                Object util = getInstance.invoke(null);

                Method setUpdater = aClass.getMethod("setUpdater", AppIdsUpdater.class);
                setUpdater.setAccessible(true);
                setUpdater.invoke(util, updater);

                Method getOnlyOaid = aClass.getMethod("getOnlyOaid", Context.class);
                getOnlyOaid.setAccessible(true);
                // This runs after setUpdater, so the updater is already registered when the helper
                // is asked for the id. The activity fills the helper's Context parameter.
                getOnlyOaid.invoke(util, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the static instance field rather than this, so chaining works on the shared
        // instance.
        return instance;
    }

    public YwCommonOAidUtil setHWUpdater(Activity activity, AppIdsUpdater updater) {
        try {
            Class<?> aClass = Class.forName("com.huawei.sdk.HWBaseOAidUtil");
            if (aClass != null) {
                Method getInstance = aClass.getMethod("getInstance");
                getInstance.setAccessible(true);
                Object util = getInstance.invoke(null);

                Method setUpdater = aClass.getMethod("setUpdater", AppIdsUpdater.class);
                setUpdater.setAccessible(true);
                setUpdater.invoke(util, updater);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOAid() {
        return oaid;
    }
}
