/*
 * Declares an ad provider contract: it is initialised with a media id, told about pause, resume
 * and game exit, and fed login, register, order, purchase and custom event data.
 */
package com.ixlefen.game.base.api.ad;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public interface IYWADProvider {

    void init(Activity activity, String mediaId);

    String getChannel(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onExitGame(Activity activity, JSONObject adSettings);

    void setLoginData(JSONObject adSettings);

    /**
     * Takes a raw HashMap, unlike the other data setters, which take a JSONObject.
     */
    void setRegisterData(HashMap adSettings);

    void setOrderData(JSONObject adSettings);

    void setPurchaseData(JSONObject adSettings);

    void setCustomEvent(JSONObject adSettings);

}
