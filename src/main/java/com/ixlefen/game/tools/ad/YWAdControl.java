/*
 * Picks and drives one ad provider for the configured channel. getProvider reads the channel
 * through AdChannelUtil, looks up its class in YWAdClassMap and creates it by reflection.
 * initAdChannel then calls the provider's init and sets isInit. Lifecycle and reporting calls
 * reach the provider only after both steps and are silently dropped otherwise, so the order is
 * initInstance or getProvider, then initAdChannel, then the rest.
 */
package com.ixlefen.game.tools.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixlefen.game.base.api.ad.IYWADProvider;
import com.ixlefen.game.tools.LogUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class YWAdControl {

    private static final String TAG = YWAdControl.class.getSimpleName();

    //class map

    private YWAdClassMap classMap;

    private static YWAdControl instance;
    private IYWADProvider iywadProvider;
    /**
     * Set only by initAdChannel after a provider exists; never reset here.
     */
    private boolean isInit = false;//ad渠道是否已初始化

    public static YWAdControl getInstance() {
        if (instance == null) {
            synchronized (YWAdControl.class) {
                if (instance == null) {
                    instance = new YWAdControl();
                }
            }
        }
        return instance;

    }

    /**
     * Unlike getInstance, this also loads the provider, and it does so on every call, replacing
     * any earlier provider object and leaving isInit as it was.
     */
    public static YWAdControl initInstance(Context context) {
        if (instance == null) {
            synchronized (YWAdControl.class) {
                if (instance == null) {
                    instance = new YWAdControl();
                }
            }
        }
        instance.getProvider(context);
        return instance;

    }

    public YWAdControl() {
        classMap = new YWAdClassMap();
    }

    private boolean checkApi() {
        if (iywadProvider == null) {
            // True means no provider is loaded, so callers bail out.
            return true;
        }
        return false;
    }

    /**
     * init Provider
     *
     */
    public void getProvider(Context context) {
        try {
            String adChannel = AdChannelUtil.getAdChannel(context); //ad type
            // A null or unknown channel yields null from the map, which takes the logging branch
            // below.
            String className = classMap.get(adChannel);//get Class Name by map
            if (!TextUtils.isEmpty(className)) {
                // Each failure is only printed, and iywadProvider keeps whatever value it had
                // before.
                try {
                    //load Class,and newInstance
                    iywadProvider = (IYWADProvider) Class.forName(className).newInstance();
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

    //======================Ad channel provider====================================================

    /**
     * ad channel init
     *
     */
    public void initAdChannel(Activity activity, String ywAppId) {
        // Needs a provider loaded by initInstance or getProvider first; without one it does nothing.
        if (checkApi())
            return;
        iywadProvider.init(activity, ywAppId);
        isInit = true;
    }

    /**
     * ad channel resume
     *
     */
    public void onResume(Activity activity) {
        // Before initAdChannel has succeeded, resume, pause and all data calls are dropped without
        // any signal to the caller.
        if (checkApi() || !isInit)
            return;
        iywadProvider.onResume(activity);
    }

    /**
     * ad channel pause
     *
     */
    public void onPause(Activity activity) {
        if (checkApi() || !isInit)
            return;
        iywadProvider.onPause(activity);
    }

    /**
     * ad register data
     *
     */
    public void setRegisterData(HashMap params) {
        if (checkApi() || !isInit)
            return;
        iywadProvider.setRegisterData(params);
    }

    /**
     * ad pay data
     *
     */
    public void setPurchaseData(JSONObject object) {
        if (checkApi() || !isInit)
            return;
        iywadProvider.setPurchaseData(object);
    }

    /**
     * ad login data
     *
     */
    public void setLoginData(JSONObject object) {
        if (checkApi() || !isInit)
            return;
        iywadProvider.setLoginData(object);
    }

    /**
     * ad custom data
     *
     */
    public void setCustomEvent(JSONObject object) {
        if (checkApi() || !isInit)
            return;
        iywadProvider.setCustomEvent(object);
    }
    public String getADChannelId(Activity activity){

        // Only the toutiao channel with its provider loaded reports an id; otherwise "".
        if(AdChannelUtil.isToutiao(activity) && !checkApi()){
            // Unlike the data calls, this does not check isInit, so it can reach a provider whose
            // init has not run.
            return iywadProvider.getChannel(activity);
        }else{
            return "";
        }
    }
}
