/*
 * Declares the core channel contract: init, login, pay, logout and exit each take the host
 * Activity and report their outcome asynchronously through a dedicated callback interface.
 * Alongside these sit a synchronous logout-support query and a way to pass a map of extra data.
 */
package com.ixlefen.game.base.api;

import android.app.Activity;

import com.ixlefen.game.base.api.callback.OnChannelExitCallback;
import com.ixlefen.game.base.api.callback.OnChannelInitedCallback;
import com.ixlefen.game.base.api.callback.OnChannelLoginCallback;
import com.ixlefen.game.base.api.callback.OnChannelLogoutCallback;
import com.ixlefen.game.base.api.callback.OnChannelPayCallback;

import java.util.HashMap;

import org.json.JSONObject;

public interface IYWChannel {

    void init(Activity activity, OnChannelInitedCallback callback);

    /**
     * Results arrive only through the callback's onSuccess, onFailed or onLogReport, never as a
     * return value.
     */
    void login(Activity activity, JSONObject loginParams, OnChannelLoginCallback callback);

    void pay(Activity activity, JSONObject params, OnChannelPayCallback callback);

    void logout(Activity activity, JSONObject logoutParams, OnChannelLogoutCallback callback);

    void exit(Activity activity, JSONObject exitParams, OnChannelExitCallback callback);

    /**
     * Answers synchronously, unlike the callback-driven methods above.
     */
    boolean hasLogout(Activity activity);

    void setExtraData(Activity activity, HashMap<String, Object> extraData);
}
