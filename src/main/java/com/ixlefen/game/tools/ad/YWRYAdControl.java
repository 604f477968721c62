/*
 * Drives the reyun provider on its own, apart from the channel chosen in the adInfo asset, through
 * a lazily created singleton. initAdChannel creates a fresh provider by reflection from the fixed
 * class name and calls its init. Every other call forwards to the provider once one exists. There
 * is no init flag, so calls made after initProvider but before initAdChannel reach a provider
 * whose init has not run.
 */
package com.ixlefen.game.tools.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixlefen.game.base.api.ad.IYWADProvider;
import com.ixlefen.game.tools.LogUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 热云(reyun)广告的独立管理类
 */
public class YWRYAdControl {

    private static final String TAG = YWRYAdControl.class.getSimpleName();

    private static final String CLASS_NAME = "com.ixlefen.union.sdk.ad.reyun.ReyunADProvider";

    private IYWADProvider iywadProvider;

    public static YWRYAdControl get() {
        // Holder is loaded on the first call, so the instance is created lazily, and class
        // initialization runs once, so only one instance is ever created.
        return Holder.holder;
    }

    private YWRYAdControl() {
    }

    private boolean checkApi() {
        if (iywadProvider == null) {
            return true;
        }
        return false;
    }

    /**
     * ad channel init
     *
     */
    public void initAdChannel(Activity activity, String ywAppId) {
        // Each call builds a new provider object, replacing the previous one before init runs on
        // it.
        initProvider(activity);
        if (checkApi())
            return;
        iywadProvider.init(activity, ywAppId);
    }

    /**
     * init Provider
     *
     */
    public void initProvider(Context context) {
        try {
            // The channel is read only for the log message below.
            String adChannel = AdChannelUtil.getAdChannel(context); //ad type
            if (!TextUtils.isEmpty(CLASS_NAME)) {
                try {
                    //load Class,and newInstance
                    iywadProvider = (IYWADProvider) Class.forName(CLASS_NAME).newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtil.e(TAG, "cannot find adName:" + adChannel + " in AD ClassMap, Please Check!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ad channel resume
     *
     */
    public void onResume(Activity activity) {
        // Calls made before a provider is loaded are dropped without any signal.
        if (checkApi()) {
            return;
        }
        iywadProvider.onResume(activity);
    }

    /**
     * ad channel pause
     *
     */
    public void onPause(Activity activity) {
        if (checkApi()) {
            return;
        }
        iywadProvider.onPause(activity);
    }

    /**
     * ad register data
     *
     */
    public void setRegisterData(HashMap params) {
        if (checkApi()) {
            return;
        }
        iywadProvider.setRegisterData(params);
    }

    /**
     * ad pay data
     *
     */
    public void setPurchaseData(JSONObject object) {
        if (checkApi()) {
            return;
        }
        iywadProvider.setPurchaseData(object);
    }

    /**
     * ad order data
     *
     */
    public void setOrderData(JSONObject object) {
        if (checkApi()) {
            return;
        }
        iywadProvider.setOrderData(object);
    }

    /**
     * ad login data
     *
     */
    public void setLoginData(JSONObject object) {
        if (checkApi()) {
            return;
        }
        iywadProvider.setLoginData(object);
    }

    /**
     * ad custom data
     *
     */
    public void setCustomEvent(JSONObject object) {
        if (checkApi()) {
            return;
        }
        iywadProvider.setCustomEvent(object);
    }

    public String getADChannelId(Activity activity) {
        if (checkApi()) {
            return "";
        }

        // This still checks the configured channel: an id is returned only when adInfo names
        // toutiao, even though the provider here is always the reyun class.
        if (AdChannelUtil.isToutiao(activity)) {
            return iywadProvider.getChannel(activity);
        } else {
            return "";
        }
    }

    private static class Holder {
        private static YWRYAdControl holder = new YWRYAdControl();
    }

}
